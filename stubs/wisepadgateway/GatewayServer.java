/*
 * Stand-in for the card payment gateway the Wisepad SDK talks to (a remote server, not rebuilt
 * here). It listens on 127.0.0.1: merchant login over a WebSocket (act wm24), and the SOAP calls
 * wmNN over HTTP (ws1.asmx). It reads each request with the SDK's own payload encoding and answers
 * from what it has been sent: the merchants registered with addMerchant, and the sales recorded so
 * far (card, cash, cheque), their voids and the void OTPs it issued. The SDK reaches it through its
 * gateway URL preferences (see useFor).
 */
package wisepadgateway;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivanor.wisepad.sdk.util.ErrorMessages;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GatewayServer {
    /** A recorded transaction: invoice, amount, type (Sale, Preauth, EMI, SaleWithCash, Cash, Cheque), status, voucher, date, auth, rrn, last4, holder. */
    public final List<Map<String, String>> transactions = new ArrayList<>();
    public final Map<String, String> passwords = new HashMap<>();
    private final HttpServer http;
    private final ServerSocket sockets;
    private final Random random = new Random();
    private String otp = "";
    private int voucher = 1000;

    public GatewayServer() throws IOException {
        InetAddress local = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(local, 0), 0);
        http.createContext("/", this::soap);
        http.start();
        sockets = new ServerSocket(0, 5, local);
        Thread accept = new Thread(this::acceptSockets, "gateway-ws");
        accept.setDaemon(true);
        accept.start();
    }

    public void addMerchant(String user, String password) {
        passwords.put(user, password);
    }

    /** The OTP sent to the merchant for the pending void (as an SMS would carry it). */
    public String lastOtp() {
        return otp;
    }

    /** Points the SDK's gateway URLs (preferences of "mswipeprefrences") at this server. */
    public void useFor(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("mswipeprefrences", Context.MODE_PRIVATE).edit();
        editor.putString("4406161100111", "ws://127.0.0.1:" + sockets.getLocalPort() + "/TxHandler.ashx");
        editor.putString("4406161100211", "http://127.0.0.1:" + http.getAddress().getPort() + "/ws1.asmx");
        editor.commit();
    }

    public void stop() {
        http.stop(0);
        try {
            sockets.close();
        } catch (IOException ignored) {
        }
    }

    // ---------------------------------------------------------------- SOAP calls

    private synchronized void soap(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String reply;
        Matcher m = Pattern.compile("<(wm\\d+) xmlns=\"MSWIPEGATEWAY\"><p1>(.*)</p1>", Pattern.DOTALL).matcher(body);
        String method = "wm0";
        try {
            if (!m.find()) throw new IllegalArgumentException("not a gateway call");
            method = m.group(1);
            String p1 = unescape(m.group(2));
            String header = tag(p1, "mt1");
            String merchant = ErrorMessages.decode(tag(header, "t1"));
            String payload = ErrorMessages.decodePayload(tag(tag(p1, "mt2"), "t1"), null);
            List<String> f = new ArrayList<>();
            f.add("");
            for (int i = 1; tag(payload, "t" + i) != null; i++) f.add(unescape(tag(payload, "t" + i)));
            reply = ErrorMessages.encodePayload("<de>" + answer(method, merchant, f) + "</de>", null);
        } catch (Exception e) {
            reply = "false|" + e.getMessage();
        }
        byte[] out = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap12:Envelope xmlns:soap12=\"http://www.w3.org/2003/05/soap-envelope\"><soap12:Body>"
                + "<" + method + "Response xmlns=\"MSWIPEGATEWAY\"><" + method + "Result>" + escape(reply) + "</" + method + "Result></" + method + "Response>"
                + "</soap12:Body></soap12:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/soap+xml; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The inner XML of the de element for one call; f.get(i) is field ti of the request. */
    String answer(String method, String merchant, List<String> f) {
        switch (method) {
            case "wm25": { // change password: old, new, confirm (encoded)
                String old = ErrorMessages.decodeValue(f.get(1)), now = ErrorMessages.decodeValue(f.get(2));
                if (!old.equals(passwords.get(merchant))) return err("Old password is incorrect");
                if (!now.equals(ErrorMessages.decodeValue(f.get(3)))) return err("New password and confirmation do not match");
                if (now.isEmpty() || now.equals(old)) return err("Choose a new password");
                passwords.put(merchant, now);
                return "<t1>Password changed</t1>";
            }
            case "wm40": { // card sale
                if (f.get(4).length() < 4) return err("Card data missing");
                String type = "true".equals(f.get(12)) ? "Preauth" : "true".equals(f.get(15)) ? "EMI" : "true".equals(f.get(13)) ? "SaleWithCash" : "Sale";
                Map<String, String> t = record(f.get(1), f.get(2), type);
                t.put("last4", f.get(4).substring(f.get(4).length() - 4));
                t.put("holder", f.get(6));
                t.put("emiTerm", f.get(16));
                return "<t1>APPROVED</t1><t2>" + t.get("auth") + "</t2><t3>" + t.get("rrn") + "</t3><t4>" + t.get("voucher") + "</t4><t5>" + t.get("date")
                        + "</t5><t6>" + t.get("amount") + "</t6><t7>" + (f.get(4).startsWith("4") ? "VISA" : "MASTERCARD") + "</t7><t8>XXXX XXXX XXXX " + t.get("last4")
                        + "</t8><t9>" + t.get("voucher") + "</t9><t10>" + merchant + "</t10><t11>T" + merchant + "</t11>";
            }
            case "wm42": { // cash or cheque sale
                Map<String, String> t = record(f.get(1), f.get(2), f.get(3));
                t.put("bankData", f.get(7));
                return details("Approved", t) + "<t10>" + merchant + "</t10><t11>T" + merchant + "</t11>";
            }
            case "wm41":
            case "wm43":
                return "<t1>Receipt saved</t1>";
            case "wm44": { // cash void: invoice, amount, voucher
                Map<String, String> t = find(f.get(1), f.get(2), "Cash", "Cheque");
                if (t == null || !t.get("voucher").equals(f.get(3))) return err("record not found");
                t.put("status", "Voided");
                return "<t1>VOIDED</t1><t4>" + now() + "</t4>";
            }
            case "wm50": { // void: invoice, amount, voucher, date, auth, preauth data, reference, type, otp
                if (!f.get(9).isEmpty()) {
                    if (otp.isEmpty() || !otp.equals(f.get(9))) return err("Invalid OTP");
                    otp = "";
                }
                Map<String, String> t = "TRX_PREAUTH".equals(f.get(8)) ? find(f.get(1), f.get(2), "Preauth") : find(f.get(1), f.get(2), "Sale", "EMI", "SaleWithCash");
                if (t == null || (!f.get(3).isEmpty() && !t.get("voucher").equals(f.get(3)))) return err("record not found");
                t.put("status", "Voided");
                return "<t1>VOIDED</t1><t4>" + now() + "</t4><t7>CARD</t7>";
            }
            case "wm51": // void OTP
                otp = String.format(Locale.US, "%06d", random.nextInt(1000000));
                return "<t1>OTP sent to the registered mobile number</t1>";
            case "wm34": // bank (cheque) history: records t1..t7 (t7 the cheque number), date given as the count field
                return history(f.size() > 5 ? f.get(5) : "", "Cheque");
            case "wm35":
                return history(f.get(1), "Sale", "Preauth", "EMI", "SaleWithCash");
            case "wm36":
                return history(f.get(1), "Cash");
            case "wm37":
                return summary("Cheque");
            case "wm38":
                return summary("Sale", "Preauth", "EMI", "SaleWithCash");
            case "wm39":
                return summary("Cash");
            case "wm45":
            case "wm54": {
                Map<String, String> t = find(f.get(1), f.get(2), "Sale", "Preauth", "EMI", "SaleWithCash");
                return t == null ? err("record not found") : details(t.get("status"), t);
            }
            case "wm46": {
                Map<String, String> t = find(f.get(1), f.get(2), "Cash", "Cheque");
                return t == null ? err("record not found") : details(t.get("status"), t);
            }
            case "wm48": {
                Map<String, String> t = find(f.get(1), f.get(2), "Preauth");
                return t == null ? err("record not found") : details(t.get("status"), t);
            }
            case "wm47": {
                Map<String, String> t = find(f.get(1), f.get(2), "EMI");
                return t == null ? err("record not found")
                        : "<mt1><t1>" + t.get("date") + "</t1><t2>" + t.get("amount") + "</t2><t3>" + t.get("emiTerm") + "</t3><t4>" + t.get("invoice") + "</t4><t5>" + t.get("voucher") + "</t5></mt1>";
            }
            case "wm49": { // last card transaction, of an invoice when one is given
                for (int i = transactions.size() - 1; i >= 0; i--) {
                    Map<String, String> t = transactions.get(i);
                    if (t.get("type").equals("Cash") || t.get("type").equals("Cheque")) continue;
                    if (!f.get(1).isEmpty() && !t.get("invoice").equals(f.get(1))) continue;
                    return details(t.get("status"), t) + "<t11>" + t.get("status") + "</t11><t12>" + t.get("type") + "</t12><t13>" + escape(t.get("holder")) + "</t13>";
                }
                return err("record not found");
            }
            case "wm53": {
                Map<String, String> t = find(f.get(1), f.get(3), "Sale", "Preauth", "EMI", "SaleWithCash", "Cash", "Cheque");
                return t == null ? err("record not found") : "<t1>Receipt sent</t1>";
            }
            default:
                return err("Unknown request " + method);
        }
    }

    private Map<String, String> record(String invoice, String amount, String type) {
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (value <= 0) throw new IllegalArgumentException("Invalid amount");
        Map<String, String> t = new HashMap<>();
        t.put("invoice", invoice);
        t.put("amount", amount);
        t.put("type", type);
        t.put("status", "Approved");
        t.put("voucher", String.valueOf(++voucher));
        t.put("date", now());
        t.put("auth", String.format(Locale.US, "%06d", random.nextInt(1000000)));
        t.put("rrn", String.format(Locale.US, "%012d", (long) (random.nextDouble() * 1e12)));
        t.put("last4", "");
        t.put("holder", "");
        t.put("emiTerm", "");
        transactions.add(t);
        return t;
    }

    private Map<String, String> find(String invoice, String amount, String... types) {
        for (int i = transactions.size() - 1; i >= 0; i--) {
            Map<String, String> t = transactions.get(i);
            if (t.get("invoice").equals(invoice) && same(t.get("amount"), amount) && List.of(types).contains(t.get("type"))) return t;
        }
        return null;
    }

    private static boolean same(String a, String b) {
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return a.equals(b);
        }
    }

    private static String details(String message, Map<String, String> t) {
        return "<t1>" + message + "</t1><t2>" + t.get("invoice") + "</t2><t3>" + t.get("amount") + "</t3><t4>" + t.get("date") + "</t4><t5>" + t.get("voucher")
                + "</t5><t6>" + t.get("auth") + "</t6><t7>" + t.get("rrn") + "</t7><t8>" + t.get("voucher") + "</t8><t9>" + t.get("last4") + "</t9><t10>" + t.get("status") + "</t10>";
    }

    private String history(String date, String... types) {
        StringBuilder sb = new StringBuilder();
        for (Map<String, String> t : transactions) {
            if (!List.of(types).contains(t.get("type")) || !t.get("date").startsWith(date)) continue;
            sb.append("<mt1><t1>").append(t.get("date")).append("</t1><t2>").append(t.get("amount")).append("</t2><t3>").append(t.get("type"))
                    .append("</t3><t4>").append(t.get("invoice")).append("</t4><t5>").append(t.get("voucher")).append("</t5><t6>").append(t.get("last4"))
                    .append("</t6><t7>").append(t.get("type").equals("Cheque") ? t.get("bankData") : t.get("status")).append("</t7></mt1>");
        }
        return sb.length() == 0 ? err("record not found") : sb.toString();
    }

    private String summary(String... types) {
        double sales = 0, voids = 0;
        int saleCount = 0, voidCount = 0;
        for (Map<String, String> t : transactions) {
            if (!List.of(types).contains(t.get("type"))) continue;
            double amount = Double.parseDouble(t.get("amount"));
            if (t.get("status").equals("Voided")) {
                voids += amount;
                voidCount++;
            } else {
                sales += amount;
                saleCount++;
            }
        }
        if (saleCount + voidCount == 0) return err("record not found");
        return String.format(Locale.US, "<t1>Summary</t1><t2>%.2f</t2><t3>%d</t3><t4>%.2f</t4><t5>%d</t5><t6>%.2f</t6><t7>%d</t7>",
                sales, saleCount, voids, voidCount, sales, saleCount + voidCount);
    }

    private static String err(String message) {
        return "<ErrMsg>" + escape(message) + "</ErrMsg>";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    // ---------------------------------------------------------------- WebSocket login

    private void acceptSockets() {
        while (!sockets.isClosed()) {
            try {
                Socket socket = sockets.accept();
                Thread t = new Thread(() -> serve(socket), "gateway-ws-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String key = "";
            for (String line = line(in); !line.isEmpty(); line = line(in)) {
                if (line.toLowerCase(Locale.US).startsWith("sec-websocket-key:")) key = line.substring(18).trim();
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            send(out, "connected");
            while (true) {
                int b0 = in.readUnsignedByte(), b1 = in.readUnsignedByte();
                int length = b1 & 0x7f;
                if (length == 126) length = in.readUnsignedShort();
                else if (length == 127) length = (int) in.readLong();
                byte[] mask = new byte[4];
                in.readFully(mask);
                byte[] data = new byte[length];
                in.readFully(data);
                for (int i = 0; i < length; i++) data[i] ^= mask[i % 4];
                // A close frame (opcode 8) makes this loop return and close the socket without
                // first sending a close frame back, as RFC 6455 has an endpoint do. Every other
                // opcode, ping and continuation frames included, goes to login as one whole
                // message, and the FIN bit in b0 is never read.
                if ((b0 & 0x0f) == 8) return;
                String reply;
                synchronized (this) {
                    reply = login(new String(data, StandardCharsets.UTF_8));
                }
                send(out, reply);
            }
        } catch (Exception ignored) {
            // the client went away
        }
    }

    /** act wm24: outer b = user (encoded), the payload's zz/a = password. */
    String login(String request) {
        try {
            String user = ErrorMessages.decodeValue(tag(tag(request, "a"), "b"));
            String zz = ErrorMessages.decodePayload(tag(request.substring(request.indexOf("</a>")), "c"), null);
            String password = tag(zz, "a");
            if (password == null || !password.equals(passwords.get(user))) {
                return ErrorMessages.encodePayload("<zz><a>false</a><j>Invalid user name or password</j></zz>", null);
            }
            return ErrorMessages.encodePayload("<zz><a>true</a><b>false</b><c>" + escape(user) + "</c><e>REF" + user.hashCode() + "</e><i>INR</i><j>"
                    + Long.toHexString(random.nextLong()) + "</j><g>true</g><h>true</h><k>true</k><l>true</l><m>true</m><n>true</n><r>true</r><s>" + escape(user)
                    + "</s><t>" + escape(user) + "</t><u>T" + escape(user) + "</u></zz>", null);
        } catch (Exception e) {
            return "false|" + e.getMessage();
        }
    }

    private static void send(OutputStream out, String text) throws IOException {
        byte[] payload = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.write(0x81);
        if (payload.length < 126) f.write(payload.length);
        else if (payload.length < 65536) { f.write(126); f.write(payload.length >> 8); f.write(payload.length); }
        else { f.write(127); for (int i = 7; i >= 0; i--) f.write((int) ((long) payload.length >> (8 * i))); }
        f.write(payload);
        out.write(f.toByteArray());
        out.flush();
    }

    private static String line(DataInputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') if (c != '\r') buf.write(c);
        if (c == -1) throw new IOException("closed");
        return buf.toString("UTF-8");
    }
}
