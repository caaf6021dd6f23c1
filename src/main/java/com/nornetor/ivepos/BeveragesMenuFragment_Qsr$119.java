package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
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
 * password when the current user value matches neither w1 nor x1.
 */
class BeveragesMenuFragment_Qsr$119 implements View.OnClickListener
{

    final BeveragesMenuFragment_Qsr this$0;
    final String val$a;


    BeveragesMenuFragment_Qsr$119(BeveragesMenuFragment_Qsr beveragesMenuFragment_Qsr, String barcode)
    {
        this.this$0 = beveragesMenuFragment_Qsr;
        this.val$a = barcode;
    }

    public void onClick(View view)
    {
        // Only these two user values skip the password dialog; any other value takes the else
        // branch.
        if (this.this$0.v1.toString().equals(this.this$0.w1) || this.this$0.v1.toString().equals(this.this$0.x1))
        {
            this.this$0.addItemDialog = new Dialog(this.this$0, R.style.timepicker_date_dialog);
            this.this$0.addItemDialog.setContentView(R.layout.dialog_add_item_fromhome);
            // Mode 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, so the keyboard stays closed when the
            // dialog opens.
            this.this$0.addItemDialog.getWindow().setSoftInputMode(3);
            this.this$0.addItemDialog.show();
            // Clears the image picked in a previous dialog so a new item never inherits it.
            this.this$0.selectedImagePath = null;
            this.this$0.i1 = null;
            this$0.U0 = (EditText)this$0.addItemDialog.findViewById(R.id.editText1);
            // b1 is read once, right after the dialog opens, so it holds the field's initial text
            // rather than what the user types later.
            this$0.b1 = this$0.U0.getText().toString();

            // Apostrophes become spaces in b1, so "Joe's" becomes "Joe s".
            if (this$0.U0.getText().toString().contains("'")) {
                this$0.b1 = this$0.U0.getText().toString().replaceAll("'", " ");
            }

            this$0.J5 = (TextInputLayout)this$0.addItemDialog.findViewById(R.id.layout_itemname);
            this$0.K5 = (TextInputLayout)this$0.addItemDialog.findViewById(R.id.layout_price);
            this$0.V0 = (EditText)this$0.addItemDialog.findViewById(R.id.editText2);
            this$0.U0.addTextChangedListener(new BeveragesMenuFragment_Qsr$119$1(this));
            this$0.V0.addTextChangedListener(new BeveragesMenuFragment_Qsr$119$2(this));
            this$0.Y0 = (EditText)this$0.addItemDialog.findViewById(R.id.barcodenum);
            new TextView(this.this$0);
            // The barcode passed in is filled in before the watcher is added, so setting it does
            // not trigger that watcher.
            this$0.Y0.setText(val$a.toString());
            this$0.O5 = (ImageButton)this$0.addItemDialog.findViewById(R.id.barcode_print);
            this$0.O5.setOnClickListener(new BeveragesMenuFragment_Qsr$119$3(this));
            this$0.Y0.addTextChangedListener(new BeveragesMenuFragment_Qsr$119$4(this));
            this$0.W0 = (EditText)this$0.addItemDialog.findViewById(R.id.editText3);
            this$0.X0 = (EditText)this$0.addItemDialog.findViewById(R.id.discountvalue1);
            this$0.Z0 = (Spinner)this$0.addItemDialog.findViewById(R.id.rspercent1);
            this$0.c1 = (TextView)this$0.addItemDialog.findViewById(R.id.chocolate_spinner);
            // Category and tax start as "None" until the user picks from their own click dialogs.
            this$0.c1.setText("None");
            LinearLayout linearlayout = (LinearLayout)this.this$0.addItemDialog.findViewById(R.id.click);
            this$0.c1.setOnClickListener(new BeveragesMenuFragment_Qsr$119$5(this));
            this$0.d1 = (TextView)this$0.addItemDialog.findViewById(R.id.tax);
            this$0.d1.setText("None");
            LinearLayout linearlayout1 = (LinearLayout)this.this$0.addItemDialog.findViewById(R.id.clicktax);
            this$0.d1.setOnClickListener(new BeveragesMenuFragment_Qsr$119$6(this));
            ((Button)this$0.addItemDialog.findViewById(R.id.btnsave)).setOnClickListener(new BeveragesMenuFragment_Qsr$119$7(this));
            ((ImageButton)this$0.addItemDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Qsr$119$8(this));
            TextView imagetext = (TextView)this$0.addItemDialog.findViewById(R.id.imagetext);
            this$0.S0 = (CircleImageView)this$0.addItemDialog.findViewById(R.id.get_image);
            ((RelativeLayout)this$0.addItemDialog.findViewById(R.id.image_click)).setOnClickListener(new BeveragesMenuFragment_Qsr$119$9(this));
            this$0.S0.setOnClickListener(new BeveragesMenuFragment_Qsr$119$10(this));
        }
        else
        {
            // other users have to enter the admin password first
            final Dialog dialog;
            (dialog = new Dialog(this.this$0, R.style.notitle)).setContentView(R.layout.madladadmin_password);
            dialog.show();
            ((Button)dialog.findViewById(R.id.closedialog)).setOnClickListener(new View.OnClickListener()
            {

                public void onClick(View v)
                {
                    dialog.dismiss();
                }
            });
            EditText etPassword;
            final Button button = (Button)dialog.findViewById(R.id.go);
            (etPassword = (EditText)dialog.findViewById(R.id.etPass)).setOnEditorActionListener(new TextView.OnEditorActionListener()
            {

                public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent)
                {
                    // Action id 2 is EditorInfo.IME_ACTION_GO, so pressing Go on the keyboard acts
                    // like tapping the go button.
                    if (actionId == 2)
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
            // Checking the password and what happens after it are left to the $13 listener, which
            // also gets the dialog.
            button.setOnClickListener(new BeveragesMenuFragment_Qsr$119$13(this, dialog));
        }
    }
}
