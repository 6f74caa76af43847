package com.calvoro.petronascustomers.services;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.calvoro.petronascustomers.App;

public class CustomTokenFirebaseService extends FirebaseInstanceIdService {

    /**
     * sendTokenToServer takes no argument, so the new token is stored on App before it runs.
     */
    @Override
    public void onTokenRefresh() {
        App.setFcmToken(FirebaseInstanceId.getInstance().e()); // fetches latest FCM token from firebase and save it on App.
        App.sendTokenToServer(); // sends the FCM token to the server.
    }
}
