/*
 * Runnable that swaps the progress dialog for a refund confirmation dialog, then emails a refund
 * summary built from the cancel form. It reads and writes everything through
 * confirmListener.cancelListener and that listener's activity. It writes refundValueLabel,
 * mailCompanyName and mailRecipients back onto the activity. The mail goes out through the
 * provider named in the first Email_setup row, and only if Email_recipient also has rows. When
 * Email_setup has rows but Email_recipient has none, an email_prerequisites dialog marks which of
 * sender and recipients is set and links to the matching setup screen.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Holds the outer listener it was built from, plus the date and time text that head the refund
 * email.
 */
class CancelActivity$9$3$2 implements Runnable {
 
	
	final CancelActivity$9$3 confirmListener;

	/**
	 * dateText and timeText are used only in the second line of the email, joined by a comma.
	 */
	final String dateText;
	final String timeText;

	CancelActivity$9$3$2(CancelActivity$9$3 listener, String dateText2, String timeText2) {
		confirmListener = listener;
		dateText=dateText2;
		timeText=timeText2;
	}

	/**
	 * The confirmation dialog is shown first, and only then are the form, the company name and the
	 * email setup read from db, so the dialog is already up whatever the email branch does.
	 */
	public void run() {
	
		// progressDialog is dismissed before the confirmation dialog is built, so the two dialogs are never
		// both on screen.
		confirmListener.cancelListener.activity.progressDialog.dismiss();
		
		// The confirmation dialog is a final local so the button listeners below can dismiss it or
		// pass it on.
		final Dialog ljp = new Dialog(confirmListener.cancelListener.activity, R.style.notitle);
		ljp.setContentView(R.layout.dialog_refund_confirmation);
		ljp.show();
		TextView hh = (TextView) ljp.findViewById(R.id.inn);
		hh.setText(confirmListener.cancelListener.activity.confirmationText);
		// refundValueLabel is stored on the activity, so code outside this dialog can read the refund value it
		// shows.
		confirmListener.cancelListener.activity.refundValueLabel = (TextView) ljp.findViewById(R.id.refund_value);
		// The label copies refundAmount's text as it stands now, before an empty field is replaced
		// by "0" further down, so an empty refund field shows as an empty label.
		confirmListener.cancelListener.activity.refundValueLabel.setText(confirmListener.cancelListener.refundAmount.getText().toString());
		// gohome closes the dialog and finishes the activity.
		Button bill = (Button) ljp.findViewById(R.id.gohome);
		bill.setOnClickListener(new android.view.View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
			
				ljp.dismiss();
				confirmListener.cancelListener.activity.finish();
			}

		});


		// gomail does not dismiss the dialog here; it hands it to the activity's email1.
		Button bill1 = (Button) ljp.findViewById(R.id.gomail);
		bill1.setOnClickListener(new android.view.View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				
				confirmListener.cancelListener.activity.email1(ljp);
			}

		});

		// Choosing "Other" means the reason comes from the free text field otherReasonView instead of the
		// selection reasonView.
		String remark = "";
		if(confirmListener.cancelListener.activity.reasonView.getText().toString().equals("Other"))
				remark=confirmListener.cancelListener.activity.otherReasonView.getText().toString();
		else
				remark=confirmListener.cancelListener.activity.reasonView.getText().toString();
		
		// Empty amount fields are written back as "0" on the form itself, so the parseFloat calls
		// below do not get an empty string.
		String other=confirmListener.cancelListener.otherAmount.getText().toString();
		if(other.equals(""))
		{
			confirmListener.cancelListener.otherAmount.setText("0");
		}
		String refund=confirmListener.cancelListener.refundAmount.getText().toString();
		if(refund.equals(""))
		{
			confirmListener.cancelListener.refundAmount.setText("0");
		}
		
		// The bill amount is otherAmount plus refundAmount as floats; for example, other "" (now
		// "0") and refund "10" give 10.0, which String.valueOf turns into "10.0" for the email.
		float amt = Float.parseFloat(confirmListener.cancelListener.otherAmount.getText().toString())+Float.parseFloat(confirmListener.cancelListener.refundAmount.getText().toString());
		String bill_amt=String.valueOf(amt);
		Cursor jem = confirmListener.cancelListener.activity.db.rawQuery("SELECT * FROM Companydetailss",null);
		// Only the last row's second column is kept, so with several company rows the final one
		// wins. With no rows, mailCompanyName is set to empty.
		if (jem.moveToFirst()) {
			do {

				confirmListener.cancelListener.activity.mailCompanyName = jem.getString(1);

			} while (jem.moveToNext());
		} else {
			
			confirmListener.cancelListener.activity.mailCompanyName = "";
		}
		// The email setup comes from the first Email_setup row; if that table is empty, nothing is
		// sent and no prerequisites dialog is shown.
		Cursor jem1 = confirmListener.cancelListener.activity.db.rawQuery("SELECT * FROM Email_setup",null);
		if (jem1.moveToFirst()) {

			String sender_mail=jem1.getString(1);
			String password=jem1.getString(2);
			String server=jem1.getString(3);
			// mailRecipients is first filled from the sender column. The recipient loop below overwrites it
			// before any send happens.
			confirmListener.cancelListener.activity.mailRecipients = Arrays.asList(sender_mail
					.split("\\s*,\\s*"));

			// The message has seven lines: a heading, date and time, bill number, bill amount,
			// refunded amount, user name and the reason chosen above.
			String message="Returns/Refunds\n" +

					dateText+","+timeText+"\n"+

					"Bill no: "+ confirmListener.cancelListener.activity.billNoView.getText().toString() +"\n"+

					"Bill amount: "+bill_amt+"\n"+

					"Refunded: "+confirmListener.cancelListener.refundAmount.getText().toString()+"\n"+

					"User: "+confirmListener.cancelListener.activity.userName +"\n"+

					"Resason: "+remark;
			

			// Email_setup is queried again here; when this query finds no rows, the else branch
			// further down shows the prerequisites dialog for a missing sender.
			Cursor jem2 = confirmListener.cancelListener.activity.db
					.rawQuery(
							"SELECT * FROM Email_setup", null);
			if (jem2.moveToFirst()) {
				Cursor jemm1 = confirmListener.cancelListener.activity.db
						.rawQuery(
								"SELECT * FROM Email_recipient",
								null);
				// Mail is sent only if Email_recipient has at least one row; with none, the else
				// branch shows the prerequisites dialog with recipients marked not set and sender
				// marked set.
				if (jemm1.moveToFirst()) {

					Cursor jemm = confirmListener.cancelListener.activity.db
							.rawQuery(
									"SELECT * FROM Email_setup",
									null);
					if (jemm.moveToFirst()) {

						// Columns 1 to 3 of the first Email_setup row hold the sender address, its
						// password and the provider name that picks the send path below.
						String sender = jemm.getString(1);
						String pswd = jemm.getString(2);
						String provider=jemm.getString(3);
						// MAIL RECEIVER DETAILS
						
						Cursor jem3 = confirmListener.cancelListener.activity.db
								.rawQuery(
										"SELECT * FROM Email_recipient",
										null);
						if (jem3.moveToFirst()) {
							do {
								
								String receiver = jem3
										.getString(3);
								
								// Each recipient row replaces mailRecipients rather than adding to it, so only
								// the last row's comma-separated addresses are used.
								confirmListener.cancelListener.activity.mailRecipients = Arrays.asList(receiver
										.split("\\s*,\\s*"));
								
							} while (jem3.moveToNext());
						}
						
						
						// Provider names are compared exactly and case-sensitively, so any value
						// other than Gmail, Yahoo, Hotmail or Office365 sends no mail and shows
						// nothing.
						if(provider.toString().equals("Gmail"))
						{
							
							confirmListener.cancelListener.activity.getResultsFromApi();
							// The Gmail path uses the activity's own API request with gmailCredential and does
							// not pass the message built above.
							confirmListener.cancelListener.activity.new MakeRequestTask(confirmListener.cancelListener.activity.gmailCredential).execute();
							
						}
						else if(provider.toString().equals("Yahoo"))
						{
							
							SendMailTask_Yahoo m=new SendMailTask_Yahoo(confirmListener.cancelListener.activity);
							// The Yahoo, Hotmail and Office365 tasks all take the same arguments:
							// sender, password, recipient list, company name mailCompanyName and message text.
							m.execute(sender, pswd, confirmListener.cancelListener.activity.mailRecipients,confirmListener.cancelListener.activity.mailCompanyName,message);
							
						}

						else if(provider.toString().equals("Hotmail"))
						{
							
							SendMailTask_Hotmail m=new SendMailTask_Hotmail(confirmListener.cancelListener.activity);
							m.execute(sender, pswd, confirmListener.cancelListener.activity.mailRecipients,confirmListener.cancelListener.activity.mailCompanyName,message);
							
						}

						else if(provider.toString().equals("Office365"))
						{
							SendMailTask_Outlook m=new SendMailTask_Outlook(confirmListener.cancelListener.activity);
							m.execute(sender, pswd, confirmListener.cancelListener.activity.mailRecipients,confirmListener.cancelListener.activity.mailCompanyName,message);
							
						}
						
					}
				
				} else {
				
					// The prerequisites dialog is a final local so its own buttons can dismiss it.
					final Dialog dialogExit = new Dialog(confirmListener.cancelListener.activity, R.style.timepicker_date_dialog);
					dialogExit.setContentView(R.layout.email_prerequisites);
					dialogExit.getWindow().setSoftInputMode(
				            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

					dialogExit.getWindow().setSoftInputMode(
				            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					dialogExit.show();
					// btncancel only closes this dialog; the refund confirmation dialog stays open
					// behind it.
					ImageButton b = (ImageButton) dialogExit.findViewById(R.id.btncancel);
						b.setOnClickListener(new android.view.View.OnClickListener() {


							@Override
							public void onClick(View v) {
								
								dialogExit.dismiss();
							}

						});

					ImageView a=(ImageView) dialogExit.findViewById(R.id.recipient_notset);
					ImageView ab=(ImageView) dialogExit.findViewById(R.id.recipient_set);
					ImageView ac=(ImageView) dialogExit.findViewById(R.id.sender_notset);
					ImageView b1=(ImageView) dialogExit.findViewById(R.id.sender_set);
					// Of the four status icons, only recipient_notset and sender_set are made
					// visible, which fits this branch where setup rows exist but recipients do
					// not.
					a.setVisibility(View.VISIBLE);
					b1.setVisibility(View.VISIBLE);
					// In this branch both buttons lead to EmailSetup_Recipients, since recipients
					// are what is missing; FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in
					// the task by closing the activities above it.
					Button godash = (Button) dialogExit .findViewById(R.id.gotosettings);
					godash.setOnClickListener(new android.view.View.OnClickListener() {
						


						@Override
						public void onClick(View v) {

							Intent i=new Intent(confirmListener.cancelListener.activity, EmailSetup_Recipients.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							confirmListener.cancelListener.activity.startActivity(i);
							dialogExit.dismiss();

						}

					});
					
					// gotosettings1 does the same as gotosettings in this branch.
					Button ggg = (Button) dialogExit .findViewById(R.id.gotosettings1);
					ggg.setOnClickListener(new android.view.View.OnClickListener() {
						


						@Override
						public void onClick(View v) {

							Intent i=new Intent(confirmListener.cancelListener.activity, EmailSetup_Recipients.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							confirmListener.cancelListener.activity.startActivity(i);
							dialogExit.dismiss();

						}

					});
					
				}
			} else {
				// Reached when the second Email_setup query finds no rows; whether Email_recipient
				// has rows decides which icons show and where the buttons go.
				Cursor jemm3 = confirmListener.cancelListener.activity.db.rawQuery("SELECT * FROM Email_recipient",null);
				if (jemm3.moveToFirst()) 
				{
					final Dialog dialogcusr = new Dialog(confirmListener.cancelListener.activity, R.style.timepicker_date_dialog);
					dialogcusr.setContentView(R.layout.email_prerequisites);
					dialogcusr.getWindow().setSoftInputMode(
					            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

						dialogcusr.getWindow().setSoftInputMode(
					            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					dialogcusr.show();
					ImageButton b = (ImageButton) dialogcusr.findViewById(R.id.btncancel);
					b.setOnClickListener(new android.view.View.OnClickListener() {
		

						@Override
						public void onClick(View v) {
							dialogcusr.dismiss();
						}

					});

					ImageView a=(ImageView) dialogcusr.findViewById(R.id.recipient_notset);
					ImageView ab=(ImageView) dialogcusr.findViewById(R.id.recipient_set);
					ImageView ac=(ImageView) dialogcusr.findViewById(R.id.sender_notset);
					ImageView b1=(ImageView) dialogcusr.findViewById(R.id.sender_set);
					
					// Sender is marked not set and recipients set, so both buttons open
					// EmailSetup.
					ac.setVisibility(View.VISIBLE);
					ab.setVisibility(View.VISIBLE);
					Button godash = (Button) dialogcusr
							.findViewById(R.id.gotosettings);
					godash.setOnClickListener(new android.view.View.OnClickListener() {
						


						@Override
						public void onClick(View v) {

							Intent i=new Intent(confirmListener.cancelListener.activity, EmailSetup.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							confirmListener.cancelListener.activity.startActivity(i);
							dialogcusr.dismiss();

						}

					});
					
					Button ggg = (Button) dialogcusr
							.findViewById(R.id.gotosettings1);
					ggg.setOnClickListener(new android.view.View.OnClickListener() {
						


						@Override
						public void onClick(View v) {

							Intent i=new Intent(confirmListener.cancelListener.activity, EmailSetup.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							confirmListener.cancelListener.activity.startActivity(i);
							dialogcusr.dismiss();

						}

					});
				}
				
				else{
					// With neither table holding rows, both not-set icons are shown.
					final Dialog dialogc = new Dialog(confirmListener.cancelListener.activity, R.style.timepicker_date_dialog);
					dialogc.setContentView(R.layout.email_prerequisites);
					dialogc.getWindow().setSoftInputMode(
				            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

					  
					dialogc.getWindow().setSoftInputMode(
			            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					dialogc.show();
					ImageButton b = (ImageButton) dialogc.findViewById(R.id.btncancel);
					b.setOnClickListener(new android.view.View.OnClickListener() {
								


									@Override
									public void onClick(View v) {
										
										dialogc.dismiss();
									}

								});
					ImageView a=(ImageView) dialogc.findViewById(R.id.recipient_notset);
					ImageView ab=(ImageView) dialogc.findViewById(R.id.recipient_set);
					ImageView ac=(ImageView) dialogc.findViewById(R.id.sender_notset);
					ImageView b1=(ImageView) dialogc.findViewById(R.id.sender_set);
					
					a.setVisibility(View.VISIBLE);
					ac.setVisibility(View.VISIBLE);
					
					
					// Here the two buttons differ: gotosettings opens EmailSetup for the sender
					// and gotosettings1 opens EmailSetup_Recipients, so each missing part has its
					// own button.
					Button godash = (Button) dialogc
							.findViewById(R.id.gotosettings);
					godash.setOnClickListener(new android.view.View.OnClickListener() {
								


									@Override
									public void onClick(View v) {
										
										Intent i=new Intent(confirmListener.cancelListener.activity, EmailSetup.class);
										i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										confirmListener.cancelListener.activity.startActivity(i);
										dialogc.dismiss();

									}

						});
					Button gggg = (Button) dialogc
							.findViewById(R.id.gotosettings1);
					gggg.setOnClickListener(new android.view.View.OnClickListener() {
								


									@Override
									public void onClick(View v) {
										
										Intent i=new Intent(confirmListener.cancelListener.activity, EmailSetup_Recipients.class);
										i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										confirmListener.cancelListener.activity.startActivity(i);
										dialogc.dismiss();

									}

						});
					
					
				}
				
			}
		}
		
	}
}
