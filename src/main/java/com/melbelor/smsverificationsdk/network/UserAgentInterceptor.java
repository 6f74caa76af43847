package com.melbelor.smsverificationsdk.network;

import c.ac;
import c.u;

import java.io.IOException;

public final class UserAgentInterceptor implements u {

    private final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    // Rebuilds the outgoing request with the configured User-Agent header
    @Override
    public ac a(u.a_2 chain)
            throws IOException {
        return chain.a(chain.a().a()
                .a("User-Agent", userAgent)
                .a());
    }
}
