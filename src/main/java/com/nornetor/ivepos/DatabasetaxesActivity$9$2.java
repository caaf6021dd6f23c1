/*
 * Drives the tax list's multi-select action mode. It inflates the delete menu and keeps the title
 * showing how many rows are checked. Select all checks every position up to the size of countries.
 * Delete opens a confirmation dialog: its close and cancel controls only dismiss it, and its OK
 * button hands off to DatabasetaxesActivity$9$2$3, which runs the deletion.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;

class DatabasetaxesActivity$9$2 implements AbsListView.MultiChoiceModeListener {
  final DatabasetaxesActivity$9 holder;
  
  DatabasetaxesActivity$9$2 (DatabasetaxesActivity$9 holder)
  {
    this.holder = holder;
  }
  
  public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem)
  {
    int i = menuItem.getItemId();
    Dialog dialog;
    int j;
    switch (i)
    {
    default: 
      // Unknown menu items are reported as not handled.
      return false;
    case R.id.selectAll: 
      // Uses the size of countries, the list behind the adapter, so every shown row is checked,
      // and the title is set from that size.
      j = holder.activity.countries.size();
      for (int k = 0;; k++)
      {
        if (k >= j) {
          break;
        }
        holder.activity.taxListView.setItemChecked(k, true);
      }
      actionMode.setTitle(j + " Selected tax items");
      return true;
    // Nothing is deleted here. The dialog only asks for confirmation, and the OK handler gets this
    // listener, the action mode and the dialog so the task can reach the list and close both.
    case R.id.delete: 
      dialog = new Dialog(holder.activity.getActivity(), R.style.notitle);
      dialog.setContentView(R.layout.deleted_tax_selected);
      ((ImageView)dialog.findViewById(R.id.closetext)).setOnClickListener(new View.OnClickListener()
      {
          public void onClick(View view)
          {
              dialog.dismiss();
          }
      });
      ((Button)dialog.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener()
      {
          public void onClick(View view)
          {
              dialog.dismiss();
          }
      });
      ((Button)dialog.findViewById(R.id.ok)).setOnClickListener(new DatabasetaxesActivity$9$2$3(this, actionMode, dialog));

      dialog.show();
    }
    return true;
  }
  
  public boolean onCreateActionMode(ActionMode actionMode, Menu menu)
  {
    actionMode.getMenuInflater().inflate(R.menu.multiple_delete_category, menu);
    return true;
  }
  
  public void onDestroyActionMode(ActionMode actionMode) {}
  
  public void onItemCheckedStateChanged(ActionMode actionMode, int position, long id, boolean checked)
  {
    // The title reflects the list's total checked count, not just the position that changed.
    int i = holder.activity.taxListView.getCheckedItemCount();
    holder.activity.adapter.toString();
    holder.activity.taxListView.isItemChecked(position);
    actionMode.setTitle(i + " Selected tax items");
  }
  
  public boolean onPrepareActionMode(ActionMode actionMode, Menu menu)
  {
    // Returning false tells the framework that the menu was not changed.
    return false;
  }
}
