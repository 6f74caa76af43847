package com.calvoro.petronascustomers.model.repository;

import com.calvoro.petronascustomers.model.beans.Product;
import com.calvoro.petronascustomers.model.network.ServiceFactory;

import io.reactivex.Observable;

import java.util.List;

/**
 * The request is sent only when fromCall's inner subscribe(emitter) runs.
 */
public final class ProductRepository extends BaseRepository{

    public Observable<List<Product>> getProducts() {
        return fromCall(ServiceFactory.getService().getProducts());
    }

}
