/*
 * Drives one order screen in three modes chosen by the "Mode" extra: picking quantities from the
 * full product list (NEW), checking the chosen products before sending (REVIEW) and showing an
 * existing order that can be cancelled (DETAILS). NEW loads products through ProductRepository,
 * while REVIEW and DETAILS take them from the "Products" or "Order" extra. NEW opens a REVIEW
 * instance of this class with request code 1 and copies quantities back from its result. Fetch,
 * send and cancel results arrive at three Rx observers, each keeping its latest Disposable in one
 * CompositeDisposable that onDestroy disposes.
 */
package com.calvoro.petronascustomers.ui.orders;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TaskStackBuilder;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.NetworkUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.measurement.a.cb;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.model.beans.Customer;
import com.calvoro.petronascustomers.model.beans.Entity;
import com.calvoro.petronascustomers.model.beans.Order;
import com.calvoro.petronascustomers.model.beans.Product;
import com.calvoro.petronascustomers.model.dtos.AddOrderRequest;
import com.calvoro.petronascustomers.model.dtos.AddOrderResponse;
import com.calvoro.petronascustomers.model.dtos.CancelOrderRequest;
import com.calvoro.petronascustomers.model.locator.CustomerLocator;
import com.calvoro.petronascustomers.model.repository.OrderRepository;
import com.calvoro.petronascustomers.model.repository.ProductRepository;
import com.calvoro.petronascustomers.ui.base.BaseActivity;
import com.calvoro.petronascustomers.ui.home.HomeActivity;
import com.calvoro.petronascustomers.util.LocaleFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Order activity for a new order, an order review and order details.
 */
