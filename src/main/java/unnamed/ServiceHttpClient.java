/*
 * Wraps one Apache DefaultHttpClient configured with 90-second connect and read timeouts and no
 * automatic retries. Callers add headers with addHeader and then call send with the body entities.
 * send builds the POST, executes it, and stores the status code and the full response body in
 * fields read back through getStatusCode2 and getResponseBody. It then shuts down the connection
 * manager, so each instance serves one request. Every failure becomes a ServiceCallException whose
 * message is an ErrorCodeEnum value's string, rethrown unchecked through sneakyThrow.
 */
package unnamed;

import android.util.Log;

import com.pnsol.sdk.enums.ErrorCodeEnum;
import com.pnsol.sdk.exception.ServiceCallException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;

public final class ServiceHttpClient {
    /**
     * 90000 ms is 90 seconds, applied both to establishing the connection and to waiting for data
     * on the socket.
     */
    public static final int CONNECT_TIMEOUT_MS = 90000;
    public static final int SOCKET_TIMEOUT_MS = 90000;
    public static final String CONTENT_TYPE_HEADER = "Content-Type";
    public static final String JSON_CONTENT_TYPE = "application/json";

    /**
     * Created in the constructor and never replaced. Once send or execute has run, its connection
     * manager is shut down.
     */
    private DefaultHttpClient httpClient;
    private String url;
    /**
     * Header pairs collected by addHeader and copied onto the POST in insertion order, duplicates
     * included.
     */
    private ArrayList<NameValuePair> headers;
    private ArrayList<NameValuePair> params;
    private String tag;

    /**
     * Status code and body of the response. They stay 0 and null until a response arrives, and
     * stay unset if execution fails.
     */
    private int statusCode;
    private byte[] responseBody;

    public ServiceHttpClient(final String url) {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setSoTimeout(params, SOCKET_TIMEOUT_MS);
        HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT_MS);

        // A retry count of 0 with request-sent retry disabled means the library never resends a
        // request on its own.
        DefaultHttpRequestRetryHandler retryHandler = new DefaultHttpRequestRetryHandler(
                0, false);

        this.httpClient = new DefaultHttpClient(params);
        this.httpClient.setHttpRequestRetryHandler(retryHandler);

