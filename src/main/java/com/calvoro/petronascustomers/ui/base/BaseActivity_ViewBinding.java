/*
 * Base ButterKnife binding that gives every BaseActivity its connection-error string from
 * resources; subclass bindings extend it and call its constructor with a context first.
 */
package com.calvoro.petronascustomers.ui.base;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.calvoro.petronascustomers.R;

public class BaseActivity_ViewBinding implements Unbinder {
  @Deprecated
  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    // The View overload only forwards the view's context to the Context constructor.
    this(target, source.getContext());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, Context context) {
    target.connectionErrorText = context.getResources().getString(R.string.connection_error);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
