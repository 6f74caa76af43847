/*
 * Wires the views of a product row into the fields of ProductsRecyclerAdapter.ProductViewHolder
 * and clears them on unbind. Only the name view is looked up as required. Every other view uses
 * Butter Knife's optional lookup, which leaves the field null when the inflated layout lacks that
 * id. This lets the one holder class serve the different per-mode row layouts. unbind nulls all
 * ten fields and throws if it is called a second time.
 */
package com.calvoro.petronascustomers.ui.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvoro.petronascustomers.R;

public class ProductsRecyclerAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is set to null by unbind, which is how a repeated unbind is detected.
   */
  private ProductsRecyclerAdapter.ProductViewHolder target;

  @UiThread
  public ProductsRecyclerAdapter$ProductViewHolder_ViewBinding(ProductsRecyclerAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    // The only required lookup, so every row layout must contain textView_name or construction
    // throws.
    target.textView_name = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'textView_name'", TextView.class);
    // Optional from here on: a missing id yields null, and the adapter touches each of these
    // fields only in the modes whose layout has it.
    target.textView_price = Utils.findOptionalViewAsType(source, R.id.textView_price, "field 'textView_price'", TextView.class);
    target.textView_priceIncludingTaxes = Utils.findOptionalViewAsType(source, R.id.textView_priceIncludingTaxes, "field 'textView_priceIncludingTaxes'", TextView.class);
    target.button_quantity = Utils.findOptionalViewAsType(source, R.id.button_quantity, "field 'button_quantity'", Button.class);
    target.textView_quantity_total = Utils.findOptionalViewAsType(source, R.id.textView_quantity_total, "field 'textView_quantity_total'", TextView.class);
    target.textView_quantity_price = Utils.findOptionalViewAsType(source, R.id.textView_quantity_price, "field 'textView_quantity_price'", TextView.class);
    target.textView_quantity = Utils.findOptionalViewAsType(source, R.id.textView_quantity, "field 'textView_quantity'", TextView.class);
    target.textView_total = Utils.findOptionalViewAsType(source, R.id.textView_total, "field 'textView_total'", TextView.class);
    target.button_editQuantity = Utils.findOptionalViewAsType(source, R.id.button_editQuantity, "field 'button_editQuantity'", Button.class);
    target.button_remove = Utils.findOptionalViewAsType(source, R.id.button_remove, "field 'button_remove'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsRecyclerAdapter.ProductViewHolder target = this.target;
    // Guards against a double unbind, which would otherwise silently null fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_name = null;
    target.textView_price = null;
    target.textView_priceIncludingTaxes = null;
    target.button_quantity = null;
    target.textView_quantity_total = null;
    target.textView_quantity_price = null;
    target.textView_quantity = null;
    target.textView_total = null;
    target.button_editQuantity = null;
    target.button_remove = null;
  }
}
