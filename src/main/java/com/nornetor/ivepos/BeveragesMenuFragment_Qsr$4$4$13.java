/*
 * Gate for adding a menu item: on click it checks the text typed in a password dialog against two
 * stored entries, and on a match closes that dialog, builds a fresh add-item dialog on the outer
 * object and wires its inputs. The add-item views are stored in fields of the outer object
 * (this$0, reached through this$2 and this$1), so the listeners attached here act on whichever
 * dialog was built last. A wrong password only marks the field with an error and leaves the
 * password dialog open.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

class BeveragesMenuFragment_Qsr$4$4$13 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$4$4 this$2;
    /**
     * The password dialog passed in by the creator; its etPass field is read on each click, and it
     * is dismissed once the password matches.
     */
    final Dialog val$dialog;

    /**
     * Holds the same reference as this$2; nothing in this class reads it.
     */
    final BeveragesMenuFragment_Qsr$4$4 outer;
    BeveragesMenuFragment_Qsr$4$4$13(BeveragesMenuFragment_Qsr$4$4 this$2, Dialog dialog) {
        this.this$2 = this$2;
        this.val$dialog = dialog;
        this.outer = this.this$2;
    }

    /**
     * Only delegates to Object.clone; since the class does not implement Cloneable, that call
     * throws CloneNotSupportedException.
     */
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public void onClick(View v) {
        EditText etPass = (EditText) this.val$dialog.findViewById(R.id.etPass);
        String pass = etPass.getText().toString();
        // Both lookups receive the typed text itself, and access is granted when either returned
        // value equals it exactly, case-sensitively, by String.equals.
        String stPass = this.this$2.this$1.this$0.getSinlgeEntrypass(pass);
        String sladPass = this.this$2.this$1.this$0.getSinlgeEntryladpass(pass);
        if (pass.equals(stPass) || pass.equals(sladPass)) {
            // The password dialog is closed before the add-item dialog is created, so only the new
            // one is left showing.
            this.val$dialog.dismiss();
            // addItemDialog is replaced on every successful entry, so the listeners below bind to this dialog
            // and any earlier instance is no longer referenced here.
            this.this$2.this$1.this$0.addItemDialog = new Dialog(this.this$2.this$1.this$0, R.style.timepicker_date_dialog);
            this.this$2.this$1.this$0.addItemDialog.setContentView(R.layout.dialog_add_item_fromhome);
            // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the soft keyboard hidden when the dialog first shows.
            this.this$2.this$1.this$0.addItemDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            this.this$2.this$1.this$0.addItemDialog.show();
            // Clearing the image path and itemImage keeps a picture chosen for an earlier item from
            // carrying over to this one.
            this.this$2.this$1.this$0.selectedImagePath = null;
            this.this$2.this$1.this$0.itemImage = null;
            this.this$2.this$1.this$0.itemNameInput = (EditText) this.this$2.this$1.this$0.addItemDialog.findViewById(R.id.editText1);
            // typedItemName is read right after inflation, so it holds the layout's initial text rather than
            // anything the user later types.
            this.this$2.this$1.this$0.typedItemName = this.this$2.this$1.this$0.itemNameInput.getText().toString();
            // Apostrophes are replaced so the name can be used inside quoted SQL
            if (this.this$2.this$1.this$0.itemNameInput.getText().toString().contains("'")) {
                this.this$2.this$1.this$0.typedItemName = this.this$2.this$1.this$0.itemNameInput.getText().toString().replaceAll("'", " ");
            }
            this.this$2.this$1.this$0.itemNameLayout = (TextInputLayout) this.this$2.this$1.this$0.addItemDialog.findViewById(R.id.layout_itemname);
            this.this$2.this$1.this$0.priceLayout = (TextInputLayout) this.this$2.this$1.this$0.addItemDialog.findViewById(R.id.layout_price);
            this.this$2.this$1.this$0.itemPriceInput = (EditText) this.this$2.this$1.this$0.addItemDialog.findViewById(R.id.editText2);
            // These watchers are attached to this dialog's name and price fields only; a new pair
            // is added each time the dialog is built.
            this.this$2.this$1.this$0.itemNameInput.addTextChangedListener(new BeveragesMenuFragment_Qsr$4$4$13$1(this));
            this.this$2.this$1.this$0.itemPriceInput.addTextChangedListener(new BeveragesMenuFragment_Qsr$4$4$13$2(this));
            this.this$2.this$1.this$0.itemBarcodeInput = (EditText) this.this$2.this$1.this$0.addItemDialog.findViewById(R.id.barcodenum);
            TextView tv = new TextView(this.this$2.this$1.this$0);
            // The barcode field starts with the text form of the value captured in this$2, and the
            // print button and watcher below act on that same field.
            this.this$2.this$1.this$0.itemBarcodeInput.setText(this.this$2.val$a.toString());
            this.this$2.this$1.this$0.barcodePrintButton = (ImageButton) this.this$2.this$1.this$0.addItemDialog.findViewById(R.id.barcode_print);
            this.this$2.this$1.this$0.barcodePrintButton.setOnClickListener(new BeveragesMenuFragment_Qsr$4$4$13$3(this));
            this.this$2.this$1.this$0.itemBarcodeInput.addTextChangedListener(new BeveragesMenuFragment_Qsr$4$4$13$4(this));
            this.this$2.this$1.this$0.itemStockInput = (EditText) this.this$2.this$1.this$0.addItemDialog.findViewById(R.id.editText3);
            this.this$2.this$1.this$0.itemDiscountInput = (EditText) this.this$2.this$1.this$0.addItemDialog.findViewById(R.id.discountvalue1);
            this.this$2.this$1.this$0.discountTypeSpinner = (Spinner) this.this$2.this$1.this$0.addItemDialog.findViewById(R.id.rspercent1);
            this.this$2.this$1.this$0.categoryView = (TextView) this.this$2.this$1.this$0.addItemDialog.findViewById(R.id.chocolate_spinner);
            // Category and tax labels start as "None" until the click listeners attached to them
            // set another value.
            this.this$2.this$1.this$0.categoryView.setText("None");
            LinearLayout click = (LinearLayout) this.this$2.this$1.this$0.addItemDialog.findViewById(R.id.click);
            this.this$2.this$1.this$0.categoryView.setOnClickListener(new BeveragesMenuFragment_Qsr$4$4$13$5(this));
            this.this$2.this$1.this$0.taxView = (TextView) this.this$2.this$1.this$0.addItemDialog.findViewById(R.id.tax);
            this.this$2.this$1.this$0.taxView.setText("None");
            LinearLayout clicktax = (LinearLayout) this.this$2.this$1.this$0.addItemDialog.findViewById(R.id.clicktax);
            this.this$2.this$1.this$0.taxView.setOnClickListener(new BeveragesMenuFragment_Qsr$4$4$13$6(this));
            ((Button) this.this$2.this$1.this$0.addItemDialog.findViewById(R.id.btnsave)).setOnClickListener(new BeveragesMenuFragment_Qsr$4$4$13$7(this));
            ((ImageButton) this.this$2.this$1.this$0.addItemDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Qsr$4$4$13$8(this));
            TextView handType = (TextView) this.this$2.this$1.this$0.addItemDialog.findViewById(R.id.imagetext);
            this.this$2.this$1.this$0.itemImageView = (CircleImageView) this.this$2.this$1.this$0.addItemDialog.findViewById(R.id.get_image);
            ((RelativeLayout) this.this$2.this$1.this$0.addItemDialog.findViewById(R.id.image_click)).setOnClickListener(new BeveragesMenuFragment_Qsr$4$4$13$9(this));
            this.this$2.this$1.this$0.itemImageView.setOnClickListener(new BeveragesMenuFragment_Qsr$4$4$13$10(this));
        } else {
            // The password dialog stays open with this message on etPass, so the user can retry
            // without reopening it.
            etPass.setError("Incorrect password");
        }
    }
}
