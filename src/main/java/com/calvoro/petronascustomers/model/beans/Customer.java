package com.calvoro.petronascustomers.model.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The customer the server answers with. It is stored as JSON under the "Customer" key, so every
 * field must round-trip through Gson.
 */
public class Customer {

    @SerializedName("user_id")
    @Expose
    private long userId;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("name_en")
    @Expose
    private String nameEn;
    @SerializedName("name_ar")
    @Expose
    private String nameAr;
    @SerializedName("contact")
    @Expose
    private String contact;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("location")
    @Expose
    private Coordinate location;
    @SerializedName("type")
    @Expose
    private CustomerType type;

    public Customer() {
    }

    public long getUserId() {
        return userId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameAr() {
        return nameAr;
    }

    public String getContact() {
        return contact;
    }

    public String getPhone() {
        return phone;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDescription() {
        return description;
    }

    public String getArea() {
        return area;
    }

    public Coordinate getLocation() {
        return location;
    }

    public CustomerType getType() {
        return type;
    }
}
