package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import it.sephiroth.android.library.widget.AdapterView;

/**
 * Long-press on a menu item opens a rename dialog, asking for a password first unless the current
 * user matches ownerName or adminName.
 */
class BeveragesMenuFragment_Dine$17
implements AdapterView.OnItemLongClickListener
{
    final BeveragesMenuFragment_Dine this$0;
  final BeveragesMenuFragment_Dine fragment;

  BeveragesMenuFragment_Dine$17(BeveragesMenuFragment_Dine beveragesMenuFragment)
  {
    this.fragment = beveragesMenuFragment;
      this.this$0 = fragment;
  }
  
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
  {
    // pressedTableNumber is set here before any dialog opens; the rename dialogs and their listeners read it
    // later, so this must run first.
    Cursor cursor = (Cursor)parent.getItemAtPosition(position);
    this.fragment.pressedTableNumber = cursor.getString(cursor.getColumnIndex("pDate"));
    cursor.getString(cursor.getColumnIndex("_id"));
    TextView nameView = (TextView)this.fragment.findViewById(R.id.name);
    String itemName = cursor.getString(cursor.getColumnIndex("pName"));
    // Users whose currentUser matches ownerName or adminName skip the password dialog and get the rename dialog directly.
    if ((this.fragment.currentUser.toString().equals(this.fragment.ownerName)) || (this.fragment.currentUser.toString().equals(this.fragment.adminName)))
    {
      this.fragment.popupDialog = new Dialog(this.fragment, R.style.notitle);
      this.fragment.popupDialog.setContentView(R.layout.rename_table_name);
      this.fragment.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      this.fragment.tableNameInput = ((EditText)this.fragment.popupDialog.findViewById(R.id.etName));
      ((TextView)this.fragment.popupDialog.findViewById(R.id.editText2)).setText(String.valueOf(this.fragment.pressedTableNumber));
      // Empty or null names fall back to pressedTableNumber in the field, the same rule as in the password path.
      if (itemName != null)
      {
        if (itemName.length() == 0) {
          this.fragment.tableNameInput.setText(String.valueOf(this.fragment.pressedTableNumber));
        } else {
          this.fragment.tableNameInput.setText(itemName);
        }
      }
      else
      {
        this.fragment.tableNameInput.setText(String.valueOf(this.fragment.pressedTableNumber));
      }
      this.fragment.tableNameInput.getText().toString();
      this.fragment.renameEnterButton = ((Button)this.fragment.popupDialog.findViewById(R.id.enter));
      EditText nameText = this.fragment.tableNameInput;
      this.fragment.renameEnterButton.setOnClickListener(new BeveragesMenuFragment_Dine$17$1(this, nameText, cursor, position));
      this.fragment.renameCancelButton = ((Button)this.fragment.popupDialog.findViewById(R.id.cancel));
      this.fragment.renameCancelButton.setOnClickListener(new BeveragesMenuFragment_Dine$17$2(this));
      this.fragment.popupDialog.show();
      // Returning false leaves the long-press unconsumed, so a regular click may still follow.
      return false;
    }
    // other users have to enter a password before renaming
    Dialog dialog = new Dialog(this.fragment, R.style.notitle);
    dialog.setContentView(R.layout.madladadmin_password);
    ((Button)dialog.findViewById(R.id.closedialog)).setOnClickListener(new BeveragesMenuFragment_Dine$17$3(this, dialog));
    EditText passwordText = (EditText)dialog.findViewById(R.id.etPass);
    final Button goButton = (Button)dialog.findViewById(R.id.go);
    passwordText.setOnEditorActionListener(new TextView.OnEditorActionListener()
    {
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
      {
        // Pressing Go on the keyboard acts as a tap on the Go
        // button.
        if (actionId == EditorInfo.IME_ACTION_GO)
        {
          goButton.performClick();
          return true;
        }
        return false;
      }
    });
    // The cursor and position are handed on to the password handler so the chosen row stays
    // available after the dialog closes.
    goButton.setOnClickListener(new BeveragesMenuFragment_Dine$17$5(this, dialog, itemName, cursor, position));
    dialog.show();
    return false;
  }
}
