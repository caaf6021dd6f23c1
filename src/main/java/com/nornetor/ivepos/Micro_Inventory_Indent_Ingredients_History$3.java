/*
 * Builds and wires the ingredient history's filter dialog each time the filter button is tapped.
 * It fills the hidden key views (yyyyMMdd dates, HHmm times) and their visible twins with the
 * present moment. It stores the four time views on the activity so the activity's time-set
 * listeners can write into them, and it pre-checks the option matching history.filterMode. Apply
 * turns the checked option into a key range, records the new mode, calls history.show to reload
 * the list, and then closes the dialog.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Filter of the ingredient-wise history: opens the report filter dialog on today's date and the
 * current time; Apply shows today, the custom range (dates from Micro_Inventory_Indent_Ingredients_History$3$2
 * and $3$3, times from $3$4 and $3$5) or all time.
 */
class Micro_Inventory_Indent_Ingredients_History$3 implements View.OnClickListener {
    /**
     * The activity whose filter state and list this listener reads and rewrites.
     */
    final Micro_Inventory_Indent_Ingredients_History history;

    Micro_Inventory_Indent_Ingredients_History$3(Micro_Inventory_Indent_Ingredients_History history) {
        this.history = history;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = new Dialog(history, R.style.timepicker_date_dialog);
        dialog.setContentView(R.layout.dialog_inventory_indent_report_filter);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.findViewById(R.id.closetext).setOnClickListener(v -> dialog.dismiss());
        // Both today strings are taken once, when the dialog opens; the Today branch of Apply uses
        // these, not the moment Apply is pressed.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String todayDisplay = new SimpleDateFormat("dd MMM yyyy").format(new Date());
        TextView fromDate = (TextView) dialog.findViewById(R.id.editText1);
        TextView toDate = (TextView) dialog.findViewById(R.id.editText2);
        TextView fromDateDisplay = (TextView) dialog.findViewById(R.id.editText11);
        TextView toDateDisplay = (TextView) dialog.findViewById(R.id.editText22);
        fromDate.setText(today);
        toDate.setText(today);
        fromDateDisplay.setText(todayDisplay);
        toDateDisplay.setText(todayDisplay);
        // Kept on the activity rather than locally because setTime, reached from
        // timePickerListener_open_df and _close_df, writes the picked time into exactly these
        // views.
        history.filterFromTime = (TextView) dialog.findViewById(R.id.editText_from_day_hide);
        history.filterFromTimeDisplay = (TextView) dialog.findViewById(R.id.editText_from_day_visible);
        history.filterToTime = (TextView) dialog.findViewById(R.id.editText_to_day_hide);
        history.filterToTimeDisplay = (TextView) dialog.findViewById(R.id.editText_to_day_visible);
        String nowDisplay = new SimpleDateFormat("hh:mm aa").format(new Date());
        String nowKey = new SimpleDateFormat("HHmm").format(new Date());
        history.filterFromTimeDisplay.setText(nowDisplay);
        history.filterFromTime.setText(nowKey);
        history.filterToTimeDisplay.setText(nowDisplay);
        history.filterToTime.setText(nowKey);
        fromDateDisplay.setOnClickListener(new Micro_Inventory_Indent_Ingredients_History$3$2(this, dialog));
        toDateDisplay.setOnClickListener(new Micro_Inventory_Indent_Ingredients_History$3$3(this, dialog));
        history.filterFromTimeDisplay.setOnClickListener(new Micro_Inventory_Indent_Ingredients_History$3$4(this));
        history.filterToTimeDisplay.setOnClickListener(new Micro_Inventory_Indent_Ingredients_History$3$5(this));
        // Once the report-only sections below are hidden, the option matching filterMode is
        // checked: 2 checks custom, 3 checks all, any other value checks today.
        RadioButton today1 = (RadioButton) dialog.findViewById(R.id.working_hours);
        RadioButton custom = (RadioButton) dialog.findViewById(R.id.custom_time);
        RadioButton all = (RadioButton) dialog.findViewById(R.id.all_time);
        // The report layout is shared, and its pending, paid and other-dues sections are hidden
        // here.
        dialog.findViewById(R.id.pending_list).setVisibility(View.GONE);
        dialog.findViewById(R.id.paid_list).setVisibility(View.GONE);
        dialog.findViewById(R.id.other_dues).setVisibility(View.GONE);
        (history.filterMode == 2 ? custom : history.filterMode == 3 ? all : today1).setChecked(true);
        ((Button) dialog.findViewById(R.id.quantityapply_filter)).setOnClickListener(v -> {
            // Each bound is the date key with spaces removed plus the HHmm key, giving 12 digits
            // such as yyyyMMdd followed by 0930.
            if (custom.isChecked()) {
                history.filterMode = 2;
                history.show(fromDate.getText().toString().replace(" ", "") + history.filterFromTime.getText().toString(),
                        toDate.getText().toString().replace(" ", "") + history.filterToTime.getText().toString(),
                        fromDateDisplay.getText() + " " + history.filterFromTimeDisplay.getText() + " - " + toDateDisplay.getText() + " " + history.filterToTimeDisplay.getText());
            } else if (all.isChecked()) {
                history.filterMode = 3;
                // Null bounds make show() run with no WHERE clause.
                history.show(null, null, "All time");
            } else {
                // Reached by the today option and also when no option is checked. Bounds 0000 to
                // 2400 on today's date key keep every HHmm of the day, up to 2359, inside the
                // inclusive range.
                history.filterMode = 1;
                history.show(today + "0000", today + "2400", todayDisplay);
            }
            dialog.dismiss();
        });
    }
}
