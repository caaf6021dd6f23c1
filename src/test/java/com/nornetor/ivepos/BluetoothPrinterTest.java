/*
 * Checks the bytes that phiprintlib's Printer sends over a Robolectric Bluetooth socket for text,
 * image, barcode and QR jobs, and that an offline printer gets no job text. Before each test, a
 * thread plays the printer: it drains what the app writes into received and, whenever the last
 * three bytes are the status query, writes back the current status byte. The service is then built
 * and started, listener is registered, and connectBt must be acknowledged with arg1 1 before a
 * test runs. Each test sends a command through handleCmd, waits for its acknowledgement message,
 * then polls received for the expected byte run.
 */
package com.nornetor.ivepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gardera.phiprintlib.PrintService;
import com.gardera.phiprintlib.Printer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/** phiprintlib's Printer, started by PrintService, prints to a paired Bluetooth printer: Robolectric's Bluetooth socket, read by a thread that answers the status query (DLE EOT 1). */
@RunWith(RobolectricTestRunner.class)
public class BluetoothPrinterTest {
    static final String ADDRESS = "00:11:22:33:AA:BB";
    /**
     * The three-byte status request: the reader thread answers it, and assertPrinted expects it
     * right before each job's bytes.
     */
    static final byte[] STATUS_QUERY = {0x10, 0x04, 0x01};
    /**
     * Everything the app has written to the socket; the reader thread appends and the test thread
     * reads, so both sides lock on this object.
     */
    final ByteArrayOutputStream received = new ByteArrayOutputStream();
    /**
     * The reader thread reads this on each status query, so volatile lets a test change it
     * (offlinePrinterGetsNothing sets 0x1A) before it sends a job.
     */
    volatile int status = 0x12; // online, all well
    final List<Message> answers = new ArrayList<>();
    /**
     * Message.obtain copies each message because the original is recycled once handled; the lambda
     * returns the result of add, true, so the message counts as handled.
     */
    final Handler listener = new Handler(Looper.getMainLooper(), msg -> answers.add(Message.obtain(msg)));
    Thread printer;
    ServiceController<PrintService> service;

