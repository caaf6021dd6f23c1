/*
 * Handles "add new item" in the barcode-not-found dialog. For the owner or admin, it builds a new
 * add-item form, prefills the barcode, and stores each input view in fields of the fragment. The
 * nested listeners ($3$4$5 through $3$4$10) later read and write those fields: save, cancel, the
 * category and tax pickers, and the image pickers. Anyone else gets a password dialog, and its Go
 * button is handled by $3$4$13.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

class BeveragesMenuFragment_Retail$3$4 implements View.OnClickListener {
    /**
     * Holds the same reference as this$1, which the constructor assigns.
     */
    final BeveragesMenuFragment_Retail$3 parent;
    /**
     * Holds the same string as barcode.
     */
    final String val$a;
    final BeveragesMenuFragment_Retail$3 this$1;

    /**
     * The scanned text, captured before barcodeInput was cleared. It prefills itemBarcodeInput.
     */
    final String barcode;

    BeveragesMenuFragment_Retail$3$4(BeveragesMenuFragment_Retail$3 this$1, String barcode) {
        this.this$1 = this$1;
        this.barcode = barcode;
        this.parent = this.this$1;
        this.val$a = barcode;
    }

    public void onClick(View v) {
        BeveragesMenuFragment_Retail fragment = this$1.this$0;
        // The add-item form opens directly only when currentUser matches ownerName or adminName. Anyone else gets the
        // admin password dialog first.
        if (fragment.currentUser.toString().equals(fragment.ownerName) || fragment.currentUser.toString().equals(fragment.adminName)) {
            // A new dialog replaces addItemDialog on each click. The cancel handler dismisses
            // whatever addItemDialog holds at the moment it is tapped.
            fragment.addItemDialog = new Dialog(fragment, R.style.timepicker_date_dialog);
            fragment.addItemDialog.setContentView(R.layout.dialog_add_item_fromhome);
            fragment.addItemDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            fragment.addItemDialog.show();
            // Both image fields are cleared, so an image chosen for an earlier form does not carry
            // over to this item.
            fragment.selectedImagePath = null;
            fragment.itemImage = null;
            fragment.itemNameInput = (EditText) fragment.addItemDialog.findViewById(R.id.editText1);
            // Read once, right after inflation, so initialItemName holds the field's initial text and not what
            // is typed later. The save handler rereads itemNameInput into newItemName instead.
            fragment.initialItemName = fragment.itemNameInput.getText().toString();
            if (fragment.itemNameInput.getText().toString().contains("'")) {
                // For example, "Tom's" becomes "Tom s".
                fragment.initialItemName = fragment.itemNameInput.getText().toString().replaceAll("'", " ");

            }
            // The save handler puts its duplicate-name error on this layout.
            fragment.itemNameLayout = (TextInputLayout) fragment.addItemDialog.findViewById(R.id.layout_itemname);
            fragment.priceLayout = (TextInputLayout) fragment.addItemDialog.findViewById(R.id.layout_price);
            fragment.itemPriceInput = (EditText) fragment.addItemDialog.findViewById(R.id.editText2);
            fragment.itemNameInput.addTextChangedListener(new BeveragesMenuFragment_Retail$3$4$1(this));
            fragment.itemPriceInput.addTextChangedListener(new BeveragesMenuFragment_Retail$3$4$2(this));
            fragment.itemBarcodeInput = (EditText) fragment.addItemDialog.findViewById(R.id.barcodenum);
            TextView textBarcode = new TextView(fragment);

            // Prefilled with the scanned value. The user can still edit it, and itemBarcodeInput has its own
            // text watcher.
            fragment.itemBarcodeInput.setText(this.barcode.toString());
            fragment.barcodePrintButton = (ImageButton) fragment.addItemDialog.findViewById(R.id.barcode_print);
            fragment.barcodePrintButton.setOnClickListener(new BeveragesMenuFragment_Retail$3$4$3(this));

            fragment.itemBarcodeInput.addTextChangedListener(new BeveragesMenuFragment_Retail$3$4$4(this));


            fragment.itemStockInput = (EditText) fragment.addItemDialog.findViewById(R.id.editText3);
            fragment.itemDiscountInput = (EditText) fragment.addItemDialog.findViewById(R.id.discountvalue1);
            fragment.discountTypeSpinner = (Spinner) fragment.addItemDialog.findViewById(R.id.rspercent1);
            fragment.categoryView = (TextView) fragment.addItemDialog.findViewById(R.id.chocolate_spinner);
            // Starts at "None". Tapping it opens the category picker $3$4$5.
            fragment.categoryView.setText("None");


            LinearLayout fb5 = (LinearLayout) fragment.addItemDialog.findViewById(R.id.click);


            // open the list dialog on click
            fragment.categoryView.setOnClickListener(new BeveragesMenuFragment_Retail$3$4$5(this));
            fragment.taxView = (TextView) fragment.addItemDialog.findViewById(R.id.tax);
            // Starts at "None". The tax picker writes the chosen entry here.
            fragment.taxView.setText("None");


            LinearLayout fb6 = (LinearLayout) fragment.addItemDialog.findViewById(R.id.clicktax);


            // open the tax list dialog on click
            fragment.taxView.setOnClickListener(new BeveragesMenuFragment_Retail$3$4$6(this));

            Button btnsave = (Button) fragment.addItemDialog.findViewById(R.id.btnsave);
            // The save handler reads itemNameInput and itemNameLayout, which must be assigned
            // above before Save can be tapped.
            btnsave.setOnClickListener(new BeveragesMenuFragment_Retail$3$4$7(this));
            ImageButton btncancel = (ImageButton) fragment.addItemDialog.findViewById(R.id.btncancel);
            btncancel.setOnClickListener(new BeveragesMenuFragment_Retail$3$4$8(this));


            TextView tvShowSimpleCat = (TextView) fragment.addItemDialog.findViewById(R.id.imagetext);

            fragment.itemImageView = (CircleImageView) fragment.addItemDialog.findViewById(R.id.get_image);

            RelativeLayout addimagetext = (RelativeLayout) fragment.addItemDialog.findViewById(R.id.image_click);
            // Tapping the image area opens the gallery picker with request code 1.
            addimagetext.setOnClickListener(new BeveragesMenuFragment_Retail$3$4$9(this));

            // The round image itself gets a separate handler, $3$4$10.
            fragment.itemImageView.setOnClickListener(new BeveragesMenuFragment_Retail$3$4$10(this));

        } else {
            // other users must enter the admin password first
            final Dialog passwordDialog = new Dialog(fragment, R.style.notitle);
            // This dialog has no add-item form, so none of the item fields are set on this path.
            passwordDialog.setContentView(R.layout.madladadmin_password);
            passwordDialog.show();
            Button closeDialog = (Button) passwordDialog.findViewById(R.id.closedialog);
            closeDialog.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    passwordDialog.dismiss();
                }
            });
            EditText etPass = (EditText) passwordDialog.findViewById(R.id.etPass);
            final Button go = (Button) passwordDialog.findViewById(R.id.go);
            // The keyboard's Go action reuses the Go button's click path and is consumed. Any
            // other editor action returns false and gets default handling.
            etPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_GO) {
                        go.performClick();
                        return true;
                    }
                    return false;
                }
            });
            // $3$4$13 receives passwordDialog so it can act on the password dialog itself.
            go.setOnClickListener(new BeveragesMenuFragment_Retail$3$4$13(this, passwordDialog));
        }
    }
}
