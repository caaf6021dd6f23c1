/*
 * Handles a tap on the add_new_item button of the barcode-not-found dialog. If currentUser's text
 * equals ownerName or adminName, it builds the add-item form as addItemDialog on the shared outer
 * object. The form's views go into that object's fields, where the nested listeners numbered 1 to
 * 10 reach them, and the barcode field is prefilled with the scanned value. Any other user sees a
 * password dialog instead. That dialog's go button is handled by the listener numbered 13, which
 * receives the dialog itself.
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

class BeveragesMenuFragment_Dine$4$5 implements View.OnClickListener {
    final String val$a;
    final BeveragesMenuFragment_Dine$4 outer;
    final /* synthetic */ BeveragesMenuFragment_Dine$4 this$1;
    final /* synthetic */ String val$barcode;

    BeveragesMenuFragment_Dine$4$5(BeveragesMenuFragment_Dine$4 this$1, String str) {
        this.this$1 = this$1;
        this.val$barcode = str;
        this.outer = this$1;
        // val$a is copied from val$barcode only after that field is set, so both hold the scanned
        // barcode string, just as outer and this$1 hold the same reference.
        this.val$a = val$barcode;
    }

    public void onClick(View v) {
        // The add-item form opens directly only when currentUser matches ownerName or adminName; any other value routes
        // through the password dialog first.
        if (this.this$1.this$0.currentUser.toString().equals(this.this$1.this$0.ownerName) || this.this$1.this$0.currentUser.toString().equals(this.this$1.this$0.adminName)) {
            // The dialog is stored in the shared addItemDialog field rather than a local, so the
            // nested listeners, which are given only this object, can reach it through
            // this$1.this$0.
            this.this$1.this$0.addItemDialog = new Dialog(this.this$1.this$0, R.style.timepicker_date_dialog);
            this.this$1.this$0.addItemDialog.setContentView(R.layout.dialog_add_item_fromhome);
            // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard closed when the form opens.
            this.this$1.this$0.addItemDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            this.this$1.this$0.addItemDialog.show();
            // Clearing selectedImagePath and itemImage on every opening keeps an image chosen for
            // an earlier item from carrying into this one.
            this.this$1.this$0.selectedImagePath = null;
            this.this$1.this$0.itemImage = null;
            this.this$1.this$0.itemNameInput = (EditText) this.this$1.this$0.addItemDialog.findViewById(R.id.editText1);
            // initialItemName is read right after the dialog opens, so it holds only the field's initial text;
            // later edits are not captured here.
            this.this$1.this$0.initialItemName = this.this$1.this$0.itemNameInput.getText().toString();
            if (this.this$1.this$0.itemNameInput.getText().toString().contains("'")) {
                // Apostrophes become spaces, so an initial name such as Kid's is stored as Kid s.
                this.this$1.this$0.initialItemName = this.this$1.this$0.itemNameInput.getText().toString().replaceAll("'", " ");
            }
            this.this$1.this$0.itemNameLayout = (TextInputLayout) this.this$1.this$0.addItemDialog.findViewById(R.id.layout_itemname);
            this.this$1.this$0.priceLayout = (TextInputLayout) this.this$1.this$0.addItemDialog.findViewById(R.id.layout_price);
            this.this$1.this$0.itemPriceInput = (EditText) this.this$1.this$0.addItemDialog.findViewById(R.id.editText2);
            this.this$1.this$0.itemNameInput.addTextChangedListener(new BeveragesMenuFragment_Dine$4$5$1(this));
            this.this$1.this$0.itemPriceInput.addTextChangedListener(new BeveragesMenuFragment_Dine$4$5$2(this));
            this.this$1.this$0.itemBarcodeInput = (EditText) this.this$1.this$0.addItemDialog.findViewById(R.id.barcodenum);
            new TextView(this.this$1.this$0);
            // Prefills the barcode with the value captured when the not-found dialog was built,
            // because the scan field itself is cleared once that dialog opens.
            this.this$1.this$0.itemBarcodeInput.setText(this.val$barcode.toString());
            this.this$1.this$0.barcodePrintButton = (ImageButton) this.this$1.this$0.addItemDialog.findViewById(R.id.barcode_print);
            this.this$1.this$0.barcodePrintButton.setOnClickListener(new BeveragesMenuFragment_Dine$4$5$3(this));
            this.this$1.this$0.itemBarcodeInput.addTextChangedListener(new BeveragesMenuFragment_Dine$4$5$4(this));
            this.this$1.this$0.itemStockInput = (EditText) this.this$1.this$0.addItemDialog.findViewById(R.id.editText3);
            this.this$1.this$0.itemDiscountInput = (EditText) this.this$1.this$0.addItemDialog.findViewById(R.id.discountvalue1);
            this.this$1.this$0.discountTypeSpinner = (Spinner) this.this$1.this$0.addItemDialog.findViewById(R.id.rspercent1);
            this.this$1.this$0.categoryView = (TextView) this.this$1.this$0.addItemDialog.findViewById(R.id.chocolate_spinner);
            // Category and tax both start as the text None until something is chosen through their
            // click listeners.
            this.this$1.this$0.categoryView.setText("None");
            LinearLayout click = (LinearLayout) this.this$1.this$0.addItemDialog.findViewById(R.id.click);
            this.this$1.this$0.categoryView.setOnClickListener(new BeveragesMenuFragment_Dine$4$5$5(this));
            this.this$1.this$0.taxView = (TextView) this.this$1.this$0.addItemDialog.findViewById(R.id.tax);
            this.this$1.this$0.taxView.setText("None");
            LinearLayout clickTax = (LinearLayout) this.this$1.this$0.addItemDialog.findViewById(R.id.clicktax);
            this.this$1.this$0.taxView.setOnClickListener(new BeveragesMenuFragment_Dine$4$5$6(this));
            ((Button) this.this$1.this$0.addItemDialog.findViewById(R.id.btnsave)).setOnClickListener(new BeveragesMenuFragment_Dine$4$5$7(this));
            ((ImageButton) this.this$1.this$0.addItemDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Dine$4$5$8(this));
            TextView im = (TextView) this.this$1.this$0.addItemDialog.findViewById(R.id.imagetext);
            this.this$1.this$0.itemImageView = (CircleImageView) this.this$1.this$0.addItemDialog.findViewById(R.id.get_image);
            ((RelativeLayout) this.this$1.this$0.addItemDialog.findViewById(R.id.image_click)).setOnClickListener(new BeveragesMenuFragment_Dine$4$5$9(this));
            this.this$1.this$0.itemImageView.setOnClickListener(new BeveragesMenuFragment_Dine$4$5$10(this));
            // Returning here keeps owner and admin users from also getting the password dialog
            // below.
            return;
        }
        // The password dialog is a final local so the close, editor-action and go listeners can
        // all capture it.
        final Dialog dialog = new Dialog(this.this$1.this$0, R.style.notitle);
        dialog.setContentView(R.layout.madladadmin_password);
        dialog.show();
        ((Button) dialog.findViewById(R.id.closedialog)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        EditText etPass = (EditText) dialog.findViewById(R.id.etPass);
        final Button button = (Button) dialog.findViewById(R.id.go);
        etPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // The keyboard's Go action becomes a tap on the go button; any other action
                // returns false so its default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    button.performClick();
                    return true;
                }
                return false;
            }
        });
        // The go listener is given both this object and the password dialog.
        button.setOnClickListener(new BeveragesMenuFragment_Dine$4$5$13(this, dialog));
    }
}
