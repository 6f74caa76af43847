// Stand-in for the Firebase app object (no Firebase library is served). Holds nothing: the
// sign-in stand-in only passes it along with its request.
package com.google.firebase;

public final class c_2 {
}
