/*
 * Builds one Retrofit instance lazily on the first getService call, stores it in RetrofitHolder
 * for reuse, and returns a new PetronasService proxy from it on every call.
 */
package com.calvoro.petronascustomers.model.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ServiceFactory {

    public static PetronasService getService() {
        if (RetrofitHolder.retrofit == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // Level NONE makes the interceptor log nothing.
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
            OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(logging)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS).build();

            // The base URL comes from the shop.api.url system property when it is set.
            // ValidatingConverterFactory is registered before Gson so it is asked first and wraps
            // the Gson converter it gets from nextResponseBodyConverter.
            RetrofitHolder.retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("shop.api.url", "https://www.oilshop.example/salesforce/api/"))
                    .addConverterFactory(new ValidatingConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        return RetrofitHolder.retrofit.create(PetronasService.class);
    }
}
