package com.elrefen.smsradar;

/**
 * Told about each new SMS that SmsRadar finds in the SMS store.
 */
public interface SmsListener {

    void onSmsSent(Sms sms);

    void onSmsReceived(Sms sms);
}
