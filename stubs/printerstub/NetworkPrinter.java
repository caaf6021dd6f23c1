/*
 * Stand-in for a network (ESC/POS) printer, a device: listens on a port of 127.0.0.1 (the printers'
 * port 9100 by default) and keeps every byte a client sends, one byte array per connection.
 */
package printerstub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkPrinter {
    final ServerSocket server;
    public final List<byte[]> received = new CopyOnWriteArrayList<>();

    public NetworkPrinter(int port) throws IOException {
        server = new ServerSocket(port, 10, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket client = server.accept(); InputStream in = client.getInputStream()) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    in.transferTo(bytes);
                    if (bytes.size() > 0) received.add(bytes.toByteArray());
                } catch (IOException e) {
                    // closed
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    /** Everything printed so far, as text. */
    public String text() {
        StringBuilder text = new StringBuilder();
        for (byte[] job : received) text.append(new String(job, java.nio.charset.StandardCharsets.UTF_8));
        return text.toString();
    }

    public void stop() throws IOException {
        server.close();
    }
}
