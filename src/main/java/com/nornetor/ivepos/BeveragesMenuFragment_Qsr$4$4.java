/*
 * Handles the "add new item" choice of the barcode-not-found dialog. When the current user's text
 * equals the owner or admin name, it builds the add-item dialog, stores each form view in a field
 * of the shared fragment, pre-fills the barcode field with the scanned code, and wires nested
 * listeners that each receive this instance. Any other user gets a password dialog instead; its go
 * button and the keyboard's Go action both lead to the handler built with that dialog. The
 * fragment is reached through keyListener, and its fields outlive this click.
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

class BeveragesMenuFragment_Qsr$4$4
  implements View.OnClickListener
{
  /**
   * keyListener, this$1 and outer all hold the same enclosing listener, and barcode and val$a hold
   * the same string; this method reads only keyListener and barcode.
   */
  final BeveragesMenuFragment_Qsr$4 keyListener;
  final String barcode;

    final BeveragesMenuFragment_Qsr$4 this$1;
    final BeveragesMenuFragment_Qsr$4 outer;
    final String val$a;
  BeveragesMenuFragment_Qsr$4$4(BeveragesMenuFragment_Qsr$4 keyListener, String barcode)
  {
    this.keyListener = keyListener;
    this.barcode = barcode;
        this.this$1 = keyListener;
        this.outer = keyListener;
        this.val$a = barcode;
  }
  
  public void onClick(View view)
  {
    // Only when currentUser matches ownerName or adminName does the add-item form open straight away; every other case
    // goes through the password dialog below.
    if ((this.keyListener.fragment.currentUser.toString().equals(this.keyListener.fragment.ownerName )) || (this.keyListener.fragment.currentUser.toString().equals(this.keyListener.fragment.adminName )))
    {
      // The fragment is passed as the dialog's context, and the dialog is kept in the fragment's
      // addItemDialog field, replacing whatever that field held before.
      this.keyListener.fragment.addItemDialog = new Dialog(this.keyListener.fragment, R.style.timepicker_date_dialog);
      this.keyListener.fragment.addItemDialog.setContentView(R.layout.dialog_add_item_fromhome);
      // With SOFT_INPUT_STATE_ALWAYS_HIDDEN the keyboard stays closed when the
      // form appears.
      this.keyListener.fragment.addItemDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      this.keyListener.fragment.addItemDialog.show();
      // Clearing the image path and itemImage keeps a picture chosen for an earlier item from being saved
      // with this one.
      this.keyListener.fragment.selectedImagePath = null;
      this.keyListener.fragment.itemImage = null;
      // Each form view is stored in a fragment field instead of a local; the nested listeners are
      // given this instance, through which keyListener.fragment and these fields are reachable.
      this.keyListener.fragment.itemNameInput = ((EditText)this.keyListener.fragment.addItemDialog.findViewById(R.id.editText1));
      // typedItemName is read right after the dialog is inflated, so it holds the layout's initial text, not
      // what the user types later.
      this.keyListener.fragment.typedItemName = this.keyListener.fragment.itemNameInput.getText().toString();
      // Apostrophes become spaces, so a name like Mama's Tea is kept as Mama s Tea.
      if (this.keyListener.fragment.itemNameInput.getText().toString().contains("'"))
      {
        BeveragesMenuFragment_Qsr fragment = this.keyListener.fragment;
        fragment.typedItemName = fragment.itemNameInput.getText().toString().replaceAll("'", " ");
      }
      this.keyListener.fragment.itemNameLayout = ((TextInputLayout)this.keyListener.fragment.addItemDialog.findViewById(R.id.layout_itemname));
      this.keyListener.fragment.priceLayout = ((TextInputLayout)this.keyListener.fragment.addItemDialog.findViewById(R.id.layout_price));
      this.keyListener.fragment.itemPriceInput = ((EditText)this.keyListener.fragment.addItemDialog.findViewById(R.id.editText2));
      this.keyListener.fragment.itemNameInput.addTextChangedListener(new BeveragesMenuFragment_Qsr$4$4$1(this));
      this.keyListener.fragment.itemPriceInput.addTextChangedListener(new BeveragesMenuFragment_Qsr$4$4$2(this));
      this.keyListener.fragment.itemBarcodeInput = ((EditText)this.keyListener.fragment.addItemDialog.findViewById(R.id.barcodenum));
      new TextView(this.keyListener.fragment);
      // barcode holds the scanned text captured before the scan field was cleared, so the new item
      // starts with that code.
      this.keyListener.fragment.itemBarcodeInput.setText(this.barcode.toString());
      this.keyListener.fragment.barcodePrintButton = ((ImageButton)this.keyListener.fragment.addItemDialog.findViewById(R.id.barcode_print));
      this.keyListener.fragment.barcodePrintButton.setOnClickListener(new BeveragesMenuFragment_Qsr$4$4$3(this));
      this.keyListener.fragment.itemBarcodeInput.addTextChangedListener(new BeveragesMenuFragment_Qsr$4$4$4(this));
      this.keyListener.fragment.itemStockInput = ((EditText)this.keyListener.fragment.addItemDialog.findViewById(R.id.editText3));
      this.keyListener.fragment.itemDiscountInput = ((EditText)this.keyListener.fragment.addItemDialog.findViewById(R.id.discountvalue1));
      this.keyListener.fragment.discountTypeSpinner = ((Spinner)this.keyListener.fragment.addItemDialog.findViewById(R.id.rspercent1));
      this.keyListener.fragment.categoryView = ((TextView)this.keyListener.fragment.addItemDialog.findViewById(R.id.chocolate_spinner));
      // Category and tax both start as "None" until the user picks another value through their
      // click handlers.
      this.keyListener.fragment.categoryView.setText("None");
      LinearLayout clickLayout = (LinearLayout)this.keyListener.fragment.addItemDialog.findViewById(R.id.click);
      this.keyListener.fragment.categoryView.setOnClickListener(new BeveragesMenuFragment_Qsr$4$4$5(this));
      this.keyListener.fragment.taxView = ((TextView)this.keyListener.fragment.addItemDialog.findViewById(R.id.tax));
      this.keyListener.fragment.taxView.setText("None");
      LinearLayout taxClickLayout = (LinearLayout)this.keyListener.fragment.addItemDialog.findViewById(R.id.clicktax);
      this.keyListener.fragment.taxView.setOnClickListener(new BeveragesMenuFragment_Qsr$4$4$6(this));
      ((Button)this.keyListener.fragment.addItemDialog.findViewById(R.id.btnsave)).setOnClickListener(new BeveragesMenuFragment_Qsr$4$4$7(this));
      ((ImageButton)this.keyListener.fragment.addItemDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Qsr$4$4$8(this));
      TextView imageText = (TextView)this.keyListener.fragment.addItemDialog.findViewById(R.id.imagetext);
      // The image view and the surrounding image_click area get separate click listeners.
      this.keyListener.fragment.itemImageView = ((CircleImageView)this.keyListener.fragment.addItemDialog.findViewById(R.id.get_image));
      ((RelativeLayout)this.keyListener.fragment.addItemDialog.findViewById(R.id.image_click)).setOnClickListener(new BeveragesMenuFragment_Qsr$4$4$9(this));
      this.keyListener.fragment.itemImageView.setOnClickListener(new BeveragesMenuFragment_Qsr$4$4$10(this));
      // Returning here keeps the password dialog from opening after the form.
      return;
    }
    // Other users have to enter a password before the item can be added
    final Dialog passwordDialog = new Dialog(this.keyListener.fragment, R.style.notitle);
    // Unlike the form dialog, this one is a local, so only the listeners below that capture it can
    // dismiss it.
    passwordDialog.setContentView(R.layout.madladadmin_password);
    passwordDialog.show();
    ((Button)passwordDialog.findViewById(R.id.closedialog)).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View closeView)
      {
        passwordDialog.dismiss();
      }
    });
    EditText passwordText = (EditText)passwordDialog.findViewById(R.id.etPass);
    // goButton is final so the editor listener can capture it and forward the keyboard action to
    // it.
    final Button goButton = (Button)passwordDialog.findViewById(R.id.go);
    passwordText.setOnEditorActionListener(new TextView.OnEditorActionListener()
    {
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
      {
        // IME action "go" behaves like the go button
        if (actionId == EditorInfo.IME_ACTION_GO)
        {
          // performClick runs the go button's own listener, so Go on the keyboard and a tap share
          // one path; returning true consumes the action, while other actions return false and
          // keep their default handling.
          goButton.performClick();
          return true;
        }
        return false;
      }
    });
    // The go handler is given this instance and the password dialog.
    goButton.setOnClickListener(new BeveragesMenuFragment_Qsr$4$4$13(this, passwordDialog));
  }
}
