/*
 * Retrofit endpoint: send issues GET SmsVerification3 with the number as the phoneNumber query
 * parameter. The reply is decoded into this package's Response<CodeData> envelope.
 */
package com.melbelor.smsverificationsdk.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NetworkService {
    @GET("SmsVerification3")
    Call<Response<CodeData>> send(
            @Query("phoneNumber") String phone);
}
