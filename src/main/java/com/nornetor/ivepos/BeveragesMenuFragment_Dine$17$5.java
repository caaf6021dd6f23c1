/*
 * Handles the Go button of the password dialog that guards renaming a menu item. The typed text is
 * checked against two passwords fetched from the fragment. A match on either closes the password
 * dialog and builds the rename dialog in the fragment's popupDialog, prefilled with the item name.
 * A mismatch leaves the dialog open with an error on the field. Both branches share all setup and
 * differ only in which enter and cancel listeners they attach.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

class BeveragesMenuFragment_Dine$17$5
implements View.OnClickListener
{
    final BeveragesMenuFragment_Dine$17 this$1;
    final Cursor val$c;
    final int val$d;
  final BeveragesMenuFragment_Dine$17 outer;
  final Dialog dialog;
  final String itemName;
  final Cursor cursor;
  final int position;

  /**
   * Arguments come from the long-press listener: the password dialog, the item's pName value, the
   * cursor and the adapter position.
   */
  BeveragesMenuFragment_Dine$17$5(BeveragesMenuFragment_Dine$17 longClickListener, Dialog passwordDialog, String name, Cursor itemCursor, int itemPosition)
  {
    this.outer = longClickListener;
    this.dialog = passwordDialog;
    this.itemName = name;
    this.cursor = itemCursor;
    this.position = itemPosition;
    // These copies read the fields assigned just above, so each holds the same reference as outer,
    // cursor and position.
    this.this$1 = outer;
    this.val$c = cursor;
    this.val$d = position;
  }
  
  public void onClick(View view)
  {
    EditText passwordText = (EditText)this.dialog.findViewById(R.id.etPass);
    String password = passwordText.getText().toString();
    // Both candidate passwords are fetched using the typed text; if both match, the first branch
    // wins.
    String singleEntryPass = this.outer.fragment.getSinlgeEntrypass(password);
    String singleEntryLadPass = this.outer.fragment.getSinlgeEntryladpass(password);
    if (password.equals(singleEntryPass))
    {
      // The password dialog is closed before the rename dialog is built, so only one is on screen.
      this.dialog.dismiss();
      // The rename dialog is stored in the fragment field popupDialog so its cancel listener can dismiss it
      // later; opening another dialog replaces that reference.
      this.outer.fragment.popupDialog = new Dialog(this.outer.fragment, R.style.notitle);
      this.outer.fragment.popupDialog.setContentView(R.layout.rename_table_name);
      this.outer.fragment.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      EditText nameText = (EditText)this.outer.fragment.popupDialog.findViewById(R.id.etName);
      ((TextView)this.outer.fragment.popupDialog.findViewById(R.id.editText2)).setText(String.valueOf(this.outer.fragment.pressedTableNumber));
      // A null or empty item name falls back to the pressedTableNumber value read from the pDate column, so the
      // name field is never left blank.
      if (this.itemName != null)
      {
        if (this.itemName.length() == 0) {
          nameText.setText(String.valueOf(this.outer.fragment.pressedTableNumber));
        } else {
          nameText.setText(this.itemName);
        }
      }
      else
      {
        nameText.setText(String.valueOf(this.outer.fragment.pressedTableNumber));
      }
      nameText.getText().toString();
      this.outer.fragment.renameEnterButton = ((Button)this.outer.fragment.popupDialog.findViewById(R.id.enter));
      // The enter listener receives nameText so it can read the edited name when pressed; this
      // branch attaches BeveragesMenuFragment_Dine$17$5$1, the other branch $3.
      this.outer.fragment.renameEnterButton.setOnClickListener(new BeveragesMenuFragment_Dine$17$5$1(this, nameText));
      this.outer.fragment.renameCancelButton = ((Button)this.outer.fragment.popupDialog.findViewById(R.id.cancel));
      this.outer.fragment.renameCancelButton.setOnClickListener(new BeveragesMenuFragment_Dine$17$5$2(this));
      this.outer.fragment.popupDialog.show();
    }
    else if (password.equals(singleEntryLadPass))
    {
      this.dialog.dismiss();
      this.outer.fragment.popupDialog = new Dialog(this.outer.fragment, R.style.notitle);
      this.outer.fragment.popupDialog.setContentView(R.layout.rename_table_name);
      this.outer.fragment.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      EditText nameText = (EditText)this.outer.fragment.popupDialog.findViewById(R.id.etName);
      ((TextView)this.outer.fragment.popupDialog.findViewById(R.id.editText2)).setText(String.valueOf(this.outer.fragment.pressedTableNumber));
      // Same fallback as the first branch: a null or empty name shows pressedTableNumber.
      if (this.itemName != null)
      {
        if (this.itemName.length() == 0) {
          nameText.setText(String.valueOf(this.outer.fragment.pressedTableNumber));
        } else {
          nameText.setText(this.itemName);
        }
      }
      else
      {
        nameText.setText(String.valueOf(this.outer.fragment.pressedTableNumber));
      }
      nameText.getText().toString();
      this.outer.fragment.renameEnterButton = ((Button)this.outer.fragment.popupDialog.findViewById(R.id.enter));
      this.outer.fragment.renameEnterButton.setOnClickListener(new BeveragesMenuFragment_Dine$17$5$3(this, nameText));
      this.outer.fragment.renameCancelButton = ((Button)this.outer.fragment.popupDialog.findViewById(R.id.cancel));
      // The cancel listener dismisses whatever popupDialog holds when pressed, which is this
      // rename dialog unless another dialog replaced the field.
      this.outer.fragment.renameCancelButton.setOnClickListener(new BeveragesMenuFragment_Dine$17$5$4(this));
      this.outer.fragment.popupDialog.show();
    }
    else
    {
      // Neither password matched, so the password dialog stays open with an error on the field and
      // the user can retry.
      passwordText.setError("Incorrect passowrd");
    }
  }
}
