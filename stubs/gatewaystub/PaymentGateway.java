/*
 * Stand-in for the card payment host (gateway) that unnamed.RequestFactory / ServiceHttpClient post
 * JSON to, another program: listens on 127.0.0.1 (a free port) and keeps each request body. A
 * transaction (a JSON object) without a token or merchantId gets 401 and the host's error body
 * {"errorCode","message","developerMessage"}; one whose hostRequest has no amount above 0, or a body
 * that is not JSON, gets 400; any other is an approved sale: kept in sales and answered with 200 and
 * {"status":"APPROVED","merchantRefInvoiceNo":...,"referenceNo":...}, the sale's own reference.
 */
package gatewaystub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PaymentGateway {
    final HttpServer http;
    public final List<String> received = new CopyOnWriteArrayList<>();
    public final List<String> contentTypes = new CopyOnWriteArrayList<>();
    /** The approved sales, in order; the n-th is answered with reference n. */
    public final List<JSONObject> sales = new CopyOnWriteArrayList<>();

    public PaymentGateway() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
        }
        String request = body.toString(StandardCharsets.UTF_8.name());
        received.add(request);
        contentTypes.add(exchange.getRequestHeaders().getFirst("Content-Type"));
        int status;
        JSONObject answer = new JSONObject();
        try {
            JSONObject transaction = new JSONObject(request);
            if (transaction.isNull("token") || transaction.isNull("merchantId")) {
                status = 401;
                answer.put("errorCode", "E401");
                answer.put("message", "Unauthorized");
                answer.put("developerMessage", "token or merchantId missing");
            } else if (!(amount(transaction) > 0)) {
                status = 400;
                answer.put("errorCode", "E400");
                answer.put("message", "Bad request");
                answer.put("developerMessage", "amount missing or not above 0");
            } else {
                sales.add(transaction);
                status = 200;
                answer.put("status", "APPROVED");
                answer.put("merchantRefInvoiceNo", transaction.optString("merchantRefInvoiceNo"));
                answer.put("referenceNo", String.valueOf(sales.size()));
            }
        } catch (JSONException e) {
            status = 400;
            try {
                answer.put("errorCode", "E400");
                answer.put("message", "Bad request");
                answer.put("developerMessage", e.getMessage());
            } catch (JSONException ignored) {
            }
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The sale amount of the transaction's card data (hostRequest.amount); NaN when missing or not a number. */
    static double amount(JSONObject transaction) {
        JSONObject card = transaction.optJSONObject("hostRequest");
        return card == null ? Double.NaN : card.optDouble("amount");
    }
}
