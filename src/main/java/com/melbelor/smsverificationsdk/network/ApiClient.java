package com.melbelor.smsverificationsdk.network;

import c.x;

import e.m;

import java.util.concurrent.TimeUnit;

public final class ApiClient {
    private static m retrofit = null;
    private static ApiClient instance = null;

    private String baseUrl;
    private x.a_2 httpClientBuilder;

    public static ApiClient getInstance(String baseUrl) {
        if (instance == null) {
            instance = new ApiClient(baseUrl);
        }
        return instance;
    }

    private ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }


    public NetworkService createService() {

        c.b.a_2 logging = new c.b.a_2();
        httpClientBuilder = new x.a_2();

        logging.a(c.b.a_2.a_3.a);

        if (retrofit == null) {
            retrofit = new m.a_2()
                    .a(baseUrl)
                    .a(e.a.a.a_2.a())
                    .a(httpClientBuilder
                            .a(new UserAgentInterceptor("SampleClient"))
                            .a(logging)
                            .a(15L, TimeUnit.SECONDS)
                            .b(15L, TimeUnit.SECONDS)
                            .c(15L, TimeUnit.SECONDS)
                            .a())
                    .a();
        }
        return retrofit.a(NetworkService.class);
    }
}