    @Before
    public void connect() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        ShadowBluetoothSocket socket = shadowOf(device.createRfcommSocketToServiceRecord(UUID.randomUUID()));
        // getOutputStreamSink yields what the app writes and getInputStreamFeeder feeds what the
        // app reads, so the two directions are crossed here.
        InputStream fromApp = socket.getOutputStreamSink();
        OutputStream toApp = socket.getInputStreamFeeder();
        printer = new Thread(() -> {
            try {
                // Reads one byte at a time until end of stream (-1) or an IOException, so a query
                // is seen as soon as its third byte arrives.
                for (int b, n = 0; (b = fromApp.read()) >= 0; ) {
                    synchronized (received) { received.write(b); n = received.size(); }
                    // Compares the last three bytes of the whole buffer with the query, e.g. after
                    // 10 16 4 1 it sees 16 4 1 and replies; the copy comes from printed(), which
                    // takes the lock again.
                    if (n >= 3 && Arrays.equals(Arrays.copyOfRange(printed(), n - 3, n), STATUS_QUERY)) {
                        toApp.write(status);
                        toApp.flush();
                    }
                }
            } catch (IOException e) {
                // link closed
            }
        });
        printer.start();
        // The service is created and started before PrintService.printer and addHandler are used
        // below.
        service = Robolectric.buildService(PrintService.class).create().startCommand(0, 1);
        PrintService.addHandler(listener);
        PrintService.printer.connectBt(ADDRESS);
        // Blocks until the connection acknowledgement arrives; arg1 1 is the success value that
        // every test checks on its acks.
        assertEquals(1, await(Printer.PRINT_MSG_CONN_ACK).arg1);
    }

    @After
    public void disconnect() {
        // The handler is removed first so no later message lands in answers; interrupt does not
        // unblock a stream read, so the thread leaves its loop only at end of stream or on
        // IOException.
        PrintService.delHandler(listener);
        service.destroy();
        printer.interrupt();
    }

    byte[] printed() {
        synchronized (received) { return received.toByteArray(); }
    }

    /**
     * Polls up to 500 times, about 5 seconds: each round runs the paused main looper so the
     * handler callback fills answers, then removes and returns the first message with the wanted
     * what.
     */
    Message await(int what) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Message m : answers) if (m.what == what) { answers.remove(m); return m; }
            Thread.sleep(10);
        }
        throw new AssertionError("no answer " + what);
    }

    /**
     * Plain search for the first index where part starts in in; gives -1 when absent or when part
     * is longer than in.
     */
    static int indexOf(byte[] in, byte[] part) {
        for (int i = 0; i + part.length <= in.length; i++) if (Arrays.equals(Arrays.copyOfRange(in, i, i + part.length), part)) return i;
        return -1;
    }

    /** The printer received the status query, then these bytes. */
    void assertPrinted(byte[]... commands) throws InterruptedException {
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        // The run starts with the status query, so it matches only when the query is followed
        // directly by the given bytes.
        expected.write(STATUS_QUERY, 0, 3);
        for (byte[] c : commands) expected.write(c, 0, c.length);
        // Waits up to about 2 seconds, since the reader thread fills received independently of the
        // ack the test already got.
        for (int i = 0; i < 200 && indexOf(printed(), expected.toByteArray()) < 0; i++) Thread.sleep(10);
        if (indexOf(printed(), expected.toByteArray()) < 0) fail("printer got " + Arrays.toString(printed()));
    }

    /**
     * Narrows each int to a byte, so 0xFF becomes -1 and values above 255 keep only their low
     * eight bits.
     */
    static byte[] b(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) bytes[i] = (byte) values[i];
        return bytes;
    }

    static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    Message print(int what, Bundle bundle, int ack) throws InterruptedException {
        PrintService.printer.handleCmd(what, bundle);
        return await(ack);
    }

    /**
     * The strpara and intpara keys carry the text job's settings; printsText's expected prefix
     * holds the bytes these values produce.
     */
    Bundle textBundle(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("strpara1", text);
        bundle.putString("strpara2", "UTF-8");
        bundle.putInt("intpara1", 0);   // x
        bundle.putInt("intpara2", 1);   // double width
        bundle.putInt("intpara3", 0);   // normal height
        bundle.putInt("intpara4", 0);   // font A
        bundle.putInt("intpara5", 0x08); // bold
        return bundle;
    }

    @Test
    public void printsText() throws Exception {
        assertEquals(1, print(Printer.PRINT_MSG_TEXT_OUT, textBundle("Bill 42\n"), Printer.PRINT_MSG_TEXT_OUT_ACK).arg1);
        // Expected: the settings prefix built from textBundle, then the text as ASCII, all right
        // after a status query.
        assertPrinted(b(0x1B, 0x24, 0, 0, 0x1D, 0x21, 0x10, 0x1B, 0x4D, 0, 0x1B, 0x45, 1, 0x1B, 0x2D, 0, 0x1D, 0x42, 0, 0x1B, 0x7B, 0, 0x1B, 0x56, 0),
                ascii("Bill 42\n"));
    }

    @Test
    public void printsImage() throws Exception {
        // 16 by 2 pixels: row 0 is eight black then eight white, row 1 alternates starting with
        // black at x 0.
        Bitmap logo = Bitmap.createBitmap(16, 2, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 16; x++) {
            logo.setPixel(x, 0, x < 8 ? Color.BLACK : Color.WHITE);
            logo.setPixel(x, 1, x % 2 == 0 ? Color.BLACK : Color.WHITE);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("parce1", logo);
        bundle.putInt("intpara1", 16);
        bundle.putInt("intpara2", 0);
        // At 16 pixels a row packs into 2 bytes with black as a 1 from the high bit: row 0 gives
        // 0xFF 0x00, row 1 gives 10101010 twice, 0xAA 0xAA, matching the expected bytes.
        assertEquals(1, print(Printer.PRINT_MSG_COMMOM_IMAGE, bundle, Printer.PRINT_MSG_COMMOM_IMAGE_ACK).arg1);
        // GS v 0, 2 bytes x 2 rows, then the status is asked again
        assertPrinted(b(0x1D, 0x76, 0x30, 0, 2, 0, 2, 0, 0xFF, 0x00, 0xAA, 0xAA), STATUS_QUERY);
    }

    @Test
    public void printsBarcode() throws Exception {
        Bundle bundle = new Bundle();
        // Twelve digits, so the expected header ends with length 12 right before the digits.
        bundle.putString("strpara1", "890123456789");
        bundle.putInt("intpara1", 0);    // x
        bundle.putInt("intpara2", 0x43); // EAN-13
        bundle.putInt("intpara3", 2);    // module width
        bundle.putInt("intpara4", 60);   // height
        bundle.putInt("intpara5", 0);    // HRI font A
        bundle.putInt("intpara6", 2);    // HRI below
        assertEquals(1, print(Printer.PRINT_MSG_BARCODE, bundle, Printer.PRINT_MSG_BARCODE_ACK).arg1);
        assertPrinted(b(0x1B, 0x24, 0, 0, 0x1D, 0x77, 2, 0x1D, 0x68, 60, 0x1D, 0x66, 0, 0x1D, 0x48, 2, 0x1D, 0x6B, 0x43, 12), ascii("890123456789"));
    }

    @Test
    public void printsQrCode() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("strpara1", "BILL-42");
        bundle.putInt("intpara1", 4); // module size
        bundle.putInt("intpara2", 2); // error correction M
        assertEquals(1, print(Printer.PRINT_MSG_QRCODE, bundle, Printer.PRINT_MSG_QRCODE_ACK).arg1);
        assertPrinted(b(0x1D, 0x77, 4, 0x1D, 0x6B, 0x61, 0, 2, 7, 0), ascii("BILL-42"));
        // The same bundle through the second QR command: in the expected bytes the block with
        // length 10 is the seven text bytes plus three, and one more block follows the data.
        assertEquals(1, print(Printer.PRINT_MSG_EPSON_QRCODE, bundle, Printer.PRINT_MSG_EPSON_QRCODE_ACK).arg1);
        assertPrinted(b(0x1D, 0x28, 0x6B, 4, 0, 0x31, 0x41, 0x32, 0, 0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x43, 4, 0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x45, 0x31,
                0x1D, 0x28, 0x6B, 10, 0, 0x31, 0x50, 0x30), ascii("BILL-42"), b(0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x51, 0x30));
    }

    /** An offline printer (cover open) is answered with failure and gets nothing but the status query. */
    @Test
    public void offlinePrinterGetsNothing() throws Exception {
        // Changes the reply to the status query before the job is sent; the ack then carries arg1
        // 0.
        status = 0x1A;
        assertEquals(0, print(Printer.PRINT_MSG_TEXT_OUT, textBundle("Bill 43\n"), Printer.PRINT_MSG_TEXT_OUT_ACK).arg1);
        // Gives the reader thread time to receive any bytes still on their way before the text is
        // checked as absent.
        Thread.sleep(200);
        assertFalse(indexOf(printed(), ascii("Bill 43")) >= 0);
    }
}
