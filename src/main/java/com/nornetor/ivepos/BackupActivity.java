/*
 * Backup flushes each database's write-ahead log, then copies each file in DATABASES into
 * IVEPOS_Backup on external storage, overwriting earlier copies. Restore first checks that both
 * copies exist. Then, for each database, it attaches the copy and, in one transaction, empties
 * each saved table in the live database and refills it from the copy, creating any table the live
 * database lacks. Both buttons report success, or the IOException's message, in a toast.
 */
package com.nornetor.ivepos;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The backup screen that the Backup entry of the control-panel menus opens: copies the app's
 * databases (mydb_Appdata, mydb_Salesdata) to IVEPOS_Backup on external storage, and restores
 * every table from that copy.
 */
public class BackupActivity extends Fragment {
    static final String[] DATABASES = {"mydb_Appdata", "mydb_Salesdata"};

    /**
     * Backup and restore both build their paths from this folder at the root of external storage.
     */
    static File backupFolder() {
        return new File(Environment.getExternalStorageDirectory(), "IVEPOS_Backup");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_backup_data, container, false);
        ((TextView) view.findViewById(R.id.backup_location)).setText(backupFolder().getPath());
        view.findViewById(R.id.backup_database).setOnClickListener(v -> {
            try {
                backup(getActivity());
                Toast.makeText(getActivity(), "Backup saved to " + backupFolder().getPath(), Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                Toast.makeText(getActivity(), "Backup failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        view.findViewById(R.id.restore_database).setOnClickListener(v -> {
            try {
                restore(getActivity());
                Toast.makeText(getActivity(), "Data restored", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                Toast.makeText(getActivity(), "Restore failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        return view;
    }

    static void backup(Context context) throws IOException {
        File folder = backupFolder();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder.getPath());
        }
        for (String name : DATABASES) {
            SQLiteDatabase db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
            // write any write-ahead log into the database file before copying it
            Cursor checkpoint = db.rawQuery("PRAGMA wal_checkpoint(FULL)", null);
            checkpoint.moveToFirst();
            checkpoint.close();
            db.close();
            try (InputStream in = new FileInputStream(context.getDatabasePath(name));
                 OutputStream out = new FileOutputStream(new File(folder, name))) {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at end of file, so a positive count means bytes to write.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }

    /** Replaces the rows of every table saved in the backup; open handles elsewhere stay valid. */
    static void restore(Context context) throws IOException {
        for (String name : DATABASES) {
            // Both copies are checked before any table is touched, so one missing copy leaves both
            // databases unchanged.
            if (!new File(backupFolder(), name).isFile()) {
                throw new FileNotFoundException(new File(backupFolder(), name).getPath());
            }
        }
        for (String name : DATABASES) {
            SQLiteDatabase db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
            // ATTACH comes before beginTransaction and DETACH after endTransaction, since SQLite
            // refuses either inside a transaction; the path is bound as a parameter.
            db.execSQL("ATTACH DATABASE ? AS saved", new Object[]{new File(backupFolder(), name).getPath()});
            db.beginTransaction();
            try {
                // full-text (virtual) tables are refilled through themselves; their index tables
                // (named after them) are skipped
                List<String> virtualPrefixes = new ArrayList<>();
                // For a virtual table "notes" the prefix is "notes_", so its shadow tables such as
                // "notes_content" are skipped below; so is any saved table whose name starts with
                // such a prefix.
                Cursor virtuals = db.rawQuery("SELECT name FROM saved.sqlite_master WHERE type = 'table' AND sql LIKE 'CREATE VIRTUAL TABLE%'", null);
                while (virtuals.moveToNext()) {
                    virtualPrefixes.add(virtuals.getString(0) + "_");
                }
                virtuals.close();
                // SQLite's own tables and Android's android_metadata are left as they are in the
                // live database.
                Cursor tables = db.rawQuery("SELECT name, sql FROM saved.sqlite_master WHERE type = 'table'"
                        + " AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null);
                while (tables.moveToNext()) {
                    String tableName = tables.getString(0);
                    boolean index = false;
                    for (String prefix : virtualPrefixes) {
                        index |= tableName.startsWith(prefix);
                    }
                    if (index) {
                        continue;
                    }
                    Cursor exists = db.rawQuery("SELECT name FROM main.sqlite_master WHERE type = 'table' AND name = ?", new String[]{tableName});
                    if (!exists.moveToFirst()) {
                        // A table missing from the live database is created from the saved CREATE
                        // statement.
                        db.execSQL(tables.getString(1));
                    }
                    exists.close();
                    // Double quotes let names with spaces or keywords work.
                    String table = "\"" + tableName + "\"";
                    db.execSQL("DELETE FROM main." + table);
                    // SELECT * copies by column position, so the saved and live tables need the
                    // same columns in the same order.
                    db.execSQL("INSERT INTO main." + table + " SELECT * FROM saved." + table);
                }
                tables.close();
                db.setTransactionSuccessful();
            } finally {
                // setTransactionSuccessful is reached only when every table has been copied.
                // Without it, ending the transaction rolls back all of this database's changes and
                // the exception goes on to the toast, while a database already restored earlier in
                // the loop stays restored.
                db.endTransaction();
                db.execSQL("DETACH DATABASE saved");
                db.close();
            }
        }
    }
}
