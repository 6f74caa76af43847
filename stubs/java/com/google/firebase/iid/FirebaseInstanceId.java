// Stand-in for Firebase Instance ID (no Firebase library is served): the push token is made
// once, at random, and kept for the process.
package com.google.firebase.iid;

import java.util.UUID;

public final class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        // Unlike the library, needs no initialized default FirebaseApp first.
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /**
     * The push token.
     */
    public String e() {
        return token;
    }
}
