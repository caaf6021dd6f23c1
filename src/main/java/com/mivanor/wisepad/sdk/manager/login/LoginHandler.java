/*
 * Sends a login request through the WebSocketSender base and turns the server's reply into a
 * LoginResponseData handed to the listener on the main thread. sendLogin builds an outer XML
 * request whose inner "zz" block is encoded with ErrorMessages.encodePayload, then passes it to
 * sendText. When the reply arrives, onResponse runs parseTxMessage, parseXmlResponse and
 * notifyTimeout in that order. All three share the responseData map, and an empty returned string
 * from each means "carry on". Failures travel as exceptions that carry an error number and code,
 * and onResponse copies either those or the parsed tag values into the result.
 */
package com.mivanor.wisepad.sdk.manager.login;

import android.content.Context;
import android.os.Handler;
import android.util.Xml;

import com.mivanor.sdk.network.WebSocketSender;
import com.mivanor.wisepad.sdk.MSWisepadController;
import com.mivanor.wisepad.sdk.exceptions.ApiException;
import com.mivanor.wisepad.sdk.exceptions.GatewayException;
import com.mivanor.wisepad.sdk.exceptions.ServerException;
import com.mivanor.wisepad.sdk.exceptions.WisepadException;
import com.mivanor.wisepad.sdk.util.ErrorMessages;
import com.mivanor.wisepad.sdk.data.LoginResponseData;
import com.mivanor.wisepad.sdk.data.PreferenceStore;
import com.mivanor.wisepad.sdk.data.SdkConfig;
import com.mivanor.wisepad.sdk.listeners.MSWisepadControllerResponseListener;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlPullParser;

/**
 * Handles login command and response from Api service.
 */
public class LoginHandler extends WebSocketSender {

    /**
     * Checked only in sendLogin, which refuses to send when it is null; the posted runnable in
     * onResponse calls it without a check.
     */
    private MSWisepadControllerResponseListener responseListener = null;
    /**
     * Used for message lookups, shared preferences, payload encoding and decoding, and the main
     * looper.
     */
    private Context context4 = null;
    /**
     * Keyed by XML tag name, or by "TxMessage" for the decoded payload. onResponse clears it
     * before each parsing step, so it holds only the latest step's output.
     */
    private HashMap<String, String> responseData = new HashMap<String, String>();
    /**
     * Overwritten by every sendLogin call; onResponse compares it to decide how the "am" tag is
     * read.
     */
    private String brand ="mswipe";

    public LoginHandler(Context context, MSWisepadControllerResponseListener responseListener) {
        super(context);
        this.context4 = context;
        this.responseListener = responseListener;
    }

