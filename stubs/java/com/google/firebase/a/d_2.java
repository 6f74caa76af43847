// Stand-in for a Firebase realtime database reference: a path in the database stand-in's tree.
package com.google.firebase.a;

import com.google.firebase.a.d.i;

import java.util.LinkedHashMap;
import java.util.Map;

public final class d_2 {
    private final Map<String, Object> root;
    private final i path;

    public d_2(Map<String, Object> root, i path) {
        this.root = root;
        this.path = path;
    }

    /**
     * The reference to a child path.
     */
    public d_2 a(String child) {
        return new d_2(root, new i(path, child));
    }

    /**
     * Stores the value at this path, then tells the listener with a null error. The priority only
     * orders queries, which this stand-in doesn't have, so it is not kept.
     */
    public void a(Object value, Object priority, a_2 listener) {
        synchronized (f_2.a()) {
            Map<String, Object> node = root;
            for (String key : path.a.subList(0, path.a.size() - 1)) {
                Object child = node.get(key);
                if (!(child instanceof Map)) {
                    child = new LinkedHashMap<String, Object>();
                    node.put(key, child);
                }
                node = (Map<String, Object>) child;
            }
            node.put(path.a.get(path.a.size() - 1), value);
        }
        listener.a(null);
    }

    /**
     * Told when a write ends; the error is null when it worked.
     */
    public interface a_2 {
        void a(b_2 error);
    }
}
