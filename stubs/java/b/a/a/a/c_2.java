// Stand-in for Fabric (no Fabric library is served). Plain: starts nothing and reports nothing
// anywhere.
package b.a.a.a;

import android.content.Context;

public final class c_2 {
    private static c_2 instance;

    /**
     * Starts Fabric with the kits once; later calls give the same instance.
     */
    public static synchronized c_2 a(Context context, i... kits) {
        // The kits are never started here, unlike Fabric.with, which initializes each kit it is
        // given.
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }
}
