package com.melbelor.smsverificationsdk.network;

import e.b.f;
import e.b.t;

public interface NetworkService {
    @f(a = "SmsVerification3")
    e.b_2<Response<CodeData>> send(
            @t(a = "phoneNumber") String phone);
}
