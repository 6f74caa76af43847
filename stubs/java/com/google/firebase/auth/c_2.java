// Stand-in for Firebase Auth's sign-in result type (AuthResult).
package com.google.firebase.auth;

public interface c_2 {
}
