/*
 * Wires the three contact rows of a ContactActivity to views found in the given source view, and
 * clears them again on unbind. The constructor hands the activity and context to the base binding
 * first, then looks up each row by id. unbind may run only once, and it releases this class's
 * fields before the base binding's own.
 */
package com.calvoro.petronascustomers.ui.contact;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.ui.base.BaseActivity_ViewBinding;

/**
 * UI binding.
 */
public class ContactActivity_ViewBinding extends BaseActivity_ViewBinding {

  private ContactActivity activity;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity activity, View source) {
    super(activity, source.getContext());
    this.activity = activity;

    activity.constraintLayout_hotline = Utils.findRequiredViewAsType(source, R.id.constraint_hotline, "field 'constraintLayout_hotline'", ConstraintLayout.class);
    activity.constraintLayout_telephone = Utils.findRequiredViewAsType(source, R.id.constraint_phone, "field 'constraintLayout_telephone'", ConstraintLayout.class);
    activity.constraintLayout_email = Utils.findRequiredViewAsType(source, R.id.constraint_sms, "field 'constraintLayout_email'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ContactActivity activity = this.activity;
    // A second unbind finds the activity reference already cleared and throws instead of silently
    // doing nothing.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.constraintLayout_hotline = null;
    activity.constraintLayout_telephone = null;
    activity.constraintLayout_email = null;

    super.unbind();
  }
}
