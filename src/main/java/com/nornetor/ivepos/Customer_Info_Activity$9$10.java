/*
 * Opens a dialog for choosing default taxes for the customer whose phone number is in the
 * activity's phone field. It first clears the "checked" column of every Taxes row through the
 * content resolver. It then fills the activity's taxList with the Globaltax taxes and binds them
 * to the dialog's list through a MyAdapter_tax. Next it reads the customer's record from
 * Customerdetails, ticks each list row whose label equals one of fifteen stored tax names, and
 * writes "checked" back for the matching Taxes rows. Finally it wires search, check-all, row-click
 * and save listeners and sets the check-all box from the selected count.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

import java.util.ArrayList;

/**
 * Click listener created by a Customer_Info_Activity$9, reaching the activity's databases, views
 * and fields through this$1.this$0; the nested listeners built below are each handed this object.
 */
class Customer_Info_Activity$9$10 implements View.OnClickListener {
   /**
    * Both fields hold the same outer object, assigned once in the constructor; all code here goes
    * through this$1.
    */
   final Customer_Info_Activity$9 this$1, parent;
   /**
    * Both fields hold the same TextView passed to the constructor; onClick itself reads neither of
    * them.
    */
   final TextView val$tax, taxSelectionView;

   /**
    * The chained assignments make each pair of fields point at one reference, so either name of a
    * pair can be used interchangeably.
    */
   Customer_Info_Activity$9$10(Customer_Info_Activity$9 outer, TextView tax) {
      this.this$1 = this.parent = outer;
      this.val$tax = this.taxSelectionView = tax;
   }

   /**
    * Shows the dialog first and loads its data afterwards; each step below depends on the one
    * before: the reset writes, the list, the per-customer ticks, and then the listeners and the
    * check-all state.
    */
   @Override
   public void onClick(View view) {
      // The dialog uses the activity as its context and the timepicker_date_dialog style for its
      // window.
      Dialog dialog = new Dialog(this.this$1.this$0, R.style.timepicker_date_dialog);
      dialog.setContentView(R.layout.dialog_customer_management_settings_default_tax);
      // The list is looked up only after setContentView, because findViewById on the dialog
      // searches the content set just above.
      ListView listView = (ListView)dialog.findViewById(R.id.listview);
      // With SOFT_INPUT_STATE_ALWAYS_HIDDEN the keyboard does not pop up over the list
      // when the dialog opens.
      dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      dialog.show();
      // Clear the checked flag on every tax
      Cursor cursor = this.this$1.this$0.db1.rawQuery("SELECT * FROM Taxes", null);
      // Each Taxes row is read straight from db1, but every write goes through the content
      // resolver at StubProviderApp.CONTENT_URI plus "Taxes", so the change passes through the
      // provider instead of the raw database.
      String taxId;
      String selection;
      if(cursor.moveToFirst()) {
         do {
            // Column 0 is used as the row key; it is put into the "_id = '…'" selection just
            // below.
            taxId = cursor.getString(0);
            ContentValues values = new ContentValues();
            // An empty string marks a tax as unticked, while the marking pass below writes
            // "checked"; clearing every row first means only the taxes re-marked for this customer
            // end up holding "checked".
            values.put("checked", "");
            // The id is quoted into the selection text and an empty selectionArgs array is passed,
            // so the provider receives no bound arguments.
            selection = "_id = \'" + taxId + "\' ";
            // The Taxes URI is stored on the activity field taxesUri, which the update call on the
            // next line then reads.
            this.this$1.this$0.taxesUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Taxes");
            this.this$1.this$0.getContentResolver().update(this.this$1.this$0.taxesUri, values, selection, new String[0]);
            this.this$1.this$0.taxChangeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Taxes").appendQueryParameter("operation", "update").appendQueryParameter("_id", taxId).build();
            this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.taxChangeUri, null);
         } while(cursor.moveToNext());
      }

