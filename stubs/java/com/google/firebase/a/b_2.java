// Stand-in for the Firebase realtime database's error type, handed to completion listeners.
// This stand-in's writes never fail, so it always hands null.
package com.google.firebase.a;

public final class b_2 {
}
