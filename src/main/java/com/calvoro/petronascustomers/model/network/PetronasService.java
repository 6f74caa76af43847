package com.calvoro.petronascustomers.model.network;

import com.calvoro.petronascustomers.model.ApiResponse;
import com.calvoro.petronascustomers.model.beans.Customer;
import com.calvoro.petronascustomers.model.beans.Order;
import com.calvoro.petronascustomers.model.beans.Product;
import com.calvoro.petronascustomers.model.dtos.AddOrderRequest;
import com.calvoro.petronascustomers.model.dtos.AddOrderResponse;
import com.calvoro.petronascustomers.model.dtos.CancelOrderRequest;
import com.calvoro.petronascustomers.model.dtos.ChangePasswordRequest;
import com.calvoro.petronascustomers.model.dtos.LoginRequest;
import com.calvoro.petronascustomers.model.dtos.PointsResponse;
import com.calvoro.petronascustomers.model.dtos.RegisterRequest;
import com.calvoro.petronascustomers.model.dtos.ResetPasswordRequest;
import com.calvoro.petronascustomers.model.dtos.ResetPasswordResponse;
import com.calvoro.petronascustomers.model.dtos.TokenRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PetronasService {

    /**
     * Checks if a customer is already registered before.
     *
     * @param customerMobile the customer mobile number.
     * @return response of type {@link ApiResponse} containing a {@link Customer} if found.
     */
    @GET("customer/check/{customerMobile}")
    Call<ApiResponse<Customer>> checkCustomer(@Path("customerMobile") String customerMobile);

    /**
     * Registers a new customer
     *
     * @param registerRequest request to register a customer
     * @return response of type {@link ApiResponse} containing a {@link Customer}.
     */
    @POST("account/signup")
    Call<ApiResponse<Customer>> register(@Body RegisterRequest registerRequest);

    /**
     * Tries to log in as a customer
     *
     * @param loginRequest request to log in a customer
     * @return response of type {@link ApiResponse} containing a {@link Customer}.
     */
    @POST("account/signin")
    Call<ApiResponse<Customer>> login(@Body LoginRequest loginRequest);

    /**
     * Gets all products.
     *
     * @return response of type {@link ApiResponse} containing a {@link List} of {@link Product}.
     */
    @GET("products")
    Call<ApiResponse<List<Product>>> getProducts();

    /**
     * Adds a new order of products to the server.
     *
     * @param addOrderRequest request contains order description.
     * @return response of type {@link ApiResponse} containing a {@link AddOrderResponse}.
     */
    @POST("orderequest")
    Call<ApiResponse<AddOrderResponse>> addOrder(@Body AddOrderRequest addOrderRequest);

    /**
     * Fetch a list of orders of the customer with the given status.
     *
     * @param orderType the status of the orders, e.g. the status of {@link Order.Type#NEW} or {@link Order.Type#PREVIOUS}.
     * @param customerId ID of customer that has those orders.
     * @return response of type {@link ApiResponse} containing a {@link List} of {@link Order}.
     */
    @GET("orderequest/getcustomerrequests/{customerId}/{status}")
    Call<ApiResponse<List<Order>>> getOrders(@Path("customerId") String customerId, @Path("status") int orderType);

    /**
     * registers the FCM token with the server.
     *
     * @param tokenRequest request contents.
     * @return response of type {@link ApiResponse} containing a {@link String}.
     */
    @POST("account/registerToken")
    Call<ApiResponse<String>> registerToken(@Body TokenRequest tokenRequest);

    /**
     * reset password for a registered customer.
     *
     * @param resetPasswordRequest request contents.
     * @return response of type {@link ApiResponse} containing a {@link ResetPasswordResponse}.
     */
    @POST("account/resetPassword")
    Call<ApiResponse<ResetPasswordResponse>> resetPassword(@Body ResetPasswordRequest resetPasswordRequest);

    /**
     * change password for a registered customer.
     *
     * @param changePasswordRequest request contents.
     * @return response of type {@link ApiResponse} containing a {@link Customer}.
     */
    @POST("account/changePassword")
    Call<ApiResponse<Customer>> changePassword(@Body ChangePasswordRequest changePasswordRequest);

    /**
     * Fetches the points balance of the customer.
     *
     * @param customerId ID of the customer.
     * @return response of type {@link ApiResponse} containing a {@link PointsResponse}.
     */
    @GET("customer/getBalance/{customerId}")
    Call<ApiResponse<PointsResponse>> getCustomerPoints(@Path("customerId") String customerId);

    /**
     * Cancels a previously placed order.
     *
     * @param cancelOrderRequest request describing the order to cancel.
     * @return response of type {@link ApiResponse} containing a {@link Boolean}.
     */
    @POST("orderequest/cancel")
    Call<ApiResponse<Boolean>> cancelOrder(@Body CancelOrderRequest cancelOrderRequest);
}
