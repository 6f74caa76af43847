/*
 * A resend control that inflates view_resend into itself and exposes enable and disable, which act
 * on the FabButton inside it. ReceiveActivity disables it while its resend timer runs and enables
 * it when the timer stops. setTimerProgress is an empty method that subclasses can override to
 * show the countdown.
 */
package com.melbelor.smsverificationsdk.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.melbelor.smsverificationsdk.R;

import mbanje.kurt.fabbutton.FabButton;

public class ResendView extends FrameLayout {

    private View resendLayout;
    private FabButton button;

    /**
     * initView must run before bindViews, because bindViews searches the resendLayout that
     * initView inflates.
     */
    public ResendView(@NonNull Context context) {
        super(context);
        initView();
        bindViews(resendLayout);
    }

    public ResendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        bindViews(resendLayout);
    }

    protected int getLayoutId() {
        return R.layout.view_resend;
    }

    /**
     * enable and disable depend on this lookup; the inflated layout must contain a FabButton with
     * id btnSignIn.
     */
    protected void bindViews(View rootView) {
        button = rootView.findViewById(R.id.btnSignIn);
    }

    protected View getResendView() {
        return resendLayout;
    }

    /**
     * Inflates with attachToRoot false and then adds the view explicitly, so the inflated root
     * becomes this view's only child, full width and wrapping its content height.
     */
    private void initView() {
        setLayoutParams(new LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT));
        resendLayout = LayoutInflater.from(getContext()).inflate(getLayoutId(), this, false);
        addView(resendLayout);
    }

    protected void enable() {
        button.setEnabled(true);
    }

    protected void disable() {
        button.setEnabled(false);
    }

    /**
     * ReceiveActivity calls this on every timer tick and on reset with the elapsed seconds, from 0
     * to 100.
     */
    protected void setTimerProgress(int seconds) {
        // Progress is not shown by this view.
    }
}
