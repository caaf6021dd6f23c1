package com.nornetor.ivepos;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Password look-ups for the password gates (CustomerFragment, OrderlistFragment, IngredientFragment,
 * LocalAdminActivity): the master admin password (LOGIN.PASSWORD) and the local admin password
 * (LAdmin.password) in mydb_Appdata. Each returns the given password when a row holds it, else
 * null, so no typed text matches a password that is not stored.
 */
public class LoginDataBaseAdapter {
    private final Context context;
    private SQLiteDatabase db;

    public LoginDataBaseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Must be called before either look-up; until then db is null.
     */
    public LoginDataBaseAdapter open() {
        db = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        return this;
    }

    public String getSinlgeEntrypass(String password) {
        return find("LOGIN", "PASSWORD", password);
    }

    public String getSinlgeEntryladpass(String password) {
        return find("LAdmin", "password", password);
    }

    private String find(String table, String column, String password) {
        // The password is bound as an argument, not put into the SQL text.
        Cursor cursor = db.query(table, null, column + "=?", new String[]{password}, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        // Any number of matching rows returns the password; no match returns null.
        return count < 1 ? null : password;
    }
}
