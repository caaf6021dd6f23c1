/*
 * Builds a gateway SOAP call and turns the reply into a response for the listener. A subclass
 * calls send with its method name and ordered fields, and send wraps them, encodes them, embeds
 * them in p1 and starts the inherited HTTP task. onResponse then parses the reply into values and
 * records and asks the subclass for result(), which reads those two. It sets the success or
 * failure status and posts the result to the listener on the main thread. values and records are
 * never cleared, so each instance serves one call.
 */
package com.mivanor.wisepad.sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.util.Xml;

import com.mivanor.sdk.network.HttpRequestTask;
import com.mivanor.wisepad.sdk.MSWisepadController;
import com.mivanor.wisepad.sdk.data.MSDataStore;
import com.mivanor.wisepad.sdk.data.PreferenceStore;
import com.mivanor.wisepad.sdk.data.SdkConfig;
import com.mivanor.wisepad.sdk.listeners.MSWisepadControllerResponseListener;
import com.mivanor.wisepad.sdk.util.ErrorMessages;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One gateway call, in the SOAP form of BankHistoryRequest: method wmNN, a header (merchant, app
 * version, terminal) and the encoded fields t1..tn. The reply's wmNNResult is either
 * "false|reason" or an encoded "de" element whose fields fill the response, and whose mt1
 * elements are records. The listener gets the response on the main thread.
 */
public abstract class GatewayRequest extends HttpRequestTask {
    protected final Context context;
    private final MSWisepadControllerResponseListener listener;
    /**
     * Set by send and read by parse to find the <method>Result element.
     */
    private String method = "";
    /** The fields of the reply, by tag name. */
    protected final HashMap<String, String> values = new HashMap<String, String>();
    /** The mt1 records of the reply. */
    protected final ArrayList<HashMap<String, String>> records = new ArrayList<HashMap<String, String>>();

    protected GatewayRequest(Context context, MSWisepadControllerResponseListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // The service URL is read once, here, so a later change to the stored URL does not affect
        // a request that already exists.
        url = PreferenceStore.getServiceUrl();
    }

    /** The response of this request, filled from values and records. */
    protected abstract MSDataStore result();

    protected String value(String tag) {
        String v = values.get(tag);
        return v == null ? "" : v;
    }

    /**
     * Fields are numbered by position, so fields[0] becomes t1. Each field becomes text through
     * String.valueOf, which turns a boolean into "true" or "false" and null into "null", and is
     * then XML-escaped.
     */
    protected void send(String method, String merchantId, String terminalId, MSWisepadController.NETWORK_SOURCE source, Object... fields) {
        this.method = method;
        ErrorMessages.setNetworkSource(context, source);
        StringBuilder mt3 = new StringBuilder("<mt3>");
        for (int i = 0; i < fields.length; i++) {
            mt3.append("<t").append(i + 1).append('>').append(escape(String.valueOf(fields[i]))).append("</t").append(i + 1).append('>');
        }
        mt3.append("</mt3>");
        // de is written already escaped because it travels as the text of p1. Each header value is
        // encoded on its own, while the whole mt3 block is encoded as one payload.
        String p1 = "&lt;de&gt;&lt;mt1&gt;&lt;t1&gt;" + ErrorMessages.encode(merchantId) + "&lt;/t1&gt;"
                + "&lt;t2&gt;" + ErrorMessages.encode(PreferenceStore.getAppVersion()) + "&lt;/t2&gt;"
                + "&lt;t3&gt;" + ErrorMessages.encode(terminalId) + "&lt;/t3&gt;&lt;/mt1&gt;"
                + "&lt;mt2&gt;&lt;t1&gt;" + ErrorMessages.encodePayload(mt3.toString(), context) + "&lt;/t1&gt;&lt;/mt2&gt;&lt;/de&gt;";
        requestBody = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap12:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap12=\"http://www.w3.org/2003/05/soap-envelope\">"
                + "<soap12:Body><" + method + " xmlns=\"MSWIPEGATEWAY\"><p1>" + p1 + "</p1></" + method + "></soap12:Body></soap12:Envelope>";
        // requestBody and both flags are set before start(), so the task begins with the finished
        // body.
        sendBody = true;
        useContentType = true;
        start();
    }

