/*
 * Describes a customer order as Gson reads it from JSON, with its status as an Entity and its
 * product lines, and passes it between Android components as a Parcelable. Identity rests on the
 * id alone: equals compares ids and toString prints the id. The nested Type enum pairs a title
 * resource with the numeric status value that the orders request puts in its path, NEW with 1 and
 * PREVIOUS with 0.
 */
package com.calvoro.petronascustomers.model.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calvoro.petronascustomers.R;

import java.util.List;

public class Order implements Parcelable {

    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("status")
    @Expose
    private Entity status;
    @SerializedName("total_quantity")
    @Expose
    private int totalQuantity;
    @SerializedName("total_price")
    @Expose
    private double totalPrice;
    @SerializedName("date_time")
    @Expose
    private long dateTime;
    @SerializedName("products")
    @Expose
    private List<Product> products;

    public Order() {
    }

    public Order(int id) {
        this.id = id;
    }

    /**
     * getStatus supplies the status path segment for PetronasService.getOrders; getTitleResourceId
     * gives the matching display title.
     */
    public enum Type {
        NEW(R.string.new_string, 1),
        PREVIOUS(R.string.previous, 0);

        private int titleResourceId;
        private int status;

        Type(int titleResourceId, int status) {
            this.titleResourceId = titleResourceId;
            this.status = status;
        }

        public int getTitleResourceId() {
            return titleResourceId;
        }

        public int getStatus() {
            return status;
        }
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || (obj instanceof Order && id == ((Order) obj).id);
    }

    /**
     * Constant, so any two orders equal by id also hash equal, as equals requires; every Order
     * falls into the same hash bucket.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public Entity getStatus() {
        return status;
    }

    public void setStatus(Entity status) {
        this.status = status;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is id, customerId, dateTime, status, totalQuantity, totalPrice, products, which
     * differs from the field declaration order; the Parcel constructor must read in exactly this
     * sequence or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.customerId);
        dest.writeLong(this.dateTime);
        dest.writeParcelable(this.status, flags);
        dest.writeInt(this.totalQuantity);
        dest.writeDouble(this.totalPrice);
        // A null list is written as -1 and comes back as null from createTypedArrayList.
        dest.writeTypedList(this.products);
    }

    protected Order(Parcel in) {
        this.id = in.readLong();
        this.customerId = in.readString();
        this.dateTime = in.readLong();
        // The Entity class loader lets the parcel find Entity's CREATOR when reading the status
        // back.
        this.status = in.readParcelable(Entity.class.getClassLoader());
        this.totalQuantity = in.readInt();
        this.totalPrice = in.readDouble();
        this.products = in.createTypedArrayList(Product.CREATOR);
    }

    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
