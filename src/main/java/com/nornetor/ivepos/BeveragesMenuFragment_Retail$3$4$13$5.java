package com.nornetor.ivepos;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Opens a searchable picker over getTableValues() and writes the chosen entry into categoryView.
 */
class BeveragesMenuFragment_Retail$3$4$13$5
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Retail$3$4$13 parent;
  
  BeveragesMenuFragment_Retail$3$4$13$5(BeveragesMenuFragment_Retail$3$4$13 param13)
  {
    this.parent = param13;
  }
  
  public void onClick(View paramView)
  {
    final Dialog localDialog = new Dialog(this.parent.parent.this$1.this$0, R.style.notitle);
    localDialog.setContentView(R.layout.spinnerlist);
    // With SOFT_INPUT_STATE_ALWAYS_HIDDEN the keyboard stays closed until the search box
    // is tapped.
    localDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    // pickerListView is shared host state. The tax picker also reassigns it, so whichever dialog opened last
    // owns pickerListView.
    this.parent.parent.this$1.this$0.pickerListView = (ListView)localDialog.findViewById(R.id.listView5);
    ArrayList localArrayList = this.parent.parent.this$1.this$0.getTableValues();
    final ArrayAdapter localArrayAdapter = new ArrayAdapter(this.parent.parent.this$1.this$0, R.layout.spinner_row, localArrayList);
    this.parent.parent.this$1.this$0.pickerListView.setAdapter(localArrayAdapter);
    this.parent.parent.this$1.this$0.pickerSearchInput = (EditText)localDialog.findViewById(R.id.searchView);
    this.parent.parent.this$1.this$0.pickerSearchInput.addTextChangedListener(new TextWatcher()
    {
      public void afterTextChanged(Editable paramAnonymousEditable) {}
      
      public void beforeTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {}
      
      public void onTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3)
      {
        // Filters the adapter as the user types. Item clicks then resolve positions against the
        // filtered rows.
        localArrayAdapter.getFilter().filter(paramAnonymousCharSequence.toString());
      }
    });
    ((LinearLayout)localDialog.findViewById(R.id.custombar_del_wrapper)).setOnClickListener(new BeveragesMenuFragment_Retail$3$4$13$5$2(this));
    ((LinearLayout)localDialog.findViewById(R.id.custombar_return_wrapper)).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        localDialog.dismiss();
      }
    });
    // This must run after pickerListView is reassigned above; otherwise clicks would go to the list of a
    // previously opened dialog.
    this.parent.parent.this$1.this$0.pickerListView.setOnItemClickListener(new BeveragesMenuFragment_Retail$3$4$13$5$4(this, localDialog));
    localDialog.show();
  }
}