        this.url = url;
        this.params = new ArrayList<NameValuePair>();
        this.headers = new ArrayList<NameValuePair>();
    }

    private void setTag(final String tag) {
        this.tag = tag;
    }

    private String getTag() {
        return this.tag;
    }

    /**
     * Unlike the constructor, this client gets no timeouts and no retry handler.
     */
    private static HttpClient newHttpClient() {
        return new DefaultHttpClient();
    }

    public final byte[] getResponseBody() {
        return this.responseBody;
    }

    private void addParam(final String name, final String value) {
        this.params.add(new BasicNameValuePair(name, value));
    }

    private static HttpPost newPost(final String url) {
        return new HttpPost(url);
    }

    public final int getStatusCode2() {
        return this.statusCode;
    }

    private void setStatusCode(final int statusCode) {
        this.statusCode = statusCode;
    }

    private static HttpGet newGet(final String url) {
        return new HttpGet(url);
    }

    private void setResponseBody(final byte[] responseBody) {
        this.responseBody = responseBody;
    }

    /**
     * Must be called before send, which reads the list when it builds the POST.
     */
    public final void addHeader(final String name, final String value) {
        this.headers.add(new BasicNameValuePair(name, value));
    }

    /**
     * Registers the username and password for any host, realm and scheme on this client's
     * credentials provider, then sends the given entities.
     */
    private void authenticate(final String username, final String password,
            final ArrayList<HttpEntity> entities) {
        try {
            try {
                final AuthScope anyScope = AuthScope.ANY;
                final UsernamePasswordCredentials usernamePassword =
                        new UsernamePasswordCredentials(username, password);
                ((AbstractHttpClient) this.httpClient).getCredentialsProvider()
                        .setCredentials(anyScope, usernamePassword);

                final BasicHttpContext httpContext =
                        new BasicHttpContext();
                final BasicScheme basicAuthentication = new BasicScheme();
                httpContext.setAttribute("preemptive-auth", basicAuthentication);

                send(entities);

            } catch (NumberFormatException numberFormatException) {
                // NumberFormatException is a subclass of IllegalArgumentException, so it must be
                // caught first. Both map to URL_IS_INVALID.
                throw new ServiceCallException(
                        ErrorCodeEnum.URL_IS_INVALID.toString());
            } catch (IllegalArgumentException illegalArgumentException) {
                throw new ServiceCallException(
                        ErrorCodeEnum.URL_IS_INVALID.toString());
            }
        } catch (Throwable thrown) {
            // Rethrows the ServiceCallException, or anything else thrown above, without a throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The byte argument is never read. It only gives this copy of the public constructor a
     * separate signature.
     */
    private ServiceHttpClient(final String url, final byte dummy) {
        final HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setSoTimeout(params, SOCKET_TIMEOUT_MS);
        HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT_MS);

        final DefaultHttpRequestRetryHandler retryHandler =
                new DefaultHttpRequestRetryHandler(0, false);

        this.httpClient = new DefaultHttpClient(params);
        this.httpClient.setHttpRequestRetryHandler(retryHandler);

        this.url = url;
        this.params = new ArrayList<NameValuePair>();
        this.headers = new ArrayList<NameValuePair>();
    }

    /**
     * setEntity replaces any earlier entity, so only the last element of the list becomes the
     * body. For a list holding entities a then b, the POST carries b.
     */
    private static void attachEntities(
            final ArrayList<HttpEntity> bytesEntityList,
            final HttpPost httpPost) {
        for (final HttpEntity currentEntity : bytesEntityList) {
            httpPost.setEntity(currentEntity);
        }
    }

    /**
     * Executes a POST to the stored URL with the collected headers, plus a body when the list is
     * non-empty. On return, the status code and body fields hold the response.
     */
    public final void send(final ArrayList<HttpEntity> bytesEntityList) {
        try {
            try {
                // new HttpPost throws IllegalArgumentException for a URL that cannot be parsed as
                // a URI. That exception lands in the outer catch and becomes URL_IS_INVALID.
                final HttpPost httpPost = new HttpPost(this.url);

                for (final NameValuePair currentHeader : this.headers) {
                    httpPost.addHeader(currentHeader.getName(),
                            currentHeader.getValue());
                }

                // An empty list sends a POST with no body.
                if (!bytesEntityList.isEmpty()) {
                    attachEntities(bytesEntityList, httpPost);
                }

                String url2 = this.url;
                try {
                    final long beforeTime = System.currentTimeMillis();
                    // Start and end times are logged at debug level together with the URL, around
                    // the network call.
                    final String formattedTime = SdkHelper.getTimeValueInString(beforeTime);
                    Log.d("Before Request :", url2 + ":" + formattedTime);

                    final HttpResponse response = this.httpClient.execute(httpPost);

                    // The status is recorded before the body is read, so it is set even if reading
                    // the body then fails.
                    setStatusCode(response.getStatusLine().getStatusCode());

                    final long afterTime = System.currentTimeMillis();
                    final String formattedTime2 = SdkHelper.getTimeValueInString(afterTime);
                    Log.d("After Response :", url2 + ":" + formattedTime2);

                    final HttpEntity responseEntity = response.getEntity();
                    InputStream inStream = null;
                    // A response without an entity leaves responseBody as it was, which is null on
                    // a fresh instance.
                    if (responseEntity != null) {
                        inStream = responseEntity.getContent();
                        byte[] responseEntityByteArray =
                                IOUtils.toByteArray(inStream);
                        setResponseBody(responseEntityByteArray);
                        inStream.close();
                    }
                } catch (SocketTimeoutException socketTimeoutException) {
                    // SocketTimeoutException and ConnectTimeoutException extend
                    // InterruptedIOException, and ClientProtocolException extends IOException.
                    // These catches must therefore stay ahead of the broader ones below, and both
                    // timeout types map to SERVER_CONNECTION_TIMEOUT_EXCEPTION.
                    socketTimeoutException.printStackTrace();
                    throw new ServiceCallException(
                            ErrorCodeEnum.SERVER_CONNECTION_TIMEOUT_EXCEPTION
                                    .toString());
                } catch (ClientProtocolException clientProtocolException) {
                    clientProtocolException.printStackTrace();
                    throw new ServiceCallException(
                            ErrorCodeEnum.CLIENT_PROTOCOL_EXCEPTION.toString());
                } catch (ConnectTimeoutException connectTimeoutException) {
                    connectTimeoutException.printStackTrace();
                    throw new ServiceCallException(
                            ErrorCodeEnum.SERVER_CONNECTION_TIMEOUT_EXCEPTION
                                    .toString());
                } catch (InterruptedIOException interruptedIOException) {
                    interruptedIOException.printStackTrace();
                    throw new ServiceCallException(
                            ErrorCodeEnum.INTERRUPTED_IO_EXCEPTION.toString());
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                    throw new ServiceCallException(
                            ErrorCodeEnum.SERVICE_IO_EXCEPTION.toString());
                } catch (Exception exception) {
                    // Anything else thrown during execution or while reading the body becomes
                    // SERVICE_UNKNOWN_EXCEPTION.
                    exception.printStackTrace();
                    throw new ServiceCallException(
                            ErrorCodeEnum.SERVICE_UNKNOWN_EXCEPTION.toString());
                } finally {
                    // Runs on success and failure alike. After it, further requests through this
                    // client fail, so a new instance is needed for each call.
                    this.httpClient.getConnectionManager().shutdown();
                }
            } catch (IllegalArgumentException illegalArgumentException) {
                // Only reached for an IllegalArgumentException from building the POST, adding
                // headers or attaching entities. Exceptions from execution are caught by the inner
                // catch-all.
                illegalArgumentException.printStackTrace();
                throw new ServiceCallException(
                        ErrorCodeEnum.URL_IS_INVALID.toString());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same timing, status, body and error handling as send, but for an already built request of
     * any method. The url argument is used only in the log lines.
     */
    private void execute(final HttpUriRequest request, final String url) {
        try {
            try {

                final long beforeTime = System.currentTimeMillis();
                final String formattedTime = SdkHelper.getTimeValueInString(beforeTime);
                Log.d("Before Request :", url + ":" + formattedTime);

                final HttpResponse response = this.httpClient.execute(request);

                setStatusCode(response.getStatusLine().getStatusCode());

                final long afterTime = System.currentTimeMillis();
                final String formattedTime2 = SdkHelper.getTimeValueInString(afterTime);
                Log.d("After Response :", url + ":" + formattedTime2);

                final HttpEntity responseEntity = response.getEntity();
                InputStream inStream = null;
                if (responseEntity != null) {
                    inStream = responseEntity.getContent();
                    byte[] responseEntityByteArray =
                            IOUtils.toByteArray(inStream);
                    setResponseBody(responseEntityByteArray);
                    inStream.close();
                }
            } catch (SocketTimeoutException socketTimeoutException) {
                socketTimeoutException.printStackTrace();
                throw new ServiceCallException(
                        ErrorCodeEnum.SERVER_CONNECTION_TIMEOUT_EXCEPTION
                                .toString());
            } catch (ClientProtocolException clientProtocolException) {
                clientProtocolException.printStackTrace();
                throw new ServiceCallException(
                        ErrorCodeEnum.CLIENT_PROTOCOL_EXCEPTION.toString());
            } catch (ConnectTimeoutException connectTimeoutException) {
                connectTimeoutException.printStackTrace();
                throw new ServiceCallException(
                        ErrorCodeEnum.SERVER_CONNECTION_TIMEOUT_EXCEPTION
                                .toString());
            } catch (InterruptedIOException interruptedIOException) {
                interruptedIOException.printStackTrace();
                throw new ServiceCallException(
                        ErrorCodeEnum.INTERRUPTED_IO_EXCEPTION.toString());
            } catch (IOException ioException) {
                ioException.printStackTrace();
                throw new ServiceCallException(
                        ErrorCodeEnum.SERVICE_IO_EXCEPTION.toString());
            } catch (Exception exception) {
                exception.printStackTrace();
                throw new ServiceCallException(
                        ErrorCodeEnum.SERVICE_UNKNOWN_EXCEPTION.toString());
            } finally {
                this.httpClient.getConnectionManager().shutdown();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static String getContentTypeHeader() {
        return "Content-Type";
    }

    private static String getJsonContentType() {
        return "application/json";
    }

    /**
     * Rethrows any throwable, checked ones included, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(
            final Throwable thrown) throws T {
        throw (T) thrown;
    }

}
