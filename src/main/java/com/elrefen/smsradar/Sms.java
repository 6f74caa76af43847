/*
 * Immutable record of an address, a date string, a message text and an SmsType, with equality,
 * hashing and a readable string form over all four fields.
 */
package com.elrefen.smsradar;

public class Sms {
    private final String address;
    private final String date;
    private final String msg;
    private final SmsType type;

    public Sms(String address, String date, String msg, final SmsType type) {
        this.address = address;
        this.date = date;
        this.msg = msg;
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public String getDate() {
        return date;
    }

    public String getMsg() {
        return msg;
    }

    public SmsType getType() {
        return type;
    }

    @Override public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Sms)) {
            return false;
        }

        final Sms sms = (Sms) o;

        // Each string field matches when both values are null or both are equal; type is compared
        // by identity, so two objects with null types match on that field.
        return !(address != null ? !address.equals(sms.address) : sms.address != null)
                && !(date != null ? !date.equals(sms.date) : sms.date != null)
                && !(msg != null ? !msg.equals(sms.msg) : sms.msg != null)
                && type == sms.type;
    }

    @Override public int hashCode() {
        // Combines the same four fields as equals with multiplier 31, counting null as 0, so equal
        // objects hash alike; for example, all-null fields give 0.
        int result = address != null ? address.hashCode() : 0;
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (msg != null ? msg.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        // Wraps the strings in single quotes, so a=a, d=d, m=m with a null type prints
        // Sms{address='a', date='d', msg='m', type=null}.
        return "Sms{"
                + "address='"
                + address
                + '\''
                + ", date='"
                + date
                + '\''
                + ", msg='"
                + msg
                + '\''
                + ", type="
                + type
                + '}';
    }
}
