/*
 * Handles a tap on a cart row. It highlights the row and builds the quantity and bill popup. It
 * loads the row's price, discount and quantity from the per-table cart table and the Items table,
 * then computes the starting line price. The values it leaves on the fragment (lineId,
 * lineDiscountType, lineDiscountValue, lineTotal, itemDiscountValue, quantityString, lineQuantity,
 * linePrice, priceString) are the shared state read by the listeners it creates. Those listeners
 * each get this object and are attached to the cancel, remove and close buttons, the quantity
 * field, the plus and minus buttons and the dynamic-price area.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$128 implements View.OnClickListener
  { 
	 /**
	  * Values captured from the code that built the row; the constructor also copies several into
	  * second names, and each pair refers to the same object.
	  */
	 final  TableRow val$row;
	 final  String val$itemNameItems;
	 final  TableLayout val$table;
	 final  int val$j;
	 final  String val$itemName;
	 final  float val$amount;
	 final  TextView val$quantity;
	 final  TableRow val$row1;
	 final  TableRow val$row2;
	 final  Float val$rowcost;
	 final  TextView val$pricegather;
	 final  String val$itemDisplayName;
	 final  TextView val$percentview;

    /**
     * Each of these is assigned in the constructor from a field above, e.g. mainRow and val$a both
     * hold row, and itemId holds j.
     */
    final BeveragesMenuFragment_Qsr this$0;
    final TableRow val$a;
    final String val$b;
    final TextView val$c;
    final String val$d;
    final TableRow val$f;
    final float val$i;
    final Float val$k;
    final TextView val$l;
    final String itemName;
    final TableRow mainRow;
    final TableRow innerRow;
    final TableRow detailRow;
    final TableLayout removedView;
    final String tableItemName;
    final TextView amountView;
    final int itemId;
    final TextView unitPriceView;
