/*
 * Runs kitchen-order printing for the current table on a background thread, working directly on
 * the per-table sales table in salesDb. It first syncs modifier rows with their parent item and
 * flags rows whose quantity changed as unprinted. If any unprinted row exists, it loads four KOT
 * printer settings from db and sends each department's items to its printer. It then marks every
 * row printed, tags new rows and resets the quantity baseline. Finally it copies modifier rows
 * into the table's management table, and any exception is printed and the task ends with a null
 * result.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The String parameters are never read and the result is always null, so all effects are database
 * writes, fragment fields and toasts.
 */
class BeveragesMenuFragment_Dine$1DownloadMusicfromInternet2
extends AsyncTask<String, Void, Integer>
{
  /**
   * Fragment whose salesDb, db, tableNumber and KOT fields this task reads and overwrites from the
   * worker thread.
   */
  final BeveragesMenuFragment_Dine fragment;

  BeveragesMenuFragment_Dine$1DownloadMusicfromInternet2(BeveragesMenuFragment_Dine beveragesMenuFragment)
  {
    this.fragment = beveragesMenuFragment;
  }
  
  /**
   * The passes run in a fixed order: the unprinted check at the print stage depends on the status
   * cleared by the first two passes, and the later passes assume printing already happened.
   */
  protected Integer doInBackground(String... params)
  {
    try
    {
      // modifiers take over the print state of their parent item
      Cursor modifierCursor = this.fragment.salesDb.rawQuery("Select * from Table" + this.fragment.tableNumber + " WHERE type = 'Modifier'", null);
      if (modifierCursor.moveToFirst()) {
        do
        {
          String id = modifierCursor.getString(0);
          // Each Modifier row finds its parent by the name and id stored in columns 6 and 7.
          String parentName = modifierCursor.getString(6);
          String parentId = modifierCursor.getString(7);
          // Both values must match; a modifier whose parent is not found keeps its own values and
          // is not updated.
          Cursor parentCursor = this.fragment.salesDb.rawQuery("Select * from Table" + this.fragment.tableNumber + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(parentName), String.valueOf(parentId) });
          if (parentCursor.moveToFirst())
          {
            // Columns 16 to 20 are read by position, so this copy relies on the table keeping
            // status, tagg, date, time and updated_quantity in that order.
            String status = parentCursor.getString(16);
            String tag = parentCursor.getString(17);
            String date = parentCursor.getString(18);
            String time = parentCursor.getString(19);
            String updatedQuantity = parentCursor.getString(20);
            ContentValues values = new ContentValues();
            values.put("status", status);
            values.put("tagg", tag);
            values.put("date", date);
            values.put("time", time);
            values.put("updated_quantity", updatedQuantity);
            // The modifier row is updated by its own id from column 0 and takes the parent's print
            // state as it stands before the quantity check below.
            this.fragment.salesDb.update("Table" + this.fragment.tableNumber, values, "_id = ?", new String[] { id });
          }
          // Closed on every iteration, including when no parent row was found.
          parentCursor.close();
        } while (modifierCursor.moveToNext());
      }
      modifierCursor.close();
      // rows whose quantity changed since the last print are marked as unprinted
      Cursor itemCursor = this.fragment.salesDb.rawQuery("Select * from Table" + this.fragment.tableNumber, null);
      if (itemCursor.moveToFirst()) {
        do
        {
          String id = itemCursor.getString(0);
          // Column 20 holds the quantity last printed and column 1 the current quantity.
          String updatedQuantity = itemCursor.getString(20);
          String quantity = itemCursor.getString(1);
          // Passing the value through a TextView turns a null updated_quantity into empty text, so
          // null and empty are handled alike in the checks below.
          TextView textView = new TextView(this.fragment);
          textView.setText(updatedQuantity);
          // Rows whose baseline text equals the current quantity are skipped and keep their
          // status.
          if (!textView.getText().toString().equals(quantity))
          {
            // Never printed before: the whole quantity becomes the baseline and the cleared status
            // makes the row print.
            if (textView.getText().toString().equals(""))
            {
              ContentValues values = new ContentValues();
              values.put("updated_quantity", quantity);
              values.put("status", "");
              this.fragment.salesDb.update("Table" + this.fragment.tableNumber, values, "_id = ?", new String[] { id });
            }
            else
            {
              // Printed before with a different quantity: updated_quantity becomes the change,
              // formatted to two decimals; for quantity 5 and baseline 2 it stores 3.00. A
              // non-numeric value throws NumberFormatException, which ends the whole task through
              // the catch below.
              String difference = String.format("%.2f", new Object[] { Float.valueOf(Float.parseFloat(quantity) - Float.parseFloat(updatedQuantity)) });
              ContentValues values = new ContentValues();
              values.put("updated_quantity", difference);
              values.put("status", "");
              this.fragment.salesDb.update("Table" + this.fragment.tableNumber, values, "_id = ?", new String[] { id });
            }
          }
        } while (itemCursor.moveToNext());
      }
      itemCursor.close();
      // Only rows with empty or null status count as unprinted; if there are none, no printer is
      // contacted and the task goes straight to the management copy.
      Cursor unprintedCursor = this.fragment.salesDb.rawQuery("Select * from Table" + this.fragment.tableNumber + " WHERE status = '' OR status IS NULL", null);
      if (unprintedCursor.moveToFirst())
      {
        System.out.println("assigned for kot2");
        // Each IPConn_KOT table supplies, from its first row, the address, port, status and
        // department of one printer in columns 1, 2, 3 and 5; an empty table leaves the fragment
        // fields as they were.
        Cursor kot1Cursor = this.fragment.db.rawQuery("SELECT * FROM IPConn_KOT1", null);
        if (kot1Cursor.moveToFirst())
        {
          this.fragment.kot1Ip = kot1Cursor.getString(1);
          this.fragment.kot1Port = kot1Cursor.getString(2);
          this.fragment.kot1Status = kot1Cursor.getString(3);
          this.fragment.kot1Department = kot1Cursor.getString(5);
        }
        kot1Cursor.close();
        Cursor kot2Cursor = this.fragment.db.rawQuery("SELECT * FROM IPConn_KOT2", null);
        if (kot2Cursor.moveToFirst())
        {
          this.fragment.kot2Ip = kot2Cursor.getString(1);
          this.fragment.kot2Port = kot2Cursor.getString(2);
          this.fragment.kot2Status = kot2Cursor.getString(3);
          this.fragment.kot2Department = kot2Cursor.getString(5);
        }
        kot2Cursor.close();
        Cursor kot3Cursor = this.fragment.db.rawQuery("SELECT * FROM IPConn_KOT3", null);
        if (kot3Cursor.moveToFirst())
        {
          this.fragment.kot3Ip = kot3Cursor.getString(1);
          this.fragment.kot3Port = kot3Cursor.getString(2);
          this.fragment.kot3Status = kot3Cursor.getString(3);
          this.fragment.kot3Department = kot3Cursor.getString(5);
        }
        kot3Cursor.close();
        Cursor kot4Cursor = this.fragment.db.rawQuery("SELECT * FROM IPConn_KOT4", null);
        if (kot4Cursor.moveToFirst())
        {
          this.fragment.kot4Ip = kot4Cursor.getString(1);
          this.fragment.kot4Port = kot4Cursor.getString(2);
          this.fragment.kot4Status = kot4Cursor.getString(3);
          this.fragment.kot4Department = kot4Cursor.getString(5);
        }
        kot4Cursor.close();
        // A department prints if the table has any row with that dept_name, whatever its status;
        // only the department name is passed to the print method.
        Cursor dept1Cursor = this.fragment.salesDb.rawQuery("Select * from Table" + this.fragment.tableNumber + " WHERE dept_name = ?", new String[] { String.valueOf(this.fragment.kot1Department) });
        if (dept1Cursor.moveToFirst())
        {
          // Only the first matching item name is read, and it is used just for the log line.
          String itemName = dept1Cursor.getString(2);
          // A kot1Status of "ok" picks the kot1 print method, any other value picks the Bluetooth one; a
          // null kot1Status throws, which the catch blocks below swallow.
          if (this.fragment.kot1Status.toString().equals("ok"))
          {
            System.out.println("assigned for kot1 " + itemName);
            this.fragment.printbillsplithome_kot1(this.fragment.kot1Department);
            // Toasts must be shown on the main thread, so they are posted to the fragment's main
            // looper instead of being shown here.
            new Handler(this.fragment.getMainLooper()).post(new Runnable()
            {
              public void run()
              {
                Toast.makeText(BeveragesMenuFragment_Dine$1DownloadMusicfromInternet2.this.fragment, "KOT printed", Toast.LENGTH_LONG).show();
              }
            });
          }
          else
          {
            System.out.println("assigned for kot11 " + itemName);
            this.fragment.printbillsplithome_kot_BT(this.fragment.kot1Department);
            new Handler(this.fragment.getMainLooper()).post(new Runnable()
            {
              public void run()
              {
                Toast.makeText(BeveragesMenuFragment_Dine$1DownloadMusicfromInternet2.this.fragment, "KOT printed", Toast.LENGTH_LONG).show();
              }
            });
          }
        }
        dept1Cursor.close();
        // Departments two to four repeat the same pattern with their own fields and print methods,
        // each falling back to the shared printbillsplithome_kot_BT method when its status is not
        // ok.
        Cursor dept2Cursor = this.fragment.salesDb.rawQuery("Select * from Table" + this.fragment.tableNumber + " WHERE dept_name = ?", new String[] { String.valueOf(this.fragment.kot2Department) });
        if (dept2Cursor.moveToFirst())
        {
          String itemName = dept2Cursor.getString(2);
          if (this.fragment.kot2Status.toString().equals("ok"))
          {
            System.out.println("assigned for kot2 " + itemName);
            this.fragment.printbillsplithome_kot2(this.fragment.kot2Department);
            new Handler(this.fragment.getMainLooper()).post(new Runnable()
            {
              public void run()
              {
                Toast.makeText(BeveragesMenuFragment_Dine$1DownloadMusicfromInternet2.this.fragment, "KOT printed", Toast.LENGTH_LONG).show();
              }
            });
          }
          else
          {
            System.out.println("assigned for kot22 " + itemName);
            this.fragment.printbillsplithome_kot_BT(this.fragment.kot2Department);
            new Handler(this.fragment.getMainLooper()).post(new Runnable()
            {
              public void run()
              {
                Toast.makeText(BeveragesMenuFragment_Dine$1DownloadMusicfromInternet2.this.fragment, "KOT printed", Toast.LENGTH_LONG).show();
              }
            });
          }
        }
        dept2Cursor.close();
        Cursor dept3Cursor = this.fragment.salesDb.rawQuery("Select * from Table" + this.fragment.tableNumber + " WHERE dept_name = ?", new String[] { String.valueOf(this.fragment.kot3Department) });
        if (dept3Cursor.moveToFirst())
        {
          String itemName = dept3Cursor.getString(2);
          if (this.fragment.kot3Status.toString().equals("ok"))
          {
            System.out.println("assigned for kot3 " + itemName);
            this.fragment.printbillsplithome_kot3(this.fragment.kot3Department);
            new Handler(this.fragment.getMainLooper()).post(new Runnable()
            {
              public void run()
              {
                Toast.makeText(BeveragesMenuFragment_Dine$1DownloadMusicfromInternet2.this.fragment, "KOT printed", Toast.LENGTH_LONG).show();
              }
            });
          }
          else
          {
            System.out.println("assigned for kot33 " + itemName);
            this.fragment.printbillsplithome_kot_BT(this.fragment.kot3Department);
            new Handler(this.fragment.getMainLooper()).post(new Runnable()
            {
              public void run()
              {
                Toast.makeText(BeveragesMenuFragment_Dine$1DownloadMusicfromInternet2.this.fragment, "KOT printed", Toast.LENGTH_LONG).show();
              }
            });
          }
        }
        dept3Cursor.close();
        Cursor dept4Cursor = this.fragment.salesDb.rawQuery("Select * from Table" + this.fragment.tableNumber + " WHERE dept_name = ?", new String[] { String.valueOf(this.fragment.kot4Department) });
        if (dept4Cursor.moveToFirst())
        {
          String itemName = dept4Cursor.getString(2);
          if (this.fragment.kot4Status.toString().equals("ok"))
          {
            System.out.println("assigned for kot4 " + itemName);
            this.fragment.printbillsplithome_kot4(this.fragment.kot4Department);
            new Handler(this.fragment.getMainLooper()).post(new Runnable()
            {
              public void run()
              {
                Toast.makeText(BeveragesMenuFragment_Dine$1DownloadMusicfromInternet2.this.fragment, "KOT printed", Toast.LENGTH_LONG).show();
              }
            });
          }
          else
          {
            System.out.println("assigned for kot44 " + itemName);
            this.fragment.printbillsplithome_kot_BT(this.fragment.kot4Department);
            new Handler(this.fragment.getMainLooper()).post(new Runnable()
            {
              public void run()
              {
                Toast.makeText(BeveragesMenuFragment_Dine$1DownloadMusicfromInternet2.this.fragment, "KOT printed", Toast.LENGTH_LONG).show();
              }
            });
          }
        }
        dept4Cursor.close();
        // Rows with an empty or null department go to printbillsplithome_kot_BT_NS, which takes no
        // department argument.
        Cursor noDeptCursor = this.fragment.salesDb.rawQuery("Select * from Table" + this.fragment.tableNumber + " WHERE dept_name = '' OR dept_name IS null", null);
        if (noDeptCursor.moveToFirst())
        {
          String itemName = noDeptCursor.getString(2);
          System.out.println("not assigned " + itemName);
          this.fragment.printbillsplithome_kot_BT_NS();
          new Handler(this.fragment.getMainLooper()).post(new Runnable()
          {
            public void run()
            {
              Toast.makeText(BeveragesMenuFragment_Dine$1DownloadMusicfromInternet2.this.fragment, "KOT printed", Toast.LENGTH_LONG).show();
            }
          });
        }
        noDeptCursor.close();
        // MAX over the whole table always yields one row; if every tagg is null it reads as 0, so
        // the first slip gets tag 1.
        Cursor maxTagCursor = this.fragment.salesDb.rawQuery("Select MAX(tagg) from Table" + this.fragment.tableNumber, null);
        int maxTag;
        if (maxTagCursor.moveToFirst()) {
          maxTag = maxTagCursor.getInt(0);
        } else {
          maxTag = 0;
        }
        maxTagCursor.close();
        // Every row is marked print after the slips are sent, including rows printed earlier, so
        // the next run finds unprinted rows only where status is cleared again.
        Cursor printCursor = this.fragment.salesDb.rawQuery("Select * from Table" + this.fragment.tableNumber, null);
        if (printCursor.moveToFirst()) {
          do
          {
            String id = printCursor.getString(0);
            ContentValues values = new ContentValues();
            values.put("status", "print");
            this.fragment.salesDb.update("Table" + this.fragment.tableNumber, values, "_id = ?", new String[] { id });
          } while (printCursor.moveToNext());
        }
        printCursor.close();
        // The date is formatted as two-digit day, short month name and four-digit year, and the
        // time in 12-hour form with an AM/PM marker, both in the default locale.
        String printDate = new SimpleDateFormat("ddMMMyyyy").format(new Date());
        Date now = new Date();
        String printTime = new SimpleDateFormat("hh:mm:ssaa").format(now);
        // untagged rows get the next KOT number
        Cursor tagCursor = this.fragment.salesDb.rawQuery("Select * from Table" + this.fragment.tableNumber, null);
        if (tagCursor.moveToFirst()) {
          do
          {
            String id = tagCursor.getString(0);
            String tag = tagCursor.getString(17);
            TextView textView = new TextView(this.fragment);
            textView.setText(tag);
            if (textView.getText().toString().equals(""))
            {
              ContentValues values = new ContentValues();
              // The loop writes the same three values on each pass, so for a maxTag of 3 every
              // untagged row ends up with tagg 4 and the current date and time.
              for (int j = 0; j <= maxTag; j++)
              {
                values.put("tagg", Integer.valueOf(maxTag + 1));
                values.put("date", printDate);
                values.put("time", printTime);
              }
              this.fragment.salesDb.update("Table" + this.fragment.tableNumber, values, "_id = ?", new String[] { id });
            }
          } while (tagCursor.moveToNext());
        }
        tagCursor.close();
        // Afterwards updated_quantity equals quantity on every row, so the next run's comparison
        // starts from what was just printed.
        Cursor quantityCursor = this.fragment.salesDb.rawQuery("Select * from Table" + this.fragment.tableNumber, null);
        if (quantityCursor.moveToFirst()) {
          do
          {
            String id = quantityCursor.getString(0);
            String updatedQuantity = quantityCursor.getString(20);
            String quantity = quantityCursor.getString(1);
            new TextView(this.fragment).setText(updatedQuantity);
            ContentValues values = new ContentValues();
            values.put("updated_quantity", quantity);
            this.fragment.salesDb.update("Table" + this.fragment.tableNumber, values, "_id = ?", new String[] { id });
          } while (quantityCursor.moveToNext());
        }
        quantityCursor.close();
      }
      else
      {
        // Nothing was unprinted, so only this log line is written and no print state changes.
        System.out.println("assigned for kot1");
      }
      unprintedCursor.close();
      // A fresh date and time for the management copy, taken whether or not printing happened.
      String date = new SimpleDateFormat("ddMMMyyyy").format(new Date());
      Date now = new Date();
      String time = new SimpleDateFormat("hh:mm:ssaa").format(now);
      // modifiers are copied into the management table under their parent's tag
      Cursor rowCursor = this.fragment.salesDb.rawQuery("Select * from Table" + this.fragment.tableNumber, null);
      if (rowCursor.moveToFirst()) {
        do
        {
          // Column 5 is the type, 2 the item name, 1 the quantity and 7 the parent id; a null type
          // throws and ends the task through the catch.
          String itemType = rowCursor.getString(5);
          String itemName = rowCursor.getString(2);
          String quantity = rowCursor.getString(1);
          String parentId = rowCursor.getString(7);
          if (itemType.toString().equals("Modifier"))
          {
            // The parent must already be in the management table; its tag from column 3 is reused
            // so the modifier shares the parent's tag.
            Cursor managementCursor = this.fragment.salesDb.rawQuery("SELECT * FROM Table" + this.fragment.tableNumber + "management WHERE par_id = ?", new String[] { String.valueOf(parentId) });
            if (managementCursor.moveToFirst())
            {
              String tag = managementCursor.getString(3);
              ContentValues values = new ContentValues();
              values.put("itemname", itemName);
              values.put("qty", quantity);
              values.put("date", date);
              values.put("time", time);
              values.put("par_id", parentId);
              values.put("tagg", tag);
              values.put("itemtype", itemType);
              // A modifier is inserted once per parent, name and type; an existing match is left
              // untouched, so a changed quantity is not written here.
              Cursor existingCursor = this.fragment.salesDb.rawQuery("SELECT * FROM Table" + this.fragment.tableNumber + "management WHERE par_id = ? AND itemname = ? AND itemtype = ?", new String[] { String.valueOf(parentId), String.valueOf(itemName), String.valueOf(itemType) });
              boolean exists = existingCursor.moveToFirst();
              existingCursor.close();
              if (!exists) {
                this.fragment.salesDb.insert("Table" + this.fragment.tableNumber + "management", null, values);
              }
            }
            managementCursor.close();
          }
        } while (rowCursor.moveToNext());
      }
      rowCursor.close();
    }
    catch (NumberFormatException e)
    {
      e.printStackTrace();
    }
    catch (SQLException e)
    {
      e.printStackTrace();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  /**
   * Nothing runs on the main thread after the work, so the posted toasts are the only user
   * feedback.
   */
  protected void onPostExecute(Integer result) {}
  
  protected void onPreExecute()
  {
    super.onPreExecute();
  }
}
