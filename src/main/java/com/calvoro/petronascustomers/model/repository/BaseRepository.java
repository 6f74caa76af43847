package com.calvoro.petronascustomers.model.repository;

import com.calvoro.petronascustomers.model.ApiException;
import com.calvoro.petronascustomers.model.ApiResponse;
import com.calvoro.petronascustomers.model.ErrorInfo;
import e.l;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class BaseRepository {

  /**
   * A response where response.a.a() is true goes to handleBody. Any other response fails with
   * response.a.d as the message and c_4 as the code.
   */
  private static abstract class BaseCallback<R, T> implements e.d_2<R> {

    protected b.b.c_2<T> emitter;

    private BaseCallback(b.b.c_2<T> cont) {
      emitter = cont;
    }

    @Override
    public final void a(l<R> response) {
      if (response.a.a()) {
        handleBody(response);
      } else {
        int status = response.a.c_4;
        if (!emitter.b()) {
          ApiException exception = new ApiException(response.a.d, status);
          emitter.a(exception);
        }
      }
    }

    abstract void handleBody(l<R> response);

    @Override
    final public void a(e.b_2<R> call, Throwable t) {
      // A failure is dropped when call.a() is true, or once emitter.b() is true.
      if (!call.a() && !emitter.b()) {
        ApiException exception = new ApiException(t);
        emitter.a(exception);
      }
    }

  }

  private static final class ResponseObserver<T> extends BaseCallback<ApiResponse<T>, T> {

    private ResponseObserver(b.b.c_2<T> cont) {
      super(cont);
    }

    @Override
    final void handleBody(l<ApiResponse<T>> response) {
      ApiResponse<T> apiResponse = response.b;
      int status = apiResponse.status;
      // The body's own status must also be 200. Transport success alone never emits data.
      if (status == HttpURLConnection.HTTP_OK) {
        emitter.a((T) apiResponse.data);
        emitter.k_();
      } else {
        if (!emitter.b()) {
          ApiException exception = new ApiException();
          List<ErrorInfo> errors = apiResponse.errors;
          if (errors != null && !errors.isEmpty()) {
            // With several errors, the second one's message is used. With one error, index 0 is
            // used. With none, the exception has no message and code 0.
            ErrorInfo errorInfo = errors.get(errors.size() > 1 ? 1 : 0);
            exception = new ApiException(errorInfo.message, status);
          }
          emitter.a(exception);
        }
      }
    }

  }

  protected List<e.b_2> calls = new ArrayList<>();
  protected List<b.b.b_2> subscriptions = new ArrayList<>();

  /**
   * Nothing is sent until the inner a(emitter) runs. The call is added to calls only after it has
   * been started.
   */
  protected final <T> b.b.b_2<T> fromCall(e.b_2<ApiResponse<T>> call) {
    return b.b.b_2.a(new b.b.d_2<T>() {

      @Override
      public void a(b.b.c_2<T> emitter) throws Exception {
        call.a(new ResponseObserver(emitter));
        BaseRepository.this.calls.add(call);
      }
    });
  }

}
