/*
 * Builds the app's SQLite databases on the device. The statements run in order: the tables of
 * mydb_Appdata and mydb_Salesdata first, then one default row per setting, then the syncdb and
 * syncdbapp bookkeeping tables and their seed rows. Every step can run again without harm. Each
 * CREATE uses IF NOT EXISTS, each default row is inserted with CONFLICT_IGNORE on its _id, and the
 * sync seeds only fire on an empty table. So rows already there, and any values a user has since
 * saved, are kept. The flip side is that a changed column list or default never reaches a database
 * that already has the table or row.
 */
package com.nornetor.ivepos;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

// Creates the tables of mydb_Appdata and mydb_Salesdata (and the syncdb/syncdbapp bookkeeping tables)
// that the code reads and writes. Column orders of Items, All_Sales, All_Sales_Cancelled, Customerdetails,
// Vendor_sold_details, Ingredient_sold_details, *_sold_item_details, Companydetailss, Billnumber, Working_hours,
// Taxes, Ingredient_items_list, User*, LOGIN, UserLogin_Checking, loyalty_points and IPConn* follow the
// positional reads (cursor.getString(n) after SELECT *); spare_N columns only keep those positions.
// Totaltables, Quickedit, Stockcontrol, BIllingmode, LAdmin, customer_loyalty_points and Items_Virtual are
// the definitions the code itself uses. Items.minimum_qty is NUMERIC so that the low-stock flag's
// "stockquan <= minimum_qty" compares numbers (as text, "12" <= "6" holds).
public final class DatabaseSchema {
    /**
     * Run in array order against mydb_Appdata by create. All_Sales appears here and again in
     * SALESDATA with the same columns, so each database gets its own table of that name.
     * Items_Virtual is an untyped fts3 table with no _id, status_temp, dept_name or add_qty_st
     * column. Its columns from status_perm on therefore sit at different positions than in Items.
     * The variants_price view yields five rows per item, one per variant slot, empty slots
     * included. For example, item 7 with only variant1 "Small" at 50 gives (7, Small, 50) plus
     * four rows holding whatever slots 2 to 5 contain.
     */
    public static final String[] APPDATA = {
        "CREATE TABLE IF NOT EXISTS Items (_id INTEGER PRIMARY KEY AUTOINCREMENT, itemname TEXT, price TEXT, stockquan TEXT, category TEXT, itemtax TEXT, image TEXT, weekdaysvalue TEXT, weekendsvalue TEXT, manualstockvalue TEXT, automaticstockresetvalue TEXT, clickcount TEXT, favourites TEXT, disc_type TEXT, disc_value TEXT, image_text TEXT, barcode_value TEXT, checked TEXT, print_value TEXT, quantity_sold TEXT, minimum_qty NUMERIC, minimum_qty_copy TEXT, add_qty TEXT, status_low TEXT, status_qty_updated TEXT, individual_price TEXT, unit_type TEXT, tax_value TEXT, itemtax2 TEXT, tax_value2 TEXT, itemtax3 TEXT, tax_value3 TEXT, itemtax4 TEXT, tax_value4 TEXT, itemtax5 TEXT, tax_value5 TEXT, status_perm TEXT, status_temp TEXT, variant1 TEXT, variant_price1 TEXT, variant2 TEXT, variant_price2 TEXT, variant3 TEXT, variant_price3 TEXT, variant4 TEXT, variant_price4 TEXT, variant5 TEXT, variant_price5 TEXT, dept_name TEXT, add_qty_st TEXT)",
        "CREATE VIRTUAL TABLE IF NOT EXISTS Items_Virtual USING fts3(itemname , price , stockquan , category , itemtax ,image , weekdaysvalue , weekendsvalue , manualstockvalue , automaticstockresetvalue , clickcount , favourites ,disc_type , disc_value , image_text , barcode_value , checked , print_value , quantity_sold , minimum_qty , minimum_qty_copy , add_qty ,status_low , status_qty_updated , individual_price , unit_type , tax_value , itemtax2 , tax_value2 , itemtax3 ,tax_value3 ,itemtax4 ,tax_value4 ,itemtax5 ,tax_value5 , status_perm , variant1 , variant_price1 , variant2 , variant_price2 , variant3 ,variant_price3 , variant4 , variant_price4 , variant5 , variant_price5)",
        "CREATE TABLE IF NOT EXISTS Taxes (_id INTEGER PRIMARY KEY AUTOINCREMENT, taxname TEXT, value TEXT, taxtype TEXT, checked TEXT, tax1 TEXT, tax2 TEXT, tax3 TEXT)",
        "CREATE TABLE IF NOT EXISTS Ingredients (_id INTEGER PRIMARY KEY AUTOINCREMENT, ingredient_name TEXT, current_stock TEXT, unit TEXT, add_qty TEXT, indiv_price_temp TEXT)",
        "CREATE TABLE IF NOT EXISTS Ingredient_items_list (_id INTEGER PRIMARY KEY AUTOINCREMENT, ingredient_name TEXT, itemname TEXT, quantity TEXT, currnet_stock TEXT, current_stock TEXT)",
        "CREATE TABLE IF NOT EXISTS Modifiers (_id INTEGER PRIMARY KEY AUTOINCREMENT, modifiername TEXT, price TEXT, modstockquan TEXT)",
        "CREATE TABLE IF NOT EXISTS variants_temp (_id INTEGER PRIMARY KEY AUTOINCREMENT, vari1 TEXT, varprice1 TEXT)",
        // the price of each variant of an item, as the item form keeps it in Items
        "CREATE VIEW IF NOT EXISTS variants_price AS SELECT _id AS itemid, variant1 AS variant_name, variant_price1 AS itemprice FROM Items"
                + " UNION ALL SELECT _id, variant2, variant_price2 FROM Items UNION ALL SELECT _id, variant3, variant_price3 FROM Items"
                + " UNION ALL SELECT _id, variant4, variant_price4 FROM Items UNION ALL SELECT _id, variant5, variant_price5 FROM Items",
        "CREATE TABLE IF NOT EXISTS Hotel (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, rate TEXT, category TEXT)",
        "CREATE TABLE IF NOT EXISTS Discount_details (_id INTEGER PRIMARY KEY AUTOINCREMENT, billno TEXT, original_amount TEXT, Billamount_rupess TEXT, discount_type TEXT, discount_percent TEXT, date TEXT, Discount_rupees TEXT)",
        "CREATE TABLE IF NOT EXISTS Companydetailss (_id INTEGER PRIMARY KEY AUTOINCREMENT, companyname TEXT, phoneno TEXT, email TEXT, website TEXT, address TEXT, city TEXT, state TEXT, pincode TEXT, country TEXT, gstin TEXT, footer_title TEXT, footer TEXT, companytype TEXT, address1 TEXT, address2 TEXT, address3 TEXT, company_city TEXT, company_state TEXT)",
        "CREATE TABLE IF NOT EXISTS asd1 (_id INTEGER PRIMARY KEY AUTOINCREMENT, pName TEXT, pDate TEXT, image TEXT)",
        "CREATE TABLE IF NOT EXISTS Auto_Connect (_id INTEGER PRIMARY KEY AUTOINCREMENT, auto_connect_status TEXT)",
        "CREATE TABLE IF NOT EXISTS Auto_generate_barcode (_id INTEGER PRIMARY KEY AUTOINCREMENT, generate TEXT)",
        "CREATE TABLE IF NOT EXISTS BIllingtype (_id INTEGER PRIMARY KEY AUTOINCREMENT, billingtype_type TEXT)",
        "CREATE TABLE IF NOT EXISTS Country_Selection (_id INTEGER PRIMARY KEY AUTOINCREMENT, country TEXT)",
        "CREATE TABLE IF NOT EXISTS DeleteDB_time (_id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT)",
        "CREATE TABLE IF NOT EXISTS DeleteDBon_off (_id INTEGER PRIMARY KEY AUTOINCREMENT, status TEXT)",
        "CREATE TABLE IF NOT EXISTS Estimate_print (_id INTEGER PRIMARY KEY AUTOINCREMENT, status TEXT)",
        "CREATE TABLE IF NOT EXISTS Itemsort (_id INTEGER PRIMARY KEY AUTOINCREMENT, itemsorttype TEXT)",
        "CREATE TABLE IF NOT EXISTS KOT_print (_id INTEGER PRIMARY KEY AUTOINCREMENT, kot_print_status TEXT)",
        "CREATE TABLE IF NOT EXISTS Menulogin_checking (_id INTEGER PRIMARY KEY AUTOINCREMENT, Status TEXT)",
        "CREATE TABLE IF NOT EXISTS Printer_type (_id INTEGER PRIMARY KEY AUTOINCREMENT, printer_type TEXT)",
        "CREATE TABLE IF NOT EXISTS Round_off (_id INTEGER PRIMARY KEY AUTOINCREMENT, round_off_status TEXT)",
        "CREATE TABLE IF NOT EXISTS Stockreset (_id INTEGER PRIMARY KEY AUTOINCREMENT, stockresettype TEXT)",
        "CREATE TABLE IF NOT EXISTS Sync_time (_id INTEGER PRIMARY KEY AUTOINCREMENT, sync_time TEXT)",
        "CREATE TABLE IF NOT EXISTS Weighing_Scale_status (_id INTEGER PRIMARY KEY AUTOINCREMENT, Weighing_Scale_onoff TEXT)",
        "CREATE TABLE IF NOT EXISTS Weighing_Scale_name (_id INTEGER PRIMARY KEY AUTOINCREMENT, scale_name TEXT)",
        "CREATE TABLE IF NOT EXISTS Billcount_tag (_id INTEGER PRIMARY KEY AUTOINCREMENT, tag_name TEXT)",
        "CREATE TABLE IF NOT EXISTS Restaurant_id (_id INTEGER PRIMARY KEY AUTOINCREMENT, merchant_id TEXT)",
        "CREATE TABLE IF NOT EXISTS loyalty_points_status (_id INTEGER PRIMARY KEY AUTOINCREMENT, status TEXT)",
        "CREATE TABLE IF NOT EXISTS CardSwiperActivation (_id INTEGER PRIMARY KEY AUTOINCREMENT, Config_status TEXT)",
        "CREATE TABLE IF NOT EXISTS Printerreceiptsize (_id INTEGER PRIMARY KEY AUTOINCREMENT, size TEXT)",
        "CREATE TABLE IF NOT EXISTS Totaltables (_id integer PRIMARY KEY AUTOINCREMENT UNIQUE, nooftables text)",
        "CREATE TABLE IF NOT EXISTS Quickedit (_id integer PRIMARY KEY AUTOINCREMENT UNIQUE, quickedittype text)",
        "CREATE TABLE IF NOT EXISTS Stockcontrol (_id integer PRIMARY KEY AUTOINCREMENT UNIQUE, stockcontroltype text)",
        "CREATE TABLE IF NOT EXISTS BIllingmode (_id integer PRIMARY KEY AUTOINCREMENT UNIQUE, billingtype text)",
        "CREATE TABLE IF NOT EXISTS LAdmin(_id integer PRIMARY KEY AUTOINCREMENT UNIQUE, username text, password text)",
        "CREATE TABLE IF NOT EXISTS HomeDelivery_prints (_id INTEGER PRIMARY KEY AUTOINCREMENT, companycopy TEXT, customercopy TEXT)",
        "CREATE TABLE IF NOT EXISTS Daysoftheweek (_id INTEGER PRIMARY KEY AUTOINCREMENT, first_day TEXT, second_day TEXT)",
        "CREATE TABLE IF NOT EXISTS Email_setup (_id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, password TEXT, client TEXT)",
        "CREATE TABLE IF NOT EXISTS Email_recipient (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, phoneno TEXT, email TEXT)",
        "CREATE TABLE IF NOT EXISTS IPConn (_id INTEGER PRIMARY KEY AUTOINCREMENT, ipname TEXT, port TEXT, status TEXT)",
        "CREATE TABLE IF NOT EXISTS IPConn_Counter (_id INTEGER PRIMARY KEY AUTOINCREMENT, ipname TEXT, port TEXT, status TEXT)",
        "CREATE TABLE IF NOT EXISTS BTConn (_id INTEGER PRIMARY KEY AUTOINCREMENT, ipname TEXT, port TEXT, status TEXT)",
        "CREATE TABLE IF NOT EXISTS IPConn_KOT1 (_id INTEGER PRIMARY KEY AUTOINCREMENT, ipname TEXT, port TEXT, status TEXT, printer_name TEXT, kot_name TEXT)",
        "CREATE TABLE IF NOT EXISTS IPConn_KOT2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, ipname TEXT, port TEXT, status TEXT, printer_name TEXT, kot_name TEXT)",
        "CREATE TABLE IF NOT EXISTS IPConn_KOT3 (_id INTEGER PRIMARY KEY AUTOINCREMENT, ipname TEXT, port TEXT, status TEXT, printer_name TEXT, kot_name TEXT)",
        "CREATE TABLE IF NOT EXISTS IPConn_KOT4 (_id INTEGER PRIMARY KEY AUTOINCREMENT, ipname TEXT, port TEXT, status TEXT, printer_name TEXT, kot_name TEXT)",
        "CREATE TABLE IF NOT EXISTS LOGIN (_id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, PASSWORD TEXT, name TEXT, ID TEXT)",
        "CREATE TABLE IF NOT EXISTS LoginUser (_id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, password TEXT)",
        "CREATE TABLE IF NOT EXISTS User1 (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, username TEXT, password TEXT)",
        "CREATE TABLE IF NOT EXISTS User2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, username TEXT, password TEXT)",
        "CREATE TABLE IF NOT EXISTS User3 (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, username TEXT, password TEXT)",
        "CREATE TABLE IF NOT EXISTS User4 (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, username TEXT, password TEXT)",
        "CREATE TABLE IF NOT EXISTS User5 (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, username TEXT, password TEXT)",
        "CREATE TABLE IF NOT EXISTS User6 (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, username TEXT, password TEXT)",
        "CREATE TABLE IF NOT EXISTS User_privilege (_id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, sales TEXT, inventory TEXT, reports TEXT, settings TEXT, backup TEXT, customers TEXT, ingredients TEXT, users TEXT)",
        "CREATE TABLE IF NOT EXISTS UserLogin_Checking (_id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, password TEXT, name TEXT)",
        "CREATE TABLE IF NOT EXISTS loyalty_points (_id INTEGER PRIMARY KEY AUTOINCREMENT, money TEXT, point TEXT, point2 TEXT, money2 TEXT)",
        "CREATE TABLE IF NOT EXISTS Working_hours (_id INTEGER PRIMARY KEY AUTOINCREMENT, opening TEXT, opening_time TEXT, closing TEXT, closing_time TEXT, opening_time_system TEXT, closing_time_system TEXT)",
        "CREATE TABLE IF NOT EXISTS Vendor_details (_id INTEGER PRIMARY KEY AUTOINCREMENT, vendor_name TEXT, vendor_phoneno TEXT, vendor_email TEXT, vendor_address TEXT, vendor_gst TEXT)",
        "CREATE TABLE IF NOT EXISTS Vendor_details_micro (_id INTEGER PRIMARY KEY AUTOINCREMENT, vendor_name TEXT, vendor_phoneno TEXT, vendor_email TEXT, vendor_address TEXT, vendor_gst TEXT)",
        "CREATE TABLE IF NOT EXISTS Vendor_sold_details (_id INTEGER PRIMARY KEY AUTOINCREMENT, vendor_name TEXT, vendor_phoneno TEXT, invoice TEXT, billamount TEXT, tax_percent TEXT, tax_amount TEXT, disc_percent TEXT, disc_amount TEXT, total_bill_amount TEXT, from_time TEXT, from_date TEXT, due_date TEXT, datetimee_new_from TEXT, datetimee_new_due TEXT, pay TEXT, pending TEXT, total_pay TEXT, pay_date TEXT, pay_time TEXT, pay_datetimeemew TEXT, not_required TEXT, datetimee_new TEXT)",
        "CREATE TABLE IF NOT EXISTS Ingredient_sold_details (_id INTEGER PRIMARY KEY AUTOINCREMENT, vendor_name TEXT, vendor_phoneno TEXT, invoice TEXT, billamount TEXT, tax_percent TEXT, tax_amount TEXT, disc_percent TEXT, disc_amount TEXT, total_bill_amount TEXT, from_time TEXT, from_date TEXT, due_date TEXT, datetimee_new_from TEXT, datetimee_new_due TEXT, pay TEXT, pending TEXT, total_pay TEXT, pay_date TEXT, pay_time TEXT, pay_datetimeemew TEXT, not_required TEXT)",
        "CREATE TABLE IF NOT EXISTS Vendor_sold_item_details (_id INTEGER PRIMARY KEY AUTOINCREMENT, vendor_name TEXT, vendor_phoneno TEXT, itemname TEXT, qty_add TEXT, individual_price TEXT, total TEXT, invoice TEXT, from_date TEXT, from_time TEXT, due_date TEXT, unit TEXT, price TEXT, tax_percent TEXT, tax_amount TEXT, disc_percent TEXT, disc_amount TEXT, datetimee_new_from TEXT, datetimee_new_due TEXT)",
        "CREATE TABLE IF NOT EXISTS Ingredient_sold_item_details (_id INTEGER PRIMARY KEY AUTOINCREMENT, vendor_name TEXT, vendor_phoneno TEXT, itemname TEXT, qty_add TEXT, individual_price TEXT, total TEXT, invoice TEXT, from_date TEXT, from_time TEXT, due_date TEXT, unit TEXT, price TEXT, tax_percent TEXT, tax_amount TEXT, disc_percent TEXT, disc_amount TEXT, datetimee_new_from TEXT, datetimee_new_due TEXT)",
        "CREATE TABLE IF NOT EXISTS All_Sales (_id INTEGER PRIMARY KEY AUTOINCREMENT, itemname TEXT, quantity TEXT, price TEXT, total TEXT, type TEXT, parent TEXT, parentid TEXT, mod_assigned TEXT, tax TEXT, taxname TEXT, bill_no TEXT, date TEXT, rowno TEXT, tablename TEXT, table_number TEXT, billtype TEXT, paymentmethod TEXT, billamount TEXT, customerphone TEXT, _idd TEXT, date1 TEXT, quan_changed TEXT, sub_total TEXT, new_modified_total TEXT, old_modified_total TEXT, user TEXT, disc_type TEXT, disc_value TEXT, modified_total_disc TEXT, disc_thereornot TEXT, disc_indiv_total TEXT, time TEXT, deleted_not TEXT, hsn_code TEXT, taxname2 TEXT, tax2 TEXT, taxname3 TEXT, tax3 TEXT, taxname4 TEXT, tax4 TEXT, taxname5 TEXT, tax5 TEXT, datetimee_new TEXT)"
    };
    /**
     * Run against mydb_Salesdata. All_Sales_Cancelled does not share All_Sales's column order:
     * time sits right after date, and billamount_disapply and cancellation fields follow. A
     * positional read written for one table does not fit the other. customer_loyalty_points has no
     * AUTOINCREMENT, so SQLite may hand out a deleted highest _id again. Customerdetails relies on
     * its spare_N placeholders to keep later columns such as pincode at their read positions.
     */
    public static final String[] SALESDATA = {
        "CREATE TABLE IF NOT EXISTS All_Sales (_id INTEGER PRIMARY KEY AUTOINCREMENT, itemname TEXT, quantity TEXT, price TEXT, total TEXT, type TEXT, parent TEXT, parentid TEXT, mod_assigned TEXT, tax TEXT, taxname TEXT, bill_no TEXT, date TEXT, rowno TEXT, tablename TEXT, table_number TEXT, billtype TEXT, paymentmethod TEXT, billamount TEXT, customerphone TEXT, _idd TEXT, date1 TEXT, quan_changed TEXT, sub_total TEXT, new_modified_total TEXT, old_modified_total TEXT, user TEXT, disc_type TEXT, disc_value TEXT, modified_total_disc TEXT, disc_thereornot TEXT, disc_indiv_total TEXT, time TEXT, deleted_not TEXT, hsn_code TEXT, taxname2 TEXT, tax2 TEXT, taxname3 TEXT, tax3 TEXT, taxname4 TEXT, tax4 TEXT, taxname5 TEXT, tax5 TEXT, datetimee_new TEXT)",
        "CREATE TABLE IF NOT EXISTS All_Sales_Cancelled (_id INTEGER PRIMARY KEY AUTOINCREMENT, itemname TEXT, quantity TEXT, price TEXT, total TEXT, type TEXT, parent TEXT, parentid TEXT, mod_assigned TEXT, tax TEXT, taxname TEXT, bill_no TEXT, date TEXT, time TEXT, billtype TEXT, paymentmethod TEXT, billamount_disapply TEXT, billamount TEXT, billamount_disnotapply TEXT, _idd TEXT, date1 TEXT, billamount_cancelled TEXT, billamount_cancelled_user TEXT, newtotal TEXT, disc_type TEXT, disc_value TEXT, user TEXT, disc_thereornot TEXT, disc_indiv_total TEXT, taxname2 TEXT, tax2 TEXT, taxname3 TEXT, tax3 TEXT, taxname4 TEXT, tax4 TEXT, taxname5 TEXT, tax5 TEXT, hsn_code TEXT, reason TEXT, datetimee_new TEXT)",
        "CREATE TABLE IF NOT EXISTS Billnumber (_id INTEGER PRIMARY KEY AUTOINCREMENT, billnumber TEXT, total TEXT, date TEXT, time TEXT, paymentmethod TEXT, ordertype TEXT, subtotal TEXT, taxtotal TEXT, roundoff TEXT, user TEXT, table_number TEXT, customer_name TEXT, customer_phoneno TEXT, discount TEXT, billtype TEXT, loyalty_points TEXT, loyalty_customer TEXT)",
        "CREATE TABLE IF NOT EXISTS BillCount (_id INTEGER PRIMARY KEY AUTOINCREMENT, value TEXT)",
        "CREATE TABLE IF NOT EXISTS Discountdetails (_id INTEGER PRIMARY KEY AUTOINCREMENT, billno TEXT, original_amount TEXT, Billamount_rupess TEXT, discount_type TEXT, discount_percent TEXT, date TEXT, Discount_rupees TEXT)",
        "CREATE TABLE IF NOT EXISTS Cust_feedback (_id INTEGER PRIMARY KEY AUTOINCREMENT, cust_name TEXT, cust_phoneno TEXT, feedback TEXT)",
        "CREATE TABLE IF NOT EXISTS customer_loyalty_points (_id integer PRIMARY KEY UNIQUE, phoneno text, points text)",
        "CREATE TABLE IF NOT EXISTS Customerdetails_temporary (_id INTEGER PRIMARY KEY AUTOINCREMENT, commission_charges TEXT, commission_charges_status TEXT, commission_charges_type TEXT, name TEXT, phoneno TEXT)",
        "CREATE TABLE IF NOT EXISTS Splitdata (_id INTEGER PRIMARY KEY AUTOINCREMENT, value TEXT)",
        "CREATE TABLE IF NOT EXISTS Customerdetails (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, phoneno TEXT, emailid TEXT, address TEXT, total_amount TEXT, billnumber TEXT, cashout TEXT, cashout_type TEXT, charges TEXT, deposit TEXT, refunds TEXT, write_off TEXT, credit TEXT, loyal_points TEXT, authentication_pin TEXT, otp TEXT, dob TEXT, spare_18 TEXT, tax TEXT, spare_20 TEXT, credit_default TEXT, spare_22 TEXT, spare_23 TEXT, spare_24 TEXT, authentication_pin_status TEXT, dob_alaram TEXT, default_discount_status TEXT, default_discount_amount TEXT, default_discount_value TEXT, default_discount_type TEXT, notes TEXT, cust_account_no TEXT, cust_ifsc_code TEXT, cust_account_holder_name TEXT, cust_bank_name TEXT, spare_36 TEXT, user_id TEXT, tax1 TEXT, tax2 TEXT, tax3 TEXT, tax4 TEXT, tax5 TEXT, tax6 TEXT, tax7 TEXT, tax8 TEXT, tax9 TEXT, tax10 TEXT, tax11 TEXT, tax12 TEXT, tax13 TEXT, tax14 TEXT, tax15 TEXT, tax_selection TEXT, tax1_value TEXT, tax2_value TEXT, tax3_value TEXT, tax4_value TEXT, tax5_value TEXT, tax6_value TEXT, tax7_value TEXT, tax8_value TEXT, tax9_value TEXT, tax10_value TEXT, tax11_value TEXT, tax12_value TEXT, tax13_value TEXT, tax14_value TEXT, tax15_value TEXT, proceedings TEXT, spare_70 TEXT, spare_71 TEXT, spare_72 TEXT, spare_73 TEXT, spare_74 TEXT, spare_75 TEXT, spare_76 TEXT, spare_77 TEXT, spare_78 TEXT, pincode TEXT, limit_status TEXT, limit_value TEXT, limit_present_value TEXT, date TEXT, date1 TEXT, time1 TEXT)"
    };
    /**
     * Run against the syncdb database. Each seeded row pairs a sales table name with lastsyncedid
     * 0. The seed INSERT checks that salesdata is empty as a whole. On a first run it adds seven
     * rows, and on every later run it adds none, even if one of the seven names was since removed
     * or a new name is added to the list.
     */
    static final String[] SYNCDB = {
        "CREATE TABLE IF NOT EXISTS salesdata (_id INTEGER PRIMARY KEY AUTOINCREMENT, tablename TEXT, lastsyncedid INTEGER)",
        // the sales tables that SyncHelper watches and the sync adapter sends
        "INSERT INTO salesdata (tablename, lastsyncedid) SELECT t, 0 FROM (SELECT 'All_Sales' t UNION ALL SELECT 'All_Sales_Cancelled'"
                + " UNION ALL SELECT 'Billnumber' UNION ALL SELECT 'BillCount' UNION ALL SELECT 'Cust_feedback' UNION ALL SELECT 'Customerdetails'"
                + " UNION ALL SELECT 'Discountdetails') WHERE NOT EXISTS (SELECT 1 FROM salesdata)"
    };
    /**
     * Same scheme as SYNCDB, run against syncdbapp. The seed adds four rows with lastsyncedid 0,
     * and only while appdata has no rows at all.
     */
    static final String[] SYNCDBAPP = {
        "CREATE TABLE IF NOT EXISTS appdata (_id INTEGER PRIMARY KEY AUTOINCREMENT, tablename TEXT, lastsyncedid INTEGER)",
        // the app tables of the settings' inventory sync
        "INSERT INTO appdata (tablename, lastsyncedid) SELECT t, 0 FROM (SELECT 'Items' t UNION ALL SELECT 'Taxes' UNION ALL SELECT 'Hotel'"
                + " UNION ALL SELECT 'Discount_details') WHERE NOT EXISTS (SELECT 1 FROM appdata)"
    };