    static String escape(String s) {
        // & is replaced first, so the entities added for < and > are not escaped again. For
        // example, "a<b&c" becomes "a&lt;b&amp;c". Quotes are left as they are, which is enough
        // for element text.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    @Override
    protected void onResponse(String response, String errMsg, String errCode) {
        String error = errMsg;
        // A transport error from the task takes precedence. The body is parsed only when errMsg is
        // empty, and any parse exception becomes message 20005.
        if (error.length() == 0) {
            try {
                error = parse(response);
            } catch (Exception e) {
                e.printStackTrace();
                error = ErrorMessages.getMessage(context, 20005);
            }
        }
        // result() runs after parse, so the subclass sees the filled values and records; after a
        // failure these may be partly filled.
        final MSDataStore data = result();
        if (error.length() > 0) {
            data.setResponseStatus(false);
            data.setResponseFailureReason(error);
        } else {
            data.setResponseStatus(true);
            data.setResponseSuccessMessage(value("t1"));
        }
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread just before the listener, for failures as well as
                // successes.
                SdkConfig.ready = false;
                SdkConfig.lastUpdate = System.currentTimeMillis();
                listener.onReponseData(data);
            }
        });
    }

    /** Reads the reply into values and records; returns the failure text, or "" on success. */
    private String parse(String soap) throws Exception {
        // For method wm36 this looks for wm36Result; a missing element gives message 20005.
        String result = text(soap, method + "Result");
        if (result == null) return ErrorMessages.getMessage(context, 20005);
        // A result starting with "false", in any letter case, is a failure, and the reason starts
        // after the sixth character. So "false|Timeout" yields "Timeout", while "false" or
        // "false|" yields message 20005.
        if (result.length() >= 5 && result.substring(0, 5).equalsIgnoreCase("false")) {
            return result.length() > 6 ? result.substring(6) : ErrorMessages.getMessage(context, 20005);
        }
        String de = ErrorMessages.decodePayload(result, context);
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(de));
        HashMap<String, String> record = null;
        boolean seenDe = false;
        // Every start tag other than de and mt1 is read as a text field. Inside an mt1 it goes
        // into the current record, otherwise into values, and a repeated tag overwrites the
        // earlier value. nextText needs an element that holds only text, so any other nested
        // element throws and ends as message 20005.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if (name.equals("de")) {
                    seenDe = true;
                } else if (name.equals("mt1")) {
                    record = new HashMap<String, String>();
                } else {
                    String v = parser.nextText();
                    (record != null ? record : values).put(name, v);
                }
            } else if (event == XmlPullParser.END_TAG && parser.getName().equals("mt1")) {
                records.add(record);
                record = null;
            }
        }
        // A decoded payload without a de element is a failure. An ErrMsg field also means failure,
        // and an empty ErrMsg falls back to message 20005.
        if (!seenDe) return ErrorMessages.getMessage(context, 20005);
        String err = values.get("ErrMsg");
        if (err != null) return err.length() == 0 ? ErrorMessages.getMessage(context, 20005) : err;
        return "";
    }

    /** The text of the first element named tag, or null. */
    static String text(String xml, String tag) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        // Returns the first match in document order, at any depth.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && parser.getName().equals(tag)) return parser.nextText();
        }
        return null;
    }

    /** The records as "<ResultElement><de><data><Tag>v</Tag>...</data>...</de></ResultElement>", tags named by pairs (field, tag). */
    protected String recordsXml(String... fieldTags) {
        // fieldTags alternates reply field and output tag, so the pair "t1","TrxDate" writes each
        // record's t1 as <TrxDate>. A missing field gives an empty element. An odd count throws
        // ArrayIndexOutOfBoundsException at the last name. With no records the result is
        // "<ResultElement><de></de></ResultElement>".
        StringBuilder sb = new StringBuilder("<ResultElement><de>");
        for (HashMap<String, String> r : records) {
            sb.append("<data>");
            for (int i = 0; i < fieldTags.length; i += 2) {
                String v = r.get(fieldTags[i]);
                sb.append('<').append(fieldTags[i + 1]).append('>').append(escape(v == null ? "" : v)).append("</").append(fieldTags[i + 1]).append('>');
            }
            sb.append("</data>");
        }
        return sb.append("</de></ResultElement>").toString();
    }
}
