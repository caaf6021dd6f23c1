/*
 * Stand-in for the app's sync server (another program, not rebuilt here). It listens on 127.0.0.1 and
 * answers the requests the app sends, from the app and sales tables it holds in memory (SQLite, with the
 * app's own schema): the pushes of SQL (webservicequery.php, webservicequery_sales.php), the rows the sync
 * adapter sends (sync.php), the paged downloads (pagination_manual_sync.php, downloadappdata_manual_sync.php),
 * the last ids (getlastidsapp.php), sign-out (loginstatussignout.php) and the Retail items dump
 * (itemsdump.php, dumps/<file>). The app reaches it through the preference "server_address".
 */
package syncserver;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nornetor.ivepos.DatabaseSchema;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SyncServer {
    static final int PAGE_SIZE = 50;
    final HttpServer http;
    public final SQLiteDatabase appdata = SQLiteDatabase.create(null);
    public final SQLiteDatabase salesdata = SQLiteDatabase.create(null);

    public SyncServer() throws IOException {
        for (String sql : DatabaseSchema.APPDATA) appdata.execSQL(sql);
        for (String sql : DatabaseSchema.SALESDATA) salesdata.execSQL(sql);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The value for the app's "server_address" preference. */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (path.contains("/dumps/")) {
                reply(exchange, itemsDump());
            } else if (name.equals("webservicequery.php") || name.equals("webservicequery_sales.php")) {
                (name.equals("webservicequery.php") ? appdata : salesdata).execSQL(form(body).get("data"));
                reply(exchange, "success");
            } else {
                JSONObject request = body.isEmpty() ? new JSONObject() : new JSONObject(body);
                reply(exchange, answer(name, request).toString());
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        }
    }

    JSONObject answer(String name, JSONObject request) throws Exception {
        JSONObject response = new JSONObject().put("status", "success");
        switch (name) {
            case "pagination_manual_sync.php": {
                String table = request.getString("table");
                int page = request.getInt("page");
                JSONArray rows = rows(appdata, table, PAGE_SIZE, (page - 1) * PAGE_SIZE);
                if (rows.length() == 0) return new JSONObject().put("status", "over");
                return response.put("appdata", new JSONArray().put(new JSONObject().put("table", table).put("data", rows)));
            }
            case "downloadappdata_manual_sync.php": {
                JSONArray tables = new JSONArray();
                for (String table : new String[]{"Hotel", "Taxes"}) {
                    tables.put(new JSONObject().put("table", table).put("data", rows(appdata, table, -1, 0)));
                }
                return response.put("appdata", tables);
            }
            case "getlastidsapp.php":
                return response.put("items", lastId("Items")).put("taxes", lastId("Taxes"))
                        .put("hotel", lastId("Hotel")).put("discount", lastId("Discount_details"));
            case "sync.php": {
                SQLiteDatabase db = request.getBoolean("sales") ? salesdata : appdata;
                String table = request.getString("table");
                if (request.getString("operation").equals("delete")) {
                    db.delete(table, request.getString("where"), null);
                }
                JSONArray rows = request.getJSONArray("rows");
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    android.content.ContentValues values = new android.content.ContentValues();
                    for (java.util.Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        values.put(key, row.isNull(key) ? null : row.getString(key));
                    }
                    db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
                return response;
            }
            case "itemsdump.php":
            case "loginstatussignout.php":
                return response;
            default:
                return new JSONObject().put("status", "failed");
        }
    }

    JSONArray rows(SQLiteDatabase db, String table, int limit, int offset) throws Exception {
        JSONArray rows = new JSONArray();
        try (Cursor cursor = db.query(table, null, null, null, null, null, "_id", limit < 0 ? null : offset + "," + limit)) {
            while (cursor.moveToNext()) {
                JSONObject row = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    if (!cursor.isNull(i)) row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                rows.put(row);
            }
        }
        return rows;
    }

    /** The highest _id held for the table, 0 for a table it doesn't hold (it holds no Discount_details). */
    String lastId(String table) {
        try (Cursor tables = appdata.rawQuery("SELECT name FROM sqlite_master WHERE name = ?", new String[]{table})) {
            if (!tables.moveToFirst()) return "0";
        }
        try (Cursor cursor = appdata.rawQuery("SELECT IFNULL(MAX(_id), 0) FROM " + table, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    /** The Retail items dump: one MySQL-style INSERT of every held item, with the image column as quoted text. */
    String itemsDump() {
        StringBuilder dump = new StringBuilder();
        try (Cursor cursor = appdata.query("Items", null, null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                dump.append(dump.length() == 0 ? "INSERT INTO `items` VALUES (" : ",(");
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String value = cursor.getString(i);
                    dump.append(i > 0 ? "," : "").append(value == null ? "NULL" : "'" + value.replace("'", "''") + "'");
                }
                dump.append(')');
            }
        }
        return dump.length() == 0 ? "" : dump.append(";\n").toString();
    }

    static Map<String, String> form(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    static void reply(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
