/*
 * Shows the current customer's points balance, switching among progress, error and content panels
 * while a request runs. onCreate binds the views, builds the repository and the disposable
 * container, then calls loadPoints, which shows progress and subscribes the shared observer to the
 * repository's points request. The observer stores each emitted response, shows the balance on
 * completion and shows an error message on failure. The retry button repeats the same request, and
 * onDestroy disposes every tracked subscription.
 */
package com.calvoro.petronascustomers.ui.points;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.model.locator.CustomerLocator;
import com.calvoro.petronascustomers.model.dtos.PointsResponse;
import com.calvoro.petronascustomers.model.repository.CustomerRepository;
import com.calvoro.petronascustomers.ui.base.BaseActivity;

public class PointsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.textView_points) TextView textView_points;
    @BindView(R.id.layout_content) ConstraintLayout layout_content;
    @BindView(R.id.layout_error) ViewGroup layout_error;
    @BindView(R.id.textView_errorMessage) TextView textView_errorMessage;
    @BindView(R.id.button_retry) Button button_retry;
    @BindView(R.id.layout_progress) ViewGroup layout_progress;

    @BindString(R.string.connection_error) String connectionErrorText;

    /**
     * Codes passed to showState; each one selects which of the content, error and progress panels
     * is visible.
     */
    private final int STATE_PROGRESS = 1;
    private final int STATE_ERROR = 2;
    private final int STATE_ERROR_NO_RETRY = 3;
    private final int STATE_CONTENT = 4;
    /**
     * Holds the last response received by onNext, which onComplete reads to fill the balance text.
     */
    private PointsResponse pointsResponse;

    private CustomerRepository pointsRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points);
        actionBar.setTitle(R.string.my_points);
        // Must run before the click listener is set, because button_retry stays null until binding
        // fills it.
        ButterKnife.bind(this);
        button_retry.setOnClickListener(this);
        pointsRepository = new CustomerRepository();
        // Must be created before loadPoints, because the observer's onSubscribe adds each
        // subscription to this container.
        disposables = new CompositeDisposable();
        loadPoints();
    }

    @Override
    protected void onDestroy() {
        // Disposing the container stops delivery from any request still running, so the observer
        // does not update views after the activity is gone.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == button_retry){
            loadPoints();
        }
    }

    private void loadPoints(){
        showState(STATE_PROGRESS);
        // subscribe the observer to the points request
        pointsRepository.getCustomerPoints(CustomerLocator.getCustomer().getCustomerId()).subscribe(observer);
    }

    private void showState(int state){
        switch (state){
            case STATE_PROGRESS:
                layout_content.setVisibility(View.GONE);
                layout_error.setVisibility(View.GONE);
                layout_progress.setVisibility(View.VISIBLE);
                break;
            case STATE_ERROR:
                layout_content.setVisibility(View.GONE);
                layout_error.setVisibility(View.VISIBLE);
                layout_progress.setVisibility(View.GONE);
                break;
            case STATE_ERROR_NO_RETRY:
                layout_content.setVisibility(View.GONE);
                layout_error.setVisibility(View.VISIBLE);
                button_retry.setVisibility(View.GONE);
                layout_progress.setVisibility(View.GONE);
                break;
            case STATE_CONTENT:
                layout_content.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
                layout_progress.setVisibility(View.GONE);
                break;
        }
    }

    private Disposable disposable;
    private CompositeDisposable disposables;
    /**
     * One observer instance serves every load, so a retry subscribes it again and onSubscribe
     * replaces the tracked subscription.
     */
    Observer<PointsResponse> observer = new Observer<PointsResponse>() {
        @Override
        public void onNext(PointsResponse o) {
            pointsResponse = o;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // release the previous subscription before tracking the new one
            if ((disposable != null) && !disposable.isDisposed()) {
                disposable.dispose();
                disposables.remove(disposable);
            }
            disposable = d;
            disposables.add(disposable);
        }

        @Override
        public void onError(Throwable e) {
            String errorText = e.getMessage();
            // An exception without a message falls back to the bound connection error string.
            if (errorText == null) errorText = connectionErrorText;
            showState(STATE_ERROR);
            textView_errorMessage.setText(errorText);
        }

        @Override
        public void onComplete() {
            showState(STATE_CONTENT);
            textView_points.setText(String.valueOf(pointsResponse.getBalance()));
        }
    };
}
