/*
 * Guards the add-item dialog behind a password check on the text typed into etPass. On a match it
 * closes the prompt, builds addItemDialog, stores its views in fields of this$0 and attaches the
 * error-clearing, barcode-print, table-picker, tax-picker, save, cancel and image-pick listeners.
 * Those listeners read the same host fields when they fire, so each field must be assigned here
 * before its listener can run. A wrong password only sets an error on etPass.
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

class BeveragesMenuFragment_Retail$3$4$13
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Retail$3$4 parent;
  /**
   * The password prompt this handler reads from; it is dismissed only after a matching password.
   */
  final Dialog passwordDialog;
  
  BeveragesMenuFragment_Retail$3$4$13(BeveragesMenuFragment_Retail$3$4 param4, Dialog paramDialog)
  {
    this.parent = param4;
    this.passwordDialog = paramDialog;
  }
  
  protected Object clone()
    throws CloneNotSupportedException
  {
    return super.clone();
  }
  
  public void onClick(View paramView)
  {
    EditText localEditText = (EditText)this.passwordDialog.findViewById(R.id.etPass);
    String str3 = localEditText.getText().toString();
    // Both lookups are given the typed text itself; the check below passes only if either returns
    // a string equal to it, so a null or different result keeps the prompt open.
    String str2 = this.parent.this$1.this$0.getSinlgeEntrypass(str3);
    String str1 = this.parent.this$1.this$0.getSinlgeEntryladpass(str3);
    if ((str3.equals(str2)) || (str3.equals(str1)))
    {
      this.passwordDialog.dismiss();
      // addItemDialog is kept in a field of this$0 rather than a local because the barcode-print
      // and cancel handlers read it later.
      this.parent.this$1.this$0.addItemDialog = new Dialog(this.parent.this$1.this$0, R.style.timepicker_date_dialog);
      this.parent.this$1.this$0.addItemDialog.setContentView(R.layout.dialog_add_item_fromhome);
      this.parent.this$1.this$0.addItemDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      this.parent.this$1.this$0.addItemDialog.show();
      // Clears image state left from a previously added item so each new item starts without an
      // image.
      this.parent.this$1.this$0.selectedImagePath = null;
      this.parent.this$1.this$0.itemImage = null;
      this.parent.this$1.this$0.itemNameInput = (EditText)this.parent.this$1.this$0.addItemDialog.findViewById(R.id.editText1);
      // initialItemName is read immediately after inflation, so it holds the layout's initial text rather than
      // what the user types later.
      this.parent.this$1.this$0.initialItemName = this.parent.this$1.this$0.itemNameInput.getText().toString();
      // An apostrophe becomes a space, matching the save handler, so "Chef's Special" is kept as
      // "Chef s Special".
      if (this.parent.this$1.this$0.itemNameInput.getText().toString().contains("'")) {
        this.parent.this$1.this$0.initialItemName = this.parent.this$1.this$0.itemNameInput.getText().toString().replaceAll("'", " ");
      }
      this.parent.this$1.this$0.itemNameLayout = (TextInputLayout)this.parent.this$1.this$0.addItemDialog.findViewById(R.id.layout_itemname);
      this.parent.this$1.this$0.priceLayout = (TextInputLayout)this.parent.this$1.this$0.addItemDialog.findViewById(R.id.layout_price);
      this.parent.this$1.this$0.itemPriceInput = (EditText)this.parent.this$1.this$0.addItemDialog.findViewById(R.id.editText2);
      // These watchers clear errors on itemNameLayout and priceLayout, which is why both layouts
      // are assigned just above, before any typing can happen.
      this.parent.this$1.this$0.itemNameInput.addTextChangedListener(new BeveragesMenuFragment_Retail$3$4$13$1(this));
      this.parent.this$1.this$0.itemPriceInput.addTextChangedListener(new BeveragesMenuFragment_Retail$3$4$13$2(this));
      this.parent.this$1.this$0.itemBarcodeInput = (EditText)this.parent.this$1.this$0.addItemDialog.findViewById(R.id.barcodenum);
      new TextView(this.parent.this$1.this$0);
      // Prefills the barcode field with val$a.toString(); this runs before the barcode watcher is
      // attached below, so the prefill triggers no error clearing.
      this.parent.this$1.this$0.itemBarcodeInput.setText(this.parent.val$a.toString());
      this.parent.this$1.this$0.barcodePrintButton = (ImageButton)this.parent.this$1.this$0.addItemDialog.findViewById(R.id.barcode_print);
      this.parent.this$1.this$0.barcodePrintButton.setOnClickListener(new BeveragesMenuFragment_Retail$3$4$13$3(this));
      this.parent.this$1.this$0.itemBarcodeInput.addTextChangedListener(new BeveragesMenuFragment_Retail$3$4$13$4(this));
      this.parent.this$1.this$0.itemStockInput = (EditText)this.parent.this$1.this$0.addItemDialog.findViewById(R.id.editText3);
      this.parent.this$1.this$0.itemDiscountInput = (EditText)this.parent.this$1.this$0.addItemDialog.findViewById(R.id.discountvalue1);
      this.parent.this$1.this$0.discountTypeSpinner = (Spinner)this.parent.this$1.this$0.addItemDialog.findViewById(R.id.rspercent1);
      this.parent.this$1.this$0.categoryView = (TextView)this.parent.this$1.this$0.addItemDialog.findViewById(R.id.chocolate_spinner);
      this.parent.this$1.this$0.categoryView.setText("None");
      LinearLayout localLinearLayout1 = (LinearLayout)this.parent.this$1.this$0.addItemDialog.findViewById(R.id.click);
      this.parent.this$1.this$0.categoryView.setOnClickListener(new BeveragesMenuFragment_Retail$3$4$13$5(this));
      this.parent.this$1.this$0.taxView = (TextView)this.parent.this$1.this$0.addItemDialog.findViewById(R.id.tax);
      this.parent.this$1.this$0.taxView.setText("None");
      LinearLayout localLinearLayout2 = (LinearLayout)this.parent.this$1.this$0.addItemDialog.findViewById(R.id.clicktax);
      // Tapping taxView opens the tax picker, which reuses the pickerListView field that the table
      // picker also writes.
      this.parent.this$1.this$0.taxView.setOnClickListener(new BeveragesMenuFragment_Retail$3$4$13$6(this));
      ((Button)this.parent.this$1.this$0.addItemDialog.findViewById(R.id.btnsave)).setOnClickListener(new BeveragesMenuFragment_Retail$3$4$13$7(this));
      ((ImageButton)this.parent.this$1.this$0.addItemDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Retail$3$4$13$8(this));
      TextView localTextView = (TextView)this.parent.this$1.this$0.addItemDialog.findViewById(R.id.imagetext);
      this.parent.this$1.this$0.itemImageView = (CircleImageView)this.parent.this$1.this$0.addItemDialog.findViewById(R.id.get_image);
      ((RelativeLayout)this.parent.this$1.this$0.addItemDialog.findViewById(R.id.image_click)).setOnClickListener(new BeveragesMenuFragment_Retail$3$4$13$9(this));
      // Both the image area and the image view start the same pick with request code 1, so either
      // tap leads to the same result.
      this.parent.this$1.this$0.itemImageView.setOnClickListener(new BeveragesMenuFragment_Retail$3$4$13$10(this));
      return;
    }
    // Reached only for a wrong password: the prompt stays open with this error on etPass and none
    // of the add-item dialog is built.
    localEditText.setError("Incorrect password");
  }
}
