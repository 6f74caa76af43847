/*
 * Shows one order type's orders in a list with loading, empty and error states, and lets the user
 * open or cancel an order. The fragment is retained, so onCreate starts the load once and keeps
 * the list, message and retry flag in fields; onCreateView rebuilds the views from those fields
 * each time the view is recreated. ordersObserver and cancelObserver turn repository results into
 * that state and share one CompositeDisposable, which onDestroy disposes. selectedPosition links a
 * details or cancel action to the row that removeOrder later deletes.
 */
package com.calvoro.petronascustomers.ui.orders;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.model.locator.CustomerLocator;
import com.calvoro.petronascustomers.model.repository.OrderRepository;
import com.calvoro.petronascustomers.model.beans.Customer;
import com.calvoro.petronascustomers.model.beans.Order;
import com.calvoro.petronascustomers.model.dtos.CancelOrderRequest;
import com.calvoro.petronascustomers.ui.base.BaseActivity;

import java.util.List;

public class OrdersFragment extends Fragment implements View.OnClickListener, OrdersRecyclerAdapter.OnOrderActionListener
{
    @BindView(R.id.recyclerView_orders)       RecyclerView recyclerView_orders;
    @BindView(R.id.layout_error)              ViewGroup    layout_error;
    @BindView(R.id.textView_errorMessage)     TextView     textView_errorMessage;
    @BindView(R.id.button_retry)              Button       button_retry;
    @BindView(R.id.layout_progress)           ViewGroup    layout_progress;

    @BindString(R.string.check_connection)                String checkConnectionText;
    @BindString(R.string.connection_error)                String connectionErrorText;
    @BindString(R.string.no_orders)                       String noOrdersText;

    private OrdersRecyclerAdapter adapter;

    private Unbinder unbinder;

    /**
     * True from loadOrders until ordersObserver completes or fails; onCreateView then shows the
     * progress layout instead of the list.
     */
    private boolean loading;
    private OrderRepository repository;
    private CompositeDisposable disposables;
    private Disposable ordersSubscription, cancelSubscription;
    /**
     * errorMessage and showRetry describe the empty or error state that updateViewState draws when
     * there are no orders to list.
     */
    private String errorMessage;
    private boolean showRetry;
    private List<Order> orders;
    private Order.Type orderType;
    /**
     * Index in orders of the row last chosen for details or cancellation; removeOrder deletes the
     * entry at this index.
     */
    private int selectedPosition;

