/*
 * Builds the add-item dialog when the view is clicked and stores each of its views in fields of
 * the fragment, so the numbered listener classes created here can reach them through this object.
 * onClick compares the text of currentUser with ownerName and adminName. On a match it inflates
 * dialog_add_item_fromhome, clears the chosen image, looks up every input, fills the barcode field
 * from the constructor argument and wires the text watchers and buttons. Any other user gets a
 * password dialog, whose go button is handled by BeveragesMenuFragment_Qsr$119$13. Each click
 * replaces the views held in the fragment with those of the new dialog.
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

/**
 * Click handler that opens the add-item dialog for the given barcode, or first asks for the admin
 * password when the current user value matches neither ownerName nor adminName.
 */
class BeveragesMenuFragment_Qsr$119 implements View.OnClickListener
{

    /**
     * Fragment that receives the dialog and its views; the nested listeners get this object and
     * reach the fragment through it.
     */
    final BeveragesMenuFragment_Qsr this$0;
    /**
     * Barcode captured when the listener is created and written into the barcode field each time
     * the dialog opens.
     */
    final String val$a;


    BeveragesMenuFragment_Qsr$119(BeveragesMenuFragment_Qsr beveragesMenuFragment_Qsr, String barcode)
    {
        this.this$0 = beveragesMenuFragment_Qsr;
        this.val$a = barcode;
    }

    public void onClick(View view)
    {
        // String.equals is exact and case-sensitive, so a name that differs only in case goes to
        // the password branch.
        if (this.this$0.currentUser.toString().equals(this.this$0.ownerName) || this.this$0.currentUser.toString().equals(this.this$0.adminName))
        {
            // A new Dialog is created on every click and stored in addItemDialog, so later lookups
            // and the save and cancel listeners work on the most recent dialog.
            this.this$0.addItemDialog = new Dialog(this.this$0, R.style.timepicker_date_dialog);
            this.this$0.addItemDialog.setContentView(R.layout.dialog_add_item_fromhome);
            // With SOFT_INPUT_STATE_ALWAYS_HIDDEN the keyboard stays closed when the
            // dialog opens.
            this.this$0.addItemDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            this.this$0.addItemDialog.show();
            // Both are cleared so an image chosen for an earlier item does not carry into this
            // dialog.
            this.this$0.selectedImagePath = null;
            this.this$0.itemImage = null;
            this$0.itemNameInput = (EditText)this$0.addItemDialog.findViewById(R.id.editText1);
            // typedItemName is read once, right after the dialog opens, so it holds the field's initial text
            // rather than what the user types later.
            this$0.typedItemName = this$0.itemNameInput.getText().toString();

            // Apostrophes become spaces in typedItemName, so "Joe's" becomes "Joe s".
            if (this$0.itemNameInput.getText().toString().contains("'")) {
                this$0.typedItemName = this$0.itemNameInput.getText().toString().replaceAll("'", " ");
            }

            this$0.itemNameLayout = (TextInputLayout)this$0.addItemDialog.findViewById(R.id.layout_itemname);
            this$0.priceLayout = (TextInputLayout)this$0.addItemDialog.findViewById(R.id.layout_price);
            this$0.itemPriceInput = (EditText)this$0.addItemDialog.findViewById(R.id.editText2);
            this$0.itemNameInput.addTextChangedListener(new BeveragesMenuFragment_Qsr$119$1(this));
            this$0.itemPriceInput.addTextChangedListener(new BeveragesMenuFragment_Qsr$119$2(this));
            this$0.itemBarcodeInput = (EditText)this$0.addItemDialog.findViewById(R.id.barcodenum);
            new TextView(this.this$0);
            // Calling toString on the barcode means a null barcode throws here, before any later
            // listener is attached.
            this$0.itemBarcodeInput.setText(val$a.toString());
            this$0.barcodePrintButton = (ImageButton)this$0.addItemDialog.findViewById(R.id.barcode_print);
            this$0.barcodePrintButton.setOnClickListener(new BeveragesMenuFragment_Qsr$119$3(this));
            // This watcher is added after setText, so filling in the barcode does not trigger it;
            // only later edits do.
            this$0.itemBarcodeInput.addTextChangedListener(new BeveragesMenuFragment_Qsr$119$4(this));
            this$0.itemStockInput = (EditText)this$0.addItemDialog.findViewById(R.id.editText3);
            this$0.itemDiscountInput = (EditText)this$0.addItemDialog.findViewById(R.id.discountvalue1);
            this$0.discountTypeSpinner = (Spinner)this$0.addItemDialog.findViewById(R.id.rspercent1);
            this$0.categoryView = (TextView)this$0.addItemDialog.findViewById(R.id.chocolate_spinner);
            // Category and tax start as "None" and are changed only through the click listeners
            // set on these same views.
            this$0.categoryView.setText("None");
            LinearLayout linearlayout = (LinearLayout)this.this$0.addItemDialog.findViewById(R.id.click);
            this$0.categoryView.setOnClickListener(new BeveragesMenuFragment_Qsr$119$5(this));
            this$0.taxView = (TextView)this$0.addItemDialog.findViewById(R.id.tax);
            this$0.taxView.setText("None");
            LinearLayout linearlayout1 = (LinearLayout)this.this$0.addItemDialog.findViewById(R.id.clicktax);
            this$0.taxView.setOnClickListener(new BeveragesMenuFragment_Qsr$119$6(this));
            ((Button)this$0.addItemDialog.findViewById(R.id.btnsave)).setOnClickListener(new BeveragesMenuFragment_Qsr$119$7(this));
            ((ImageButton)this$0.addItemDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Qsr$119$8(this));
            TextView imagetext = (TextView)this$0.addItemDialog.findViewById(R.id.imagetext);
            this$0.itemImageView = (CircleImageView)this$0.addItemDialog.findViewById(R.id.get_image);
            ((RelativeLayout)this$0.addItemDialog.findViewById(R.id.image_click)).setOnClickListener(new BeveragesMenuFragment_Qsr$119$9(this));
            // The image_click layout and the image itself get separate listeners, so a tap on
            // either one is handled.
            this$0.itemImageView.setOnClickListener(new BeveragesMenuFragment_Qsr$119$10(this));
        }
        else
        {
            // other users have to enter the admin password first
            final Dialog dialog;
            (dialog = new Dialog(this.this$0, R.style.notitle)).setContentView(R.layout.madladadmin_password);
            // The password dialog is shown before its buttons are wired; its close button does
            // nothing but dismiss it.
            dialog.show();
            ((Button)dialog.findViewById(R.id.closedialog)).setOnClickListener(new View.OnClickListener()
            {

                public void onClick(View v)
                {
                    dialog.dismiss();
                }
            });
            EditText etPassword;
            // The button is final so the editor listener below can call performClick on it.
            final Button button = (Button)dialog.findViewById(R.id.go);
            (etPassword = (EditText)dialog.findViewById(R.id.etPass)).setOnEditorActionListener(new TextView.OnEditorActionListener()
            {

                // Returning true consumes the Go action; any other action returns false and keeps
                // the keyboard's default handling.
                public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent)
                {
                    // Pressing Go on the keyboard acts
                    // like tapping the go button.
                    if (actionId == EditorInfo.IME_ACTION_GO)
                    {
                        button.performClick();
                        return true;
                    }
                    else
                    {
                        return false;
                    }
                }
            });
            // The go button's handler receives both this listener and the password dialog.
            button.setOnClickListener(new BeveragesMenuFragment_Qsr$119$13(this, dialog));
        }
    }
}