    // the one row (_id 1, unless an "_id" pair names another) of each setting that the settings pages read
    // and update in place, as their switches and spinners write it: table, then column, value pairs
    static final String[][] SETTINGS_DEFAULTS = {
        {"DeleteDBon_off", "status", "Off"}, {"DeleteDB_time", "time", "12:00 AM"}, {"Auto_generate_barcode", "generate", "Off"},
        {"Itemsort", "itemsorttype", "Default"}, {"Stockcontrol", "stockcontroltype", "Off"}, {"Stockreset", "stockresettype", "Off"},
        {"Round_off", "round_off_status", "No"}, {"Estimate_print", "status", "Off"}, {"Auto_Connect", "auto_connect_status", "Off"},
        {"BIllingmode", "billingtype", "Normal"}, {"BIllingtype", "billingtype_type", "Exclusive tax"}, {"Country_Selection", "country", "Rupee"},
        {"Printer_type", "printer_type", "Bluetooth"}, {"KOT_print", "kot_print_status", "On"}, {"Totaltables", "nooftables", "0"},
        {"Weighing_Scale_status", "Weighing_Scale_onoff", "Not Connected"}, {"loyalty_points_status", "status", "no"},
        // the bill counter, in mydb_Salesdata: the number of the last bill, which the next bill counts on from
        {"BillCount", "value", "0"},
        // the accounts the editors update: the local admin and the six user slots (row 1 of each; first password
        // = username, which the owner reads on the password retrieval screen and changes; none empty, so no gate
        // opens on an empty password), their privileges (row N for UserN, all "no") and the unlock flag
        // of the gated sections
        {"LAdmin", "username", "ladmin", "password", "ladmin"}, {"Menulogin_checking", "Status", "no"},
        {"User1", "name", "User 1", "username", "user1", "password", "user1"},
        {"User2", "name", "User 2", "username", "user2", "password", "user2"},
        {"User3", "name", "User 3", "username", "user3", "password", "user3"},
        {"User4", "name", "User 4", "username", "user4", "password", "user4"},
        {"User5", "name", "User 5", "username", "user5", "password", "user5"},
        {"User6", "name", "User 6", "username", "user6", "password", "user6"},
        {"User_privilege", "_id", "1", "username", "user1", "sales", "no", "inventory", "no", "reports", "no", "settings", "no", "backup", "no", "customers", "no", "ingredients", "no", "users", "no"},
        {"User_privilege", "_id", "2", "username", "user2", "sales", "no", "inventory", "no", "reports", "no", "settings", "no", "backup", "no", "customers", "no", "ingredients", "no", "users", "no"},
        {"User_privilege", "_id", "3", "username", "user3", "sales", "no", "inventory", "no", "reports", "no", "settings", "no", "backup", "no", "customers", "no", "ingredients", "no", "users", "no"},
        {"User_privilege", "_id", "4", "username", "user4", "sales", "no", "inventory", "no", "reports", "no", "settings", "no", "backup", "no", "customers", "no", "ingredients", "no", "users", "no"},
        {"User_privilege", "_id", "5", "username", "user5", "sales", "no", "inventory", "no", "reports", "no", "settings", "no", "backup", "no", "customers", "no", "ingredients", "no", "users", "no"},
        {"User_privilege", "_id", "6", "username", "user6", "sales", "no", "inventory", "no", "reports", "no", "settings", "no", "backup", "no", "customers", "no", "ingredients", "no", "users", "no"},
        // the printer slots, read as text: empty until a printer is picked; a receipt printer, not A4
        {"IPConn", "ipname", "", "port", "", "status", ""}, {"IPConn_Counter", "ipname", "", "port", "", "status", ""},
        {"IPConn_KOT1", "ipname", "", "port", "", "status", "", "printer_name", "", "kot_name", ""},
        {"IPConn_KOT2", "ipname", "", "port", "", "status", "", "printer_name", "", "kot_name", ""},
        {"IPConn_KOT3", "ipname", "", "port", "", "status", "", "printer_name", "", "kot_name", ""},
        {"IPConn_KOT4", "ipname", "", "port", "", "status", "", "printer_name", "", "kot_name", ""},
        {"Printerreceiptsize", "size", "3 inch"},
        {"HomeDelivery_prints", "companycopy", "", "customercopy", ""},
        {"Working_hours", "opening", "Today", "opening_time", "12:01 AM", "closing", "Today", "closing_time", "11:59 PM",
            "opening_time_system", "00:01", "closing_time_system", "23:59"}
    };

