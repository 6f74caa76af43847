/*
 * Demo screen that builds a VerificationConfig once in onCreate. The click listener captures that
 * config and starts verification on each tap. The outcome comes back through onActivityResult and
 * is shown as a toast.
 */
package com.melbelor.smsverificationsdk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);


        // The API base URL can be overridden through the sms.api.url system property; otherwise
        // the built-in default is used.
        final VerificationConfig.Builder builder = new VerificationConfig.Builder(System.getProperty("sms.api.url", "https://203.0.113.10:5001/api/"));
        builder.allowUserEditNumber = true;
        builder.defaultNumber = null;
        builder.appName = "DemoApp";
        // Zero resend delay and zero retries are set; tag, layoutId and debugMode keep their field
        // defaults.
        builder.resendDelay = 0;
        builder.retryCount = 0;
        final VerificationConfig config = builder.build();

        Button button = findViewById(R.id.button);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                config.startVerification(TestActivity.this, true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 102 is treated as carrying the verification outcome; the request code
        // is not checked.
        if (resultCode == 102) {
            String key = "codeVerified";

            if (data.hasExtra(key)) {
                boolean result = data.getBooleanExtra(key, false);
                if(result){
                    Toast.makeText(this, "Code Verified Successfully", Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(this, "Code Not Verified!", Toast.LENGTH_LONG).show();
                }

                Log.d(key, String.valueOf(result));
            }

        }
        // Runs for every result, including result codes other than 102.
        Log.d("onActivityResult", String.valueOf(resultCode));
    }
}
