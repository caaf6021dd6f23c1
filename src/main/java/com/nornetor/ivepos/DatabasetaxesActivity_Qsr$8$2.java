/*
 * Runs the contextual action bar for picking several rows in the tax list that
 * DatabasetaxesActivity_Qsr$8 builds. It inflates the menu, keeps the title at the current
 * checked-row count, and checks every row on select-all. On delete it shows a confirmation dialog
 * and hands this listener, the action mode and that dialog to DeleteConfirmClickListener_Qsr. It
 * reads the enclosing screen's countries and taxListView through parent.activity.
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

class DatabasetaxesActivity_Qsr$8$2
  implements AbsListView.MultiChoiceModeListener
{
  final DatabasetaxesActivity_Qsr$8 parent;
  final DatabasetaxesActivity_Qsr$8 host;
  
  DatabasetaxesActivity_Qsr$8$2(DatabasetaxesActivity_Qsr$8 paramAnonymous8)
  {
    parent = paramAnonymous8;
    host = paramAnonymous8;
  }
  
  /**
   * Only the delete and select-all ids return true to mark the click as handled; any other id
   * returns false through default.
   */
  public boolean onActionItemClicked(ActionMode paramActionMode, MenuItem paramMenuItem)
  {
    switch (paramMenuItem.getItemId())
    {
    default: 
      return false;
    case R.id.delete: 
      // The dialog is built fresh for each delete click, and its close icon and cancel button only
      // dismiss it, so the checked rows and the action mode stay as they were.
      Dialog localDialog = new Dialog(parent.activity.getActivity(), R.style.notitle);
      localDialog.setContentView(R.layout.deleted_tax_selected);
      ((ImageView)localDialog.findViewById(R.id.closetext)).setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          localDialog.dismiss();
        }
      });
      ((Button)localDialog.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          localDialog.dismiss();
        }
      });
      ((Button)localDialog.findViewById(R.id.ok)).setOnClickListener(new DeleteConfirmClickListener_Qsr(this, paramActionMode, localDialog));
      localDialog.show();
      return true;
    case R.id.selectAll: 
      // The loop runs over the size of countries because the adapter was built from that list. For
      // example, with 5 loaded taxes, rows 0 to 4 are checked and the title becomes "5 Selected
      // tax items".
      int i = parent.activity.countries.size();
      for (int j = 0; j < i; j++)
      {
        parent.activity.taxListView.setItemChecked(j, true);
      }
      paramActionMode.setTitle(i + " Selected tax items");
      return true;
    }
  }
  
  public boolean onCreateActionMode(ActionMode paramActionMode, Menu paramMenu)
  {
    paramActionMode.getMenuInflater().inflate(R.menu.multiple_delete_category, paramMenu);
    return true;
  }
  
  public void onDestroyActionMode(ActionMode paramActionMode) {}
  
  public void onItemCheckedStateChanged(ActionMode paramActionMode, int paramInt, long paramLong, boolean paramBoolean)
  {
    // The title uses the list view's own checked count rather than the passed flag, so it is right
    // whether a row was just checked or unchecked.
    int i = parent.activity.taxListView.getCheckedItemCount();
    parent.activity.taxAdapter.toString();
    parent.activity.taxListView.isItemChecked(paramInt);
    paramActionMode.setTitle(i + " Selected tax items");
  }
  
  public boolean onPrepareActionMode(ActionMode paramActionMode, Menu paramMenu)
  {
    // Returning false tells the framework that the menu was not changed.
    return false;
  }
}