    /**
     * Order matters here. The default rows need their tables, so both table lists run first. The
     * two databases are then reopened for the inserts and closed before the sync databases are
     * built. Any SQLException from execSQL or from an insert propagates out of create, and the
     * steps after it are skipped.
     */
    public static void create(Context context) {
        // Opens mydb_Appdata (creating the file if absent), runs the APPDATA statements one by
        // one, and closes it again.
        run(context, "mydb_Appdata", APPDATA);
        // Same for mydb_Salesdata, which holds BillCount and must exist before the BillCount
        // default below is inserted.
        run(context, "mydb_Salesdata", SALESDATA);
        // Fresh handles are needed because run closed its own. Both stay open for the whole
        // defaults loop, since BillCount and the appdata settings are interleaved in one array.
        SQLiteDatabase appdata = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        SQLiteDatabase salesdata = context.openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null);
        // Each entry is a table name followed by column/value pairs. It becomes one ContentValues
        // row inserted with CONFLICT_IGNORE. When a row with the same _id already exists,
        // insertWithOnConflict skips the row and returns -1, so settings a user has changed
        // survive a rerun.
        for (String[] setting : SETTINGS_DEFAULTS) {
            android.content.ContentValues row = new android.content.ContentValues();
            // The default key, so every setting lands in row 1 unless its pairs name another _id.
            row.put("_id", 1);
            // Steps two at a time from index 1, reading column at i and value at i + 1. Every
            // entry must therefore have an odd length, or setting[i + 1] runs past the end. For
            // example, {"Round_off", "round_off_status", "No"} has length 3, so i takes only the
            // value 1 and puts round_off_status = "No".
            for (int i = 1; i < setting.length; i += 2) {
                // ContentValues.put replaces an existing key. An "_id" pair such as "_id", "3"
                // therefore overrides the default 1, which is how the six User_privilege entries
                // fill rows 1 to 6 instead of all colliding on row 1.
                row.put(setting[i], setting[i + 1]);
            }
            (setting[0].equals("BillCount") ? salesdata : appdata).insertWithOnConflict(setting[0], null, row, SQLiteDatabase.CONFLICT_IGNORE);
        }
        // Both handles are closed after the last default, before run opens the sync databases with
        // handles of its own.
        appdata.close();
        salesdata.close();
        // Builds syncdb after the sales tables exist. Its seed only names tables; nothing here
        // checks them against mydb_Salesdata.
        run(context, "syncdb", SYNCDB);
        // Builds syncdbapp the same way, seeding the four app table names from SYNCDBAPP.
        run(context, "syncdbapp", SYNCDBAPP);
    }

    /**
     * Runs a list of statements against one named database in the app's private storage and always
     * closes the handle afterwards.
     */
    private static void run(Context context, String name, String[] statements) {
        // openOrCreateDatabase creates an empty database file on first use, so the CREATE
        // statements that follow always have a database to act on.
        SQLiteDatabase db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        // The try/finally closes the handle even when a statement fails. The SQLException still
        // propagates, so the remaining statements of the list are not run.
        try {
            for (String sql : statements) {
                // execSQL takes a single statement, which is why each CREATE, VIEW and seed INSERT
                // is its own array element rather than one semicolon-joined script.
                db.execSQL(sql);
            }
        } finally {
            // Closing here means each database is opened and closed once per run call. create
            // reopens the two main databases separately for the defaults.
            db.close();
        }
    }
}

// Tables whose names are built at run time (not in this schema):
// - "Table" + n (order lines per table/bill, mydb_Salesdata via salesDb/db1/tableDb/transactionDb in the
//   BeveragesMenuFragment_Dine/_Qsr/_Retail pieces, ConfirmClickListener*, DineConfirmClickListener,
//   Discount*Listener, QuantityConfirmListener, GlobalPreferenceActivity*), with "Table" + n + "payment" and
//   "Table" + n + "management": made by the billing screens for the table they open, and by the Dine/Qsr/Retail
//   settings for each table they add (createTables of BeveragesMenuFragment_Dine/_Qsr/_Retail).
// - "Table" + n through StubProviderApp (BeveragesMenuFragment_Retail$94): nobody creates it.
// - tables named by the server JSON in syncdb/MyServiceApp_swiperefresh*.java: inserted into existing tables only.
