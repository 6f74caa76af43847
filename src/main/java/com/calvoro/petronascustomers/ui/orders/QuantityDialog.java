/*
 * A dialog for entering a product quantity. It shows the product's name and an edit field seeded
 * with the current quantity, and plus/minus buttons step the value between a minimum and 999.
 * newInstance packs the product and limits into arguments, onCreate reads them back, and
 * onCreateDialog builds the view and wires the buttons. Save is enabled only while the typed value
 * parses and is at least the minimum, and this is rechecked on every text change. Save and Cancel
 * only notify the listener; the dialog does not dismiss itself.
 */
package com.calvoro.petronascustomers.ui.orders;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.model.beans.Product;

public class QuantityDialog extends DialogFragment implements TextWatcher, View.OnClickListener {

    @BindView(R.id.textView_productName) TextView textView_productName;
    @BindView(R.id.editText_quantity) EditText editText_quantity;
    @BindView(R.id.button_plus) Button button_plus;
    @BindView(R.id.button_minus) Button button_minus;
    @BindView(R.id.button_cancel) Button button_cancel;
    @BindView(R.id.button_save) Button button_save;

    private Product product;
    private int minimumQuantity;
    private int maximumQuantity;
    /**
     * Set directly by the caller, since it is not passed through the arguments. While it is null,
     * Save and Cancel do nothing.
     */
    QuantityDialogListener listener;

    public static QuantityDialog newInstance(Product product, int minQuantity) {
        Bundle args = new Bundle();
        args.putParcelable("Product", product);
        args.putInt("MinimumQuantity", minQuantity);
        // The maximum is fixed at 999 and limits only the plus button; typed values above it still
        // enable Save.
        args.putInt("MaximumQuantity", 999);
        QuantityDialog dialog = new QuantityDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps product, the limits and listener across configuration changes
        // instead of recreating the fragment.
        setRetainInstance(true);
        Bundle args = getArguments();
        product = args.getParcelable("Product");
        minimumQuantity = args.getInt("MinimumQuantity");
        maximumQuantity = args.getInt("MaximumQuantity");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = View.inflate(getActivity(), R.layout.dialog_quantity, null);
        Dialog dialog = new Dialog(getActivity());
        // The no-title feature must be requested before setContentView, which follows below.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.show();

        ButterKnife.bind(this, dialogView);

        textView_productName.setText(product.getName());
        // The initial text is set before the watcher is attached, so it does not trigger an
        // update; updateSaveButtonState is called explicitly below to set the first state.
        editText_quantity.setText(String.valueOf(product.getQuantity()));
        editText_quantity.addTextChangedListener(this);
        button_plus.setOnClickListener(this);
        button_minus.setOnClickListener(this);
        button_cancel.setOnClickListener(this);
        button_save.setOnClickListener(this);
        updateSaveButtonState();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        // When the instance is retained, clearing the dismiss message keeps the dismissal of the
        // old dialog during view teardown from reaching the fragment's dismiss handling.
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    private void updateSaveButtonState() {
        // For example, with a minimum of 1, "0" and empty text (parsed as -1) both disable Save,
        // while "1" enables it.
        button_save.setEnabled(getEnteredQuantity() >= minimumQuantity);
    }

    /**
     * Returns -1 for empty, non-numeric or out-of-int-range text. trim lets surrounding spaces
     * still parse.
     */
    private int getEnteredQuantity() {
        try {
            return Integer.parseInt(editText_quantity.getText().toString().trim());
        } catch (NumberFormatException ignored) {
            return -1;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == button_plus) {
            int quantity = getEnteredQuantity();
            // The -1 check stops plus from turning unparseable text into "0". For example, "5"
            // becomes "6", and 999 stays unchanged.
            if (quantity != -1 && quantity < maximumQuantity) {
                editText_quantity.setText(String.valueOf(quantity + 1));
                // Replacing the text moves the cursor, so it is put back at the end of the new
                // number.
                editText_quantity.setSelection(editText_quantity.getText().length());
            }
        } else if (v == button_minus) {
            int quantity = getEnteredQuantity();
            // Minus never goes below the minimum. With a non-negative minimum, unparseable text
            // (-1) leaves it inert.
            if (quantity > minimumQuantity) {
                editText_quantity.setText(String.valueOf(quantity - 1));
                editText_quantity.setSelection(editText_quantity.getText().length());
            }
        } else if (v == button_cancel) {
            if (listener != null) {
                listener.onCancelled();
            }
        } else if (v == button_save) {
            if (listener != null) {
                // Sends the value parsed at click time; Save can only be pressed while that value
                // is at least the minimum.
                listener.onQuantitySaved(getEnteredQuantity());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for typed edits and for the setText calls from plus and minus alike, so the Save
        // state always follows the current text.
        updateSaveButtonState();
    }

    @Override
    public void afterTextChanged(Editable s) {}

    public interface QuantityDialogListener {
        void onQuantitySaved(int quantity);
        void onCancelled();
    }
}
