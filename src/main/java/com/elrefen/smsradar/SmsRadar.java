package com.elrefen.smsradar;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Telephony;

/**
 * Watches the phone's SMS store (content://sms) and hands each new message to one listener. The
 * newest row at start is taken as already seen; on every change the newest row is read again and
 * passed on when its _id is new. Needs the READ_SMS permission.
 */
public final class SmsRadar {

    static final Uri SMS_URI = Uri.parse("content://sms");
    static final String[] COLUMNS = {"_id", "address", "date", "body", "type"};
    static final String SORT_ORDER = "date DESC, _id DESC";

    private static SmsObserver observer;

    private SmsRadar() {
    }

    /**
     * Starts watching for new SMS on the application context. A watch started earlier is stopped
     * first, so only the given listener is told.
     */
    public static void initializeSmsRadarService(Context context, SmsListener smsListener) {
        stopSmsRadarService(context);
        ContentResolver resolver = context.getApplicationContext().getContentResolver();
        observer = new SmsObserver(resolver, smsListener);
        resolver.registerContentObserver(SMS_URI, true, observer);
    }

    public static void stopSmsRadarService(Context context) {
        if (observer != null) {
            context.getApplicationContext().getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    private static final class SmsObserver extends ContentObserver {
        private final ContentResolver resolver;
        private final SmsListener listener;
        private String lastId;

        SmsObserver(ContentResolver resolver, SmsListener listener) {
            // Changes are handled on the main thread, where the listener may touch views.
            super(new Handler(Looper.getMainLooper()));
            this.resolver = resolver;
            this.listener = listener;
            lastId = readNewestId();
        }

        @Override
        public void onChange(boolean selfChange) {
            Cursor cursor = resolver.query(SMS_URI, COLUMNS, null, null, SORT_ORDER);
            if (cursor == null) {
                return;
            }
            try {
                if (cursor.moveToFirst()) {
                    String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                    if (id != null && !id.equals(lastId)) {
                        lastId = id;
                        handOver(cursor);
                    }
                }
            } finally {
                cursor.close();
            }
        }

        private void handOver(Cursor cursor) {
            String address = cursor.getString(cursor.getColumnIndexOrThrow("address"));
            String date = cursor.getString(cursor.getColumnIndexOrThrow("date"));
            String body = cursor.getString(cursor.getColumnIndexOrThrow("body"));
            int type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
            if (type == Telephony.Sms.MESSAGE_TYPE_INBOX) {
                listener.onSmsReceived(new Sms(address, date, body, SmsType.RECEIVED));
            } else if (type == Telephony.Sms.MESSAGE_TYPE_SENT) {
                listener.onSmsSent(new Sms(address, date, body, SmsType.SENT));
            }
        }

        private String readNewestId() {
            Cursor cursor = resolver.query(SMS_URI, COLUMNS, null, null, SORT_ORDER);
            if (cursor == null) {
                return null;
            }
            try {
                return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow("_id")) : null;
            } finally {
                cursor.close();
            }
        }
    }
}
