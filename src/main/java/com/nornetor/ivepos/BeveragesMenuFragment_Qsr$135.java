/*
 * Opens the quantity and discount pane for a tapped order row and wires every control in it. The
 * click reads the line id from the row's child at index 5 and loads that line's discount, total
 * and base price from the per-table order table. It adds the summed add-on prices to get linePrice
 * and shows quantity times linePrice. Shared state goes on the fragment object, where the plus,
 * minus, price-edit, remove and close listeners created here read and update it.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$135 implements View.OnClickListener {

    /**
     * The listeners built below reach the fragment's databases, table number and shared fields
     * through this reference.
     */
    final BeveragesMenuFragment_Qsr this$0;

    final TableRow val$Price;

    final TextView val$editText1;

    final TableLayout val$frame;

    final TableRow val$itemName;

    /**
     * val$itemName1 is matched against itemname and parent in the order-table queries, while
     * val$catId is the name looked up in Items.
     */
    final String val$itemName1;
    final String val$catId;
    
    final TextView val$origprice;
    
    final TableRow val$row;

    final TableRow val$a;
    final String val$b;
    final TextView val$c;
    final String val$d;
    final TableRow val$e;
    final TableRow val$f;
    final TableLayout val$g;
    final TextView val$h;
    final Float val$i;
    final TextView val$j;
    BeveragesMenuFragment_Qsr$135(BeveragesMenuFragment_Qsr x0, TableRow row, String name, TextView textview, String catId, TableRow row1, TableRow row2, TableLayout tablelayout, TextView chtftextview, Float origPrice, TextView unitPrice) {

		this.this$0 = x0;
		this.val$row = row;
		this.val$itemName1 = name;
		this.val$editText1 = textview;
		this.val$catId = catId;
		this.val$itemName = row1;
		this.val$Price = row2;
		this.val$frame = tablelayout;
		this.val$origprice = chtftextview;
		this.val$origprice_1 = origPrice;
		this.val$text_unit_price = unitPrice;
		
        // These copies read the fields by simple name, which Java allows only once those finals
        // are definitely assigned, so they must stay below the assignments above.
        this.val$a = val$row;
        this.val$b = val$itemName1;
        this.val$c = val$editText1;
        this.val$d = val$catId;
        this.val$e = val$itemName;
        this.val$f = val$Price;
        this.val$g = val$frame;
        this.val$h = val$origprice;
        this.val$i = val$origprice_1;
        this.val$j = val$text_unit_price;
	}

    final Float val$origprice_1;
    final TextView val$text_unit_price;

    public void onClick(View view) {

    	  this$0.overlayPanel.setVisibility(View.GONE);
		
		TextView myEdit = (TextView) this.this$0.findViewById(R.id.editText1);
		// The row's Drawable, converted with String.valueOf, is written into the fragment's
		// editText1 view before the background is replaced below.
		myEdit.setText(String.valueOf(val$row.getBackground()));
		
		    val$row.setBackgroundResource(R.drawable.white_click);
		    			
			// The dialog is kept on the fragment rather than in a local, so other listeners can
			// reach it; each tap replaces the earlier reference.
			this.this$0.popupDialog = new Dialog(this.this$0, R.style.notitle);  
			
			this.this$0.popupDialog.setContentView(R.layout.quantity_bill_pane);  

			
			this.this$0.popupDialog.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			

			// The tapped view must be a TableRow whose child at index 5 is a TextView holding the
			// line's _id; otherwise the casts throw ClassCastException.
			String IDD = ((TextView)((TableRow) view).getChildAt(5)).getText().toString();
			
			Spinner vardisc_spny = (Spinner) this.this$0.popupDialog.findViewById(R.id.disc_spinner);

			final EditText vardisc = (EditText) this.this$0.popupDialog
					.findViewById(R.id.disc_variable); // disc variable

			final TextView text_disc_price = (TextView) this.this$0.popupDialog
					.findViewById(R.id.disc_price);

			LinearLayout disc_variable_layout = (LinearLayout) this.this$0.popupDialog
					.findViewById(R.id.lineq);

			 // Columns are read by position, so the table's column order must match these indexes.
			 // If no row matches, these fields keep whatever values an earlier tap left.
			 Cursor c1 = this.this$0.db1.rawQuery("SELECT * FROM Table"+this.this$0.tableNumber+" WHERE itemname = ? AND _id = ?", new String[] {String.valueOf(val$itemName1), String.valueOf(IDD)});  

			       if (c1.moveToFirst()) {  

			     	    String DBprice = c1.getString(3);  
			     	   this.this$0.lineId = c1.getString(0);  
			     	  this.this$0.lineDiscountValue = c1.getString(12);  
			     	  this.this$0.lineDiscountType = c1.getString(11);
			     	 this.this$0.lineTotal = c1.getString(4);
			                       
			     	    }   
			       c1.close(); 
			    			
			final EditText displayquantity = (EditText) this.this$0.popupDialog
					.findViewById(R.id.displayquantity);

			// dquantity is the quantity text as shown on the row, and it is passed unchanged to
			// the remove and close listeners.
			String dquantity = val$editText1.getText().toString();

			displayquantity.setText(dquantity);

			// Only the first Items match is used; with no match, the item discount fields keep
			// their earlier values.
			Cursor c = this.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] {String.valueOf(val$catId)});

			if (c.moveToFirst()) {

				this.this$0.itemDiscountValue = c.getString(14);
				this.this$0.itemDiscountType = c.getString(13);
			}
			c.close();


			disc_variable_layout.setVisibility(View.VISIBLE);
			// lineDiscountType can be null if the query found no row, which throws here; "%" selects spinner
			// position 0 and any other value selects position 1.
			if(this.this$0.lineDiscountType.equals("%")){
				vardisc_spny.setSelection(0);
			}else{
				vardisc_spny.setSelection(1);
			}
			vardisc.setText(this.this$0.lineDiscountValue);

			// itemDiscountValue comes from column 14 of Items and is null if no item matched catId.
			if(!this.this$0.itemDiscountValue.toString().equals("0")){
				text_disc_price.setText(this.this$0.discountAmountView.getText().toString());
			}
			
			// Adding 0 only normalizes the text through a float, so "2" becomes 2.0 and the box
			// shows "2.0"; non-numeric text throws NumberFormatException here.
			float floatVal = Float.parseFloat(displayquantity.getText().toString()) + 0;
			this.this$0.quantityString = "" + floatVal;
			displayquantity.setText(this.this$0.quantityString);
			this.this$0.lineQuantity = Float.parseFloat(this.this$0.quantityString);

			Cursor c2 = this.this$0.db1.rawQuery("SELECT * FROM Table"+this.this$0.tableNumber+" WHERE itemname = ? AND _id = ?", new String[] {String.valueOf(val$itemName1), String.valueOf(IDD)});

			  if (c2.moveToFirst()) { 
			       do { 
			     String DBprice = c2.getString(3);
			     // priceString starts as the database price each time the pane opens, so any earlier custom
			     // price is overwritten.
			     this.this$0.priceString = DBprice;// getprice for item price dialog  
			     
			 	    Cursor b = this.this$0.db1.rawQuery("SELECT Sum(price) FROM Table"+this.this$0.tableNumber+" WHERE parent = ? AND parentid = ? ", new String[] {String.valueOf(val$itemName1), String.valueOf(IDD)});

			  if (b.moveToFirst()) { 
			       do { 
			         String addsUsub_sum = String.valueOf(b.getFloat(0));    
			               this.this$0.linePrice = Float.parseFloat(DBprice) + Float.parseFloat(addsUsub_sum);
			               }while(b.moveToNext());

			                }
			                 b.close();
			               }while(c2.moveToNext());

			                }
			                 c2.close();

			final TextView editText1Price = (TextView) this.this$0.popupDialog
					.findViewById(R.id.price);

			// The box was just set to a float string and no watcher is attached yet, so at zero it
			// reads "0.0", not "0", and takes the multiply branch, which yields "0.00". For
			// example, quantity 2.0 and linePrice 55 show "110.00".
			if ((displayquantity.getText().toString()).equals("0")) {
	    		editText1Price.setText("0");
	    	}else{
	    		float dPrice = this.this$0.lineQuantity * this.this$0.linePrice;
	    		editText1Price.setText(String.format("%.2f",dPrice));
	    	}

			Button cancel = (Button) this.this$0.popupDialog.findViewById(R.id.btncancel);

			// the onClick listeners to close the extended menu pane
			cancel.setOnClickListener(new BeveragesMenuFragment_Qsr$135$1 (this));

			 Button quantdel =(Button)this.this$0.popupDialog.findViewById(R.id.quantityremove);
		       
			 
		       /* the onClick listener to remove the item*/
		       quantdel.setOnClickListener(new BeveragesMenuFragment_Qsr$135$2(this ,dquantity));

			Button close = (Button) this.this$0.popupDialog.findViewById(R.id.close);

			// the onClick listeners to close the extended menu pane
			final Button close1 = close;
	        // close1 is a final copy so the editor-action listener below can press it; the close
	        // listener gets the original quantity text and the line id along with the current
	        // views.
	        close1.setOnClickListener(new BeveragesMenuFragment_Qsr$135$3 (this, vardisc_spny, vardisc, editText1Price,displayquantity, dquantity,IDD));

	        /*---the Go key in the qty box presses the close button-----*/
	        
	        displayquantity.setOnEditorActionListener(new TextView.OnEditorActionListener()  {
	    		@Override
	    		public boolean onEditorAction(TextView exampleView, int action,
	    				KeyEvent event) {
	    			// Only the Go action is consumed; returning false lets other actions keep
	    			// their default handling.
	    			if (action == EditorInfo.IME_ACTION_GO) {
	    				 close1.performClick();
	    	                return true;
	    	            }
	    			return false;
	    		}
	    	});
	        
	       
	        
			// The watcher is added after the box has been filled, so the normalizing setText above
			// does not fire it.
			displayquantity.addTextChangedListener(new BeveragesMenuFragment_Qsr$135$5(this, displayquantity, editText1Price, vardisc, text_disc_price, vardisc_spny));
					         		                  	                  
					                  
					         		        

			// the onClick listeners to increment the quantity of the item
			// selected
			ImageButton quantityplus = (ImageButton) this.this$0.popupDialog
					.findViewById(R.id.quantityadd);
			// The plus and minus listeners share the same views and IDD, and each one recomputes
			// the price and discount text by itself.
			quantityplus.setOnClickListener(new BeveragesMenuFragment_Qsr$135$6(this, displayquantity, IDD, editText1Price, vardisc, text_disc_price, vardisc_spny));

			
			// the onclick listeners to decrease the quantity
			ImageButton quantityminus = (ImageButton) this.this$0.popupDialog
					.findViewById(R.id.quantitydecrease);
			quantityminus.setOnClickListener(new BeveragesMenuFragment_Qsr$135$7(this, displayquantity, IDD, editText1Price, vardisc, text_disc_price, vardisc_spny));

			
			TextView subitem_name = (TextView) this.this$0.popupDialog
					.findViewById(R.id.itemname);
			subitem_name.setText(val$itemName1);
			this.this$0.popupDialog.show();
			
			///// Edit Item Price/////////

			LinearLayout edit_item_price = (LinearLayout) this.this$0.popupDialog.findViewById(R.id.item_dyn_price);
			
			// The name view, quantity box and price view are passed so the price dialog can show
			// the name, read the quantity and write the new total.
			edit_item_price.setOnClickListener(new BeveragesMenuFragment_Qsr$135$8 (this, subitem_name, displayquantity, editText1Price));

	}
}
