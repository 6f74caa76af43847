/*
 * Customizes the SMS verification library's resend control with its own layout. Both constructors
 * fetch the view built from getLayoutId and bind its counter and label. enable and disable,
 * overridden from the base, switch between a clickable resend label in the primary colour and a
 * disabled state showing the countdown. setTimerProgress refreshes that countdown.
 */
package com.calvoro.petronascustomers.ui.account;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.util.ColorResolver;

public class ResendView extends com.melbelor.smsverificationsdk.views.ResendView {
    private View resendView;
    TextView counterText, resendText;

    public ResendView(@NonNull Context context) {
        super(context);
        // bindViews searches inside this view, so it must already hold the layout from
        // getLayoutId.
        resendView = getResendView();
        bindViews(resendView);
    }

    public ResendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        resendView = getResendView();
        bindViews(resendView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_verification_resend_view;
    }

    @Override
    protected final void enable() {
        resendView.setEnabled(true);
        // The counter is hidden while resend is available; disable makes it visible again.
        counterText.setVisibility(GONE);
        resendText.setText(getContext().getString(R.string.resend_code_again));
        resendText.setTextColor(ColorResolver.getColor(getContext(), R.color.colorPrimary));
    }

    @Override
    protected final void disable() {
        resendView.setEnabled(false);
        counterText.setVisibility(VISIBLE);
        resendText.setText(getContext().getString(R.string.resend_code_after));
        resendText.setTextColor(ColorResolver.getColor(getContext(), R.color.black));
    }

    @Override
    protected void setTimerProgress(int seconds) {
        super.setTimerProgress(seconds);
        // Shows 100 minus the value passed in, so a progress of 30 displays as 70.
        counterText.setText(String.valueOf(100 - seconds));
    }

    @Override
    public final void bindViews(View customView) {
        counterText = customView.findViewById(R.id.textview_counter);
        resendText = customView.findViewById(R.id.textview_resend);
    }
}
