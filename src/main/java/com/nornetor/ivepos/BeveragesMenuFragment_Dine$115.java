/*
 * Opens one of two dialogs when clicked, chosen by whether currentUser's text equals ownerName or
 * adminName. In the form branch it builds an add-item Dialog and stores each input view in a field
 * of the enclosing screen, where other code can reach them later. It also clears the previous
 * image, prefills the barcode field with the barcode captured at construction, and sets category
 * and tax to "None". Each control gets its own listener object, built with this handler so it can
 * reach the screen through this$0. In the other branch a local password Dialog is shown, and the
 * keyboard's Go action is routed to the same button as a tap.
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

class BeveragesMenuFragment_Dine$115 implements View.OnClickListener {
    /**
     * Enclosing screen that owns every dialog and view field written here; it is also the Context
     * passed to both Dialogs.
     */
    final BeveragesMenuFragment_Dine this$0;
    /**
     * Barcode captured when the listener is created and copied into the barcode field on each
     * opening. It must not be null, because onClick calls toString on it.
     */
    final String val$barcode;
    
    BeveragesMenuFragment_Dine$115(final BeveragesMenuFragment_Dine this$0, final String val$barcode) {
        this.this$0 = this$0;
        this.val$barcode = val$barcode;
    }
    
    @Override
    public void onClick(final View view) {
        // Only when currentUser matches ownerName or adminName is the add-item form shown directly; any other value
        // routes through the password dialog in the else branch.
        if (this.this$0.currentUser.toString().equals(this.this$0.ownerName) || this.this$0.currentUser.toString().equals(this.this$0.adminName)) {
            // Each click builds a new Dialog and stores it in addItemDialog, replacing the
            // reference to any earlier one.
            this.this$0.addItemDialog = new Dialog(this.this$0, R.style.timepicker_date_dialog);
            this.this$0.addItemDialog.setContentView(R.layout.dialog_add_item_fromhome);
            // With SOFT_INPUT_STATE_ALWAYS_HIDDEN the keyboard stays closed
            // until a field is tapped.
            this.this$0.addItemDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // The lookups below still find the inflated views after show(), because the dialog's
            // findViewById works once setContentView has run.
            this.this$0.addItemDialog.show();
            // Clearing the image path and itemImage keeps a picture chosen in an earlier dialog from
            // carrying over to this new item.
            this.this$0.selectedImagePath = null;
            this.this$0.itemImage = null;
            this.this$0.itemNameInput = (EditText)this.this$0.addItemDialog.findViewById(R.id.editText1);
            // This reads the field right after inflation, so initialItemName holds the layout's initial text,
            // not anything typed later.
            this.this$0.initialItemName = this.this$0.itemNameInput.getText().toString();
            // Every apostrophe is replaced by a space, so "Tea's" becomes "Tea s". Text without
            // one is kept exactly as read.
            if (this.this$0.itemNameInput.getText().toString().contains("'")) {
                this.this$0.initialItemName = this.this$0.itemNameInput.getText().toString().replaceAll("'", " ");
            }
            this.this$0.itemNameLayout = (TextInputLayout)this.this$0.addItemDialog.findViewById(R.id.layout_itemname);
            this.this$0.priceLayout = (TextInputLayout)this.this$0.addItemDialog.findViewById(R.id.layout_price);
            this.this$0.itemPriceInput = (EditText)this.this$0.addItemDialog.findViewById(R.id.editText2);
            // Each watcher is given this handler rather than the screen, and reaches the screen's
            // fields through this$0.
            this.this$0.itemNameInput.addTextChangedListener(new BeveragesMenuFragment_Dine$115$1(this));
            this.this$0.itemPriceInput.addTextChangedListener(new BeveragesMenuFragment_Dine$115$2(this));
            this.this$0.itemBarcodeInput = (EditText)this.this$0.addItemDialog.findViewById(R.id.barcodenum);
            new TextView(this.this$0);
            // The barcode watcher is attached only after this setText, so prefilling the field
            // does not reach that watcher.
            this.this$0.itemBarcodeInput.setText(this.val$barcode.toString());
            this.this$0.barcodePrintButton = (ImageButton)this.this$0.addItemDialog.findViewById(R.id.barcode_print);
            this.this$0.barcodePrintButton.setOnClickListener(new BeveragesMenuFragment_Dine$115$3(this));
            this.this$0.itemBarcodeInput.addTextChangedListener(new BeveragesMenuFragment_Dine$115$4(this));
            this.this$0.itemStockInput = (EditText)this.this$0.addItemDialog.findViewById(R.id.editText3);
            this.this$0.itemDiscountInput = (EditText)this.this$0.addItemDialog.findViewById(R.id.discountvalue1);
            this.this$0.discountTypeSpinner = (Spinner)this.this$0.addItemDialog.findViewById(R.id.rspercent1);
            this.this$0.categoryView = (TextView)this.this$0.addItemDialog.findViewById(R.id.chocolate_spinner);
            // Category and tax start as "None" and are picked through their own click handlers
            // rather than typed.
            this.this$0.categoryView.setText("None");
            final LinearLayout linearLayout = (LinearLayout)this.this$0.addItemDialog.findViewById(R.id.click);
            this.this$0.categoryView.setOnClickListener(new BeveragesMenuFragment_Dine$115$5(this));
            this.this$0.taxView = (TextView)this.this$0.addItemDialog.findViewById(R.id.tax);
            this.this$0.taxView.setText("None");
            final LinearLayout linearLayout2 = (LinearLayout)this.this$0.addItemDialog.findViewById(R.id.clicktax);
            this.this$0.taxView.setOnClickListener(new BeveragesMenuFragment_Dine$115$6(this));
            ((Button)this.this$0.addItemDialog.findViewById(R.id.btnsave)).setOnClickListener(new BeveragesMenuFragment_Dine$115$7(this));
            ((ImageButton)this.this$0.addItemDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Dine$115$8(this));
            final TextView textView = (TextView)this.this$0.addItemDialog.findViewById(R.id.imagetext);
            this.this$0.itemImageView = (CircleImageView)this.this$0.addItemDialog.findViewById(R.id.get_image);
            ((RelativeLayout)this.this$0.addItemDialog.findViewById(R.id.image_click)).setOnClickListener(new BeveragesMenuFragment_Dine$115$9(this));
            // Both the surrounding image_click area and the image view itself respond to taps,
            // each with its own handler.
            this.this$0.itemImageView.setOnClickListener(new BeveragesMenuFragment_Dine$115$10(this));
        }
        else {
            // This dialog is held only in a local variable, so only the listeners created below
            // can reach it.
            final Dialog dialog = new Dialog(this.this$0, R.style.notitle);
            dialog.setContentView(R.layout.madladadmin_password);
            dialog.show();
            ((Button)dialog.findViewById(R.id.closedialog)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    dialog.dismiss();
                }
            });
            final EditText editText = (EditText)dialog.findViewById(R.id.etPass);
            final Button button = (Button)dialog.findViewById(R.id.go);
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent) {
                    // Any keyboard action other than IME_ACTION_GO is left
                    // to default handling.
                    if (n != EditorInfo.IME_ACTION_GO) {
                        return false;
                    }
                    // A Go action from the keyboard runs the same click path as tapping Go.
                    // Returning true marks the action as consumed.
                    button.performClick();
                    return true;
                }
            });
            // The Go handler is handed this dialog instance, since nothing else keeps a reference
            // to it.
            button.setOnClickListener(new BeveragesMenuFragment_Dine$115$13(this, dialog));
        }
    }
}
