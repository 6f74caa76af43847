/*
 * Shows a list of orders, one cell_order row each, with the date, status name, total quantity and
 * formatted total price. Each row button carries its adapter position as a view tag. Two listeners
 * shared by all rows read that tag and pass it to the OnOrderActionListener. The Cancel button is
 * shown and wired only when the adapter's type is Order.Type.NEW. The adapter keeps the list it is
 * given, and getItemCount reads that list's size on each call.
 */
package com.calvoro.petronascustomers.ui.orders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.model.beans.Entity;
import com.calvoro.petronascustomers.model.beans.Order;
import com.calvoro.petronascustomers.util.LocaleFormatter;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class OrdersRecyclerAdapter extends RecyclerView.Adapter {

    private Order.Type type;
    private List<Order> orders;
    private OnOrderActionListener listener;

    /**
     * Shared by every row. The position comes from the tag set in onBindViewHolder, and with a
     * null listener clicks do nothing.
     */
    private View.OnClickListener detailsClickListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            if (listener != null) {
                int position = (Integer) view.getTag();
                listener.onDetailsClicked(position);
            }
        }
    };

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            if (listener != null) {
                int position = (Integer) view.getTag();
                listener.onCancelClicked(position);
            }
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_order, parent, false);
        return new OrdersViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrdersViewHolder vh = (OrdersViewHolder) holder;
        Context context = vh.itemView.getContext();
        // Rows are recycled across positions, so the tag is rewritten on every bind and holds the
        // position at bind time.
        vh.button_details.setTag(position);
        // Other types hide the button with GONE so it takes no space, and the holder never gives
        // it a click listener, so its tag is left unset.
        if (type == Order.Type.NEW) {
            vh.button_cancel.setTag(position);
            vh.button_cancel.setVisibility(View.VISIBLE);
        } else {
            vh.button_cancel.setVisibility(View.GONE);
        }

        Order order = orders.get(position);

        // A new formatter on each bind gives zero-padded day/month/year text, and Locale.US keeps
        // the digits independent of the device locale.
        String date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(order.getDateTime());
        vh.textView_date.setText(date);

        // The status must be non-null, or getName throws while the row is bound.
        Entity status = order.getStatus();
        vh.textView_status.setText(status.getName());

        vh.textView_quantity.setText(String.valueOf(order.getTotalQuantity()));

        // The total goes through LocaleFormatter with the row's context, unlike the date, which
        // uses a fixed locale.
        String totalPrice = LocaleFormatter.formatCurrency(context, order.getTotalPrice());
        vh.textView_total.setText(totalPrice);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * type is assigned only here, so the Cancel visibility set at bind time always agrees with the
     * listener wiring in the holder.
     */
    public OrdersRecyclerAdapter(Order.Type type, List<Order> orders, OnOrderActionListener listener) {
        this.type = type;
        this.orders = orders;
        this.listener = listener;
    }

    /**
     * Inner, not static, so the holder can read the adapter's type and its shared click listeners.
     */
    class OrdersViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textView_date) TextView textView_date;
        @BindView(R.id.textView_status) TextView textView_status;
        @BindView(R.id.textView_quantity) TextView textView_quantity;
        @BindView(R.id.textView_total) TextView textView_total;
        @BindView(R.id.button_details) Button button_details;
        @BindView(R.id.button_cancel) Button button_cancel;

        private OrdersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            button_details.setOnClickListener(detailsClickListener);
            // Wired once, when the holder is created; rows of other types keep a Cancel button
            // with no listener.
            if (type == Order.Type.NEW) {
                button_cancel.setOnClickListener(cancelClickListener);
            }
        }
    }

    /**
     * Both callbacks receive the adapter position taken from the clicked button's tag.
     */
    public interface OnOrderActionListener {
        void onDetailsClicked(int position);
        void onCancelClicked(int position);
    }
}
