package com.calvoro.petronascustomers.model.network;

import com.lordetia.ValidationException;
import com.lordetia.ValidatorRegistry;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@link Converter.Factory} that converts a response through the next converter ({@code delegate})
 * and then validates the result.
 */
public final class ValidatingConverterFactory extends Converter.Factory {

    /**
     * Returns a wrapping converter for every response type, so all responses are validated.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Takes the converter registered after this factory. This factory must therefore be added
        // before GsonConverterFactory, which does the actual parsing.
        Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new ValidatingConverter(delegate);
    }

    private static final class ValidatingConverter implements Converter<ResponseBody, Object> {
        private final Converter<ResponseBody, ?> delegate;

        ValidatingConverter(Converter<ResponseBody, ?> delegate) {
            this.delegate = delegate;
        }

        @Override
        public Object convert(ResponseBody value) throws IOException {
            return convertAndValidate(value);
        }

        private Object convertAndValidate(ResponseBody responseBody) throws IOException {
            Object result = delegate.convert(responseBody);
            try {
                ValidatorRegistry.getInstance().validate(result);
                return result;
            } catch (ValidationException e) {
                // convert only declares IOException, so the checked ValidationException is rethrown
                // wrapped in an unchecked RuntimeException.
                throw new RuntimeException(e);
            }
        }
    }

}
