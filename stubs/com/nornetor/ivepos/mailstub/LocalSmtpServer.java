package com.nornetor.ivepos.mailstub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the mail hosts the senders name (smtp.live.com, smtp.office365.com,
 * smtp.mail.yahoo.com): a small SMTP receiver on 127.0.0.1. It speaks EHLO, AUTH PLAIN/LOGIN
 * (any credentials are taken and recorded), MAIL, RCPT, DATA, RSET, NOOP and QUIT, without TLS,
 * and keeps each received message. The senders are pointed at it with the system properties
 * ivepos.smtp.host and ivepos.smtp.port.
 */
public class LocalSmtpServer implements Runnable {

    /** One message as the server received it: login user, envelope and raw RFC 822 text. */
    public static class Received {
        public String user;
        public String from;
        public final List<String> recipients = new ArrayList<>();
        public String data;
    }

    private final ServerSocket serverSocket;
    private final LinkedBlockingQueue<Received> inbox = new LinkedBlockingQueue<>();
    private final Thread thread;

    /** Listens on 127.0.0.1 with a free port. */
    public LocalSmtpServer() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        thread = new Thread(this, "local-smtp");
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** Waits up to the given seconds for the next message; null when none came. */
    public Received take(long seconds) throws InterruptedException {
        return inbox.poll(seconds, TimeUnit.SECONDS);
    }

    /** Closes the port; returns once the listening thread has ended, so nothing is taken after. */
    public void stop() throws IOException, InterruptedException {
        serverSocket.close();
        thread.join(5000);
    }

    @Override
    public void run() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                serve(socket);
            } catch (IOException e) {
                // socket closed or client gone: wait for the next one
            }
        }
    }

    private void serve(Socket socket) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
        OutputStream out = socket.getOutputStream();
        reply(out, "220 127.0.0.1 ESMTP stand-in");
        Received current = new Received();
        String user = null;
        String line;
        while ((line = in.readLine()) != null) {
            String cmd = line.toUpperCase();
            if (cmd.startsWith("EHLO")) {
                reply(out, "250-127.0.0.1\r\n250-AUTH PLAIN LOGIN\r\n250 8BITMIME");
            } else if (cmd.startsWith("HELO")) {
                reply(out, "250 127.0.0.1");
            } else if (cmd.startsWith("AUTH PLAIN")) {
                String arg = line.length() > 11 ? line.substring(11).trim() : "";
                if (arg.isEmpty()) {
                    reply(out, "334 ");
                    arg = in.readLine();
                }
                String[] parts = decode(arg).split("\u0000");
                user = parts.length > 1 ? parts[1] : "";
                reply(out, "235 2.7.0 Authentication successful");
            } else if (cmd.startsWith("AUTH LOGIN")) {
                String arg = line.length() > 11 ? line.substring(11).trim() : "";
                if (arg.isEmpty()) {
                    reply(out, "334 VXNlcm5hbWU6");
                    arg = in.readLine();
                }
                user = decode(arg);
                reply(out, "334 UGFzc3dvcmQ6");
                in.readLine();
                reply(out, "235 2.7.0 Authentication successful");
            } else if (cmd.startsWith("MAIL FROM:")) {
                current = new Received();
                current.user = user;
                current.from = address(line.substring(10));
                reply(out, "250 OK");
            } else if (cmd.startsWith("RCPT TO:")) {
                current.recipients.add(address(line.substring(8)));
                reply(out, "250 OK");
            } else if (cmd.equals("DATA")) {
                reply(out, "354 End data with <CR><LF>.<CR><LF>");
                StringBuilder data = new StringBuilder();
                while ((line = in.readLine()) != null && !line.equals(".")) {
                    data.append(line.startsWith("..") ? line.substring(1) : line).append("\r\n");
                }
                if (line == null) {
                    return; // client gone before the end of the data: nothing was delivered
                }
                current.data = data.toString();
                inbox.add(current);
                current = new Received();
                reply(out, "250 OK queued");
            } else if (cmd.startsWith("RSET")) {
                current = new Received();
                reply(out, "250 OK");
            } else if (cmd.startsWith("NOOP")) {
                reply(out, "250 OK");
            } else if (cmd.startsWith("QUIT")) {
                reply(out, "221 Bye");
                return;
            } else {
                reply(out, "502 Command not implemented");
            }
        }
    }

    private static String address(String s) {
        s = s.trim();
        int lt = s.indexOf('<');
        int gt = s.indexOf('>');
        return lt >= 0 && gt > lt ? s.substring(lt + 1, gt) : s.split(" ")[0];
    }

    private static String decode(String b64) {
        return new String(Base64.getDecoder().decode(b64.trim()), StandardCharsets.UTF_8);
    }

    private static void reply(OutputStream out, String text) throws IOException {
        out.write((text + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }
}
