/*
 * Lists the products of an order in a mode taken from OrderActivity.OrderMode. The mode picks the
 * row layout through mode.layoutRes and decides which optional views are filled and which buttons
 * are wired. In the NEW branch a row shows the unit price, the price with tax, a quantity summary
 * and a colored quantity button. The REVIEW branch shows the line total, the quantity and
 * edit/remove buttons, and the DETAILS branch shows the line total with a quantity-times-price
 * line. As in the orders list, each button's position tag is forwarded to OnProductActionListener
 * by shared listeners.
 */
package com.calvoro.petronascustomers.ui.orders;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.model.beans.Product;
import com.calvoro.petronascustomers.util.ColorResolver;
import com.calvoro.petronascustomers.util.LocaleFormatter;

import java.util.List;
import java.util.Locale;

public final class ProductsRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Fixed at construction; it picks both the inflated layout and which nullable views the holder
     * and the bind code touch.
     */
    private OrderActivity.OrderMode mode;
    private List<Product> products;
    private OnProductActionListener listener;

    private View.OnClickListener quantityClickListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            if (listener != null) {
                int position = (Integer) view.getTag();
                listener.onQuantityClicked(position);
            }
        }
    };

    private View.OnClickListener editQuantityClickListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            if (listener != null) {
                int position = (Integer) view.getTag();
                listener.onEditQuantityClicked(position);
            }
        }
    };

    private View.OnClickListener removeClickListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            if (listener != null) {
                int position = (Integer) view.getTag();
                listener.onRemoveClicked(position);
            }
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row in one adapter shares the layout of the current mode.
        View view = LayoutInflater.from(parent.getContext()).inflate(mode.layoutRes, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder vh = (ProductViewHolder) holder;
        Context context = vh.itemView.getContext();
        Product product = products.get(position);

        vh.textView_name.setText(product.getName());

        int quantity = product.getQuantity();
        double priceWithTax = product.getPriceTax();
        // The line total is the quantity times the price with tax. For example, 3 × 12.5 gives
        // 37.5, and a quantity of 0 gives 0.
        double total = quantity * priceWithTax;

        String totalLabel = LocaleFormatter.formatCurrency(context, total);

        // In NEW mode the layout must provide button_quantity, both price views and
        // textView_quantity_total, because these nullable fields are used without checks.
        if (mode == OrderActivity.OrderMode.NEW) {
            vh.button_quantity.setTag(position);
            String price = LocaleFormatter.formatCurrency(context, product.getPrice());
            String priceWithTaxLabel = LocaleFormatter.formatCurrency(context, priceWithTax);
            vh.textView_price.setText(price);
            vh.textView_priceIncludingTaxes.setText(priceWithTaxLabel);
            // The summary appears only once a quantity has been chosen, and GONE removes its space
            // otherwise.
            if (quantity > 0) {
                // For quantity 3 and total 37.5 this gives "X 3 - " followed by
                // formatNumber(37.5). Locale.US affects only the %d part.
                String quantityTotal = String.format(Locale.US,
                        "X %d - %s", quantity, LocaleFormatter.formatNumber(total));
                vh.textView_quantity_total.setText(quantityTotal);
                vh.textView_quantity_total.setVisibility(View.VISIBLE);
            } else {
                vh.textView_quantity_total.setVisibility(View.GONE);
            }
            // A zero quantity uses colorAccent, and any other quantity uses colorPrimary, as a cue
            // on the quantity button.
            int textColor = product.getQuantity() == 0
                    ? R.color.colorAccent
                    : R.color.colorPrimary;
            vh.button_quantity.setTextColor(ColorResolver.getColor(context, textColor));
        } else {
            // In every mode other than NEW the layout must contain textView_total.
            vh.textView_total.setText(totalLabel);
            if (mode == OrderActivity.OrderMode.REVIEW) {
                // Both tags are set here because only REVIEW mode wires the edit and remove
                // listeners in the holder.
                vh.button_editQuantity.setTag(position);
                vh.button_remove.setTag(position);
                vh.textView_quantity.setText(String.valueOf(quantity));
            } else if (mode == OrderActivity.OrderMode.DETAILS) {
                // For quantity 2 and a price with tax of 12.5 this gives "2 X - " followed by
                // formatNumber(12.5); it shows the unit price, not the line total.
                String quantityPrice = String
                        .format(Locale.US, "%d X - %s", quantity, LocaleFormatter.formatNumber(priceWithTax));
                vh.textView_quantity_price.setText(quantityPrice);
            }
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public ProductsRecyclerAdapter(OrderActivity.OrderMode mode, List<Product> products, OnProductActionListener listener) {
        this.mode = mode;
        this.products = products;
        this.listener = listener;
    }

    /**
     * Inner class, so the constructor can read the adapter's mode and its shared listeners when
     * wiring buttons.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textView_name) TextView textView_name;
        @Nullable @BindView(R.id.textView_price) TextView textView_price;
        @Nullable @BindView(R.id.textView_priceIncludingTaxes) TextView textView_priceIncludingTaxes;
        @Nullable @BindView(R.id.button_quantity) Button button_quantity;
        @Nullable @BindView(R.id.textView_quantity_total) TextView textView_quantity_total;
        @Nullable @BindView(R.id.textView_quantity_price) TextView textView_quantity_price;
        @Nullable @BindView(R.id.textView_quantity) TextView textView_quantity;
        @Nullable @BindView(R.id.textView_total) TextView textView_total;
        @Nullable @BindView(R.id.button_editQuantity) Button button_editQuantity;
        @Nullable @BindView(R.id.button_remove) Button button_remove;

        private ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Listeners are set once per holder: NEW wires the quantity button, REVIEW wires edit
            // and remove, and other modes wire no buttons.
            if (mode == OrderActivity.OrderMode.NEW) {
                button_quantity.setOnClickListener(quantityClickListener);
            } else if (mode == OrderActivity.OrderMode.REVIEW) {
                button_editQuantity.setOnClickListener(editQuantityClickListener);
                button_remove.setOnClickListener(removeClickListener);
            }
        }
    }

    /**
     * Every callback receives the adapter position stored in the clicked button's tag.
     */
    public interface OnProductActionListener {
        void onQuantityClicked(int position);
        void onEditQuantityClicked(int position);
        void onRemoveClicked(int position);
    }
}
