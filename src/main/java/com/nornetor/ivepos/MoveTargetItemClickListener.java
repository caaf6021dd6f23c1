/*
 * Handles a tap on a category in the move dialog by opening a confirmation dialog that shows the
 * category name. Close and cancel only dismiss that dialog. OK goes through
 * MoveConfirmClickListener to MoveTargetItemsTask, which reads this listener's moveDialog and
 * actionMode to close the move dialog and finish the selection when the move is done.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class MoveTargetItemClickListener implements AdapterView.OnItemClickListener {
    MoveTargetItemClickListener(DatabaseitemActivity$DownloadMusicfromInternet1_display$2 owner, Dialog moveDialog, ActionMode actionMode) {super(); this.owner = owner; this.moveDialog = moveDialog; this.actionMode = actionMode; }
    final DatabaseitemActivity$DownloadMusicfromInternet1_display$2 owner;
    final Dialog moveDialog;
    final ActionMode actionMode;

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        // The name comes from the adapter at the tapped position, so a filtered list yields the
        // text that was shown.
        final String catname=parent.getItemAtPosition(position).toString();

        final Dialog category_detailsis= new Dialog(owner.this$1.this$0.getActivity(),R.style.notitle);
        category_detailsis.setContentView(R.layout.moveto_confirm_dialog);
        TextView catname_el=(TextView)category_detailsis.findViewById(R.id.cat_name);
        catname_el.setText(catname);
        Button cancel=(Button)category_detailsis.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                category_detailsis.dismiss();
            }
        });
        ImageView xx=(ImageView)category_detailsis.findViewById(R.id.closetext);
        xx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                category_detailsis.dismiss();
            }
        });
        Button ok = (Button)category_detailsis.findViewById(R.id.ok);
        // Passing this gives the task access to the move dialog, the action mode and the owner
        // chain.
        ok.setOnClickListener(new MoveConfirmClickListener(this, category_detailsis, catname));
        category_detailsis.show();

    }
}