    /**
     * The type travels in the arguments bundle under the key "Type", which onCreate reads back;
     * arguments survive recreation of the fragment.
     */
    public static OrdersFragment newInstance(Order.Type type)
    {
        Bundle args = new Bundle();
        args.putSerializable("Type", type);
        OrdersFragment fragment = new OrdersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A retained instance keeps these fields and any running request across configuration
        // changes, so onCreate, and the load it starts, run once per fragment rather than on every
        // rotation.
        setRetainInstance(true);

        orderType = (Order.Type)getArguments().getSerializable("Type");

        repository = new OrderRepository();
        disposables = new CompositeDisposable();

        // When offline no request is made; the check-connection message and a retry button are
        // stored for onCreateView to show.
        if (NetworkUtils.isConnected())
        {
            loadOrders();
        }
        else
        {
            errorMessage = getString(R.string.check_connection);
            showRetry = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_orders, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        recyclerView_orders.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_orders.setHasFixedSize(true);
        // adapter stays null until showOrders first builds it; on a recreated view, the adapter
        // that already exists is attached to the new RecyclerView.
        recyclerView_orders.setAdapter(adapter);

        button_retry.setOnClickListener(this);

        if (loading)
        {
            recyclerView_orders.setVisibility(View.GONE);
            layout_error.setVisibility(View.GONE);
            layout_progress.setVisibility(View.VISIBLE);
        }
        else
        {
            // orders is set once a load has delivered a list; showOrders then refreshes the
            // adapter attached above, and updateViewState chooses between the list and the stored
            // message.
            if (orders != null)
            {
                showOrders();
            }
            updateViewState();
        }

        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        // Disposing here rather than in onDestroyView lets a load or a cancel keep running while
        // only the view is being rebuilt.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request code 1 matches onDetailsClicked, so a details screen that returns Cancelled=true
        // removes the selected row.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data.getBooleanExtra("Cancelled", false))
        {
            removeOrder();
        }
    }

    private void updateViewState()
    {
        // A null list and an empty list both count as no orders; for example, an empty result
        // shows the no-orders text without a retry button.
        boolean hasOrders = orders != null && !orders.isEmpty();
        if (hasOrders)
        {
            recyclerView_orders.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        }
        else
        {
            textView_errorMessage.setText(errorMessage);
            button_retry.setVisibility(showRetry ? View.VISIBLE : View.GONE);
            recyclerView_orders.setVisibility(View.GONE);
            layout_error.setVisibility(View.VISIBLE);
        }
    }

    private void loadOrders()
    {
        // Set before subscribing, so a view created while the request runs shows the progress
        // layout.
        loading = true;

        Customer customer = CustomerLocator.getCustomer();
        repository.getOrders(customer.getCustomerId(), orderType)
                  .subscribe(ordersObserver);
    }

    private Observer<List<Order>> ordersObserver = new Observer<List<Order>>()
    {
        @Override
        public void onSubscribe(Disposable subscriptionHandle)
        {
            // A new subscription replaces an earlier one that is still running, such as a load
            // already in progress when retry is pressed, so only the latest request feeds the
            // fields; each handle is also added to disposables so that onDestroy disposes it.
            if (ordersSubscription != null && !ordersSubscription.isDisposed())
            {
                ordersSubscription.dispose();
                disposables.remove(ordersSubscription);
            }
            ordersSubscription = subscriptionHandle;
            disposables.add(ordersSubscription);
        }

        @Override
        public void onNext(List<Order> result)
        {
            // The list is stored even when it is null or empty, so updateViewState later shows the
            // no-orders state.
            orders = result;
            if (result == null || result.isEmpty())
            {
                errorMessage = noOrdersText;
                showRetry = false;
            }
            else
            {
                // The adapter holds the list it was made with, so a new list gets a new adapter.
                adapter = null;
                showOrders();
            }
        }

        @Override
        public void onComplete()
        {
            loading = false;
            updateViewState();

            layout_progress.setVisibility(View.GONE);
        }

        @Override
        public void onError(Throwable throwable)
        {
            loading = false;
            // A failure shows its message (the connection error when it has none) with retry.
            errorMessage = throwable.getMessage() != null ? throwable.getMessage() : connectionErrorText;
            showRetry = true;
            updateViewState();

            layout_progress.setVisibility(View.GONE);
        }
    };

    private Observer<Boolean> cancelObserver = new Observer<Boolean>()
    {
        @Override
        public void onSubscribe(Disposable subscriptionHandle)
        {
            if (cancelSubscription != null && !cancelSubscription.isDisposed())
            {
                cancelSubscription.dispose();
                disposables.remove(cancelSubscription);
            }
            cancelSubscription = subscriptionHandle;
            disposables.add(cancelSubscription);
        }

        @Override
        public void onNext(Boolean result)
        {
            // A false result leaves the list as it is; the progress dialog is still hidden on
            // completion.
            if (result)
            {
                removeOrder();
            }
        }

        @Override
        public void onComplete()
        {
            ((BaseActivity)getActivity()).hideProgressDialog();
        }

        @Override
        public void onError(Throwable throwable)
        {
            // The error goes to the activity's own error display, and the progress dialog opened
            // in onCancelClicked is hidden.
            BaseActivity activity = ((BaseActivity)getActivity());
            activity.showError(throwable);
            activity.hideProgressDialog();
        }
    };

    private void showOrders()
    {
        // The adapter is created for each new list; a recreated view only refreshes it.
        if (adapter == null)
        {
            adapter = new OrdersRecyclerAdapter(orderType, orders, this);
            recyclerView_orders.setAdapter(adapter);
        }
        else
        {
            adapter.notifyDataSetChanged();
        }
    }

    private void removeOrder()
    {
        // Example: with three orders and selectedPosition 1, the second order is dropped, row 1 is
        // reported removed, and rows are rebound from position 1 with a count of 2, the list's new
        // size.
        orders.remove(selectedPosition);
        adapter.notifyItemRemoved(selectedPosition);
        adapter.notifyItemRangeChanged(selectedPosition, orders.size());

        // Removing the last order switches the screen to the no-orders message without retry.
        if (orders.isEmpty())
        {
            errorMessage = noOrdersText;
            showRetry = false;
            updateViewState();
        }
    }

    @Override
    public void onClick(View v)
    {
        if (v == button_retry)
        {
            // The progress layout replaces both the list and the error view until the new load
            // completes or fails.
            recyclerView_orders.setVisibility(View.GONE);
            layout_error.setVisibility(View.GONE);
            layout_progress.setVisibility(View.VISIBLE);

            loadOrders();
        }
    }

    @Override
    public void onDetailsClicked(int position)
    {
        // Recorded before the details screen starts, so a cancellation reported back through
        // onActivityResult removes this row.
        selectedPosition = position;
        Order order = orders.get(position);

        Intent intent = new Intent(getActivity(), OrderActivity.class);
        intent.putExtra("Mode", OrderActivity.OrderMode.DETAILS);
        intent.putExtra("Order", order);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onCancelClicked(final int position)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.cancel_order_confirmation);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // The position is recorded only when the user confirms; choosing no leaves
                // selectedPosition and the list untouched.
                selectedPosition = position;

                ((BaseActivity)getActivity()).showProgressDialog();

                Customer customer = CustomerLocator.getCustomer();
                Order order = orders.get(selectedPosition);

                // The request carries the customer's user id, not the customer id used for
                // loading, together with the order's id.
                CancelOrderRequest request = new CancelOrderRequest(customer.getUserId(), order.getId());
                repository.cancelOrder(request)
                          .subscribe(cancelObserver);
            }
        });
        builder.setNegativeButton(R.string.no, null);
        builder.create().show();
    }
}
