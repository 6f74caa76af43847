// Stand-in for Firebase Auth's sign-in backend. Local only: b() makes a new anonymous user for a
// request, a() hands it to the request's callback and gives a completed, successful Task.
package com.google.firebase.auth.a.a;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.internal.n;
import com.google.firebase.auth.internal.t;

public final class h {
    public t b(ab request) {
        return new t();
    }

    public Task<com.google.firebase.auth.c_2> a(t user, ab request) {
        request.callback.a(user);
        return Tasks.forResult((com.google.firebase.auth.c_2) new n(user));
    }
}
