package com.calvoro.petronascustomers.model.repository;

import com.calvoro.petronascustomers.model.ApiException;
import com.calvoro.petronascustomers.model.ApiResponse;
import com.calvoro.petronascustomers.model.ErrorInfo;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class BaseRepository {

  /**
   * A response where response.isSuccessful() is true goes to handleBody. Any other response fails
   * with response.message() as the message and code() as the code.
   */
  private static abstract class BaseCallback<R, T> implements Callback<R> {

    protected ObservableEmitter<T> emitter;

    private BaseCallback(ObservableEmitter<T> emitter) {
      this.emitter = emitter;
    }

    @Override
    public final void onResponse(Call<R> call, Response<R> response) {
      if (response.isSuccessful()) {
        handleBody(response);
      } else {
        int status = response.code();
        if (!emitter.isDisposed()) {
          ApiException exception = new ApiException(response.message(), status);
          emitter.onError(exception);
        }
      }
    }

    abstract void handleBody(Response<R> response);

    @Override
    final public void onFailure(Call<R> call, Throwable t) {
      // A failure is dropped when call.isCanceled() is true, or once emitter.isDisposed() is true.
      if (!call.isCanceled() && !emitter.isDisposed()) {
        ApiException exception = new ApiException(t);
        emitter.onError(exception);
      }
    }

  }

  private static final class ResponseObserver<T> extends BaseCallback<ApiResponse<T>, T> {

    private ResponseObserver(ObservableEmitter<T> emitter) {
      super(emitter);
    }

    @Override
    final void handleBody(Response<ApiResponse<T>> response) {
      ApiResponse<T> apiResponse = response.body();
      int status = apiResponse.status;
      // The body's own status must also be 200. Transport success alone never emits data.
      if (status == HttpURLConnection.HTTP_OK) {
        emitter.onNext((T) apiResponse.data);
        emitter.onComplete();
      } else {
        if (!emitter.isDisposed()) {
          ApiException exception = new ApiException();
          List<ErrorInfo> errors = apiResponse.errors;
          if (errors != null && !errors.isEmpty()) {
            // The first error's message is used. With none, the exception has no message and
            // code 0.
            ErrorInfo errorInfo = errors.get(0);
            exception = new ApiException(errorInfo.message, status);
          }
          emitter.onError(exception);
        }
      }
    }

  }

  protected List<Call> calls = new ArrayList<>();
  protected List<Observable> subscriptions = new ArrayList<>();

  /**
   * Nothing is sent until the inner subscribe(emitter) runs. The call is added to calls only after
   * it has been started.
   */
  protected final <T> Observable<T> fromCall(Call<ApiResponse<T>> call) {
    return Observable.create(new ObservableOnSubscribe<T>() {

      @Override
      public void subscribe(ObservableEmitter<T> emitter) throws Exception {
        call.enqueue(new ResponseObserver(emitter));
        BaseRepository.this.calls.add(call);
      }
    });
  }

}
