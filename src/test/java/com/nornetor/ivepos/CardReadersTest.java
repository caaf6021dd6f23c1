/*
 * Drives the Qsr and Retail sale screens through card payment via the Pine Labs master app bound
 * in-process, and exercises the card gateway helpers, two audio swipe decoders and the BBPOS
 * reader's event flow. setUp registers the PineLabsMasterApp binder for the master app's component
 * and clears both payment classes' static isBound flag, so each test starts unbound. start seeds
 * preferences and the two databases, then builds SplashScreenActivity to learn which screen it
 * launches. Tests then idle the main looper and read results back from the service's recorded
 * requests and printed lines, the sales database, dialogs, the gateway's recorded requests, or the
 * listener calls kept by Calls.
 */
package com.nornetor.ivepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.GridView;

import com.bbpos.bbdevice001.DeviceManager;
import com.nornetor.ivepos.pinelabs.PIneLabsPayment_QSR;
import com.nornetor.ivepos.pinelabs.PIneLabsPayment_Retail;
import com.nornetor.ivepos.pinelabs.PrintData;

import com.pnsol.sdk.exception.ServiceCallException;
import com.pnsol.sdk.miura.emv.tlv.Tag;
import com.pnsol.sdk.miura.request.HostRequest;
import com.pnsol.sdk.vo.ErrorVO;
import com.pnsol.sdk.vo.TransactionVO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

import gatewaystub.PaymentGateway;
import pinelabsstub.PineLabsMasterApp;
import unnamed.AmountUtils;
import unnamed.DeviceInfo2;
import unnamed.InstallationId;
import unnamed.JsonHelper;
import unnamed.PreferenceStore;
import unnamed.RequestFactory;
import unnamed.SdkHelper;
import unnamed.ServiceHttpClient;
import unnamed.Sha512Hasher;
import unnamed.TagInfo;
import unnamed.TagRegistry;

@RunWith(RobolectricTestRunner.class)
public class CardReadersTest {

    Context context;
    PineLabsMasterApp pineLabs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // the Pine Labs master app is another program: its binder answers the app's bindService
        pineLabs = Robolectric.setupService(PineLabsMasterApp.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.pinelabs.masterapp", "com.pinelabs.masterapp.Server"), pineLabs.onBind(new Intent()));
        // isBound is static, so a bind left over from an earlier test would otherwise skip the
        // bind path.
        PIneLabsPayment_QSR.isBound = false;
        PIneLabsPayment_Retail.isBound = false;
    }

    /**
     * Returns column 0 of the first row as a string, or null when the query gives no rows; the
     * cursor is closed either way.
     */
    static String one(SQLiteDatabase db, String sql) {
        Cursor c = db.rawQuery(sql, null);
        String v = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return v;
    }

    SQLiteDatabase appdata() {
        return context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
    }

