// Stand-in for the Firebase realtime database's path validation.
package com.google.firebase.a.d.c;

public final class m {
    /**
     * Throws when the path holds a character a database key can't have.
     */
    public static void b(String path) {
        if (path.matches(".*[.#$\\[\\]].*")) {
            throw new IllegalArgumentException("Invalid path: " + path);
        }
    }
}
