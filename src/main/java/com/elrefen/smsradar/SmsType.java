package com.elrefen.smsradar;

/**
 * Direction of an SMS, from the "type" column of the SMS store: 1 is received, 2 is sent.
 */
public enum SmsType {
    RECEIVED,
    SENT
}
