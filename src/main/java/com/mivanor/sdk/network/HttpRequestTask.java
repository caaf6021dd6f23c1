/*
 * Runs one HTTP or HTTPS request and reports the result once, either on its own thread through
 * start() or inline through performRequest. Callers set the public fields (url, endpoint,
 * sendBody, multipartUpload, jsonContent, useContentType, contentType, headers, formFields,
 * fileAttachments, requestBody) beforehand, and performRequest reads them in a single pass: open
 * the connection, set up trust for HTTPS, write a multipart body, a plain body or nothing for GET,
 * then read the status and maybe the body. Multipart bodies are put together from buildFormData
 * and buildFilePart, and both frame their parts with the string from getBoundary. Exceptions
 * inside performRequest are caught and turned into local codes (700, 701, 801 to 805). Those
 * codes, the text and the body go to onResponse or, when callbackHandler is non-null, into a
 * Message.
 */
package com.mivanor.sdk.network;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mivanor.sdk.network.config.NetworkConfig;
import com.mivanor.sdk.network.util.ErrorMessages;
import com.mivanor.wisepad.sdk.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.util.ByteArrayBuffer;

/**
 * Subclasses Thread so that run() performs the request off the caller's thread. The request state
 * lives in instance fields, and statusText is reset at the start of each call, so one instance
 * should carry one request at a time.
 */
public class HttpRequestTask extends Thread {

    /**
     * When true, a body is written (multipart or requestBody) and the default method of a
     * connection with output enabled is used. When false, the request is an explicit GET with no
     * body.
     */
    public boolean sendBody = false;
    /**
     * Read only for a non-multipart body when jsonContent is false. If false, the body is sent as
     * form-urlencoded; if true, contentType chooses the headers.
     */
    public boolean useContentType = false;
    /**
     * Also changes how the response is read. With this set, any status from 200 to 399 reads the
     * body and every other status reads the error stream; without it, only 200 reads a body.
     */
    public boolean jsonContent = false;
    /**
     * Takes precedence over every other body option when sendBody is true. requestBody is then
     * ignored, and formFields plus fileAttachments make up the body.
     */
    public boolean multipartUpload = false;
    public boolean ignoreCertErrors = false;

    public static String buildId = "cb86bb15eb1e";
    /**
     * Matters only for https URLs. MIVANOR and MSWIPEAPI install a socket factory built from the
     * bundled keystore; every other value keeps the connection's default trust.
     */
    public Endpoint endpoint = Endpoint.MIVANOR;
    /**
     * Read only when sendBody is true, multipartUpload and jsonContent are false, and
     * useContentType is true.
     */
    public ContentType contentType = ContentType.SOAP_XML;

    /**
     * Parsed by new URL at the start of performRequest. A malformed value lands in the outer
     * MalformedURLException handler before any connection exists.
     */
    public String url = "";
    /**
     * Encoded as UTF-8 and sent in fixed-length streaming mode, so the byte count of the encoded
     * text, not its character count, becomes the declared length.
     */
    public String requestBody = "";

    private boolean logEnabled = true;

    private boolean cacheEnabled = true;

    /**
     * When null, results go to onResponse on the thread running performRequest. Otherwise they are
     * posted as a Message to this handler, which runs on its own looper thread.
     */
    private Handler callbackHandler = null;

    /**
     * Required in several places: opening the raw keystore resource, the network-availability
     * checks and every ErrorMessages lookup, including the success path's final code mapping.
     */
    private Context context;

    /**
     * Copied onto the connection only in the two JSON body branches. Because it is applied after
     * Content-Type, an entry with the same key replaces the value set just before it.
     */
    public Hashtable<String, String> headers = new Hashtable<String, String>();

    /**
     * The multipart body lists the fields in the order of the Hashtable enumeration, which is not
     * insertion order.
     */
    public Hashtable<String, String> formFields = new Hashtable<String, String>();
    /**
     * Each entry becomes one part in list order, named fileUpload1, fileUpload2 and so on. A null
     * entry still gets its part header and trailing CRLF, but no data.
     */
    public ArrayList<byte[]> fileAttachments = new ArrayList<byte[]>();
    private String boundaryPrefix = "--";
    /**
     * Multipart framing uses CRLF line ends, as the multipart/form-data format requires.
     */
    private String lineEnd = "\r\n";

