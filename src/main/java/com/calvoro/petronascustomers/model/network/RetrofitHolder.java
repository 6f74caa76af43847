package com.calvoro.petronascustomers.model.network;

import retrofit2.Retrofit;

/**
 * Null until the first ServiceFactory.getService call. After that, it holds the shared instance for
 * all services.
 */
public final class RetrofitHolder {
    static Retrofit retrofit;
}