      // Closing the cursor here releases it before the next queries open new ones on db1 and db.
      cursor.close();
      ((ImageButton)dialog.findViewById(R.id.btncancel)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View cancelView) {
            dialog.dismiss();
         }
      });
      // A fresh list is made on each click, so opening the dialog again rebuilds the entries
      // instead of appending to the previous ones.
      this.this$1.this$0.taxList = new ArrayList();
      // Only rows with taxtype Globaltax become list entries, although the reset above cleared
      // every row of the table.
      Cursor globalTaxCursor = this.this$1.this$0.db1.rawQuery("SELECT * FROM Taxes WHERE taxtype = \'Globaltax\'", null);
      // Writes the number of Globaltax rows to standard output.
      System.out.println("COUNT : " + globalTaxCursor.getCount());
      if(globalTaxCursor.moveToFirst()) {
         do {
            globalTaxCursor.getString(0);
            // Column 1 supplies the name each Country_tax is built from, in the same order the
            // rows come back from the query.
            String taxName = globalTaxCursor.getString(1);
            Customer_Info_Activity activity = this.this$1.this$0;
            Country_tax countryTax = new Country_tax(taxName);
            activity.taxList.add(countryTax);
         } while(globalTaxCursor.moveToNext());
      }

      globalTaxCursor.close();
      // The adapter is built over the activity's taxList and kept on the activity, so the
      // listeners created below can reach the same adapter instance.
      this.this$1.this$0.taxAdapter = new MyAdapter_tax(this.this$1.this$0, this.this$1.this$0.taxList);
      listView.setAdapter(this.this$1.this$0.taxAdapter);
      // filterAdapter and shownTaxList start out as aliases of taxAdapter and taxList; they refer
      // to the same objects, not copies.
      this.this$1.this$0.filterAdapter = this.this$1.this$0.taxAdapter;
      this.this$1.this$0.shownTaxList = this.this$1.this$0.taxList;
      // The phone number is passed as a bound argument rather than pasted into the SQL text; if no
      // customer matches, moveToLast fails and no row is ticked.
      Cursor customerCursor = this.this$1.this$0.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{this.this$1.this$0.phoneField.getText().toString()});
      // Starting at the last row and then calling moveToNext means the body runs once, for the
      // last matching customer row only; the following moveToNext returns false and ends the loop.
      if(customerCursor.moveToLast()) {
         do {
            // Columns 38 to 52 hold the customer's default tax names
            String customerTax1 = customerCursor.getString(38);
            String customerTax2 = customerCursor.getString(39);
            String customerTax3 = customerCursor.getString(40);
            String customerTax4 = customerCursor.getString(41);
            String customerTax5 = customerCursor.getString(42);
            String customerTax6 = customerCursor.getString(43);
            String customerTax7 = customerCursor.getString(44);
            String customerTax8 = customerCursor.getString(45);
            String customerTax9 = customerCursor.getString(46);
            String customerTax10 = customerCursor.getString(47);
            String customerTax11 = customerCursor.getString(48);
            String customerTax12 = customerCursor.getString(49);
            String customerTax13 = customerCursor.getString(50);
            String customerTax14 = customerCursor.getString(51);
            String customerTax15 = customerCursor.getString(52);
            // Position counter over the rows of the dialog's list, compared against
            // listView.getCount() on every pass.
            int i = 0;

            // getView is called with no convertView and no parent, so the adapter builds a new row
            // view for position i; the label and check box below are read from that view.
            while(i < listView.getCount()) {
               View row = listView.getAdapter().getView(i, null, null);
               TextView label = (TextView)row.findViewById(R.id.label);
               CheckBox check = (CheckBox)row.findViewById(R.id.check);
               String query;
               // String.equals returns false for a null argument, so an empty tax column in the
               // customer record never matches a label; if two columns hold the same name, that
               // row is ticked and updated twice with the same values.
               if(label.getText().toString().equals(customerTax1)) {
                  check.setChecked(true);
                  // The tax is looked up by name, so every Taxes row carrying that name is marked,
                  // including rows whose taxtype is not Globaltax.
                  query = "SELECT * FROM Taxes WHERE taxname = ?";
                  // The name is passed as a bound argument, so any quote characters in a tax name
                  // are handled by SQLite rather than ending the string.
                  Cursor taxCursor = this.this$1.this$0.db1.rawQuery(query, new String[]{customerTax1});
                  if(taxCursor.moveToFirst()) {
                     do {
                        taxCursor.getString(1);
                        // Column 0 again serves as the key for the update selection, matching how
                        // the reset pass addressed rows.
                        String taxRowId = taxCursor.getString(0);
                        ContentValues checkedValues = new ContentValues();
                        // "checked" is the value that marks a tax as selected, the counterpart of
                        // the empty string written during the reset.
                        checkedValues.put("checked", "checked");
                        selection = "_id = \'" + taxRowId + "\'";
                        this.this$1.this$0.taxesUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Taxes");
                        // The update goes through the provider, and the notifyChange on the next
                        // lines reports the same _id that this update touched.
                        this.this$1.this$0.getContentResolver().update(this.this$1.this$0.taxesUri, checkedValues, selection, new String[0]);
                        this.this$1.this$0.taxChangeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Taxes").appendQueryParameter("operation", "update").appendQueryParameter("_id", taxRowId).build();
                        this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.taxChangeUri, null);
                     } while(taxCursor.moveToNext());
                  }

                  taxCursor.close();
               }

               // Repeats the steps above for the second stored name; the blocks for customerTax3
               // through customerTax15 are identical apart from the variable, so any change to how
               // a tax is marked must be made in all fifteen.
               if(label.getText().toString().equals(customerTax2)) {
                  check.setChecked(true);
                  query = "SELECT * FROM Taxes WHERE taxname = ?";
                  Cursor taxCursor = this.this$1.this$0.db1.rawQuery(query, new String[]{customerTax2});
                  if(taxCursor.moveToFirst()) {
                     do {
                        taxCursor.getString(1);
                        String taxRowId = taxCursor.getString(0);
                        ContentValues checkedValues = new ContentValues();
                        checkedValues.put("checked", "checked");
                        selection = "_id = \'" + taxRowId + "\'";
                        this.this$1.this$0.taxesUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Taxes");
                        this.this$1.this$0.getContentResolver().update(this.this$1.this$0.taxesUri, checkedValues, selection, new String[0]);
                        this.this$1.this$0.taxChangeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Taxes").appendQueryParameter("operation", "update").appendQueryParameter("_id", taxRowId).build();
                        this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.taxChangeUri, null);
                     } while(taxCursor.moveToNext());
                  }

                  taxCursor.close();
               }

               // Third stored name, same lookup, tick and provider update as the first block.
               if(label.getText().toString().equals(customerTax3)) {
                  check.setChecked(true);
                  query = "SELECT * FROM Taxes WHERE taxname = ?";
                  Cursor taxCursor = this.this$1.this$0.db1.rawQuery(query, new String[]{customerTax3});
                  if(taxCursor.moveToFirst()) {
                     do {
                        taxCursor.getString(1);
                        String taxRowId = taxCursor.getString(0);
                        ContentValues checkedValues = new ContentValues();
                        checkedValues.put("checked", "checked");
                        selection = "_id = \'" + taxRowId + "\'";
                        this.this$1.this$0.taxesUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Taxes");
                        this.this$1.this$0.getContentResolver().update(this.this$1.this$0.taxesUri, checkedValues, selection, new String[0]);
                        this.this$1.this$0.taxChangeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Taxes").appendQueryParameter("operation", "update").appendQueryParameter("_id", taxRowId).build();
                        this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.taxChangeUri, null);
                     } while(taxCursor.moveToNext());
                  }

                  taxCursor.close();
               }

               // Fourth stored name; several columns may match the same label, and each match runs
               // its own lookup and update.
               if(label.getText().toString().equals(customerTax4)) {
                  check.setChecked(true);
                  query = "SELECT * FROM Taxes WHERE taxname = ?";
                  Cursor taxCursor = this.this$1.this$0.db1.rawQuery(query, new String[]{customerTax4});
                  if(taxCursor.moveToFirst()) {
                     do {
                        taxCursor.getString(1);
                        String taxRowId = taxCursor.getString(0);
                        ContentValues checkedValues = new ContentValues();
                        checkedValues.put("checked", "checked");
                        selection = "_id = \'" + taxRowId + "\'";
                        this.this$1.this$0.taxesUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Taxes");
                        this.this$1.this$0.getContentResolver().update(this.this$1.this$0.taxesUri, checkedValues, selection, new String[0]);
                        this.this$1.this$0.taxChangeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Taxes").appendQueryParameter("operation", "update").appendQueryParameter("_id", taxRowId).build();
                        this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.taxChangeUri, null);
                     } while(taxCursor.moveToNext());
                  }

                  taxCursor.close();
               }

               if(label.getText().toString().equals(customerTax5)) {
                  check.setChecked(true);
                  query = "SELECT * FROM Taxes WHERE taxname = ?";
                  Cursor taxCursor = this.this$1.this$0.db1.rawQuery(query, new String[]{customerTax5});
                  if(taxCursor.moveToFirst()) {
                     do {
                        taxCursor.getString(1);
                        String taxRowId = taxCursor.getString(0);
                        ContentValues checkedValues = new ContentValues();
                        checkedValues.put("checked", "checked");
                        selection = "_id = \'" + taxRowId + "\'";
                        this.this$1.this$0.taxesUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Taxes");
                        this.this$1.this$0.getContentResolver().update(this.this$1.this$0.taxesUri, checkedValues, selection, new String[0]);
                        this.this$1.this$0.taxChangeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Taxes").appendQueryParameter("operation", "update").appendQueryParameter("_id", taxRowId).build();
                        this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.taxChangeUri, null);
                     } while(taxCursor.moveToNext());
                  }

                  taxCursor.close();
               }

               // Sixth stored name; the selection variable declared before the reset loop is
               // reused and overwritten here.
               if(label.getText().toString().equals(customerTax6)) {
                  check.setChecked(true);
                  query = "SELECT * FROM Taxes WHERE taxname = ?";
                  Cursor taxCursor = this.this$1.this$0.db1.rawQuery(query, new String[]{customerTax6});
                  if(taxCursor.moveToFirst()) {
                     do {
                        taxCursor.getString(1);
                        String taxRowId = taxCursor.getString(0);
                        ContentValues checkedValues = new ContentValues();
                        checkedValues.put("checked", "checked");
                        selection = "_id = \'" + taxRowId + "\'";
                        this.this$1.this$0.taxesUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Taxes");
                        this.this$1.this$0.getContentResolver().update(this.this$1.this$0.taxesUri, checkedValues, selection, new String[0]);
                        this.this$1.this$0.taxChangeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Taxes").appendQueryParameter("operation", "update").appendQueryParameter("_id", taxRowId).build();
                        this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.taxChangeUri, null);
                     } while(taxCursor.moveToNext());
                  }

                  taxCursor.close();
               }

               if(label.getText().toString().equals(customerTax7)) {
                  check.setChecked(true);
                  query = "SELECT * FROM Taxes WHERE taxname = ?";
                  Cursor taxCursor = this.this$1.this$0.db1.rawQuery(query, new String[]{customerTax7});
                  if(taxCursor.moveToFirst()) {
                     do {
                        taxCursor.getString(1);
                        String taxRowId = taxCursor.getString(0);
                        ContentValues checkedValues = new ContentValues();
                        checkedValues.put("checked", "checked");
                        selection = "_id = \'" + taxRowId + "\'";
                        this.this$1.this$0.taxesUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Taxes");
                        this.this$1.this$0.getContentResolver().update(this.this$1.this$0.taxesUri, checkedValues, selection, new String[0]);
                        this.this$1.this$0.taxChangeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Taxes").appendQueryParameter("operation", "update").appendQueryParameter("_id", taxRowId).build();
                        this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.taxChangeUri, null);
                     } while(taxCursor.moveToNext());
                  }

                  taxCursor.close();
               }

               // Eighth stored name, handled exactly like the others.
               if(label.getText().toString().equals(customerTax8)) {
                  check.setChecked(true);
                  query = "SELECT * FROM Taxes WHERE taxname = ?";
                  Cursor taxCursor = this.this$1.this$0.db1.rawQuery(query, new String[]{customerTax8});
                  if(taxCursor.moveToFirst()) {
                     do {
                        taxCursor.getString(1);
                        String taxRowId = taxCursor.getString(0);
                        ContentValues checkedValues = new ContentValues();
                        checkedValues.put("checked", "checked");
                        selection = "_id = \'" + taxRowId + "\'";
                        this.this$1.this$0.taxesUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Taxes");
                        this.this$1.this$0.getContentResolver().update(this.this$1.this$0.taxesUri, checkedValues, selection, new String[0]);
                        this.this$1.this$0.taxChangeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Taxes").appendQueryParameter("operation", "update").appendQueryParameter("_id", taxRowId).build();
                        this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.taxChangeUri, null);
                     } while(taxCursor.moveToNext());
                  }

                  taxCursor.close();
               }

               if(label.getText().toString().equals(customerTax9)) {
                  check.setChecked(true);
                  query = "SELECT * FROM Taxes WHERE taxname = ?";
                  Cursor taxCursor = this.this$1.this$0.db1.rawQuery(query, new String[]{customerTax9});
                  if(taxCursor.moveToFirst()) {
                     do {
                        taxCursor.getString(1);
                        String taxRowId = taxCursor.getString(0);
                        ContentValues checkedValues = new ContentValues();
                        checkedValues.put("checked", "checked");
                        selection = "_id = \'" + taxRowId + "\'";
                        this.this$1.this$0.taxesUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Taxes");
                        this.this$1.this$0.getContentResolver().update(this.this$1.this$0.taxesUri, checkedValues, selection, new String[0]);
                        this.this$1.this$0.taxChangeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Taxes").appendQueryParameter("operation", "update").appendQueryParameter("_id", taxRowId).build();
                        this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.taxChangeUri, null);
                     } while(taxCursor.moveToNext());
                  }

                  taxCursor.close();
               }

               // Tenth stored name; each block opens and closes its own cursor, so no Taxes cursor
               // stays open after the block.
               if(label.getText().toString().equals(customerTax10)) {
                  check.setChecked(true);
                  query = "SELECT * FROM Taxes WHERE taxname = ?";
                  Cursor taxCursor = this.this$1.this$0.db1.rawQuery(query, new String[]{customerTax10});
                  if(taxCursor.moveToFirst()) {
                     do {
                        taxCursor.getString(1);
                        String taxRowId = taxCursor.getString(0);
                        ContentValues checkedValues = new ContentValues();
                        checkedValues.put("checked", "checked");
                        selection = "_id = \'" + taxRowId + "\'";
                        this.this$1.this$0.taxesUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Taxes");
                        this.this$1.this$0.getContentResolver().update(this.this$1.this$0.taxesUri, checkedValues, selection, new String[0]);
                        this.this$1.this$0.taxChangeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Taxes").appendQueryParameter("operation", "update").appendQueryParameter("_id", taxRowId).build();
                        this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.taxChangeUri, null);
                     } while(taxCursor.moveToNext());
                  }

                  taxCursor.close();
               }

               if(label.getText().toString().equals(customerTax11)) {
                  check.setChecked(true);
                  query = "SELECT * FROM Taxes WHERE taxname = ?";
                  Cursor taxCursor = this.this$1.this$0.db1.rawQuery(query, new String[]{customerTax11});
                  if(taxCursor.moveToFirst()) {
                     do {
                        taxCursor.getString(1);
                        String taxRowId = taxCursor.getString(0);
                        ContentValues checkedValues = new ContentValues();
                        checkedValues.put("checked", "checked");
                        selection = "_id = \'" + taxRowId + "\'";
                        this.this$1.this$0.taxesUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Taxes");
                        this.this$1.this$0.getContentResolver().update(this.this$1.this$0.taxesUri, checkedValues, selection, new String[0]);
                        this.this$1.this$0.taxChangeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Taxes").appendQueryParameter("operation", "update").appendQueryParameter("_id", taxRowId).build();
                        this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.taxChangeUri, null);
                     } while(taxCursor.moveToNext());
                  }

                  taxCursor.close();
               }

               // Twelfth stored name, same steps as before.
               if(label.getText().toString().equals(customerTax12)) {
                  check.setChecked(true);
                  query = "SELECT * FROM Taxes WHERE taxname = ?";
                  Cursor taxCursor = this.this$1.this$0.db1.rawQuery(query, new String[]{customerTax12});
                  if(taxCursor.moveToFirst()) {
                     do {
                        taxCursor.getString(1);
                        String taxRowId = taxCursor.getString(0);
                        ContentValues checkedValues = new ContentValues();
                        checkedValues.put("checked", "checked");
                        selection = "_id = \'" + taxRowId + "\'";
                        this.this$1.this$0.taxesUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Taxes");
                        this.this$1.this$0.getContentResolver().update(this.this$1.this$0.taxesUri, checkedValues, selection, new String[0]);
                        this.this$1.this$0.taxChangeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Taxes").appendQueryParameter("operation", "update").appendQueryParameter("_id", taxRowId).build();
                        this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.taxChangeUri, null);
                     } while(taxCursor.moveToNext());
                  }

                  taxCursor.close();
               }

               if(label.getText().toString().equals(customerTax13)) {
                  check.setChecked(true);
                  query = "SELECT * FROM Taxes WHERE taxname = ?";
                  Cursor taxCursor = this.this$1.this$0.db1.rawQuery(query, new String[]{customerTax13});
                  if(taxCursor.moveToFirst()) {
                     do {
                        taxCursor.getString(1);
                        String taxRowId = taxCursor.getString(0);
                        ContentValues checkedValues = new ContentValues();
                        checkedValues.put("checked", "checked");
                        selection = "_id = \'" + taxRowId + "\'";
                        this.this$1.this$0.taxesUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Taxes");
                        this.this$1.this$0.getContentResolver().update(this.this$1.this$0.taxesUri, checkedValues, selection, new String[0]);
                        this.this$1.this$0.taxChangeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Taxes").appendQueryParameter("operation", "update").appendQueryParameter("_id", taxRowId).build();
                        this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.taxChangeUri, null);
                     } while(taxCursor.moveToNext());
                  }

                  taxCursor.close();
               }

               // Fourteenth stored name, same steps as before.
               if(label.getText().toString().equals(customerTax14)) {
                  check.setChecked(true);
                  query = "SELECT * FROM Taxes WHERE taxname = ?";
                  Cursor taxCursor = this.this$1.this$0.db1.rawQuery(query, new String[]{customerTax14});
                  if(taxCursor.moveToFirst()) {
                     do {
                        taxCursor.getString(1);
                        String taxRowId = taxCursor.getString(0);
                        ContentValues checkedValues = new ContentValues();
                        checkedValues.put("checked", "checked");
                        selection = "_id = \'" + taxRowId + "\'";
                        this.this$1.this$0.taxesUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Taxes");
                        this.this$1.this$0.getContentResolver().update(this.this$1.this$0.taxesUri, checkedValues, selection, new String[0]);
                        this.this$1.this$0.taxChangeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Taxes").appendQueryParameter("operation", "update").appendQueryParameter("_id", taxRowId).build();
                        this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.taxChangeUri, null);
                     } while(taxCursor.moveToNext());
                  }

                  taxCursor.close();
               }

               // Last of the fifteen stored names; after this block the adapter is refreshed and
               // the loop moves to the next list position.
               if(label.getText().toString().equals(customerTax15)) {
                  check.setChecked(true);
                  query = "SELECT * FROM Taxes WHERE taxname = ?";
                  Cursor taxCursor = this.this$1.this$0.db1.rawQuery(query, new String[]{customerTax15});
                  if(taxCursor.moveToFirst()) {
                     do {
                        taxCursor.getString(1);
                        String taxRowId = taxCursor.getString(0);
                        ContentValues checkedValues = new ContentValues();
                        checkedValues.put("checked", "checked");
                        selection = "_id = \'" + taxRowId + "\'";
                        this.this$1.this$0.taxesUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Taxes");
                        this.this$1.this$0.getContentResolver().update(this.this$1.this$0.taxesUri, checkedValues, selection, new String[0]);
                        this.this$1.this$0.taxChangeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Taxes").appendQueryParameter("operation", "update").appendQueryParameter("_id", taxRowId).build();
                        this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.taxChangeUri, null);
                     } while(taxCursor.moveToNext());
                  }

                  taxCursor.close();
               }

               // The refresh runs once for every list position, after all fifteen comparisons for
               // that position.
               this.this$1.this$0.taxAdapter.notifyDataSetChanged();
               // Advances to the next list position; the loop ends once i reaches the list's row
               // count.
               ++i;
            }
         } while(customerCursor.moveToNext());
      }

      // Closed only after every list position has been compared with the customer's stored tax
      // names.
      customerCursor.close();
      ((EditText)dialog.findViewById(R.id.search_selecteditem)).addTextChangedListener(new Customer_Info_Activity$9$10$2(this));
      // The check-all box and the list are shared between the two listeners created next, so ticks
      // made through either one act on the same views.
      CheckBox checkAll = (CheckBox)dialog.findViewById(R.id.chkAll);
      checkAll.setOnClickListener(new CheckAllClickListener(this, checkAll, listView));
      listView.setOnItemClickListener(new TaxItemClickListener(this, listView, checkAll));
      // Counts the taxList entries whose isSelected() returns true; the check-all box is set from
      // that count right after.
      int size = this.this$1.this$0.taxList.size();
      int selectedCount = 0;

      for(int index = 0; index < size; index++) {
         if(this.this$1.this$0.taxList.get(index).isSelected()) {
            ++selectedCount;
         }
      }

      // The check-all box is ticked only when the selected count equals the list's row count; with
      // 5 rows and 5 selected it is ticked, with 4 it is not, and an empty list with 0 selected
      // also ticks it because 0 equals 0.
      if(listView.getCount() == selectedCount) {
         checkAll.setChecked(true);
      } else {
         checkAll.setChecked(false);
      }

      // A final refresh after the check-all state is set; the save button is then given a listener
      // that holds the check-all box and the dialog, so it can read the box and close the dialog.
      this.this$1.this$0.taxAdapter.notifyDataSetChanged();
      ((Button)dialog.findViewById(R.id.btnsave)).setOnClickListener(new SaveDefaultTaxClickListener(this, checkAll, dialog));
   }
}
