package com.a.geofire;

/**
 * Where GeoFire runs its work: the Android main thread or a background thread.
 */
interface Scheduler {
}