    /**
     * Recreated at the start of each performRequest, and every error or status branch appends to
     * it. It becomes the reported error text unless the final code is between 801 and 805.
     */
    private StringBuffer statusText;

    /**
     * performRequest checks only MIVANOR and MSWIPEAPI; all other constants behave the same.
     */
    public enum Endpoint {
        MIVANOR, MSWIPEOTASTORE, F2A2MSWIPEOTASTORE, MCHARGEMSWIPEOTASTORE, MCARDAPI, MSWIPEAPI, MSWIPETECHCOIN, NONE
    }

    /**
     * SOAP_XML and NONE both fall through to the last branch of the header selection, which yields
     * application/soap+xml.
     */
    public enum ContentType {
        SOAP_XML, XML, JSON, NONE
    }

    /**
     * Only stores the context; every other field keeps its declared default until the caller sets
     * it.
     */
    public HttpRequestTask(Context context) {
        this.context = context;
    }

    /**
     * Thread entry point. Calling performRequest directly runs the same request synchronously on
     * the current thread instead.
     */
    @Override
    public void run() {
        performRequest();
    }

    /**
     * Result contract: responseCode ends as 0 for a 200 whose body was read, as the HTTP status
     * for any other status, as a local code when an exception was caught, and stays 0 for a
     * malformed URL. response holds either the decoded body or a status phrase. Exactly one
     * delivery happens at the end, after the finally block has released the connection.
     */
    public void performRequest() {

        // Use a StringBuffer for connection errors
        statusText = new StringBuffer();

        // Create the response buffer
        String tmp = "";
        // Ends up with the UTF-8 decoded body, or with the HTTP reason phrase for 201, 400 and 401
        // when jsonContent is false. Otherwise it stays empty.
        StringBuffer response = new StringBuffer();

        // Variables to hold our objects
        URL theURL;
        // Declared outside the try so that the error handlers and the finally block can close
        // whatever was opened before a failure.
        HttpURLConnection connection = null;
        InputStream input = null;
        OutputStream dataOut = null;
        // Stays 0 unless a status is read or an error handler assigns a local code; the final code
        // mapping and the callback both depend on it.
        int responseCode = 0;

        try {

            // Load URL
            theURL = new URL(url);

            // This is a process-wide system property, so it turns off connection reuse for every
            // HttpURLConnection in the app, and each request opens a new socket.
            System.setProperty("http.keepAlive", "false");

            // Open an HTTP connection
            URLConnection tmpConnection = theURL.openConnection();

            // Verify that a connection was opened
            if (tmpConnection instanceof URLConnection) {

                // Only the MIVANOR and MSWIPEAPI endpoints pin trust to the bundled keystore.
                // Every other HTTPS endpoint uses the platform's default trust.
                if(theURL.getProtocol().toLowerCase().equals("https")){
                    // Loads a BKS keystore from a raw resource, builds X509 trust managers from it
                    // and installs a TLS socket factory that trusts the certificates in that
                    // store. On API levels up to KITKAT the factory is wrapped in
                    // TlsSocketFactory.
                    if(this.endpoint == Endpoint.MIVANOR){

                        // Load the trusted key store
                        KeyStore trustedCAKeystore = KeyStore.getInstance("BKS");
                        // The stream is closed right after load succeeds. Any exception from load
                        // or from the TLS setup goes to the outer handlers and produces code 700
                        // or 701.
                        InputStream in = this.context.getResources().openRawResource(R.raw.mivanor);
                        trustedCAKeystore.load(in, "KEYSTORE_PASSWORD".toCharArray());
                        in.close();

                        // Create a trust manager factory from the trusted CA keystore
                        TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
                        tmf.init(trustedCAKeystore);

                        // Create an SSL context
                        SSLContext sslContext = SSLContext.getInstance("TLS");
                        sslContext.init(null, tmf.getTrustManagers(), null);

                        // Get a connection to our service endpoint
                        connection = (HttpsURLConnection) tmpConnection;
                        ((HttpsURLConnection)connection).setSSLSocketFactory(android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT? new TlsSocketFactory(sslContext.getSocketFactory()) : sslContext.getSocketFactory());
                    }
                    else if(this.endpoint == Endpoint.MSWIPEAPI){

                        // Load the trusted key store
                        KeyStore trustedCAKeystore = KeyStore.getInstance("BKS");
                        // Same keystore resource and trust setup as the MIVANOR branch, applied to
                        // the MSWIPEAPI endpoint.
                        InputStream in = this.context.getResources().openRawResource(R.raw.mivanor);
                        trustedCAKeystore.load(in, "KEYSTORE_PASSWORD".toCharArray());
                        in.close();

                        // Create a trust manager factory from the trusted CA keystore
                        TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
                        tmf.init(trustedCAKeystore);

                        // Create an SSL context
                        SSLContext sslContext = SSLContext.getInstance("TLS");
                        sslContext.init(null, tmf.getTrustManagers(), null);

                        // Get a connection to our service endpoint
                        connection = (HttpsURLConnection) tmpConnection;
                        ((HttpsURLConnection)connection).setSSLSocketFactory(android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT ? new TlsSocketFactory(sslContext.getSocketFactory()) : sslContext.getSocketFactory());
                    }
                    else{
                        // Other HTTPS endpoints keep the socket factory and trust that the
                        // connection already has.
                        connection = (HttpsURLConnection) tmpConnection;
                    }
                }
                else{
                    // Get a connection to our service endpoint
                    connection = (HttpURLConnection) tmpConnection;
                }

                // Set connection parameters and request headers
                connection.setConnectTimeout(15000);
                // The connect timeout is fixed at 15000 ms, and the read timeout comes from
                // NetworkConfig.timeoutMs. Either timeout surfaces as a SocketTimeoutException,
                // which maps to 803 or 804 below.
                connection.setReadTimeout(NetworkConfig.timeoutMs);

                // Set up for writing data to the server
                if (this.sendBody) {

                    // Set up the connection
                    connection.setDoOutput(true);
                    // Output is enabled before any header or stream call. Opening the output
                    // stream later is what actually starts the connection on this path.
                    connection.setDoInput(true);

                    // Body layout: one part per form field, then for each attachment its header,
                    // its bytes and a CRLF, then the closing delimiter.
                    if (this.multipartUpload) {
                        // Must come before getOutputStream, because request headers cannot be
                        // changed once the output stream is open.
                        connection.setRequestProperty( "Content-Type",
                                "multipart/form-data; boundary=" + this.getBoundary());

                        // Write the file data to the server
                        dataOut = connection.getOutputStream();

                        // Build the multipart form data and return as a byte array
                        StringBuffer formData = new StringBuffer();
                        // The boundary passed in is the same string used in the Content-Type
                        // header, so the header and every delimiter match.
                        String formString = this.buildFormData(this.getBoundary());
                        formData.append(formString);
                        // getBytes() here uses the platform default charset, whereas requestBody
                        // is encoded explicitly as UTF-8.
                        dataOut.write(formString.getBytes());

                        // Build the parts of the form data for each file attachment
                        for (int i = 0; i < fileAttachments.size(); i++) {

                            // Get the file attachment
                            byte[] data = fileAttachments.get(i);

                            // Write the form for the file attachment
                            formString = this.buildFilePart(i);
                            formData.append(formString);
                            dataOut.write(formString.getBytes());

                            // Copy the data for the file
                            if (data != null) {
                                int offset = 0;
                                int maxBufferSize = 1024;

                                while (true) {
                                    try {
                                        // Writes in chunks of at most 1024 bytes. For a 2500-byte
                                        // file the chunks are 1024, 1024 and 452, and the loop
                                        // stops once offset reaches 2500. An empty array writes
                                        // zero bytes once and then stops.
                                        int nextSize = offset + maxBufferSize > data.length ? data.length
                                                - offset
                                                : maxBufferSize;
                                        dataOut.write(data, offset, nextSize);
                                        offset += nextSize;
                                        if (offset >= data.length)
                                            break;
                                    } catch (Exception e) {
                                        // A failed chunk write abandons the rest of this file but
                                        // still ends the file's data line and writes the
                                        // following parts.
                                        break;
                                    }
                                }
                            }

                            // End the file data line
                            formString = lineEnd;
                            // The CRLF after the raw bytes belongs to the framing, so the next
                            // delimiter starts on its own line.
                            dataOut.write(formString.getBytes());
                            formData.append(formString);
                        }

                        // Write the form ending
                        formString = this.boundaryPrefix + this.getBoundary()
                                + this.boundaryPrefix + this.lineEnd;
                        // The closing delimiter is two dashes, the boundary, two more dashes and
                        // CRLF, and it marks the end of the multipart body.
                        dataOut.write(formString.getBytes());
                        formData.append(formString);

                        // Closing finishes the upload; getResponseCode below then waits for the
                        // server's reply.
                        dataOut.close();

                    } else {

                        // Header precedence for plain bodies: jsonContent first, then the
                        // form-urlencoded default when useContentType is false, then the
                        // contentType choice.
                        if (this.jsonContent) {

                            connection.setRequestProperty("Content-Type", "application/json");

                            if (headers != null && headers.size() > 0) {
                                for (Map.Entry<String, String> e : headers.entrySet()) {
                                    connection.setRequestProperty(e.getKey(), e.getValue());
                                }
                            }
                        } else if (!this.useContentType) {
                            // Default header when neither jsonContent nor useContentType is set.
                            connection.setRequestProperty("Content-Type",
                                    "application/x-www-form-urlencoded");
                        } else {

                            // XML sends text/xml plus an Accept header; JSON sends lowercase
                            // header names and then copies the headers map.
                            if (this.contentType == ContentType.XML) {
                                connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8;");
                                connection.setRequestProperty("Accept", "application/xml;");
                            } else if(this.contentType == ContentType.JSON) {
                                connection.setRequestProperty("accept-language", "en-US,en;q=0.8");
                                connection.setRequestProperty("content-type", "application/json");
                                connection.setRequestProperty("accept", "*/*");
                                // Unlike the jsonContent branch, this copies the map without a
                                // size check; an empty map simply adds nothing.
                                if (headers != null) {
                                    for (Map.Entry<String, String> e : headers.entrySet()) {
                                        connection.setRequestProperty(e.getKey(), e.getValue());
                                    }
                                }

                            }
                            else{
                                // Reached for contentType SOAP_XML or NONE. Because the outer if
                                // already handled jsonContent, this sets application/soap+xml.
                                if (this.jsonContent) {
                                    connection.setRequestProperty("Content-Type", "application/json");
                                } else {
                                    connection.setRequestProperty("Content-Type", "application/soap+xml;");
                                }
                            }
                        }

                        // An é, for example, is one character but two UTF-8 bytes, so the declared
                        // length is 2; using the String length here would make the length wrong.
                        byte[] data = this.requestBody.getBytes("UTF-8");
                        connection.setFixedLengthStreamingMode(data.length);

                        // Requesting the output stream opens the connection. The bytes are flushed
                        // and the stream is closed before the response is requested.
                        dataOut = new BufferedOutputStream(connection.getOutputStream());
                        dataOut.write(data);
                        dataOut.flush();
                        dataOut.close();
                    }
                } else {

                    // Set the connected flags
                    connection.setAllowUserInteraction(false);
                    // The GET path sets no body headers, apart from an optional JSON Content-Type,
                    // and follows redirects for this connection.
                    connection.setRequestMethod("GET");

                    if (this.jsonContent) {
                        connection.setRequestProperty("Content-Type", "application/json");
                    }

                    // connect() starts the request explicitly; on this path there is no output
                    // stream to trigger it.
                    connection.setInstanceFollowRedirects(true);

                    // Open the connection
                    connection.connect();
                }

                // Get the response code
                responseCode = connection.getResponseCode();

                // Get the response message
                String responseMessage = connection.getResponseMessage();

                // Fetch the results from the server
                if (responseCode == 200) {
                    // A 200 always reads the body, whatever jsonContent is set to.
                    input = new BufferedInputStream(connection.getInputStream());
                } else if(this.jsonContent) {
                    // With jsonContent, a 404 reads the error stream, so a JSON error body still
                    // reaches the caller together with responseCode 404.
                    if(responseCode >= 200 && responseCode<400) input = new BufferedInputStream(connection.getInputStream());
                    else input = new BufferedInputStream(connection.getErrorStream());
                } else {
                    // Without jsonContent, no body is read for any non-200 status. 201, 401 and
                    // 400 copy the reason phrase into both response and statusText, and any other
                    // status builds text from message 10001, the code and the phrase. For example,
                    // 500 gives that message followed by 500 Internal Server Error.
                    if (responseCode == 201 || responseCode == 401) {
                        response.append(connection.getResponseMessage());
                        statusText.append(responseMessage);
                    } else if (responseCode == 400) {
                        response.append(connection.getResponseMessage());
                        statusText.append(responseMessage);
                    } else {
                        statusText.append(ErrorMessages.getMessage(context, 10001) +responseCode + " " + responseMessage);
                    }
                    input = null;
                }

                // Read the response into a buffer
                if (input != null) {
                    // Collects 1024-byte reads until read returns -1, then decodes everything at
                    // once. A multi-byte UTF-8 character split across two reads is therefore still
                    // decoded correctly.
                    try {
                        byte[] buffer = new byte[1024];
                        ByteArrayBuffer baf = new ByteArrayBuffer(1024);
                        int current = 0;
                        while (true) {
                            current = input.read(buffer);
                            if (current == -1) {
                                break;
                            }
                            baf.append(buffer, 0, current);
                        }

                        // Convert the resulting byte array to a string
                        tmp = new String(baf.toByteArray(), "UTF-8");
                        response.append(tmp);
                        baf.clear();
                        input.close();

                        // A successful response reports code 0
                        if (responseCode == 200) {
                            // Only a 200 whose body was read turns into 0, the success code for
                            // callers. Any other read status keeps its HTTP value.
                            responseCode = 0;
                        } else if (responseCode == 204) {
                            // A 204 reaches this point only when jsonContent is set, because
                            // otherwise 204 goes to the generic status text branch.
                            statusText.append("no data found");
                        }

                    } catch (MalformedURLException mue) {
                        // These handlers cover failures while reading the body. A failure here
                        // replaces the HTTP status with a local code.
                        responseCode = 0;
                        mue.printStackTrace();
                        String stext = mue.getLocalizedMessage()==null?"":", " + mue.getLocalizedMessage();
                        statusText.append(ErrorMessages.getMessage(context, 10001) + stext);
                    } catch (UnknownHostException uhe) {
                        // When ErrorMessages reports no network the code is 801, otherwise 805.
                        // The text combines message 10001, the code in parentheses and that code's
                        // own message.
                        if (!ErrorMessages.isNetworkAvailable(context)) {
                            responseCode = 801;
                            statusText.append(ErrorMessages.getMessage(context, 10001) +" (" + responseCode + ")" + ", "+ErrorMessages.getMessage(context, 801));
                        } else {
                            responseCode = 805;
                            statusText.append(ErrorMessages.getMessage(context, 10001) +" (" + responseCode + ")" + ", "+ErrorMessages.getMessage(context, 805));
                        }
                        uhe.printStackTrace();
                    } catch (SocketTimeoutException ste) {
                        ste.printStackTrace();
                        String stext = ste.getLocalizedMessage()==null?"":", " + ste.getLocalizedMessage();

                        // A message containing "read timed out" maps to 804. Any other timeout
                        // message, or none at all, maps to 803.
                        if(ste.getLocalizedMessage()!=null && ste.getLocalizedMessage().toLowerCase().contains("read timed out")) {
                            responseCode = 804;
                            statusText.append(ErrorMessages.getMessage(context, 10001)+" (" + responseCode + ")"+stext);
                        }else{
                            responseCode = 803;
                            statusText.append(ErrorMessages.getMessage(context, 10001)+" (" + responseCode + ")"+stext);
                        }
                        // Resources are also released by the finally block. Each call has its own
                        // try, so a second close or a failed disconnect is ignored.
                        if (input != null) {
                            try {
                                input.close();
                            } catch (Exception e1) {
                            }
                            ;
                        }
                        if (dataOut != null) {
                            try {
                                dataOut.flush();
                                dataOut.close();
                            } catch (Exception e1) {
                            }
                            ;
                        }
                        if (connection != null) {
                            try {
                                connection.disconnect();
                            } catch (Exception e1) {
                            }
                            ;
                        }
                    } catch (ConnectException ste) {
                        // A refused or failed connect becomes 801 when there is no network and 802
                        // otherwise; a stack trace is printed only in the 802 case.
                        if (!ErrorMessages.isNetworkAvailable(context)) {
                            responseCode = 801;
                            statusText.append(ErrorMessages.getMessage(context, 10001)+" (" + responseCode + ")" + ", "+ErrorMessages.getMessage(context, 801));
                        } else {
                            responseCode = 802;
                            statusText.append(ErrorMessages.getMessage(context, 10001)+" (" + responseCode + ")" + ", "+ErrorMessages.getMessage(context, 802));
                            ste.printStackTrace();
                        }

                    } catch (IOException ioe) {

                        String stext = ioe.getLocalizedMessage()==null?"":", " + ioe.getLocalizedMessage();
                        // Any other IOException becomes 701, with the exception's message appended
                        // when it has one.
                        responseCode = 701;
                        statusText.append(ErrorMessages.getMessage(context, 10001) + " (" + responseCode + ")"+stext);
                        ioe.printStackTrace();

                        if (input != null) {
                            try {
                                input.close();
                            } catch (Exception e1) {
                            }
                        }
                        if (dataOut != null) {
                            try {
                                dataOut.flush();
                                dataOut.close();
                            } catch (Exception e1) {
                            }
                        }
                        if (connection != null) {
                            try {
                                connection.disconnect();
                            } catch (Exception e1) {
                            }
                        }

                    } catch (Exception ioe) {

                        String stext = ioe.getLocalizedMessage()==null?"":", " + ioe.getLocalizedMessage();
                        // Anything not matched above becomes 700.
                        responseCode = 700;
                        statusText.append(ErrorMessages.getMessage(context, 10001) +" (" + responseCode + ")"+stext);
                        ioe.printStackTrace();
                    }
                }
            } else {
                // Reached only when openConnection returns null, since instanceof is false for
                // null; responseCode then stays 0.
                statusText.append(ErrorMessages.getMessage(context, 10006));
            }

        } catch (MalformedURLException mue) {
            // The outer handlers catch failures from URL parsing, TLS setup, connecting, writing
            // and getResponseCode. This one leaves responseCode at 0, so only statusText carries
            // the failure.
            String stext = mue.getLocalizedMessage()==null?"":", " + mue.getLocalizedMessage();
            statusText.append(ErrorMessages.getMessage(context, 10001) + stext);
            mue.printStackTrace();
        } catch (UnknownHostException uhe) {
            // Uses the same 801 and 805 split as the read-phase handler.
            if (!ErrorMessages.isNetworkAvailable(context)) {
                responseCode = 801;
                statusText.append(ErrorMessages.getMessage(context, 10001) +" (" + responseCode + ")" + ", "+ErrorMessages.getMessage(context, 801));
            } else {
                responseCode = 805;
                statusText.append(ErrorMessages.getMessage(context, 10001) +" (" + responseCode + ")" + ", "+ErrorMessages.getMessage(context, 805));
            }
            uhe.printStackTrace();
        } catch (SocketTimeoutException ste) {
            ste.printStackTrace();
            String stext = ste.getLocalizedMessage()==null?"":", " + ste.getLocalizedMessage();

            if(ste.getLocalizedMessage()!=null && ste.getLocalizedMessage().toLowerCase().contains("read timed out")) {
                // Uses the same 804 and 803 split as the read-phase handler, which checks for
                // "read timed out".
                responseCode = 804;
                statusText.append(ErrorMessages.getMessage(context, 10001)+" (" + responseCode + ")"+stext);
            }else{
                responseCode = 803;
                statusText.append(ErrorMessages.getMessage(context, 10001)+ " (" + responseCode + ")"+stext);
            }
        } catch (ConnectException ste) {
            // Uses the same 801 and 802 split as the read-phase handler.
            if (!ErrorMessages.isNetworkAvailable(context)) {
                responseCode = 801;
                statusText.append(ErrorMessages.getMessage(context, 10001) + " (" + responseCode + ")" +", "+ErrorMessages.getMessage(context, 801));
            } else {
                responseCode = 802;
                statusText.append(ErrorMessages.getMessage(context, 10001) + " (" + responseCode + ")"+", "+ErrorMessages.getMessage(context, 802));
                ste.printStackTrace();
            }

        } catch (IOException ioe) {

            String stext = ioe.getLocalizedMessage()==null?"":", " + ioe.getLocalizedMessage();
            // Failures before or during the request, such as writing the body or keystore loading,
            // map to 701.
            responseCode = 701;
            statusText.append(ErrorMessages.getMessage(context, 10001) + " (" + responseCode + ")"+stext);
            ioe.printStackTrace();

            if (input != null) {
                try {
                    input.close();
                } catch (Exception e1) {
                }
            }
            if (dataOut != null) {
                try {
                    dataOut.flush();
                    dataOut.close();
                } catch (Exception e1) {
                }
            }
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e1) {
                }
            }

        } catch (Exception ioe) {
            String stext = ioe.getLocalizedMessage()==null?"":", " + ioe.getLocalizedMessage();
            // Covers runtime failures such as a ClassCastException from the HTTPS casts or a
            // failure in the TLS setup, mapping them to 700.
            responseCode = 700;
            statusText.append(ErrorMessages.getMessage(context, 10001) + " (" + responseCode + ")"+stext);
            ioe.printStackTrace();
        } finally {

            // Runs on every path, success included, so the streams are closed and the connection
            // is dropped before the result is delivered.
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                }
                ;
            }
            if (dataOut != null) {
                try {
                    dataOut.flush();
                    dataOut.close();
                } catch (Exception e) {
                }
                ;
            }
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                }
                ;
            }
        }

        // For codes 801 to 805, the accumulated text is thrown away and replaced by that code's
        // message, formatted with the code as a string argument. All other codes keep statusText
        // as it is.
        String errorTxt = statusText.toString();
        if (responseCode == 801) {
            errorTxt = String.format(ErrorMessages.getMessage(context, 801), responseCode + "");
        } else if (responseCode == 802) {
            errorTxt = String.format(ErrorMessages.getMessage(context, 802), responseCode + "");
        } else if (responseCode == 803) {
            errorTxt = String.format(ErrorMessages.getMessage(context, 803), responseCode + "");
        } else if (responseCode == 804) {
            errorTxt = String.format(ErrorMessages.getMessage(context, 804), responseCode + "");
        } else if (responseCode == 805) {
            errorTxt = String.format(ErrorMessages.getMessage(context, 805), responseCode + "");
        }

        // Call appropriate callback based on if the request was made directly or via a handler
        if (this.callbackHandler == null) {
            // Delivery happens on the thread that ran performRequest, which is the worker thread
            // when the task was started with start().
            this.onResponse(response.toString(), errorTxt, responseCode + "");
        } else {

            // make message
            Message msg = new Message();
            // Receivers read the keys httperror, networkErrCode and responsedata; what is always
            // 0, so the bundle is the only way to tell results apart.
            Bundle bundle = new Bundle();
            msg.what = 0;
            bundle.putString("httperror", errorTxt);
            bundle.putString("networkErrCode", responseCode + "");
            bundle.putString("responsedata", response.toString());
            msg.setData(bundle);

            // send message
            this.callbackHandler.sendMessage(msg);
        }
    }

    /**
     * The default does nothing, so subclasses override it to receive results. errCode is
     * responseCode as a string, for example "0" after a 200 was read, or "802" after a connect
     * failure.
     */
    protected void onResponse(String response, String errMsg, String errCode) {
        // Override to handle callback response
    }

    /**
     * Makes one part per form field: the delimiter line, a Content-Disposition header with the key
     * as its name, a blank line, the value and a CRLF. For example, key id with value 7 gives the
     * delimiter, then name="id", a blank line and 7. An empty formFields yields an empty string.
     */
    String buildFormData(String boundary) {

        StringBuffer postData = new StringBuffer();

        // Append form data
        Enumeration<String> theKeys = formFields.keys();

        while (theKeys.hasMoreElements()) {
            String key = theKeys.nextElement();
            String value = formFields.get(key);
            postData.append(this.boundaryPrefix).append(this.getBoundary()).append(lineEnd);
            postData.append("Content-Disposition: form-data; name=\"");
            postData.append(key).append("\"\r\n");
            postData.append("\r\n").append(value).append("\r\n");
        }

        return postData.toString();
    }

    /**
     * Part header for attachment i. Index 0 gives the name fileUpload1 and the filename
     * filename1.jpg, and the type is always image/jpg. The blank line ends the headers so that the
     * raw bytes come next.
     */
    String buildFilePart(int i) {

        // Build header for part
        String fileName = "fileUpload" + (i + 1);
        String fileType = "filename" + (i + 1) + ".jpg";

        // Build application data for part
        StringBuffer postData = new StringBuffer();
        postData.append(this.boundaryPrefix).append(this.getBoundary()).append(lineEnd);
        postData.append(
                "Content-Disposition: form-data; name=\"" + fileName + "\"; filename=\""
                        + fileType + "\"" + lineEnd);
        postData.append("Content-Type: image/jpg" + lineEnd);
        postData.append(lineEnd);
        return postData.toString();
    }

    /**
     * Fixed boundary shared by the Content-Type header and every delimiter. Multipart parsing
     * relies on this sequence not appearing inside any part's content.
     */
    String getBoundary() {
        return "----V2ymHFg03ehbqgZCaKO6jy";
    }
}