    SQLiteDatabase sales() {
        return context.openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null);
    }

    /** Settings: Pine Labs is the activated card swiper; one item on sale. */
    <T extends android.app.Activity> T start(String account, Class<T> screen) {
        // The value, Qsr or Retail, decides which screen the splash screen starts, as checked
        // after seeding.
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit().putString("account_selection", account).commit();
        // First splash run, before the rows below are inserted into the databases.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        appdata().execSQL("INSERT INTO CardSwiperActivation (_id, Config_status) VALUES (3, 'Activated')");
        ContentValues v = new ContentValues();
        v.put("itemname", "Coffee");
        v.put("price", "40");
        v.put("stockquan", "10");
        v.put("unit_type", "Unit");
        v.put("disc_type", "%");
        v.put("disc_value", "0");
        v.put("itemtax", "GST");
        v.put("tax_value", "5");
        v.put("automaticstockresetvalue", "0");
        appdata().insert("Items", null, v);
        // A second splash screen is built after seeding; its next started activity must be the
        // requested screen, and that intent then starts it.
        Intent next = shadowOf(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    void tapFirstItem(android.app.Activity screen) {
        GridView grid = screen.findViewById(R.id.gridviewitems);
        // Clicks position 0, the only item inserted: Coffee at 40.
        grid.performItemClick(null, 0, grid.getAdapter().getItemId(0));
    }

    void idle() {
        // Advances the main looper clock by 200 ms, running posted and delayed tasks such as the
        // service bind and its replies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void qsrCardButtonSendsTheSaleToPineLabsAndTheApprovalSettlesTheBillAsCard() throws Exception {
        BeveragesMenuFragment_Qsr screen = start("Qsr", BeveragesMenuFragment_Qsr.class);
        tapFirstItem(screen);
        screen.findViewById(R.id.tickdonecard).performClick();
        assertTrue(screen.dialog_p1.isShowing());
        idle();

        // The first recorded request is the sale JSON; 42.00 is the item price 40 plus its 5% GST,
        // 40 × 1.05.
        JSONObject sale = new JSONObject(pineLabs.requests.get(0));
        assertEquals("1001", sale.getJSONObject("Header").getString("MethodId"));
        assertEquals("42.00", sale.getJSONObject("Detail").getString("PaymentAmount"));
        assertEquals("Card", one(sales(), "SELECT paymentmethod FROM Billnumber"));
        assertEquals("42.00", one(sales(), "SELECT total FROM Billnumber"));
        assertFalse(screen.dialog_p1.isShowing());
        assertTrue(PIneLabsPayment_QSR.isBound);
    }

    @Test
    public void retailDeclinedCardShowsFailedAndSavesNothingThenAnApprovedOneSettles() throws Exception {
        BeveragesMenuFragment_Retail screen = start("Retail", BeveragesMenuFragment_Retail.class);
        // an empty bill: amount 0.00, which the Pine Labs app declines
        screen.findViewById(R.id.tickdonecard).performClick();
        idle();
        // The failure dialog is the latest AlertDialog shown; pressing its positive button must
        // also leave the payment dialog closed.
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Transaction Failed", shadowOf(failed).getMessage().toString());
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(screen.dialog_p1.isShowing());
        // COUNT(*) comes back as the string 0, since one reads every column with getString.
        assertEquals("0", one(sales(), "SELECT COUNT(*) FROM Billnumber"));

        // bound now: the second sale goes straight to the bound messenger
        tapFirstItem(screen);
        screen.findViewById(R.id.tickdonecard).performClick();
        idle();
        // Both sales are counted: the declined empty one and this one.
        assertEquals(2, pineLabs.requests.size());
        assertEquals("Card", one(sales(), "SELECT paymentmethod FROM Billnumber"));
        assertEquals("42.00", one(sales(), "SELECT total FROM Billnumber"));
    }

    @Test
    public void printLinesReachThePineLabsAppBeforeAndAfterBinding() {
        BeveragesMenuFragment_Retail retail = start("Retail", BeveragesMenuFragment_Retail.class);
        // Called on a new PIneLabsPayment_Retail before any bind; both lines must still arrive in
        // order.
        new PIneLabsPayment_Retail().printData(retail, retail, new ArrayList<>(Arrays.asList(
                new PrintData("0", 24, true, "Bill 1"), new PrintData("0", 24, false, "Total 42.00"))));
        idle();
        assertEquals(Arrays.asList("Bill 1", "Total 42.00"), pineLabs.printed);

        // A second instance, after the first call has bound, adds its line as the third printed
        // entry.
        new PIneLabsPayment_Retail().printData(retail, retail, new ArrayList<>(Arrays.asList(new PrintData("0", 24, false, "Thank you"))));
        idle();
        assertEquals("Thank you", pineLabs.printed.get(2));
    }
    @Test
    public void hostRequestIsBuiltFromTheSignedInUserAndSentToTheGateway() throws Exception {
        PaymentGateway gateway = new PaymentGateway();
        try {
            // The user id is stored under the login name and the token under that id followed by
            // token, 42token; the sent JSON must then carry 42, tok-42 and M100.
            PreferenceStore store = new PreferenceStore(context);
            store.setCurrentUserLogin("cashier1");
            store.putLongValue("cashier1", 42L);
            store.putStringValue("42token", "tok-42");
            store.setMerchantId("M100");
            store.commitEdits();
            HostRequest card = new HostRequest();
            card.setAmount("250.00");
            // Posts to the gateway's /transaction path; status and body are read back from the
            // returned client.
            ServiceHttpClient client = RequestFactory.createHostRequest(context, card, gateway.address() + "/transaction", "CARD", null, "INV-7");

            assertEquals(200, client.getStatusCode2());
            assertEquals("INV-7", new JSONObject(new String(client.getResponseBody(), "UTF-8")).getString("merchantRefInvoiceNo"));
            JSONObject sent = new JSONObject(gateway.received.get(0));
            assertEquals(42, sent.getLong("userId"));
            assertEquals("tok-42", sent.getString("token"));
            assertEquals("M100", sent.getString("merchantId"));
            // hostRequest is a nested object in the sent JSON, and isFallbackTransaction is read
            // as the string false.
            assertEquals("false", sent.getJSONObject("hostRequest").getString("isFallbackTransaction"));
            assertEquals("application/json", gateway.contentTypes.get(0));

            // signed out (no token): the host's error body is turned into its message
            store.putStringValue("42token", null);
            store.commitEdits();
            client = RequestFactory.createHostRequest(context, new HostRequest(), gateway.address() + "/transaction", "CARD", null, "INV-8");
            assertEquals(401, client.getStatusCode2());
            assertEquals("Unauthorized:token or merchantId missing:E401", SdkHelper.getErrorMessage(client.getResponseBody()));
        } finally {
            gateway.stop();
        }
        // The gateway is stopped by now, so this request finds no server and must fail with
        // SERVICE_IO_EXCEPTION.
        try {
            RequestFactory.createTransactionRequest(gateway.address() + "/transaction", new TransactionVO());
            fail();
        } catch (ServiceCallException e) {
            assertEquals("SERVICE_IO_EXCEPTION", e.getMessage());
        }
    }

    @Test
    public void theGatewayRefusesASaleWithoutAnAmountAboveZeroAndGivesEachApprovedSaleItsReference() throws Exception {
        PaymentGateway gateway = new PaymentGateway();
        try {
            PreferenceStore store = new PreferenceStore(context);
            store.setCurrentUserLogin("cashier1");
            store.putLongValue("cashier1", 42L);
            store.putStringValue("42token", "tok-42");
            store.setMerchantId("M100");
            store.commitEdits();
            String[] references = new String[2];
            // The first two amounts, null and 0, are not above zero and get 400; only the last two
            // become sales, in order.
            String[] amounts = {null, "0", "250.00", "40.00"};
            for (int i = 0; i < amounts.length; i++) {
                HostRequest card = new HostRequest();
                card.setAmount(amounts[i]);
                ServiceHttpClient client = RequestFactory.createHostRequest(context, card, gateway.address() + "/transaction", "CARD", null, "INV-" + i);
                if (i < 2) {
                    assertEquals(400, client.getStatusCode2());
                } else {
                    assertEquals(200, client.getStatusCode2());
                    // i - 2 maps the approved indexes 2 and 3 to slots 0 and 1.
                    references[i - 2] = new JSONObject(new String(client.getResponseBody(), "UTF-8")).getString("referenceNo");
                }
            }
            assertEquals(2, gateway.sales.size());
            assertEquals("250.00 40.00", gateway.sales.get(0).getJSONObject("hostRequest").getString("amount") + " "
                    + gateway.sales.get(1).getJSONObject("hostRequest").getString("amount"));
            // Each approved sale must get a reference of its own.
            assertFalse(references[0].equals(references[1]));
        } finally {
            gateway.stop();
        }
    }

    @Test
    public void gatewayHelpersAmountsHashIdsTagsAndJson() throws Exception {
        // 12.50 becomes its digits without the point, 1250, left-padded with zeros to twelve
        // characters.
        assertEquals("000000001250", AmountUtils.padAlphanumeric("12.50"));
        // 10 plus 2.5 is 12.5, returned with two decimals; a non-numeric amount gives null rather
        // than an exception.
        assertEquals("12.50", AmountUtils.addAmounts("10", "2.5"));
        assertNull(AmountUtils.addAmounts("ten", "2.5"));

        // Compares the uppercase hex SHA-512 digest of abc, 128 characters.
        assertEquals("DDAF35A193617ABACC417349AE20413112E6FA4E89A97EA20A9EEEE64B55D39A2192992A274FC1A836BA3C23A3FEEBBD454D4423643CE80E2A9AC94FA54CA49F",
                Sha512Hasher.sha512Hex("abc"));

        // 36 characters is the length of a UUID's text form; the id must equal the INSTALLATION
        // file's content, and a second call must return the same value.
        String id = InstallationId.getInstallationId(context);
        assertEquals(36, id.length());
        assertEquals(id, new String(java.nio.file.Files.readAllBytes(new java.io.File(context.getFilesDir(), "INSTALLATION").toPath())));
        assertEquals(id, InstallationId.getInstallationId(context));

        assertEquals(android.os.Build.VERSION.RELEASE, DeviceInfo2.getOsVersion());
        // Robolectric lets the test write ANDROID_ID, which getAndroidId must then return.
        android.provider.Settings.Secure.putString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", new DeviceInfo2(context).getAndroidId());

        TagRegistry tags = new TagRegistry();
        // An unregistered tag yields an entry named ? whose decode returns its input unchanged.
        TagInfo unknown = tags.lookup(new Tag("9F02"));
        assertEquals("?", unknown.getName());
        assertEquals("5A", unknown.decode("5A"));
        // Registration is once per tag: the second register of 9F02 must throw
        // IllegalArgumentException.
        tags.register(new Tag("9F02"), unknown);
        assertEquals(unknown, tags.lookup(new Tag("9F02")));
        try {
            tags.register(new Tag("9F02"), unknown);
            fail();
        } catch (IllegalArgumentException expected) {
        }

        // A round trip through JSON bytes keeps the error code; malformed input must raise
        // ServiceCallException with JSON_PARSE_EXCEPTION.
        ErrorVO error = (ErrorVO) JsonHelper.fromJson(JsonHelper.toJsonBytes(errorVO("E9", "m")), new ErrorVO());
        assertEquals("E9", error.getErrorCode());
        try {
            JsonHelper.fromJson("not json".getBytes(), new ErrorVO());
            fail();
        } catch (ServiceCallException e) {
            assertEquals("JSON_PARSE_EXCEPTION", e.getMessage());
        }
        // An empty JSON object, with no error fields, yields HOST_RUNTIME_EXCEPTION.
        assertEquals("HOST_RUNTIME_EXCEPTION", SdkHelper.getErrorMessage("{}".getBytes()));
    }

    static ErrorVO errorVO(String code, String message) {
        ErrorVO vo = new ErrorVO();
        vo.setErrorCode(code);
        vo.setMessage(message);
        return vo;
    }
    /** A swiper's audio: a preamble of half bits, a full bit, then each bit (a repeat = two half bits, a change = one full bit), a few half bits, silence. */
    static short[] swipeSamples(byte[] data, int samplesPerBit) {
        // Durations are run lengths in samples, one for each half-cycle of the square wave built
        // below.
        java.util.List<Integer> durations = new ArrayList<>();
        // With 44 samples per bit a half bit is 22 samples; an odd count is rounded down.
        int half = samplesPerBit / 2;
        // 80 half-bit runs form the preamble, followed by one full-bit run.
        for (int i = 0; i < 80; i++) durations.add(half);
        durations.add(samplesPerBit);
        // last starts at 1, so a first data bit of 1 counts as a repeat and 0 as a change.
        int last = 1;
        for (byte b : data) {
            // Most significant bit first: '%' is 0x25, 00100101, so after last 1 the first 0 adds
            // one full run, the second 0 two half runs, then the 1 a full run.
            for (int i = 7; i >= 0; i--) {
                int bit = (b >> i) & 1;
                if (bit == last) {
                    durations.add(half);
                    durations.add(half);
                } else {
                    durations.add(samplesPerBit);
                }
                last = bit;
            }
        }
        // Eight trailing half bits end the signal before the silence.
        for (int i = 0; i < 8; i++) durations.add(half);
        java.util.List<Short> samples = new ArrayList<>();
        // 100 zero samples of lead-in silence.
        for (int i = 0; i < 100; i++) samples.add((short) 0);
        // Each run flips the sign, so run boundaries are where the level switches between +10000
        // and -10000.
        short level = 10000;
        for (int d : durations) {
            for (int i = 0; i < d; i++) samples.add(level);
            level = (short) -level;
        }
        // 2000 zero samples of trailing silence.
        for (int i = 0; i < 2000; i++) samples.add((short) 0);
        short[] out = new short[samples.size()];
        for (int i = 0; i < out.length; i++) out[i] = samples.get(i);
        return out;
    }

    /** Runs samples through one of the two decoders (package-private classes) until it reports the frame read. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static byte[] decode(String decoderClass, String typeEnum, String filterClass, String dataMethod, short[] samples) throws Exception {
        // The decoder, its signal enum and DecodeMode are loaded by name, and the filter array
        // type comes from a zero-length array, so the six-argument constructor can be found.
        Class<?> decoder = Class.forName(decoderClass);
        Class type = Class.forName(decoderClass + "$" + typeEnum);
        Class mode = Class.forName(decoderClass + "$DecodeMode");
        Class<?> filters = java.lang.reflect.Array.newInstance(Class.forName(filterClass), 0).getClass();
        java.lang.reflect.Constructor<?> make = decoder.getDeclaredConstructor(type, int.class, int.class, mode, filters, int.class);
        make.setAccessible(true);
        // Built with the SILENCE constant, NORMAL mode and a null filter array; the ints are
        // passed as given.
        Object d = make.newInstance(Enum.valueOf(type, "SILENCE"), 44100, 400, Enum.valueOf(mode, "NORMAL"), null, 1);
        java.lang.reflect.Method process = decoder.getDeclaredMethod("processSample", short.class);
        process.setAccessible(true);
        boolean done = false;
        // Feeds one sample at a time and stops at the first true from processSample; if none
        // comes, assertTrue below fails.
        for (int i = 0; i < samples.length && !done; i++) {
            done = (Boolean) process.invoke(d, samples[i]);
        }
        assertTrue(done);
        java.lang.reflect.Method data = decoder.getDeclaredMethod(dataMethod);
        data.setAccessible(true);
        return (byte[]) data.invoke(d);
    }

    @Test
    public void audioSwipeIsDecodedFromItsSamples() throws Exception {
        byte[] track = "%B4111111111111111^TEST/CARD^2512?".getBytes("US-ASCII");
        short[] samples = swipeSamples(track, 44);
        // Both decoders must return the same ASCII track from identical samples, each through its
        // own class, enum, filter and getter names.
        assertEquals(new String(track, "US-ASCII"), new String(decode("com.bbpos.audio.AudioSwipeDecoder", "SignalType", "com.bbpos.audio.PulseFilter", "getData", samples), "US-ASCII"));
        assertEquals(new String(track, "US-ASCII"), new String(decode("com.bbpos.bbdevice001.SwipeDecoder", "SignalKind", "com.bbpos.bbdevice001.ChannelData", "getDecodedBytes", samples), "US-ASCII"));
        // noise without a preamble reads nothing
        short[] noise = new short[5000];
        // Seed 7 keeps the noise the same on every run.
        java.util.Random random = new java.util.Random(7);
        for (int i = 0; i < noise.length; i++) noise[i] = (short) (random.nextInt(20000) - 10000);
        try {
            decode("com.bbpos.audio.AudioSwipeDecoder", "SignalType", "com.bbpos.audio.PulseFilter", "getData", noise);
            fail();
        } catch (AssertionError expected) {
        }
    }
    /** Every DeviceListener callback, by name with its arguments, in order. */
    static class Calls {
        /**
         * Copy-on-write lets await iterate a snapshot while callbacks append from other threads,
         * and remove a matched call during the loop.
         */
        final java.util.List<Object[]> calls = new java.util.concurrent.CopyOnWriteArrayList<>();

        DeviceManager.DeviceListener listener() {
            // A dynamic proxy implements each DeviceListener method by recording its name and
            // arguments and returning null.
            return (DeviceManager.DeviceListener) java.lang.reflect.Proxy.newProxyInstance(DeviceManager.class.getClassLoader(),
                    new Class<?>[]{DeviceManager.DeviceListener.class}, (proxy, method, args) -> {
                        calls.add(new Object[]{method.getName(), args == null ? new Object[0] : args});
                        return null;
                    });
        }

        /** The first argument list of a call whose first argument is (an instance of) first, waiting for it. */
        Object[] await(String name, Object first) throws InterruptedException {
            for (int i = 0; i < 300; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                for (Object[] call : calls) {
                    Object[] args = (Object[]) call[1];
                    // Matches by method name; a null first accepts any call, a Class matches
                    // args[0] by isInstance, anything else by equals.
                    if (call[0].equals(name) && (first == null || (args.length > 0 && (first instanceof Class ? ((Class<?>) first).isInstance(args[0]) : first.equals(args[0]))))) {
                        // The match is removed so the same event can be awaited again, as
                        // SWIPE_OR_INSERT is three times.
                        calls.remove(call);
                        return args;
                    }
                }
                Thread.sleep(10);
            }
            throw new AssertionError("no " + name + " " + first + " in " + calls.size() + " calls");
        }
    }

    @Test
    public void bbposReaderConnectsReadsASwipedAndAnInsertedCardAndItsTlv() throws Exception {
        Calls events = new Calls();
        DeviceManager reader = new DeviceManager(context, events.listener());
        // Each checkCard gets its own copy of these parameters.
        Hashtable<String, Object> swipeOrInsert = new Hashtable<>();
        swipeOrInsert.put("checkCardMode", DeviceManager.CheckCardMode.SWIPE_OR_INSERT);
        // no reader connected yet
        reader.checkCard(new Hashtable<>(swipeOrInsert));
        // Without a connected reader, checkCard reports the ErrorCode COMM_LINK_UNINITIALIZED
        // through onEvent.
        assertEquals(DeviceManager.ErrorCode.COMM_LINK_UNINITIALIZED, events.await("onEvent", DeviceManager.ErrorCode.class)[0]);

        android.bluetooth.BluetoothDevice device = android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        reader.connectSocket(device, null);
        assertEquals(device, events.await("onEvent", android.bluetooth.BluetoothDevice.class)[0]);
        assertEquals(DeviceManager.ConnectionType.BLUETOOTH_2, reader.getConnectionType());
        // Its swipeCard and insertCard calls produce the card events that the listener then
        // receives.
        com.bbpos.bbdevice.BBDeviceController card = com.bbpos.bbdevice.BBDeviceController.getInstance(context, null);

        reader.checkCard(new Hashtable<>(swipeOrInsert));
        events.await("onEvent", DeviceManager.CheckCardMode.SWIPE_OR_INSERT);
        card.swipeCard("B4111111111111111^TEST/CARD^25121010000000000000", "4111111111111111=25121010000000000000");
        Object[] swiped = events.await("onEvent", DeviceManager.CardStatus.MCR);
        Hashtable<?, ?> track = (Hashtable<?, ?>) swiped[1];
        // The masked PAN keeps the first six and last four digits of 4111111111111111 with XXXXXX
        // between; expiry 2512 follows the second caret.
        assertEquals("411111XXXXXX1111", track.get("maskedPAN"));
        assertEquals("2512", track.get("expiryDate"));
        assertEquals("TEST/CARD", track.get("cardholderName"));

        reader.checkCard(new Hashtable<>(swipeOrInsert));
        events.await("onEvent", DeviceManager.CheckCardMode.SWIPE_OR_INSERT);
        // No track 1 and a short track 2 must give BAD_SWIPE.
        card.swipeCard(null, "41111111");
        events.await("onEvent", DeviceManager.CardStatus.BAD_SWIPE);

        reader.checkCard(new Hashtable<>(swipeOrInsert));
        events.await("onEvent", DeviceManager.CheckCardMode.SWIPE_OR_INSERT);
        // The inserted data is TLV: tag 70 with length 0x10, holding 5A of 8 bytes (10 with tag
        // and length) and 5F24 of 3 bytes (6 with tag and length), 16 in all.
        card.insertCard("7010" + "5A084111111111111111" + "5F2403251231");
        events.await("onEvent", DeviceManager.CardStatus.INSERTED_CARD);
        Hashtable<String, Object> emv = new Hashtable<>();
        emv.put("emvOption", DeviceManager.EmvStartMode.START);
        reader.startEmv(emv);
        events.await("onRequestSetAmount", null);
        Hashtable<String, Object> amount = new Hashtable<>();
        amount.put("amount", "42.00");
        amount.put("cashbackAmount", "");
        amount.put("currencyCode", "356");
        amount.put("transactionType", DeviceManager.TransactionType.GOODS);
        amount.put("currencyCharacters", new DeviceManager.CurrencyChar[]{DeviceManager.CurrencyChar.RUPEE});
        // setAmount returns true when accepted; 42.00 then appears as 9F02 000000004200, twelve
        // digits without the point, and currency 356 as 5F2A 0356.
        assertTrue(reader.setAmount(amount));
        String online = (String) events.await("onRequestOnlineProcess", null)[0];
        Hashtable<String, String> tlv = DeviceManager.decodeTlv(online);
        assertEquals("4111111111111111", tlv.get("5A"));
        assertEquals("251231", tlv.get("5F24"));
        assertEquals("000000004200", tlv.get("9F02"));
        assertEquals("0356", tlv.get("5F2A"));
        // Tag 8A with length 2 and value 3030 goes back as the host result, after which APPROVED
        // is awaited.
        reader.sendOnlineProcessResult("8A023030");
        events.await("onEvent", DeviceManager.EmvResult.APPROVED);
        Hashtable<String, String> back = new Hashtable<>();
        back.put("9F02", "000000004200");
        back.put("5A", "4111111111111111");
        // Each entry is encoded as tag, one-byte length and value: 5A with 08, 9F02 with 06;
        // Hashtable keeps no insertion order, so the expected string fixes the order the encoder
        // produces.
        assertEquals("5A084111111111111111" + "9F0206000000004200", DeviceManager.encodeTlv(back));
    }
}