public class OrderActivity extends BaseActivity
    implements
    View.OnClickListener,
    ProductsRecyclerAdapter.OnProductActionListener,
    QuantityDialog.QuantityDialogListener {

  @BindView(R.id.layout_header)
  ViewGroup layout_header;
  @BindView(R.id.layout_content)
  ViewGroup layout_content;
  @BindView(R.id.layout_error)
  ViewGroup layout_error;
  @BindView(R.id.layout_progress)
  ViewGroup layout_progress;
  @BindView(R.id.textView_status)
  TextView textView_status;
  @BindView(R.id.textView_date)
  TextView textView_date;
  @BindView(R.id.recyclerView_products)
  RecyclerView recyclerView_products;
  @BindView(R.id.textView_total)
  TextView textView_total;
  @BindView(R.id.button_confirm)
  Button button_confirm;
  @BindView(R.id.button_cancel)
  Button button_cancel;
  @BindView(R.id.textView_errorMessage)
  TextView textView_errorMessage;
  @BindView(R.id.button_retry)
  Button button_retry;

  private ProductRepository productsApi;
  private OrderRepository orderApi;
  /**
   * Holds every live subscription so onDestroy can dispose all of them at once; the three fields
   * below point at the current one of each request kind.
   */
  private CompositeDisposable subscriptions;
  private Disposable productsSubscription;
  private Disposable addOrderSubscription;
  private Disposable cancelOrderSubscription;

  private OrderMode mode;
  /**
   * Set only in DETAILS mode, where the header, the total and the cancel request read it.
   */
  private Order order;
  /**
   * The list the adapter shows and every quantity edit writes into; in NEW it stays null until the
   * first fetch result arrives.
   */
  List<Product> products;
  private QuantityDialog quantityDialog;
  /**
   * Row last picked for the quantity or remove dialog; the dialog callbacks arrive later and use
   * it to find the product to change.
   */
  int selectedPosition;
  /**
   * Set by the fetch observers and the offline branch before updateContentVisibility shows it.
   */
  private String errorMessage;
  ProductsRecyclerAdapter adapter;
  /**
   * Set by any saved quantity, even an unchanged one; in NEW it makes Back ask before discarding
   * the selection.
   */
  private boolean modified;

  @BindString(R.string.check_connection)
  String checkConnectionText;

  @BindString(R.string.connection_error)
  String connectionErrorText;

  @BindString(R.string.select_one_product)
  String selectOneProductText;

  /**
   * An empty result is treated as a failure: products becomes the empty list and errorMessage the
   * connection error, which onComplete's visibility update then shows.
   */
  Observer<List<Product>> productsObserver = new Observer<List<Product>>() {
    @Override
    public void onNext(List<Product> result) {
      products = result;
      if (result.isEmpty()) {
        errorMessage = connectionErrorText;
      } else {
        showProductList();
      }
    }

    @Override
    public void onSubscribe(Disposable result) {
      // A new fetch, e.g. after Retry, disposes and drops a previous one still running before
      // taking its place; the add and cancel observers below follow the same rule for their own
      // fields.
      if (productsSubscription != null && !productsSubscription.isDisposed()) {
        productsSubscription.dispose();
        subscriptions.remove(productsSubscription);
      }

      productsSubscription = result;
      subscriptions.add(productsSubscription);
    }

    @Override
    public void onError(Throwable throwable) {
      String message = throwable.getMessage();
      errorMessage = message == null ? connectionErrorText : message;
      updateContentVisibility();
      layout_progress.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
      // Both terminal callbacks hide the progress layout after choosing content or error, so the
      // spinner never outlives the fetch.
      updateContentVisibility();
      layout_progress.setVisibility(View.GONE);
    }
  };


  private Observer<AddOrderResponse> addOrderObserver = new Observer<AddOrderResponse>() {
    private AddOrderResponse response;

    @Override
    public void onNext(AddOrderResponse result) {
      response = result;
    }

    @Override
    public void onSubscribe(Disposable result) {
      if (addOrderSubscription != null && !addOrderSubscription.isDisposed()) {
        addOrderSubscription.dispose();
        subscriptions.remove(addOrderSubscription);
      }

      addOrderSubscription = result;
      subscriptions.add(addOrderSubscription);
    }

    @Override
    public void onError(Throwable throwable) {
      showError(throwable);
      hideProgressDialog();
    }

    // Runs only when the send finished without error, as Rx never calls both onError and
    // onComplete, so the confirmation screen never opens after a failure.
    @Override
    public void onComplete() {
      // Log the checkout progress event.
      Bundle bundle = new Bundle();
      bundle.putString("item_name", "order_confirmed");
      cb measurement = FirebaseAnalytics.getInstance(OrderActivity.this).a.h.a.d();
      measurement.a("app", "checkout_progress", bundle, false, measurement.l().a());

      Intent intent = new Intent(OrderActivity.this, OrderConfirmationActivity.class);
      // startActivities clears the current task and rebuilds it as HomeActivity with the
      // confirmation on top, so Back from the confirmation leads home and the order screens are
      // gone.
      TaskStackBuilder builder = TaskStackBuilder.create(OrderActivity.this);
      builder.addNextIntent(new Intent(OrderActivity.this, HomeActivity.class));
      builder.addNextIntent(intent);
      builder.startActivities();
      hideProgressDialog();
    }
  };


  private Observer<Boolean> cancelOrderObserver = new Observer<Boolean>() {

    @Override
    public void onNext(Boolean result) {
      // Only true counts as a cancelled order: DETAILS then returns "Cancelled" to its caller and
      // closes. A false result just ends with onComplete hiding the progress dialog.
      if (result) {
        setActivityResult();
        finish();
      }
    }

    @Override
    public void onSubscribe(Disposable result) {
      if (cancelOrderSubscription != null && !cancelOrderSubscription.isDisposed()) {
        cancelOrderSubscription.dispose();
        subscriptions.remove(cancelOrderSubscription);
      }

      cancelOrderSubscription = result;
      subscriptions.add(cancelOrderSubscription);
    }

    @Override
    public void onError(Throwable throwable) {
      showError(throwable);
      hideProgressDialog();
    }

    @Override
    public void onComplete() {
      hideProgressDialog();
    }
  };


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_order);
    ButterKnife.bind(this);

    Intent intent = getIntent();
    mode = (OrderMode) intent.getSerializableExtra("Mode");
    if (mode == OrderMode.REVIEW) {
      products = intent.getParcelableArrayListExtra("Products");
    } else if (mode == OrderMode.DETAILS) {
      actionBar.setElevation(0);
      order = intent.getParcelableExtra("Order");
      products = order.getProducts();
    }

    actionBar.setTitle(mode.titleRes);

    productsApi = new ProductRepository();
    orderApi = new OrderRepository();
    subscriptions = new CompositeDisposable();

    button_retry.setOnClickListener(this);
    recyclerView_products.setLayoutManager(new LinearLayoutManager(this));
    recyclerView_products.setHasFixedSize(true);

    // Header.
    if (mode == OrderMode.DETAILS) {
      layout_header.setVisibility(View.VISIBLE);
      Entity status = order.getStatus();
      textView_status.setText(status.getName());
      // Locale.US keeps day and month names in English whatever the device language.
      String dateText = new SimpleDateFormat("EEE - dd MMM yyyy", Locale.US)
          .format(order.getDateTime());
      textView_date.setText(dateText);
      // DETAILS has no confirm label in its enum entry (0), so the button is hidden instead of
      // labelled.
      button_confirm.setVisibility(View.GONE);
    } else {
      layout_header.setVisibility(View.GONE);
      button_confirm.setText(mode.confirmTextRes);
      button_confirm.setVisibility(View.VISIBLE);
      button_confirm.setOnClickListener(this);
    }

    // NEW has no cancel label, so only REVIEW and DETAILS show this button.
    if (mode == OrderMode.NEW) {
      button_cancel.setVisibility(View.GONE);
    } else {
      button_cancel.setText(mode.cancelTextRes);
      button_cancel.setVisibility(View.VISIBLE);
      button_cancel.setOnClickListener(this);
    }

    // In NEW the list is still null here, so the total starts at zero and is recomputed after each
    // saved quantity.
    updateTotal();

    if (mode == OrderMode.NEW) {
      updateConfirmButton();
    }

    if (mode == OrderMode.NEW) {
      // When offline at start, the error layout shows the check-connection text at once and no
      // request is made; Retry loads later.
      if (NetworkUtils.isConnected()) {
        layout_content.setVisibility(View.GONE);
        layout_error.setVisibility(View.GONE);
        layout_progress.setVisibility(View.VISIBLE);
        loadProducts();
      } else {
        errorMessage = checkConnectionText;
        updateContentVisibility();
      }
    } else {
      showProductList();
      updateContentVisibility();
    }
  }


  @Override
  protected void onDestroy() {
    subscriptions.dispose();
    super.onDestroy();
  }


  @Override
  public void onBackPressed() {
    // Only NEW with a saved quantity asks first; Yes calls the base Back directly so this check is
    // not run again.
    if (mode == OrderMode.NEW && modified) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setMessage(R.string.cancel_order_confirmation);
      builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          OrderActivity.super.onBackPressed();
        }
      });
      builder.setNegativeButton(R.string.no, null);
      AlertDialog alertDialog = builder.create();
      alertDialog.show();
    } else {
      // REVIEW returns its current list before closing so NEW can copy back quantities edited or
      // removed here.
      if (mode == OrderMode.REVIEW) {
        setActivityResult();
      }
      super.onBackPressed();
    }
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
      // Update the products from the order review.
      List<Product> list = data.getParcelableArrayListExtra("Products");

      // Each product of the full list is looked up in the returned list through indexOf, so
      // matching depends on Product equality; found ones take the reviewed quantity, the rest get
      // 0. E.g. A=2, B=1, C=0; review sets A to 3 and removes B; result A=3, B=0, C=0.
      for (int i = 0; i < products.size(); i++) {
        Product p1 = products.get(i);
        int index = list.indexOf(p1);
        if (index != -1) {
          Product p2 = list.get(index);
          p1.setQuantity(p2.getQuantity());
        } else {
          p1.setQuantity(0);
        }
      }

      adapter.notifyDataSetChanged();
      updateTotal();
      updateConfirmButton();
    }
  }


  private void updateContentVisibility() {
    if (products == null || products.isEmpty()) {
      textView_errorMessage.setText(errorMessage);
      layout_content.setVisibility(View.GONE);
      layout_error.setVisibility(View.VISIBLE);
    } else {
      layout_content.setVisibility(View.VISIBLE);
      layout_error.setVisibility(View.GONE);
    }
  }


  private void showProductList() {
    // Creates the adapter once over the current list and mode; later calls only ask the existing
    // adapter to redraw.
    if (adapter == null) {
      adapter = new ProductsRecyclerAdapter(mode, products, this);
      recyclerView_products.setAdapter(adapter);
    } else {
      adapter.notifyDataSetChanged();
    }
  }


  final void updateTotal() {
    double total = 0;
    // DETAILS shows the total stored on the order; other modes sum price with tax times quantity,
    // e.g. 10.5 x 2 plus 4.0 x 0 gives 21.0. A null list gives 0.
    if (mode == OrderMode.DETAILS) {
      total = order.getTotalPrice();
    } else if (products != null) {
      for (Product product : products) {
        double quantity = product.getQuantity();
        total += product.getPriceTax() * quantity;
      }
    }

    String formattedTotal = LocaleFormatter.formatCurrency(this, total);
    textView_total.setText(formattedTotal);
  }


  private void updateConfirmButton() {
    boolean valid = false;

    if (products != null) {
      for (Product p : products) {
        if (p.getQuantity() > 0) {
          valid = true;
          break;
        }
      }
    }

    button_confirm.setEnabled(valid);
  }


  @Override
  public final void onQuantityClicked(int position) {
    selectedPosition = position;

    // The dialog gets the mode's minimumQuantity, which is 1 in REVIEW and 0 in NEW and DETAILS.
    quantityDialog = QuantityDialog.newInstance(products.get(position), mode.minimumQuantity);
    // Setting the listener on the instance routes onQuantitySaved and onCancelled back to this
    // activity.
    quantityDialog.listener = this;
    quantityDialog.show(getFragmentManager(), "QuantityDialog");
  }


  @Override
  public final void onEditQuantityClicked(int position) {
    onQuantityClicked(position);
  }


  @Override
  public final void onRemoveClicked(int position) {
    selectedPosition = position;
    Product product = products.get(selectedPosition);
    String msg = String.format(Locale.US, getString(R.string.remove_product_confirmation), product.getName());
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(msg);

    builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Removing the last product closes the screen; in REVIEW it returns the empty list, so NEW
        // resets every quantity to 0.
        products.remove(selectedPosition);
        if (products.isEmpty()) {
          setActivityResult();
          finish();
        } else {
          adapter.notifyItemRemoved(selectedPosition);
          adapter.notifyItemRangeChanged(selectedPosition, products.size());
          updateTotal();
        }
      }
    });

    builder.setNegativeButton(R.string.no, null);
    AlertDialog alertDialog = builder.create();
    alertDialog.show();
  }


  @Override
  public void onClick(View v) {
    if (v == button_retry) {
      layout_content.setVisibility(View.GONE);
      layout_error.setVisibility(View.GONE);
      layout_progress.setVisibility(View.VISIBLE);
      loadProducts();
    } else if (v == button_confirm) {
      if (mode == OrderMode.NEW) {
        // Validate the order.
        List<Product> list = new ArrayList<>();
        // Collects products with a quantity above 0; an empty selection shows a toast instead of
        // opening review.
        for (Product p : products) {
          if (p.getQuantity() > 0) {
            list.add(p);
          }
        }

        if (list.isEmpty()) {
          Toast.makeText(this, selectOneProductText, Toast.LENGTH_SHORT).show();
        } else {
          // Open the order review with the selected products.
          Intent intent = new Intent(this, OrderActivity.class);
          intent.putExtra("Mode", OrderMode.REVIEW);
          intent.putParcelableArrayListExtra("Products", (ArrayList<? extends Parcelable>) list);
          startActivityForResult(intent, 1);
        }
      } else if (mode == OrderMode.REVIEW) {
        // Send the order to the server.

        showProgressDialog();

        // Build the order request.
        Customer customer = CustomerLocator.getCustomer();
        // REVIEW sends its whole list, which holds only products chosen in NEW after any edits or
        // removals here, with the customer id from CustomerLocator.
        AddOrderRequest request = new AddOrderRequest(customer.getCustomerId(), products);
        orderApi.addOrder(request).subscribe(addOrderObserver);
      }
    } else if (v == button_cancel) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setMessage(R.string.cancel_order_confirmation);
      builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          // In REVIEW, Yes abandons the order by going home; in DETAILS it asks the server to
          // cancel, and the screen closes only when cancelOrderObserver gets true.
          if (mode == OrderMode.REVIEW) {
            startHomeActivity();
          } else if (mode == OrderMode.DETAILS) {
            showProgressDialog();

            // Cancel the order.
            Customer customer = CustomerLocator.getCustomer();
            CancelOrderRequest request = new CancelOrderRequest(customer.getUserId(), order.getId());
            orderApi.cancelOrder(request).subscribe(cancelOrderObserver);
          }
        }
      });

      builder.setNegativeButton(R.string.no, null);
      AlertDialog alertDialog = builder.create();
      alertDialog.show();
    }
  }


  @Override
  public final void onCancelled() {
    quantityDialog.dismiss();
  }


  @Override
  public final void onQuantitySaved(int quantity) {
    // -1 means no quantity was chosen.
    if (quantity != -1) {
      products.get(selectedPosition).setQuantity(quantity);
      modified = true;
      adapter.notifyItemChanged(selectedPosition);
      updateTotal();

      if (mode == OrderMode.NEW) {
        updateConfirmButton();
      }
    }
    quantityDialog.dismiss();
  }


  private void loadProducts() {
    productsApi.getProducts().subscribe(productsObserver);
  }


  final void setActivityResult() {
    // REVIEW returns its products under "Products" for NEW's onActivityResult; DETAILS returns
    // "Cancelled" as true; NEW sets no result.
    if (mode == OrderMode.REVIEW) {
      Intent intent = new Intent();
      intent.putParcelableArrayListExtra("Products", (ArrayList<? extends Parcelable>) products);
      setResult(Activity.RESULT_OK, intent);
    } else if (mode == OrderMode.DETAILS) {
      Intent intent = new Intent();
      intent.putExtra("Cancelled", true);
      setResult(Activity.RESULT_OK, intent);
    }
  }


  /**
   * Per-mode settings: title, row layout, confirm and cancel labels and the smallest quantity the
   * dialog allows. A 0 label means the mode has no such button, and onCreate hides that button
   * without reading the label.
   */
  public enum OrderMode {
    NEW(R.string.new_order, R.layout.cell_product_new, R.string.review_order, 0, 0),
    REVIEW(R.string.review_order, R.layout.cell_product_review, R.string.send_order, R.string.cancel, 1),
    DETAILS(R.string.order_details, R.layout.cell_product_details, 0, R.string.cancel_order, 0);

    int titleRes;
    int layoutRes;
    int confirmTextRes;
    int cancelTextRes;
    int minimumQuantity;

    OrderMode(int titleRes, int layoutRes, int confirmTextRes, int cancelTextRes, int minimumQuantity) {
      this.titleRes = titleRes;
      this.layoutRes = layoutRes;
      this.confirmTextRes = confirmTextRes;
      this.cancelTextRes = cancelTextRes;
      this.minimumQuantity = minimumQuantity;
    }
  }
}
