/*
 * Opens the line-edit dialog when a line row of the bill is tapped. The row's sixth child gives
 * the line's _id, which, with the item name, selects the line in the table's sales rows. That
 * row's id, discount and total fields are copied into the fragment, and the catalog row supplies
 * the menu discount. The stored base price becomes priceString and, with the add-on prices,
 * unitPrice; both are set before the quantity watcher, plus, minus and price-override listeners
 * read them. The dialog's widgets are then wired to those listeners and to the cancel, remove and
 * confirm handlers, which all reach the fragment through this object.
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
import java.util.Locale;

	class BeveragesMenuFragment_Dine$131 implements View.OnClickListener {
    /**
     * fragment and the fields from val$a to rowView are further names for the constructor
     * arguments. The listeners created below read this$0, val$itemname and val$disc_price.
     */
    final BeveragesMenuFragment_Dine fragment;
    final TableRow val$a;
    final String val$b;
    final TextView val$c;
    final String val$d;
    final TableRow val$f;
    final TextView val$h;
    final Float val$i;
    final TextView val$j;
    final String catalogName;
    final TableRow detailContainer;
    final String itemName;
    final TableRow priceContainer;
    final TextView quantityView;
    final TableRow rowContainer;
    final TableRow rowView;
		final BeveragesMenuFragment_Dine this$0;
		final TableRow val$row1;
		final String val$itemname;
		final TextView val$quantity;
		final String val$itemname1;
		final TableRow val$row;
		final TableRow val$paymenttitle;
		
		final TableLayout val$type;
		final TextView val$disc_price;
		final Float val$discount_check1;
		final TextView val$total;
	
			BeveragesMenuFragment_Dine$131(BeveragesMenuFragment_Dine param1,
				TableRow val$row1, String val$itemname, TextView val$quantity,
				String val$itemname1, TableRow val$row,
				TableRow val$paymenttitle, TableLayout val$type,
				TextView val$disc_price, Float val$discount_check1,
				TextView val$total) {
						super();
						this.this$0 = param1;
						this.val$row1 = val$row1;
						this.val$itemname = val$itemname;
						this.val$quantity = val$quantity;
						this.val$itemname1 = val$itemname1;
						this.val$row = val$row;
						this.val$paymenttitle = val$paymenttitle;
						this.val$type = val$type;
						this.val$disc_price = val$disc_price;
						this.val$discount_check1 = val$discount_check1;
						this.val$total = val$total;
						// this$0 here is the field assigned above, so fragment holds param1.
						this.fragment = this$0;
						this.val$a = val$row1;
						this.val$b = val$itemname;
						this.val$c = val$quantity;
						this.val$d = val$itemname1;
						this.val$f = val$paymenttitle;
						this.val$h = val$disc_price;
						this.val$i = val$discount_check1;
						this.val$j = val$total;
						this.catalogName = val$itemname1;
						this.detailContainer = val$paymenttitle;
						this.itemName = val$itemname;
						this.priceContainer = val$row;
						this.quantityView = val$quantity;
						this.rowContainer = val$row1;
						this.rowView = val$row1;
			}

					public void onClick(View paramView) {
				
					this.this$0.r6.setVisibility(View.GONE);
					TextView orderhistoryrow = (TextView) this.this$0.findViewById(R.id.editText1);
					// The row's current background, as the string form of its drawable, is written
					// into editText1 before the row is repainted with white_click.
					orderhistoryrow.setText(String.valueOf(this.val$row1.getBackground()));
					this.val$row1.setBackgroundResource(R.drawable.white_click);

					// The dialog is kept in both popupDialog and quantityDialog, so code holding
					// the fragment can reach it through either field.
					this.this$0.popupDialog = new Dialog(this.this$0, R.style.notitle);
					this.this$0.quantityDialog = this.this$0.popupDialog;
					this.this$0.popupDialog.setContentView(R.layout.quantity_bill_pane);
					this.this$0.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

					// paramView must be a TableRow whose child at index 5 is a TextView holding
					// the line's _id. A shorter row gives null here, and the next line then fails.
					TextView item_id1 = (TextView) ((TableRow) paramView).getChildAt(5);
					String item_id = item_id1.getText().toString();
					
					final Spinner disc_spinner = (Spinner) this.this$0.popupDialog.findViewById(R.id.disc_spinner);

					final EditText disc_variable = (EditText) this.this$0.popupDialog.findViewById(R.id.disc_variable);
					
					final TextView disc_price = (TextView) this.this$0.popupDialog.findViewById(R.id.disc_price);
					
					
					String MY_QUERY1 = "SELECT * FROM Table" + this.this$0.tableNumber + " WHERE itemname = ? AND _id = ?";
					Cursor c1 = this.this$0.salesDb.rawQuery(MY_QUERY1, new String[]{String.valueOf(this.val$itemname), item_id});
					if (c1.moveToFirst()) {
					
					// Columns 0, 12, 11 and 4 fill lineId, lineDiscountValue, lineDiscountType and lineTotal. If no row matches, these
					// keep their earlier values.
					String discount_check = c1.getString(3);
					this.this$0.lineId = c1.getString(0);
					this.this$0.lineDiscountValue = c1.getString(12);
					this.this$0.lineDiscountType= c1.getString(11);
					this.this$0.lineTotal= c1.getString(4);
					
						}
					c1.close();
					
					
					LinearLayout disc_update = (LinearLayout) this.this$0.popupDialog.findViewById(R.id.lineq);
						
					disc_update.setVisibility(View.VISIBLE);

					final EditText quantity_display = (EditText) this.this$0.popupDialog.findViewById(R.id.displayquantity); 
					// The dialog starts from the quantity shown on the row; total keeps that
					// original text for the remove and confirm handlers.
					quantity_display.setText(this.val$quantity.getText().toString());
				
					String total  = this.val$quantity.getText().toString();
					

					String MY_QUERY = "SELECT * FROM Items WHERE itemname = ?";
					// Item-catalog columns 14 and 13 go into menuDiscountValue and menuDiscountType, looked up by the display
					// name.
					Cursor c = this.this$0.db.rawQuery(MY_QUERY, new String[]{String.valueOf(this.val$itemname1)});
					if (c.moveToFirst()) {
						
						 this.this$0.menuDiscountValue= c.getString(14);
						 this.this$0.menuDiscountType= c.getString(13);
						 
					}
					c.close();
					 

					// lineDiscountType is the stored discount type: "%" selects spinner entry 0, anything else
					// entry 1. lineDiscountType must not be null.
					if(this.this$0.lineDiscountType.equals("%")){
		
						disc_spinner.setSelection(0);
					}else{

						disc_spinner.setSelection(1);
					}

					disc_variable.setText(this.this$0.lineDiscountValue);
					
					// The discount text is copied from discountAmountView only when menuDiscountValue is not "0".
					if(!this.this$0.menuDiscountValue.toString().equals("0"))
					disc_price.setText(this.this$0.discountAmountView.getText().toString());
					
					
					// Adding 0 in float puts the row's quantity into decimal form, for example "2"
					// into "2.0", so the row must show parseable text. No watcher is attached yet,
					// so this setText recalculates nothing.
					float k = Float.parseFloat(quantity_display.getText().toString());
					this.this$0.lineQuantity = String.valueOf(k + 0);
					quantity_display.setText(this.this$0.lineQuantity);
					this.this$0.lineQuantityValue = Float.parseFloat(this.this$0.lineQuantity);


					String query1 = "SELECT * FROM Table" + this.this$0.tableNumber + " WHERE itemname = ? AND _id = ?";
					
					Cursor items1 = this.this$0.salesDb.rawQuery(query1, new String[]{String.valueOf(this.val$itemname), item_id});
					if (items1.moveToFirst()) {
					    do {

					        String itemname = items1.getString(3);
					        // priceString starts as the stored base price, the value the override dialog
					        // opens with.
					        this.this$0.priceString= itemname;
					        

					        String sumQuery = "SELECT Sum(price) FROM Table" + this.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ";
					        Cursor sumCursor = this.this$0.salesDb.rawQuery(sumQuery, new String[]{String.valueOf(this.val$itemname), item_id});
					        if (sumCursor.moveToFirst()) {
					           do {
					               String s = String.valueOf(sumCursor.getFloat(0));
					               // Example: a stored base of "30" and add-ons summing to 4.5
					               // give unitPrice 34.5.
					               this.this$0.unitPrice= (Float.parseFloat(itemname) + Float.parseFloat(s));
					        
					              } while(sumCursor.moveToNext());
					              }
					        sumCursor.close();
						    }while(items1.moveToNext());
						 
					}
					items1.close();
					TextView price = (TextView) this.this$0.popupDialog.findViewById(R.id.price);
					// Because of the rewrite above, a zero quantity reads "0.0" and is priced by
					// the product as "0.00". With "2.0" and unitPrice 34.5 the text is "69.00".
					if(quantity_display.getText().toString().equals("0")){

						price.setText("0");
					}else{
					price.setText(String.format(Locale.US, "%.2f",this.this$0.lineQuantityValue* this.this$0.unitPrice));
					}
					
					Button cancel = (Button) this.this$0.popupDialog.findViewById(R.id.btncancel);
					cancel.setOnClickListener(new BeveragesMenuFragment_Dine$131$1(this));
					
					Button remove = (Button) this.this$0.popupDialog.findViewById(R.id.quantityremove);
					// The remove listener and the confirm listener both get the original quantity
					// text; confirm also gets the line's item_id and the discount widgets.
					remove.setOnClickListener(new BeveragesMenuFragment_Dine$131$2(this, total));
					
					
					final Button closeButton = (Button) this.this$0.popupDialog.findViewById(R.id.close);
					closeButton.setOnClickListener(new DiscountOkClickListener(this, disc_spinner, disc_variable, price, quantity_display, total, item_id));
					
					quantity_display.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					        // Go on the keyboard confirms through the close button, and returning
					        // true marks the action as handled.
					        if(actionId == EditorInfo.IME_ACTION_GO) {
					        	closeButton.performClick();
					            return true;
					        }
					        return false;
					    }
					});
					
				// The watcher is attached after all setup writes to the field, so only later
				// edits, including those from plus and minus, reprice the line.
				quantity_display.addTextChangedListener(new BeveragesMenuFragment_Dine$131$5(BeveragesMenuFragment_Dine$131.this,quantity_display,price,disc_variable,disc_price,disc_spinner));
			
					
			/// quantity +++
					ImageButton plus_btn = (ImageButton) this.this$0.popupDialog.findViewById(R.id.quantityadd);
					
					// Plus and minus get the same widgets and item_id, and both price from the
					// shared priceString.
					plus_btn.setOnClickListener(new BeveragesMenuFragment_Dine$131$6(BeveragesMenuFragment_Dine$131.this,quantity_display,item_id,price,disc_variable,disc_price,disc_spinner));
				
				//////////// quantity --
					ImageButton minus_btn = (ImageButton) this.this$0.popupDialog.findViewById(R.id.quantitydecrease);
					minus_btn.setOnClickListener(new BeveragesMenuFragment_Dine$131$7(BeveragesMenuFragment_Dine$131.this,quantity_display,item_id,price,disc_variable,disc_price,disc_spinner));
					
			
					TextView itemname = (TextView) this.this$0.popupDialog.findViewById(R.id.itemname);
					// The header shows the line's item name, val$itemname, while the catalog
					// lookup above uses val$itemname1.
					itemname.setText(val$itemname);
				
					this.this$0.popupDialog.show();
					
					//dynamic price
					LinearLayout dynamic_price_change   = (LinearLayout) this.this$0.popupDialog.findViewById(R.id.item_dyn_price);
					// The override listener gets the header TextView, whose text becomes the price
					// dialog's item name, plus the quantity and price views it updates.
					dynamic_price_change.setOnClickListener(new  BeveragesMenuFragment_Dine$131$8(BeveragesMenuFragment_Dine$131.this,itemname,quantity_display,price));
					
				}

			}
