package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import java.util.Locale;

	/**
	 * Save button of the price-override dialog: applies the typed unit price to the line.
	 */
	class BeveragesMenuFragment_Dine$131$8$2 implements View.OnClickListener {
		final BeveragesMenuFragment_Dine$131$8 this$1;
		final EditText val$update_price;
		final Dialog val$performcharge;
		
		 BeveragesMenuFragment_Dine$131$8$2(
				BeveragesMenuFragment_Dine$131$8 param1,
				EditText val$update_price, Dialog val$performcharge) {
			super();
			this.this$1 = param1;
			this.val$update_price = val$update_price;
			this.val$performcharge = val$performcharge;
		}

		public void onClick(View paramView) {
			
			 // unitPrice becomes the typed unit price plus the line's add-ons, as plus and minus work
			 // it out; shown times the current quantity, for example 45 with no add-ons × 2 as
			 // "90.00". Both fields must hold parseable numbers.
			 float typed;
			 Float finalprice;
			 try {
				 typed = Float.parseFloat(this.val$update_price.getText().toString());
				 finalprice = Float.parseFloat(this.this$1.val$quantity_display.getText().toString());
			 } catch (NumberFormatException e) {
				 return;
			 }
			 BeveragesMenuFragment_Dine fragment = this.this$1.owner.this$0;
			 Cursor c = fragment.salesDb.rawQuery("SELECT Sum(price) FROM Table" + fragment.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(this.this$1.owner.val$itemname), String.valueOf(fragment.lineId)});
			 fragment.unitPrice = typed + (c.moveToFirst() ? c.getFloat(0) : 0);
			 c.close();
			 finalprice = fragment.unitPrice * finalprice;
				this.this$1.val$price.setText(String.format(Locale.US, "%.2f",finalprice));
				// priceString keeps the override as text, so reopening the dialog shows it and plus,
				// minus and the quantity field price the line from it.
				this.this$1.owner.this$0.priceString =this.val$update_price.getText().toString();
				this.val$performcharge.dismiss();
			
			
		}

			}
