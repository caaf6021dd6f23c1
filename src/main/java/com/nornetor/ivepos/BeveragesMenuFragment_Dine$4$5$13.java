/*
 * Checks the password typed into the dialog val$a against the two values that getSinlgeEntrypass
 * and getSinlgeEntryladpass return for that same input. On a match it closes val$a, builds and
 * shows addItemDialog on this$0, and binds the dialog's widgets into fields on this$0. The
 * listeners attached here clear field errors while the user types, open list pickers that write
 * into categoryView and taxView, and start an image pick with request code 1. On save they check
 * the Items table for a name clash before calling saveNewItem. On a mismatch no dialog is built
 * and only an error appears on etPass. State passes through this$0's fields, which later handlers
 * read at click time, so each field must be assigned here before a listener that reads it can
 * fire.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import it.sephiroth.android.library.widget.HListView;

    /**
     * Click handler for the password dialog held in val$a; a correct password replaces it with the
     * add-item dialog addItemDialog and wires every control of addItemDialog.
     */
    class BeveragesMenuFragment_Dine$4$5$13 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$4$5 outer;

        /**
         * Enclosing listener. Its chain this$2.this$1.this$0 reaches the host object whose fields
         * and methods every handler here uses, and its own val$a supplies the barcode text copied
         * into the new dialog.
         */
        final BeveragesMenuFragment_Dine$4$5 this$2;
        /**
         * The password dialog that holds etPass; it is dismissed only when the password matches.
         */
        final Dialog val$a;

        /**
         * this$2 is assigned before outer is copied from it, so both fields end up holding the
         * same reference; reversing the two lines would leave outer null.
         */
        BeveragesMenuFragment_Dine$4$5$13(BeveragesMenuFragment_Dine$4$5 outer, Dialog dialog) {
            this.this$2 = outer;
            this.val$a = dialog;
            this.outer = this$2;
        }

        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * The result depends only on the current text of etPass: a match swaps the dialogs and
         * wires the new one, anything else leaves val$a open with an error.
         */
        public void onClick(View view) {
            // Kept in a local so the same field can carry the "Incorrect password" error at the
            // end.
            EditText editText = (EditText) this.val$a.findViewById(R.id.etPass);
            String password = editText.getText().toString();
            // Both lookups receive the typed text. Matching uses String.equals, so it is exact and
            // case-sensitive, and a null return from either lookup simply fails that half of the
            // test.
            String sinlgeEntrypass = this$2.this$1.this$0.getSinlgeEntrypass(password);
            String sinlgeEntryladpass = this$2.this$1.this$0.getSinlgeEntryladpass(password);
            // Either of the two stored passwords unlocks the add-item dialog
            if (password.equals(sinlgeEntrypass) || password.equals(sinlgeEntryladpass)) {
                // The password dialog is dismissed before addItemDialog is built, so only one of the two is
                // on screen at a time.
                this.val$a.dismiss();
                // addItemDialog is created anew on each successful unlock, so every listener below is
                // attached to this fresh dialog and not to any earlier one.
                this$2.this$1.this$0.addItemDialog = new Dialog(this$2.this$1.this$0, R.style.timepicker_date_dialog);
                // Content must be set before any findViewById call on addItemDialog, or every
                // lookup below would return null.
                this$2.this$1.this$0.addItemDialog.setContentView(R.layout.dialog_add_item_fromhome);
                // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard hidden when the dialog first appears.
                this$2.this$1.this$0.addItemDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // Shown before its fields are bound; the views already exist from setContentView,
                // so the lookups that follow still find them.
                this$2.this$1.this$0.addItemDialog.show();
                // Clearing the image path and itemImage stops an image or state from an earlier add-item
                // dialog carrying over into this one.
                this$2.this$1.this$0.selectedImagePath = null;
                this$2.this$1.this$0.itemImage = null;
                // Stored on this$0 so the save handler reads whatever has been typed at the moment
                // Save is pressed.
                this$2.this$1.this$0.itemNameInput = (EditText) this$2.this$1.this$0.addItemDialog.findViewById(R.id.editText1);
                // initialItemName is read right after the dialog is built, while editText1 still holds its
                // layout default, not anything the user has typed.
                this$2.this$1.this$0.initialItemName = this$2.this$1.this$0.itemNameInput.getText().toString();
                // Apostrophes become spaces, so a name like "O'Neil" is stored in initialItemName as "O Neil".
                if (this$2.this$1.this$0.itemNameInput.getText().toString().contains("'")) {
                    this$2.this$1.this$0.initialItemName = this$2.this$1.this$0.itemNameInput.getText().toString().replaceAll("'", " ");
                }
                // Both layouts are kept on this$0: the watchers below clear their errors, and the
                // save handler sets the duplicate-name error on itemNameLayout.
                this$2.this$1.this$0.itemNameLayout = (TextInputLayout) this$2.this$1.this$0.addItemDialog.findViewById(R.id.layout_itemname);
                this$2.this$1.this$0.priceLayout = (TextInputLayout) this$2.this$1.this$0.addItemDialog.findViewById(R.id.layout_price);
                this$2.this$1.this$0.itemPriceInput = (EditText) this$2.this$1.this$0.addItemDialog.findViewById(R.id.editText2);
                // Any keystroke in the name field clears itemNameLayout's error, including the
                // "Itemname already in use" message set by Save, so that message lasts only until
                // the user edits the name.
                this$2.this$1.this$0.itemNameInput.addTextChangedListener(new TextWatcher() {

                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                        this$2.this$1.this$0.itemNameLayout.setError(null);
                    }

                    public void afterTextChanged(Editable editable) {
                    }
                });
                // Typing in the price clears any error shown on the price layout priceLayout.
                this$2.this$1.this$0.itemPriceInput.addTextChangedListener(new TextWatcher() {

                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                        this$2.this$1.this$0.priceLayout.setError(null);
                    }

                    public void afterTextChanged(Editable editable) {
                    }
                });
                // Bound before setText below, and setText runs before its watcher is added, so
                // filling in the scanned barcode does not trigger the barcodeLayout clearing.
                this$2.this$1.this$0.itemBarcodeInput = (EditText) this$2.this$1.this$0.addItemDialog.findViewById(R.id.barcodenum);
                TextView textView = new TextView(this$2.this$1.this$0);
                // The barcode field starts with the scanned barcode that was not found (the outer
                // listener's val$a, a String).
                this$2.this$1.this$0.itemBarcodeInput.setText(this$2.val$a.toString());
                this$2.this$1.this$0.barcodePrintButton = (ImageButton) this$2.this$1.this$0.addItemDialog.findViewById(R.id.barcode_print);
                // addItemDialog is read when the button is clicked, not captured now, so the
                // dialog passed to printbarcode_bill1 is whichever one this$0 holds at that time.
                this$2.this$1.this$0.barcodePrintButton.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        this$2.this$1.this$0.printbarcode_bill1(this$2.this$1.this$0.addItemDialog);
                    }
                });
                // Editing the barcode clears the error on barcodeLayout; barcodeLayout is not assigned in this method,
                // so it must already be set on the fragment when this fires.
                this$2.this$1.this$0.itemBarcodeInput.addTextChangedListener(new TextWatcher() {

                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                        this$2.this$1.this$0.barcodeLayout.setError(null);
                    }

                    public void afterTextChanged(Editable editable) {
                    }
                });
                this$2.this$1.this$0.itemStockInput = (EditText) this$2.this$1.this$0.addItemDialog.findViewById(R.id.editText3);
                this$2.this$1.this$0.itemDiscountInput = (EditText) this$2.this$1.this$0.addItemDialog.findViewById(R.id.discountvalue1);
                this$2.this$1.this$0.discountTypeSpinner = (Spinner) this$2.this$1.this$0.addItemDialog.findViewById(R.id.rspercent1);
                this$2.this$1.this$0.categoryView = (TextView) this$2.this$1.this$0.addItemDialog.findViewById(R.id.chocolate_spinner);
                // "None" stays as the category unless a row is picked from the list opened by
                // tapping categoryView.
                this$2.this$1.this$0.categoryView.setText("None");
                LinearLayout linearLayout = (LinearLayout) this$2.this$1.this$0.addItemDialog.findViewById(R.id.click);
                // Opens a searchable list of table values; the chosen entry becomes the text of
                // categoryView.
                this$2.this$1.this$0.categoryView.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        // A new picker dialog is built on every tap, so the adapter and search
                        // text start fresh each time.
                        final Dialog dialog = new Dialog(this$2.this$1.this$0, R.style.notitle);
                        dialog.setContentView(R.layout.spinnerlist);
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        // pickerListView is a shared fragment field, so whichever list dialog opened last owns
                        // it; the item handlers read from pickerListView, not from their own adapterView.
                        this$2.this$1.this$0.pickerListView = (ListView) dialog.findViewById(R.id.listView5);
                        // The adapter filters in place, so positions in the item handler refer to
                        // the filtered rows: with rows A1, B2, A3 and search text A, position 1
                        // yields A3.
                        ArrayList tableValues = this$2.this$1.this$0.getTableValues();
                        final ArrayAdapter arrayAdapter = new ArrayAdapter(this$2.this$1.this$0, R.layout.spinner_row, tableValues);
                        this$2.this$1.this$0.pickerListView.setAdapter(arrayAdapter);
                        this$2.this$1.this$0.pickerSearchInput = (EditText) dialog.findViewById(R.id.searchView);
                        this$2.this$1.this$0.pickerSearchInput.addTextChangedListener(new TextWatcher() {

                            public void afterTextChanged(Editable editable) {
                            }

                            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }

                            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                                arrayAdapter.getFilter().filter(charSequence.toString());
                            }
                        });
                        ((LinearLayout) dialog.findViewById(R.id.custombar_del_wrapper)).setOnClickListener(new View.OnClickListener() {

                            public void onClick(View view) {
                                // Setting the text to "" fires onTextChanged with an empty string,
                                // which makes the ArrayAdapter filter show the full list again.
                                this$2.this$1.this$0.pickerSearchInput.setText("");
                            }
                        });
                        ((LinearLayout) dialog.findViewById(R.id.custombar_return_wrapper)).setOnClickListener(new View.OnClickListener() {

                            public void onClick(View view) {
                                // Closing this way leaves categoryView unchanged.
                                dialog.dismiss();
                            }
                        });
                        this$2.this$1.this$0.pickerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                                String item = this$2.this$1.this$0.pickerListView.getItemAtPosition(i).toString();
                                this$2.this$1.this$0.categoryView.setText(item);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });
                this$2.this$1.this$0.taxView = (TextView) this$2.this$1.this$0.addItemDialog.findViewById(R.id.tax);
                this$2.this$1.this$0.taxView.setText("None");
                // The tax row and taxView get separate listeners; the row's listener is built with
                // this handler as its outer reference.
                LinearLayout linearLayout2 = (LinearLayout) this$2.this$1.this$0.addItemDialog.findViewById(R.id.clicktax);
                linearLayout2.setOnClickListener(new BeveragesMenuFragment_Dine$4$5$13$6(this));
                // Unlike the category picker, this one has no search box and sets no soft-input
                // mode.
                this$2.this$1.this$0.taxView.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        final Dialog dialog = new Dialog(this$2.this$1.this$0, R.style.notitle);
                        dialog.setContentView(R.layout.spinnerlisttax);
                        // Overwrites the shared pickerListView, so the item handler below reads
                        // the tax list, not a list left by an earlier category picker.
                        this$2.this$1.this$0.pickerListView = (ListView) dialog.findViewById(R.id.listView5);
                        ArrayList taxValues = this$2.this$1.this$0.getTaxValues();
                        final ArrayAdapter arrayAdapter = new ArrayAdapter(this$2.this$1.this$0, R.layout.spinner_row, taxValues);
                        this$2.this$1.this$0.pickerListView.setAdapter(arrayAdapter);
                        this$2.this$1.this$0.pickerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                                String item = this$2.this$1.this$0.pickerListView.getItemAtPosition(i).toString();
                                this$2.this$1.this$0.taxView.setText(item);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });
                ((Button) this$2.this$1.this$0.addItemDialog.findViewById(R.id.btnsave)).setOnClickListener(new View.OnClickListener() {

                    // Save runs the duplicate-name check; only when no row matches is saveNewItem() called
                    // to save the item.
                    public void onClick(View view) {
                        // Read at click time, so the check uses the latest text in the name field.
                        this$2.this$1.this$0.newItemName = this$2.this$1.this$0.itemNameInput.getText().toString();
                        // Apostrophes are replaced so the name can be quoted in the query
                        if (this$2.this$1.this$0.newItemName.toString().contains("'")) {
                            this$2.this$1.this$0.newItemName = this$2.this$1.this$0.newItemName.toString().replaceAll("'", " ");
                        }
                        // moveToFirst returns true when at least one row matches. The name is
                        // checked after apostrophes become spaces, so typing "O'Neil" is checked
                        // as "O Neil".
                        if (this$2.this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = '" + this$2.this$1.this$0.newItemName + "'", null).moveToFirst()) {
                            this$2.this$1.this$0.itemNameLayout.setError("Itemname already in use");
                        } else {
                            // Reached only when no Items row has this name.
                            this$2.this$1.this$0.saveNewItem();
                        }
                        // This refresh runs after both branches, so it also runs when the name was
                        // rejected.
                        this$2.this$1.this$0.categoryList = (HListView) this$2.this$1.this$0.findViewById(R.id.hListView1);
                        // A fresh cell view is inflated with no parent only so that clickedww has
                        // a view argument.
                        this$2.this$1.this$0.categoryCellView = ((LayoutInflater) this$2.this$1.this$0.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_listview, null);
                        // A selected list resets categoryClickState to 0; otherwise categoryClickState == 1 replays a click on selectedCategory
                        // through clickedww.
                        if (this$2.this$1.this$0.categoryList.isSelected()) {
                            this$2.this$1.this$0.categoryClickState = 0;
                        } else if (this$2.this$1.this$0.categoryClickState == 1) {
                            // Passes categoryList, the new cell view, selectedCategory as the
                            // position and 1L as the id, as though that category had been tapped
                            // again.
                            this$2.this$1.this$0.clickedww(this$2.this$1.this$0.categoryList, this$2.this$1.this$0.categoryCellView, this$2.this$1.this$0.selectedCategory, 1L);
                        }
                    }
                });

                ((ImageButton) this$2.this$1.this$0.addItemDialog.findViewById(R.id.btncancel)).setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        // Only addItemDialog is closed; the image path and fields set on this$0
                        // keep their values until the next successful unlock clears them.
                        this$2.this$1.this$0.addItemDialog.dismiss();
                    }
                });
                TextView textView2 = (TextView) this$2.this$1.this$0.addItemDialog.findViewById(R.id.imagetext);
                this$2.this$1.this$0.itemImageView = (CircleImageView) this$2.this$1.this$0.addItemDialog.findViewById(R.id.get_image);
                ((RelativeLayout) this$2.this$1.this$0.addItemDialog.findViewById(R.id.image_click)).setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        // A standard ACTION_PICK over external images; Android delivers the result
                        // to this$0's onActivityResult with requestCode 1.
                        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        this$2.this$1.this$0.startActivityForResult(intent, 1);
                    }
                });
                // Tapping the image itself starts the same pick with the same request code as
                // tapping the surrounding image_click area.
                this$2.this$1.this$0.itemImageView.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        this$2.this$1.this$0.startActivityForResult(intent, 1);
                    }
                });
                // Ends the method so that a successful unlock never reaches the error line.
                return;
            }
            // The password dialog stays open with this error, and addItemDialog and the other
            // fields on this$0 are left as they were.
            editText.setError("Incorrect password");
        }
    }
