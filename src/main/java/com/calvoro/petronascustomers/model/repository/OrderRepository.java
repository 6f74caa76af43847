/*
 * Exposes the order endpoints as Observables from fromCall: adding an order, listing a user's
 * orders by status, and cancelling an order.
 */
package com.calvoro.petronascustomers.model.repository;

import com.calvoro.petronascustomers.model.beans.Order;
import com.calvoro.petronascustomers.model.dtos.AddOrderRequest;
import com.calvoro.petronascustomers.model.dtos.AddOrderResponse;
import com.calvoro.petronascustomers.model.dtos.CancelOrderRequest;
import com.calvoro.petronascustomers.model.network.ServiceFactory;

import io.reactivex.Observable;

import java.util.List;

/**
 * Each method only wraps the service call with fromCall, so the request is sent when fromCall's
 * inner subscribe(emitter) runs.
 */
public final class OrderRepository extends BaseRepository {

    public Observable<AddOrderResponse> addOrder(AddOrderRequest request) {
        return fromCall(ServiceFactory.getService().addOrder(request));
    }

    /**
     * status.getStatus() runs before any Observable is returned, so a null status throws
     * NullPointerException here rather than reaching a subscriber.
     */
    public Observable<List<Order>> getOrders(String userId, Order.Type status) {
        return fromCall(ServiceFactory.getService().getOrders(userId, status.getStatus()));
    }

    public Observable<Boolean> cancelOrder(CancelOrderRequest request) {
        return fromCall(ServiceFactory.getService().cancelOrder(request));
    }

}
