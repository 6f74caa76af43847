/*
 * Binds ProductsCatalogActivity's WebView and progress bar from the layout after the base binding
 * sets the error string, and clears both on unbind.
 */
package com.calvoro.petronascustomers.ui.catalog;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.ui.base.BaseActivity_ViewBinding;

public class ProductsCatalogActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProductsCatalogActivity target;

  @UiThread
  public ProductsCatalogActivity_ViewBinding(ProductsCatalogActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Both views are required, so a layout without them fails at bind time and not later with a
    // null WebView.
    target.webView_products = Utils.findRequiredViewAsType(source, R.id.webView_products, "field 'webView_products'", WebView.class);
    target.progress_webView = Utils.findRequiredViewAsType(source, R.id.progress_webView, "field 'progress_webView'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ProductsCatalogActivity target = this.target;
    // The guard makes a second unbind throw, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView_products = null;
    target.progress_webView = null;

    super.unbind();
  }
}
