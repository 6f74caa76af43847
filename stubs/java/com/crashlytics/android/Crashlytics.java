// Stand-in for the Crashlytics kit (no Crashlytics library is served). Plain: reports nothing.
package com.crashlytics.android;

public final class Crashlytics extends b.a.a.a.i {
}
