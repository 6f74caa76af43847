// Stand-in for the Firebase realtime database's path: the keys from the root, in order.
package com.google.firebase.a.d;

import java.util.ArrayList;
import java.util.List;

public final class i {
    public final List<String> a = new ArrayList<>();

    public i(String path) {
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                a.add(key);
            }
        }
    }

    public i(i parent, String child) {
        a.addAll(parent.a);
        a.addAll(new i(child).a);
    }
}
