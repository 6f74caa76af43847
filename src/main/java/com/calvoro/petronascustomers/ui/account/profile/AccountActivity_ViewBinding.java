/*
 * Binds AccountActivity's five views from the inflated layout and clears them again on unbind. The
 * superclass constructor runs first so the inherited error string is filled in before the subclass
 * views are bound.
 */
package com.calvoro.petronascustomers.ui.account.profile;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.ui.base.BaseActivity_ViewBinding;

public class AccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AccountActivity target;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    // source.getContext() lets the base binding resolve string resources without needing the
    // activity itself.
    super(target, source.getContext());

    this.target = target;

    // Each findRequiredViewAsType call fails with an exception if the id is missing from the
    // layout or the view has another type, so a layout change shows up at bind time.
    target.textView_name = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'textView_name'", TextView.class);
    target.textView_mobile = Utils.findRequiredViewAsType(source, R.id.textview_mobile, "field 'textView_mobile'", TextView.class);
    target.recyclerView_photos = Utils.findRequiredViewAsType(source, R.id.recycler_view_photos, "field 'recyclerView_photos'", RecyclerView.class);
    target.button_logout = Utils.findRequiredViewAsType(source, R.id.button_logout, "field 'button_logout'", Button.class);
    target.button_edit = Utils.findRequiredViewAsType(source, R.id.button_edit, "field 'button_edit'", Button.class);
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_name = null;
    target.textView_mobile = null;
    target.recyclerView_photos = null;
    target.button_logout = null;
    target.button_edit = null;

    // super.unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
