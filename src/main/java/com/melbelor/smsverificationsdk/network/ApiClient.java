package com.melbelor.smsverificationsdk.network;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

/**
 * Lazy, process-wide holder for one Retrofit instance that produces NetworkService proxies. The
 * first baseUrl passed to getInstance wins; later calls with a different URL get the same client.
 */
public final class ApiClient {
    private static Retrofit retrofit = null;
    private static ApiClient instance = null;

    private String baseUrl;
    private OkHttpClient.Builder httpClientBuilder;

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

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        httpClientBuilder = new OkHttpClient.Builder();

        // Level NONE makes the logging interceptor log nothing.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Retrofit is static and built only on the first createService call, so these client
        // settings apply once and later calls reuse them. Interceptors run in the order added, so
        // the logging interceptor sees the User-Agent already set. All three timeouts are 15
        // seconds.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClientBuilder
                            .addInterceptor(new UserAgentInterceptor("SampleClient"))
                            .addInterceptor(logging)
                            .connectTimeout(15L, TimeUnit.SECONDS)
                            .readTimeout(15L, TimeUnit.SECONDS)
                            .writeTimeout(15L, TimeUnit.SECONDS)
                            .build())
                    .build();
        }
        // Each call creates a new proxy over the shared Retrofit instance.
        return retrofit.create(NetworkService.class);
    }
}