    /**
     * SneakyThrows lets checked exceptions escape without a throws clause. Only when the reply has
     * at least five characters are its first five copied. For example, "false:Bad user" gives
     * "false", so the text from index 6 ("Bad user") becomes an ApiException. Any other reply is
     * decoded and stored under TxMessage, and an empty string is returned.
     */
    @SneakyThrows
    protected String parseTxMessage(String txMessage) {
        try {

            StringBuffer buffer = new StringBuffer();

            for (int i = 0; (i < 5) && (txMessage.length() >= 5); i++) {
                buffer.append(txMessage.charAt(i));
            }

            if (buffer.toString().equalsIgnoreCase("false")) {

                // Index 6 skips the five letters plus one separator character.
                String errorMessage = txMessage.substring(6);

                // Error number 100 is also what onResponse uses for error text the server sends
                // back.
                ApiException ex = new ApiException(errorMessage, 100, ErrorMessages.getMessage(context4, 20001));

                throw ex;
            } else {
                try {

                    // A null result becomes "", so TxMessage is always present in the map after a
                    // successful decode.
                    String resp = ErrorMessages.decodePayload(txMessage, context4);

                    if (resp == null) {
                        resp = "";
                    }

                    this.responseData.put("TxMessage", resp);

                    // An empty return tells onResponse to go on to the XML step.
                    return "";

                } catch (Exception e1) {
                    e1.printStackTrace();

                    StringWriter writer = new StringWriter();
                    PrintWriter printWriter = new PrintWriter(writer);
                    e1.printStackTrace(printWriter);

                    // Any decode failure becomes a ServerException numbered 102, carrying the
                    // captured stack trace text.
                    WisepadException ex = new ServerException(ErrorMessages.getMessage(context4, 20003), 102, ErrorMessages.getMessage(context4, 20001));

                    ex.setStackTraceText(writer.toString());

                    throw ex;
                }
            }
        } catch (ApiException e) {
            // An ApiException, including the one raised for a "false" reply, gets its stack trace
            // text attached before being rethrown to onResponse.
            e.printStackTrace();

            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            e.printStackTrace(printWriter);

            e.setStackTraceText(writer.toString());

            throw e;

        } catch (Exception e) {
            // Other exceptions are rethrown unchanged; SneakyThrows allows checked ones through.
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Stores each element directly inside the first zz element as responseData[name] = text. For
     * "<zz><a>false</a><j>err</j></zz>": the zz start moves the counter from 0 to 1 and stores zz
     * = "". The a start then reads TEXT "false", and the j start reads "err". The closing zz sets
     * the counter to -1, so later tags are ignored. An empty element gives "". An element whose
     * next event is another start tag is not stored.
     */
    @SneakyThrows
    protected String parseXmlResponse(String xml) {

        String resp = "";

        try {

            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));

            // nesting depth of "zz" tags; -1 once the outer "zz" has closed
            int zzStarted = 0;
            // This starting value only gets the do-while going; the first parser.next() replaces
            // it.
            int event = parser.START_TAG;

            do {

                String name = null;
                event =  parser.next();
                switch (event) {

                    case XmlPullParser.START_TAG:
                        name = parser.getName().toString();

                        if (zzStarted == 1) {
                            // Reading ahead here consumes the text or end-tag event, so the loop's
                            // next call starts after it.
                            event = parser.next();

                            if (event == XmlPullParser.TEXT) {
                                resp = parser.getText();

                                if (resp == null) {
                                    resp = "";
                                }

                                responseData.put(name, resp);
                            }
                            else if (event == XmlPullParser.END_TAG) {
                                resp = "";

                                responseData.put(name, resp);
                            }
                        }

                        // This check must run before the one below. Otherwise the first zz, once
                        // counted to 1, would be counted again to 2. Nested zz elements raise the
                        // depth, and tags inside them are skipped while the depth is above 1.
                        if ((zzStarted > 0) && (name.trim().equalsIgnoreCase("zz"))) {
                            zzStarted += 1;
                        }

                        if ((zzStarted == 0) && (name.trim().equalsIgnoreCase("zz"))) {
                            zzStarted += 1;

                            resp = "";
                            // The empty zz entry marks that the block was seen; notifyTimeout
                            // tests for it.
                            responseData.put("zz", resp);
                        }

                        break;

                    case XmlPullParser.END_TAG:

                        name = parser.getName().toString();
                        if ((zzStarted == 1) && (name.trim().equalsIgnoreCase("zz"))) {
                            // Setting -1 stops all later recording, because both the record check
                            // and the increment checks need 0 or more.
                            zzStarted = -1;
                        }

                        if ((zzStarted > 1) && (name.trim().equalsIgnoreCase("zz"))) {
                            // Closing a nested zz returns the depth toward 1, so recording resumes
                            // for the outer block.
                            zzStarted -= 1;
                        }

                        break;

                }

            } while (event != parser.END_DOCUMENT);

            return "";
        } catch (IOException e) {
            // IOException is rethrown as is; parser errors fall through to the general catch
            // below.
            e.printStackTrace();

            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Decides the login outcome from the parsed tags. A map holding only zz (size 1), or no zz at
     * all, gives ApiException 103. If a is "false" and j is "Invalid", it returns "Invalid", which
     * onResponse wraps as ApiException 100. If a is any other non-empty value, it returns "". A
     * missing or empty a gives 103.
     */
    protected String notifyTimeout() throws ApiException {
        // The size check relies on onResponse having cleared TxMessage first, so size above 1
        // means at least one tag besides zz.
        if ((this.responseData.get("zz") == null) || (this.responseData.size() <= 1)) {
            ApiException ex = new ApiException(ErrorMessages.getMessage(context4, 20005), 103, ErrorMessages.getMessage(context4, 20001));

            throw ex;
        }

        String status = responseData.get("a");

        if ((status != null) && (status.length() > 0)) {
            if (status.equalsIgnoreCase("false")) {
                String error = responseData.get("j");

                // A "false" status with no error text is treated like a missing reply, with number
                // 103.
                if ((error != null) && (error.length() > 0)) {
                    return error;
                } else {
                    ApiException ex = new ApiException(ErrorMessages.getMessage(context4, 20005), 103, ErrorMessages.getMessage(context4, 20001));

                    throw ex;
                }
            } else {
                return "";
            }
        } else {
            ApiException ex = new ApiException(ErrorMessages.getMessage(context4, 20005), 103, ErrorMessages.getMessage(context4, 20001));

            throw ex;
        }
    }

    /**
     * Precondition: the listener must be set, otherwise GatewayException 101 is thrown before
     * anything is sent, although brand has already been stored. When isFirstTimePasswordChanged is
     * true, the inner block holds only the a and b tags and the outer request leaves out the d
     * flag. The outcome arrives later through onResponse, not as a return value.
     */
    @SneakyThrows
    public void sendLogin(String password, String mobileNum, String brand, boolean isFirstTimePasswordChanged, MSWisepadController.NETWORK_SOURCE network_source) {
        this.brand =brand;
        if (responseListener == null) {
            throw new GatewayException(ErrorMessages.getMessage(context4, 20002), 101, ErrorMessages.getMessage(context4, 20001));
        }

        // The network source is recorded before the request is built, so it applies to this send.
        ErrorMessages.setNetworkSource(this.context4, network_source);

        try {
            // SdkConfig.userId is a shared static, set before building, so it changes even if the
            // send later fails.
            SdkConfig.userId = mobileNum;

            String zzString = "<zz>";

            zzString = zzString + "<a>" + mobileNum + "</a>";

            zzString = zzString + "<b>" + SdkConfig.imei + "</b>";

            if (!isFirstTimePasswordChanged) {
                // The session key is followed by a fixed version in parentheses.
                String fingerprint =  PreferenceStore.getSessionKey() + "(" + "3.4.2" + ")";

                zzString = zzString + "<c>" + "Android" + "</c>";
                zzString = zzString + "<d>" + fingerprint + "</d>";

                // The registration id comes from shared preferences and defaults to "". An empty e
                // element is still written, so this branch always carries the tag.
                String gcmRegistrationId = context4.getSharedPreferences("mswipeprefrences", Context.MODE_PRIVATE).getString("GCMRegistrationId", "");

                if (gcmRegistrationId.length() != 0) {
                    zzString = zzString + "<e>" + gcmRegistrationId + "</e>";
                } else {
                    zzString = zzString + "<e></e>";
                }
            }

            zzString = zzString + "</zz>";

            StringBuffer stringBuffer = new StringBuffer();

            // Password and app version are each passed through encodeValue before going in, while
            // the whole inner block is encoded separately below.
            stringBuffer.append("<d act=\"wm24\"><a>");

            stringBuffer.append("<b>" + ErrorMessages.encodeValue(password) + "</b>");
            stringBuffer.append("<c>" + ErrorMessages.encodeValue(PreferenceStore.getAppVersion()) + "</c>");

            if (!isFirstTimePasswordChanged) {
                stringBuffer.append("<d>" + ErrorMessages.encodeValue("Y") + "</d>");
            }

            stringBuffer.append("</a>");
            // The encoded zz block goes inside nested b and c elements of the outer request.
            stringBuffer.append("<b><c>" + ErrorMessages.encodePayload(zzString, this.context4) + "</c></b>");

            stringBuffer.append("</d>");

            String requestXML = stringBuffer.toString();

            // Nothing is returned; the server's reply reaches onResponse.
            this.sendText(requestXML);

        } catch (Exception e) {
            e.printStackTrace();

            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            e.printStackTrace(printWriter);

            // Any failure while building or sending becomes ServerException 104, carrying the
            // stack trace text.
            WisepadException ex = new ServerException(ErrorMessages.getMessage(context4, 20004), 104, ErrorMessages.getMessage(context4, 20001));

            ex.setStackTraceText(writer.toString());

            throw ex;
        }
    }

    @Override
    public void onResponse(final String response, String serverErrorMessage, String serverErrorNo) {
        String errorNo = serverErrorNo;
        String errorCode = "";
        String resp = serverErrorMessage;


        if ((errorNo != null) && (errorNo.length() > 0)) {
            errorCode = ErrorMessages.getMessage(context4, 20037);
        } else {
            errorNo = "0";
            errorCode = "";
        }

        // serverErrorMessage must not be null here, since its length is read.
        if (resp.length() == 0) {

            try {

                // Clearing before each step keeps keys from an earlier reply out of this result.
                responseData.clear();
                resp = parseTxMessage(response);// checks for a "false" reply and stores the decoded payload as TxMessage
                if (resp.length() == 0) {
                    String serverResponse = responseData.get("TxMessage");
                    if (serverResponse != null) {
                        // Clearing again drops TxMessage, so the map then holds only XML tags,
                        // which notifyTimeout's size test depends on.
                        responseData.clear();
                        resp = parseXmlResponse(serverResponse);// collects the values of the tags inside the zz tag by tag name
                        if (resp.length() == 0) {// a "false" status in a returns the error text of j
                            resp = notifyTimeout();
                            if (resp.length() > 0) {
                                ApiException ex = new ApiException(resp, 100, ErrorMessages.getMessage(context4, 20001));
                                throw ex;
                            }

                        }
                    } else {
                        // A decoded payload that is absent is reported as number 103.
                        ApiException ex = new ApiException(ErrorMessages.getMessage(context4, 20005), 103, ErrorMessages.getMessage(context4, 20001));

                        throw ex;
                    }
                }
            } catch (ApiException ex) {
                // The exception's numeric error number is turned into a string so the later
                // parseInt can read it back.
                errorNo = "" + ex.getErrorNo();
                errorCode = ex.getErrorCode();
                resp = ex.getMessage();
            } catch (ServerException ex) {
                errorNo = "" + ex.getErrorNo();
                errorCode = ex.getErrorCode();
                resp = ex.getMessage();
            } catch (Exception ex) {
                // Any other failure is reported as number 101 with generic messages.
                errorNo = "101";
                errorCode = ErrorMessages.getMessage(context4, 20009);
                resp = ErrorMessages.getMessage(context4, 20010);
            }
        }

        // The Handler is bound to the main looper, so the listener runs on the UI thread whatever
        // thread called onResponse.
        Handler handler = new Handler(this.context4.getMainLooper());

        final LoginResponseData loginResponseData = new LoginResponseData();

        if (resp.length() > 0) {
            loginResponseData.setResponseStatus(false);

            try {
                // Failure text may carry a "~" separated second part. For example, "Enter OTP~XYZ"
                // gives the reason "Enter OTP" and an OTP of decodeValue("XYZ"). Parts after the
                // second are ignored.
                String[] values = resp.split("\\~");

                resp = values[0];

                if (values.length >= 2) {
                    loginResponseData.setOTP(ErrorMessages.decodeValue(values[1]));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            loginResponseData.setResponseFailureReason(resp);

            try {
                // If errorNo is not numeric, parseInt throws, and setErrorCode in the same try is
                // skipped as well.
                if ((errorNo != null) && (errorNo.length() > 0)) {
                    loginResponseData.setErrorNo(Integer.parseInt(errorNo));
                }
                loginResponseData.setErrorCode(errorCode);
            } catch (Exception e1) {
            }
        } else {
            // On success each tag is read with a default when it is absent. Boolean.valueOf gives
            // true only for "true" in any case, so any other text means false.
            loginResponseData.setResponseStatus(true);
            String responseData1 = "";

            responseData1 = "";

            if (this.responseData.get("b") != null) {
                responseData1 = this.responseData.get("b");
            }

            // The flag is only ever set to true here; for any other value the object's own default
            // is kept.
            if ((responseData1 != null) && (responseData1.equalsIgnoreCase("true"))) {
                loginResponseData.setFirstTimePasswordChanged(true);
            }

            loginResponseData.setImeiNo(SdkConfig.imei);

            responseData1 = "";

            if (this.responseData.get("c") != null) {
                responseData1 = this.responseData.get("c");
            }

            loginResponseData.setFirstName(responseData1);
            responseData1 = "";
            if (this.responseData.get("e") != null) {
                responseData1 = this.responseData.get("e");
            }

            loginResponseData.setReferenceId(responseData1);
            responseData1 = "";

            if (this.responseData.get("j") != null) {
                responseData1 = this.responseData.get("j");
            }

            loginResponseData.setSessionTokeniser(responseData1);
            responseData1 = "";

            if (this.responseData.get("i") != null) {
                responseData1 = this.responseData.get("i");
            }

            loginResponseData.setCurrency(responseData1);

            responseData1 = "false";

            if (this.responseData.get("g") != null) {
                responseData1 = this.responseData.get("g");
            }

            loginResponseData.setReceiptRequired(Boolean.valueOf(responseData1));

            responseData1 = "false";

            if (this.responseData.get("h") != null) {
                responseData1 = this.responseData.get("h");
            }

            loginResponseData.setCashSaleEnabled(Boolean.valueOf(responseData1));

            responseData1 = "false";

            if (this.responseData.get("k") != null) {
                responseData1 = this.responseData.get("k");
            }

            loginResponseData.setPreauthEnabled(Boolean.valueOf(responseData1));

            responseData1 = "false";

            if (this.responseData.get("l") != null) {
                responseData1 = this.responseData.get("l");
            }

            loginResponseData.setRefundEnabled(Boolean.valueOf(responseData1));

            responseData1 = "false";

            if (this.responseData.get("m") != null) {
                responseData1 = this.responseData.get("m");
            }

            loginResponseData.setSaleWithCashEnabled(Boolean.valueOf(responseData1));

            responseData1 = "false";

            if (this.responseData.get("n") != null) {
                responseData1 = this.responseData.get("n");
            }

            loginResponseData.setEmiEnabled(Boolean.valueOf(responseData1));

            responseData1 = "false";

            if (this.responseData.get("r") != null) {
                responseData1 = this.responseData.get("r");
            }

            loginResponseData.setVoidEnabled(Boolean.valueOf(responseData1));

            responseData1 = "";

            if (this.responseData.get("f") != null) {
                responseData1 = this.responseData.get("f");
            }

            if ((responseData1 != null) && (responseData1.equalsIgnoreCase("true"))) {
                loginResponseData.setTipsRequired(true);
            }

            // Charge strings default to "0.0" when their tags are absent.
            String cs = "0.0";
            String sf = "0.0";

            if (this.responseData.get("p") != null) {
                cs = this.responseData.get("p");


            }

            if (this.responseData.get("q") != null) {
                sf = this.responseData.get("q");
            }

            Boolean isValidchargesWithTipEnabled = Boolean.valueOf(false);
            float conveniencePercentage = 0.0F;
            float serviceTax = 0.0F;

            // The charges are parsed only when tips are required; otherwise both stay 0 and
            // convenience fees stay disabled. For example, f = "true", p = "2.5" and q = "x" gives
            // a percentage of 2.5 and enabled true. The bad q then sets enabled back to false and
            // leaves service tax at 0.
            if (loginResponseData.isTipsRequired()) {
                try {
                    conveniencePercentage = Float.parseFloat(cs);


                    isValidchargesWithTipEnabled = Boolean.valueOf(conveniencePercentage > 0.0F);
                } catch (Exception e) {
                    e.printStackTrace();

                    isValidchargesWithTipEnabled = Boolean.valueOf(false);
                }

                try {
                    serviceTax = Float.parseFloat(sf);
                } catch (Exception e) {
                    isValidchargesWithTipEnabled = Boolean.valueOf(false);
                    e.printStackTrace();


                }
            }
            loginResponseData.setConveniencePercentage(conveniencePercentage);
            loginResponseData.setServiceTax(serviceTax);
            loginResponseData.setConvenienceFeesEnabled(isValidchargesWithTipEnabled);

            responseData1 = "";

            if (this.responseData.get("s") != null) {
                responseData1 = this.responseData.get("s");
            }

            // trim is safe here because the null check above keeps the value non-null.
            loginResponseData.setMerchantName(responseData1.trim());
            responseData1 = "";

            if (this.responseData.get("t") != null) {
                responseData1 = this.responseData.get("t");
            }

            loginResponseData.setMID(responseData1.trim());

            responseData1 = "";

            if (this.responseData.get("u") != null) {
                responseData1 = this.responseData.get("u");
            }

            loginResponseData.setTID(responseData1.trim());

            responseData1 = "";

            if (this.responseData.get("v") != null) {
                responseData1 = this.responseData.get("v");
            }

            loginResponseData.setMerchantAddress(responseData1.trim());

            responseData1 = "";

            if (this.responseData.get("w") != null) {
                responseData1 = this.responseData.get("w");
            }

            loginResponseData.setMerchantAccNo(responseData1.trim());
            responseData1 = "";

            if (this.responseData.get("x") != null) {
                responseData1 = this.responseData.get("x");
            }

            // The x tag is split on "|", and the IDs are set only for exactly four parts:
            // "1|2|3|4" sets all four, while "1|2|3" sets none. String.split drops trailing empty
            // parts, so "1|2|3|" also yields three parts.
            String[] arr = responseData1.split("\\|");

            if (arr.length == 4) {
                loginResponseData.setVisaId(arr[0]);
                loginResponseData.setMasterId(arr[1]);
                loginResponseData.setNpciId(arr[2]);
                loginResponseData.setAmexId(arr[3]);
            }

            responseData1 = "";

            if (this.responseData.get("y") != null) {
                responseData1 = this.responseData.get("y");
            }

            loginResponseData.setMCC(responseData1.trim());

            responseData1 = "";

            if (this.responseData.get("z") != null) {
                responseData1 = this.responseData.get("z");
            }

            loginResponseData.setCity(responseData1.trim());

            responseData1 = "false";

            if (this.responseData.get("af") != null) {
                responseData1 = this.responseData.get("af");
            }

            loginResponseData.setCAATEnabled(Boolean.valueOf(responseData1));

            responseData1 = "";

            if (this.responseData.get("aa") != null) {
                responseData1 = this.responseData.get("aa");
            }

            loginResponseData.setState(responseData1.trim());

            // The OTP is read here but decoded further down; a decode failure is only logged and
            // leaves the OTP unset.
            String otp = "";

            if (this.responseData.get("ab") != null) {
                otp = this.responseData.get("ab").trim();
            }

            // These three fields default to "0" rather than "" when their tags are absent.
            responseData1 = "0";

            if (this.responseData.get("ac") != null) {
                responseData1 = this.responseData.get("ac");
            }

            loginResponseData.setmDealerCode(responseData1.trim());
            responseData1 = "0";

            if (this.responseData.get("ad") != null) {
                responseData1 = this.responseData.get("ad");
            }

            loginResponseData.setmDealerName(responseData1.trim());
            responseData1 = "0";

            if (this.responseData.get("ae") != null) {
                responseData1 = this.responseData.get("ae");
            }

            loginResponseData.setmTypeFinancing(responseData1.trim());

            responseData1 = "false";

            if (this.responseData.get("ag") != null) {
                responseData1 = this.responseData.get("ag");
            }

            loginResponseData.setPinBasedLogin(Boolean.valueOf(responseData1));

            responseData1 = "false";

            if (this.responseData.get("ai") != null) {
                responseData1 = this.responseData.get("ai");
            }

            loginResponseData.setAdminUser(Boolean.valueOf(responseData1));

            try {
                if (otp.trim().length() > 0) {
                    loginResponseData.setOTP(ErrorMessages.decodeValue(otp));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            responseData1 = "";

            if (this.responseData.get("aj") != null) {
                responseData1 = this.responseData.get("aj");
            }

            loginResponseData.setMerchantBankName(responseData1.trim());
            responseData1 = "";

            if (this.responseData.get("ak") != null) {
                responseData1 = this.responseData.get("ak");
            }

            loginResponseData.setPostalCode(responseData1.trim());

            responseData1 = "false";

            if (this.responseData.get("al") != null) {
                responseData1 = this.responseData.get("al");
            }

            loginResponseData.setGroupLoginUser(Boolean.valueOf(responseData1));


            responseData1 = "false";

            if (this.responseData.get("ah") != null) {
                responseData1 = this.responseData.get("ah");
            }

            loginResponseData.setPinBypass(Boolean.valueOf(responseData1));

            // For the brand compared on this line, am is kept as raw text for the business product
            // code. For every other brand, a non-blank am only sets the G2 user flag.
            if (this.brand.equalsIgnoreCase("bajaj")){

                responseData1 = "";

                if (this.responseData.get("am") != null) {
                    responseData1 = this.responseData.get("am");
                }

                loginResponseData.setmBusinessProductCode(responseData1);

            }else {

                if (this.responseData.get("am") != null && this.responseData.get("am").toString().trim().length() != 0) {
                    responseData1 = "true";
                } else {
                    responseData1 = "false";
                }

                loginResponseData.setG2User(Boolean.valueOf(responseData1));
            }

            responseData1 = "false";

            if (this.responseData.get("an") != null) {
                responseData1 = this.responseData.get("an");
            }

            loginResponseData.setMvisaEnabled(Boolean.valueOf(responseData1));

            responseData1 = "";

            if (this.responseData.get("as") != null) {
                responseData1 = this.responseData.get("as");
            }

            loginResponseData.setWalletDetails(responseData1.trim());

            responseData1 = "false";

            if (this.responseData.get("av") != null) {
                responseData1 = this.responseData.get("av");
            }

            loginResponseData.setMChargeEnabled(Boolean.valueOf(responseData1));
            responseData1 = "false";

            if (this.responseData.get("aw") != null) {
                responseData1 = this.responseData.get("aw");
            }

            loginResponseData.setMCardEnabled(Boolean.valueOf(responseData1));

            responseData1 = "";

            if (this.responseData.get("ax") != null) {
                responseData1 = this.responseData.get("ax");
            }
            loginResponseData.setIFSCCode(responseData1.trim());
            responseData1 = "";

            if (this.responseData.get("ay") != null) {
                responseData1 = this.responseData.get("ay");
            }
            loginResponseData.setBankAccountNumber(responseData1.trim());
            responseData1 = "";

            if (this.responseData.get("az") != null) {
                responseData1 = this.responseData.get("az");
            }
            loginResponseData.setCountryCode(responseData1.trim());

            responseData1 = "false";

            if (this.responseData.get("ba") != null) {
                responseData1 = this.responseData.get("ba");
            }
            loginResponseData.setSodexoEnabled(Boolean.valueOf(responseData1));

            responseData1 = "";

            if (this.responseData.get("bb") != null) {
                responseData1 = this.responseData.get("bb");
            }
            loginResponseData.setVirtualPaymentAdd(responseData1.trim());


        }


        // The posted task resets SdkConfig.ready and stamps lastUpdate in milliseconds before
        // calling the listener, so the listener sees the updated statics.
        handler.post(new Runnable() {
            @Override
            public void run() {
                SdkConfig.ready = false;

                SdkConfig.lastUpdate = System.currentTimeMillis();

                responseListener.onReponseData(loginResponseData);
            }
        });
    }
}
