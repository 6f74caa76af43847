/*
 * OkHttp interceptor that stamps every request with the User-Agent string given at construction.
 */
package com.melbelor.smsverificationsdk.network;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public final class UserAgentInterceptor implements Interceptor {

    private final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    // Rebuilds the outgoing request with the configured User-Agent header
    @Override
    public Response intercept(Interceptor.Chain chain)
            throws IOException {
        // header() replaces any existing User-Agent value instead of adding a second one. The
        // original request is left unchanged, because requests are immutable and newBuilder works
        // on a copy.
        return chain.proceed(chain.request().newBuilder()
                .header("User-Agent", userAgent)
                .build());
    }
}