BeveragesMenuFragment_Qsr$128(final BeveragesMenuFragment_Qsr q,final TableRow row,final String itemName,final TextView quantity,final String itemNameItems,
		final TableRow row1,final TableRow row2,final TableLayout table,final int j,final float amount,final TextView percentview ,final Float rowcost ,final TextView pricegather ,final String itemDisplayName)
 {
fragment = q;
 val$row=row;
 val$itemName=itemName;
 val$quantity=quantity;
 val$itemNameItems=itemNameItems;
 val$row1=row1;
 val$row2=row2;
 val$table=table;
 val$j=j;
 val$amount=amount;
 val$percentview=percentview;
 val$rowcost=rowcost;
 val$pricegather=pricegather;
 val$itemDisplayName=itemDisplayName;
        this.this$0 = fragment;
        this.val$a = val$row;
        this.val$b = val$itemName;
        this.val$c = val$quantity;
        this.val$d = val$itemNameItems;
        this.val$f = val$row2;
        this.val$i = val$amount;
        this.val$k = val$rowcost;
        this.val$l = val$pricegather;
        this.itemName = val$itemName;
        this.mainRow = val$row;
        this.innerRow = val$row1;
        this.detailRow = val$row2;
        this.removedView = val$table;
        this.tableItemName = val$itemNameItems;
        this.amountView = val$pricegather;
        this.itemId = val$j;
        this.unitPriceView = val$percentview;
  }
 /**
  * The enclosing fragment holds the databases db and db1, the table number, the popup and the
  * shared pricing fields.
  */
 final  BeveragesMenuFragment_Qsr fragment;
				  
				  public void onClick(View v) {
					  
					  fragment.overlayPanel.setVisibility(LinearLayout.GONE);
					  TextView tvw=(TextView)fragment.findViewById(R.id.editText1);
					  // The row's old background is written as text into editText1 before the row
					  // is switched to the white_click drawable.
					  tvw.setText(String.valueOf(val$row.getBackground()));
					  val$row.setBackgroundResource(R.drawable.white_click);				  
					  										
					  fragment.popupDialog = new Dialog( fragment, R.style.notitle );
					  fragment.popupDialog.setContentView(R.layout.quantity_bill_pane);
					  Window window = fragment.popupDialog.getWindow();
		    		    // Keeps the soft keyboard hidden when the popup first appears.
		    		    window.setSoftInputMode(
		    		           LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					  //Select the row textview value to get MId value
					  TableRow tr=(TableRow) v;
					  // The sixth child of the tapped row holds the cart row _id (mID), so the
					  // click must come from a TableRow with at least six children.
					  TextView mIdtv=(TextView) tr.getChildAt(5);							  
					  final String mID=mIdtv.getText().toString();						  
					  													  
					 final TextView totalprice = (TextView) fragment.popupDialog.findViewById(R.id.inn);
					 final TextView totalprice1 = (TextView) fragment.popupDialog.findViewById(R.id.inn1);
					 totalprice.setText(fragment. currencySymbol);
					 totalprice1.setText(fragment. currencySymbol);							  						  
					 // Discount layout and its details
					 final Spinner disc_spinner = (Spinner) fragment.popupDialog.findViewById(R.id.disc_spinner);
					 final EditText discountvariable = (EditText) fragment.popupDialog.findViewById(R.id.disc_variable);
					 final TextView discount = (TextView) fragment.popupDialog.findViewById(R.id.disc_price);
					 final EditText note=(EditText) fragment.popupDialog.findViewById(R.id.add_note);
					  
					   final LinearLayout linq=(LinearLayout) fragment.popupDialog.findViewById(R.id.lineq);
					  // Loads the selected cart row by item name and _id, filling lineId,
					  // lineTotal, lineDiscountType and lineDiscountValue from columns 0, 4, 11
					  // and 12; with no match these keep their values from an earlier tap.
					  Cursor rowCursor=fragment.db1.rawQuery("SELECT * FROM Table"+fragment. tableNumber+" WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(val$itemName), mID });		
	   				
	  				   if (rowCursor.moveToFirst()) {  
		    				  rowCursor.getString(3);    			 
		    				  fragment. lineId=rowCursor.getString(0);
		    				  fragment. lineDiscountValue=rowCursor.getString(12);
		    				  fragment. lineDiscountType=rowCursor.getString(11);
		    				  fragment. lineTotal=rowCursor.getString(4);
	  				   }  
	  				   rowCursor.close();

					  final EditText quantityedittext = (EditText) fragment.popupDialog.findViewById(R.id.displayquantity);
					  // quantityten and originalq both hold the row's quantity at open time and go
					  // to the remove and close listeners as the starting quantity.
					  final String quantityten=val$quantity.getText().toString();
					  String originalq=val$quantity.getText().toString();
					  quantityedittext.setText(originalq);
					  
					  // Items columns 14 and 13 give the item's discount value and type; with no
					  // matching item the previous values remain on the fragment.
					  Cursor itemsCursor=fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(val$itemNameItems) });
					  
					  if (itemsCursor.moveToFirst()) {
						fragment. itemDiscountValue = itemsCursor.getString(14);
					     fragment. itemDiscountType = itemsCursor.getString(13);
						 }
						 itemsCursor.close();
							linq.setVisibility(View.VISIBLE);
					  // lineDiscountType (column 11) selects the discount mode: "%" picks spinner entry 0,
					  // anything else entry 1; a null lineDiscountType throws here.
					  if(fragment. lineDiscountType.equals("%"))
					  {
						  disc_spinner.setSelection(0);
					  }else{
						  disc_spinner.setSelection(1);
					  }
					  
					  discountvariable.setText(fragment. lineDiscountValue);
					  // The discount text is copied from discountAmountView only when column 14 of the Items row
					  // is not "0".
					  if(!fragment. itemDiscountValue.toString().equals("0"))
					  	  {
							discount.setText(fragment. discountAmountView.getText().toString());
					  }
					
					  // Adding an increment of 0 passes the quantity through float, so "2" becomes
					  // "2.0" in the field and in quantityString, and lineQuantity becomes 2.0.
					  float quantity = Float.parseFloat(quantityedittext.getText().toString());
					  float increment=0;
					  fragment.quantityString=String.valueOf(quantity+increment);
					  quantityedittext.setText(fragment. quantityString);
					  fragment. lineQuantity=Float.parseFloat(fragment. quantityString);
					  
					  // Runs the same row lookup again, this time to read the price in column 3.
					  Cursor priceCursor=fragment.db1.rawQuery("SELECT * FROM Table"+fragment. tableNumber+" WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(val$itemName), mID });
		  			   if (priceCursor.moveToFirst()) {  	  
			    			  do {    
			    				  String price=priceCursor.getString(3); 
			    				  // priceString is set to the cart row price so the override dialog can
			    				  // prefill it.
			    				  fragment.priceString=price;
			    				  // Add-on rows are those whose parent is the item name and whose
			    				  // parentid is mID; their summed price is added to the row price,
			    				  // e.g. 3.00 + 0.50 = 3.50.
			    				  Cursor sumCursor=fragment.db1.rawQuery("SELECT Sum(price) FROM Table"+fragment. tableNumber+" WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(val$itemName), mID });			
								     
							    	if (sumCursor.moveToFirst()) {  	  
							    		do {    			   
							    			String pr1=String.valueOf(sumCursor.getFloat(0));
							    			// linePrice, the unit price, is the row price plus its add-ons; with
							    			// several matching rows the last one wins.
							    			fragment.linePrice=Float.parseFloat(price)+Float.parseFloat(pr1);    		   
							    		}while(sumCursor.moveToNext());
							    	}  
							    	sumCursor.close();  			
			    			  }while(priceCursor.moveToNext());
		  				   }  
		  				priceCursor.close();		  					 
					  
					  final TextView price = (TextView) fragment.popupDialog.findViewById(R.id.price);
					  // The popup total is lineQuantity × linePrice to two decimals, e.g. 2.0 ×
					  // 3.50 = "7.00"; only a field reading exactly "0" shows 0.
					  if(quantityedittext.getText().toString().equals("0"))
					  	{
						  price.setText("0");
					  	}else{		  	
					  	Float totalpriceFloat=  fragment.lineQuantity*fragment. linePrice;		  	
					  	price.setText(String.format("%.2f",totalpriceFloat));
					  	}
					  	  					  
					  Button close1 = (Button) fragment.popupDialog.findViewById(R.id.btncancel);
				      // Each listener gets this object so it can reach fragment and the captured
				      // row data.
				      close1.setOnClickListener(new BeveragesMenuFragment_Qsr$128$1(this)); 
				      Button removei = (Button) fragment.popupDialog.findViewById(R.id.quantityremove);
				      removei.setOnClickListener(new BeveragesMenuFragment_Qsr$128$2(this, originalq)); 
				      Button close = (Button) fragment.popupDialog.findViewById(R.id.close);
				      close.setOnClickListener(new ConfirmClickListener(this, disc_spinner, discountvariable, price, quantityten, quantityedittext, originalq, mID));
					  
				      // The watcher is added after the field has been filled, so the setText calls
				      // above do not trigger it.
				      quantityedittext.addTextChangedListener(new BeveragesMenuFragment_Qsr$128$4(this, quantityedittext, price, discountvariable, discount, disc_spinner));
					
					  ImageButton quantityadd =(ImageButton)fragment.popupDialog.findViewById(R.id.quantityadd);
					  ImageButton quantitydecrease =(ImageButton)fragment.popupDialog.findViewById(R.id.quantitydecrease);
					 
					     quantityadd.setOnClickListener(new BeveragesMenuFragment_Qsr$128$5(this, quantityedittext, mID, price, discountvariable, discount, disc_spinner));
									    
					     // Both quantity buttons get the same popup views and the row's mID.
					     quantitydecrease.setOnClickListener(new BeveragesMenuFragment_Qsr$128$6(this, quantityedittext, mID, price, discountvariable, discount, disc_spinner));
					  
					  						final TextView itemname=(TextView) fragment.popupDialog.findViewById(R.id.itemname);
					  						itemname.setText(val$itemDisplayName);
					  						fragment.popupDialog.show();
					  						
										 LinearLayout dyprice = (LinearLayout) fragment.popupDialog.findViewById(R.id.item_dyn_price);
										 // The price dialog gets the popup's item name, quantity
										 // field and price view, so its save handler can rewrite
										 // the popup total.
										 dyprice.setOnClickListener( new BeveragesMenuFragment_Qsr$128$7(this,itemname,quantityedittext,price));
					  } 
		}
