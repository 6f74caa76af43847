// Stand-in for the Firebase realtime database (no Firebase library is served). It keeps what is
// written in an in-memory tree of nested maps, one per process; read(path) gives it back.
package com.google.firebase.a;

import java.util.LinkedHashMap;
import java.util.Map;

public final class f_2 {
    private static f_2 instance;

    // The root of the tree; made by c().
    public Map<String, Object> a;

    public static synchronized f_2 a() {
        if (instance == null) {
            instance = new f_2();
        }
        return instance;
    }

    public synchronized void c() {
        if (a == null) {
            a = new LinkedHashMap<>();
        }
    }

    /**
     * The value stored at a slash-separated path such as "customers/locations/7", or null.
     */
    public synchronized Object read(String path) {
        Object node = a;
        for (String key : new com.google.firebase.a.d.i(path).a) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map) node).get(key);
        }
        return node;
    }
}
