/*
 * Checked exception carrying only a message, with no cause.
 */
package com.melbelor.smsverificationsdk.exceptions;

public final class VerificationException extends Exception {
    public VerificationException(String message) {
        super(message);
    }
}
