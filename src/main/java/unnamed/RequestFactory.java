/*
 * Serializes a request value object to JSON, posts it with a JSON Content-Type header through a
 * new ServiceHttpClient, and hands back that client so the caller can read its status code and
 * response body. When serialization succeeds, each public method has already sent the request and
 * read the response before it returns. Each call builds its own client, because
 * ServiceHttpClient.send shuts down its connection manager when it finishes. When serialization
 * yields null, the login method returns null, while every other public method returns a client
 * that never sent anything. The host request methods also fill in the user id, token and merchant
 * id from PreferenceStore.
 */
package unnamed;

import android.content.Context;

import com.pnsol.sdk.exception.ServiceCallException;
import com.pnsol.sdk.interfaces.PaymentTransactionConstants;
import com.pnsol.sdk.miura.request.HostRequest;
import com.pnsol.sdk.vo.AcquirerEmiDetailsVO;
import com.pnsol.sdk.vo.BaseVO;
import com.pnsol.sdk.vo.CFGFilesVO;
import com.pnsol.sdk.vo.CustomerDetailsVO;
import com.pnsol.sdk.vo.FileRequestVO;
import com.pnsol.sdk.vo.LoginRequestVO;
import com.pnsol.sdk.vo.NotificationVO;
import com.pnsol.sdk.vo.SwipePinAndSchemeVO;
import com.pnsol.sdk.vo.TransactionVO;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;

/**
 * RequestFactory builds JSON requests from the request VOs, sends them and
 * returns the client holding the response.
 */
public final class RequestFactory implements PaymentTransactionConstants {

    /**
     * The header name and value added to every outgoing request. ServiceHttpClient.send copies
     * them onto the POST it builds.
     */
    public static final String CONTENT_TYPE_HEADER = "Content-Type";
    public static final String JSON_CONTENT_TYPE = "application/json";

    /**
     * Unlike the byte-based methods, this one goes through JsonHelper.toJson and a StringEntity,
     * and a null JSON string gives a null return rather than an unsent client.
     */
    public static ServiceHttpClient createLoginRequest(final String url,
            final LoginRequestVO requestVO) {
        try {
            // The inner try turns any failure into a ServiceCallException, printing the stack
            // trace and keeping only the message. The outer catch passes that exception through
            // sneakyThrow, so the method needs no throws clause.
            try {
                final ServiceHttpClient serviceClient = new ServiceHttpClient(url);
                serviceClient.addHeader(CONTENT_TYPE_HEADER, JSON_CONTENT_TYPE);

                final String json = JsonHelper.toJson(requestVO);
                if (json != null) {
                    final ArrayList<HttpEntity> bytesEntityList =
                            new ArrayList<HttpEntity>();
                    // This is a one-element list. ServiceHttpClient.send uses the last entity of
                    // its list as the body, so callers must not add a second entity expecting both
                    // to be sent.
                    final StringEntity requestEntity = new StringEntity(json);
                    bytesEntityList.add(requestEntity);
                    serviceClient.send(bytesEntityList);
                    return serviceClient;
                }
                // Reached only when toJson returns null. The client was created, but nothing was
                // posted.
                return null;
            } catch (UnsupportedEncodingException unsupportedEncodingException) {
                unsupportedEncodingException.printStackTrace();
                // This catch must come before the general Exception catch below, which would
                // otherwise make it unreachable.
                throw new ServiceCallException(
                        unsupportedEncodingException.getMessage());
            } catch (Exception exception) {
                exception.printStackTrace();
                throw new ServiceCallException(exception.getMessage());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same steps as createTransactionRequest, with the value object first. If toJsonBytes returns
     * null nothing is sent, so the returned client reports status 0 and a null body.
     */
    public static ServiceHttpClient createTransactionRequest2(
            final TransactionVO request, final String url) {

        ServiceHttpClient serviceClient = new ServiceHttpClient(url);
        serviceClient.addHeader(CONTENT_TYPE_HEADER, JSON_CONTENT_TYPE);
        final byte[] jsonBytes = JsonHelper.toJsonBytes(request);
        if (jsonBytes != null) {
            final ArrayList<HttpEntity> bytesEntityList =
                    new ArrayList<HttpEntity>();
            final ByteArrayEntity requestEntity =
                    new ByteArrayEntity(jsonBytes);
            bytesEntityList.add(requestEntity);
            serviceClient.send(bytesEntityList);
        }
        // The client is returned whether or not a request went out. Callers should check the
        // status code, which stays 0 when nothing was sent.
        return serviceClient;
    }

    /**
     * Posts the serialized BaseVO to the URL passed as the second argument.
     */
    private static ServiceHttpClient buildBaseRequest(final BaseVO request,
            final String USER_LOGOUT_URL) {

        ServiceHttpClient serviceClient = new ServiceHttpClient(USER_LOGOUT_URL);
        serviceClient.addHeader(CONTENT_TYPE_HEADER, JSON_CONTENT_TYPE);
        final byte[] jsonBytes = JsonHelper.toJsonBytes(request);
        if (jsonBytes != null) {
            final ArrayList<HttpEntity> bytesEntityList =
                    new ArrayList<HttpEntity>();
            final ByteArrayEntity requestEntity =
                    new ByteArrayEntity(jsonBytes);
            bytesEntityList.add(requestEntity);
            serviceClient.send(bytesEntityList);
        }
        return serviceClient;
    }

    /**
     * Same steps as buildBaseRequest, exposed publicly.
     */
    public static ServiceHttpClient createBaseRequest2(final BaseVO request,
            String USER_LOGOUT_URL) {

        ServiceHttpClient serviceClient =
                new ServiceHttpClient(USER_LOGOUT_URL);
        serviceClient.addHeader(CONTENT_TYPE_HEADER, JSON_CONTENT_TYPE);
        final byte[] jsonBytes = JsonHelper.toJsonBytes(request);
        if (jsonBytes != null) {
            final ArrayList<HttpEntity> bytesEntityList =
                    new ArrayList<HttpEntity>();
            final ByteArrayEntity requestEntity =
                    new ByteArrayEntity(jsonBytes);
            bytesEntityList.add(requestEntity);
            serviceClient.send(bytesEntityList);
        }
        return serviceClient;

    }

    /**
     * The argument order selects the overload. This one takes the URL first, and the
     * TransactionVO-first overload further down performs the same steps.
     */
    public static ServiceHttpClient createTransactionRequest(final String url,
            final TransactionVO requestVO) {
        ServiceHttpClient serviceClient = new ServiceHttpClient(url);
        serviceClient.addHeader(CONTENT_TYPE_HEADER, JSON_CONTENT_TYPE);

        final byte[] jsonBytes = JsonHelper.toJsonBytes(requestVO);
        // A null byte array skips the send entirely. getStatusCode2 then returns 0 and
        // getResponseBody returns null, which are the fields' default values.
        if (jsonBytes != null) {
            final ArrayList<HttpEntity> bytesEntityList =
                    new ArrayList<HttpEntity>();
            final ByteArrayEntity requestEntity =
                    new ByteArrayEntity(jsonBytes);
            bytesEntityList.add(requestEntity);
            serviceClient.send(bytesEntityList);
        }
        return serviceClient;
    }

    /**
     * URL-first overload of createBaseRequest. The BaseVO-first overload below does the same work.
     */
    public static ServiceHttpClient createBaseRequest(final String url,
            final BaseVO requestVO) {
        ServiceHttpClient serviceClient = new ServiceHttpClient(url);
        serviceClient.addHeader(CONTENT_TYPE_HEADER, JSON_CONTENT_TYPE);

        final byte[] jsonBytes = JsonHelper.toJsonBytes(requestVO);
        if (jsonBytes != null) {
            final ArrayList<HttpEntity> bytesEntityList =
                    new ArrayList<HttpEntity>();
            final ByteArrayEntity requestEntity =
                    new ByteArrayEntity(jsonBytes);
            bytesEntityList.add(requestEntity);
            serviceClient.send(bytesEntityList);
        }
        return serviceClient;
    }

    /**
     * Wraps the host request in a TransactionVO, adds session data from PreferenceStore, and posts
     * the result to the given URL.
     */
    public static ServiceHttpClient createHostRequest(final Context context,
            final HostRequest hostRequest,
            final String createTransactionResponseUrlString,
            final String paymentType,
            final CustomerDetailsVO customerDetails,
            final String merchantRefInvoiceNo) {
        // A new PreferenceStore over the given Context supplies the user id, token and merchant
        // id.
        final PreferenceStore preferenceStore = new PreferenceStore(context);

        final TransactionVO transactionVO = new TransactionVO();
        // The user id is read under the key returned by getCurrentUserLoginId.
        transactionVO.setUserId(preferenceStore.getLongValue(preferenceStore
                .getCurrentUserLoginId()));
        // The token key is that user id followed by the word token. For example, a stored id of 42
        // reads the token saved under the key 42token.
        transactionVO.setToken(preferenceStore.readString(preferenceStore
                .getLongValue(preferenceStore.getCurrentUserLoginId()) + "token"));
        transactionVO.setMerchantId(preferenceStore.getMerchantId());

        // A missing fallback flag is set to the string false on the caller's own HostRequest
        // object, so the caller sees the change after return.
        if (hostRequest.getIsFallbackTransaction() == null) {
            hostRequest.setIsFallbackTransaction("false");
        }
        transactionVO.setPaymentType(paymentType);
        transactionVO.setCustomerDetails(customerDetails);
        transactionVO.setHostRequest(hostRequest);
        transactionVO.setMerchantRefInvoiceNo(merchantRefInvoiceNo);

        // Headers must be added before send, because send copies them onto the POST at the moment
        // it builds it.
        ServiceHttpClient serviceClient =
                new ServiceHttpClient(
                        createTransactionResponseUrlString);
        serviceClient.addHeader(CONTENT_TYPE_HEADER, JSON_CONTENT_TYPE);

        final byte[] jsonBytes = JsonHelper.toJsonBytes(transactionVO);
        if (jsonBytes != null) {
            final ArrayList<HttpEntity> bytesEntityList =
                    new ArrayList<HttpEntity>();
            final ByteArrayEntity requestEntity =
                    new ByteArrayEntity(jsonBytes);
            bytesEntityList.add(requestEntity);
            serviceClient.send(bytesEntityList);
        }
        return serviceClient;
    }

    /**
     * Fills the TransactionVO exactly as createHostRequest does, then sends it together with the
     * EMI details.
     */
    public static ServiceHttpClient createHostRequestWithEmi(
            final Context context,
            final HostRequest hostRequest,
            final String createTransactionResponseUrlString,
            final String paymentType,
            final CustomerDetailsVO customerDetails,
            final String merchantRefInvoiceNo,
            AcquirerEmiDetailsVO acquirerEmiDetailsVO) {
        final TransactionVO transactionVO = new TransactionVO();
        final PreferenceStore preferenceStore = new PreferenceStore(context);
        transactionVO.setUserId(preferenceStore.getLongValue(preferenceStore
                .getCurrentUserLoginId()));
        transactionVO.setToken(preferenceStore.readString(preferenceStore
                .getLongValue(preferenceStore.getCurrentUserLoginId()) + "token"));
        transactionVO.setMerchantId(preferenceStore.getMerchantId());

        // Same caller-visible default as in createHostRequest.
        if (hostRequest.getIsFallbackTransaction() == null) {
            hostRequest.setIsFallbackTransaction("false");
        }
        transactionVO.setPaymentType(paymentType);
        transactionVO.setCustomerDetails(customerDetails);
        transactionVO.setHostRequest(hostRequest);
        transactionVO.setMerchantRefInvoiceNo(merchantRefInvoiceNo);

        ServiceHttpClient serviceClient =
                new ServiceHttpClient(
                        createTransactionResponseUrlString);
        serviceClient.addHeader(CONTENT_TYPE_HEADER, JSON_CONTENT_TYPE);

        // Both objects go into one list, transaction first and EMI details second, and the whole
        // list is serialized as the single body.
        ArrayList<Object> objects = new ArrayList<Object>();
        objects.add(transactionVO);
        objects.add(acquirerEmiDetailsVO);

        // If the list cannot be serialized, no request is made and the client is returned with
        // status 0.
        final byte[] jsonBytes = JsonHelper.toJsonBytes(objects);
        if (jsonBytes != null) {
            final ArrayList<HttpEntity> bytesEntityList =
                    new ArrayList<HttpEntity>();
            final ByteArrayEntity requestEntity =
                    new ByteArrayEntity(jsonBytes);
            bytesEntityList.add(requestEntity);
            serviceClient.send(bytesEntityList);
        }
        return serviceClient;
    }

    /**
     * TransactionVO-first overload. It performs the same steps as the URL-first
     * createTransactionRequest.
     */
    public static ServiceHttpClient createTransactionRequest(
            final TransactionVO transactionVO, final String PAYMENT_RESPONSE_URL) {
        ServiceHttpClient serviceClient = new ServiceHttpClient(PAYMENT_RESPONSE_URL);
        serviceClient.addHeader(CONTENT_TYPE_HEADER, JSON_CONTENT_TYPE);

        final byte[] jsonBytes = JsonHelper.toJsonBytes(transactionVO);
        if (jsonBytes != null) {
            final ArrayList<HttpEntity> bytesEntityList =
                    new ArrayList<HttpEntity>();
            final ByteArrayEntity requestEntity =
                    new ByteArrayEntity(jsonBytes);
            bytesEntityList.add(requestEntity);
            serviceClient.send(bytesEntityList);
        }
        return serviceClient;
    }

    /**
     * Posts swipe, PIN and scheme data. Like the other byte-based builders, it returns the client
     * even when nothing was sent.
     */
    public static ServiceHttpClient createSwipePinRequest(
            final SwipePinAndSchemeVO requestVO, final String urlString) {
        ServiceHttpClient client = new ServiceHttpClient(urlString);
        client.addHeader(CONTENT_TYPE_HEADER, JSON_CONTENT_TYPE);

        final byte[] jsonBytes = JsonHelper.toJsonBytes(requestVO);
        if (jsonBytes != null) {
            final ArrayList<HttpEntity> bytesEntityList =
                    new ArrayList<HttpEntity>();
            final ByteArrayEntity requestEntity =
                    new ByteArrayEntity(jsonBytes);
            bytesEntityList.add(requestEntity);
            client.send(bytesEntityList);
        }
        return client;
    }

    /**
     * Posts a NotificationVO as JSON and returns the client after the response has been read.
     */
    public static ServiceHttpClient createNotificationRequest(
            final NotificationVO notificationVO, final String urlString) {
        ServiceHttpClient client = new ServiceHttpClient(urlString);
        client.addHeader(CONTENT_TYPE_HEADER, JSON_CONTENT_TYPE);

        final byte[] jsonBytes = JsonHelper.toJsonBytes(notificationVO);
        if (jsonBytes != null) {
            final ArrayList<HttpEntity> bytesEntityList =
                    new ArrayList<HttpEntity>();
            final ByteArrayEntity requestEntity =
                    new ByteArrayEntity(jsonBytes);
            bytesEntityList.add(requestEntity);
            client.send(bytesEntityList);
        }
        return client;
    }

    /**
     * Posts a FileRequestVO. The response bytes are left in the client for the caller to read with
     * getResponseBody.
     */
    public static ServiceHttpClient createFileRequest(
            final FileRequestVO fileRequestVO, final String urlString) {
        ServiceHttpClient client = new ServiceHttpClient(urlString);
        client.addHeader(CONTENT_TYPE_HEADER, JSON_CONTENT_TYPE);

        final byte[] jsonBytes = JsonHelper.toJsonBytes(fileRequestVO);
        if (jsonBytes != null) {
            final ArrayList<HttpEntity> bytesEntityList =
                    new ArrayList<HttpEntity>();
            final ByteArrayEntity requestEntity =
                    new ByteArrayEntity(jsonBytes);
            bytesEntityList.add(requestEntity);
            client.send(bytesEntityList);
        }
        return client;
    }

    /**
     * BaseVO-first overload of createBaseRequest. Only the argument order differs.
     */
    public static ServiceHttpClient createBaseRequest(
            final BaseVO requestVO, final String urlString) {
        ServiceHttpClient client = new ServiceHttpClient(urlString);
        client.addHeader(CONTENT_TYPE_HEADER, JSON_CONTENT_TYPE);

        final byte[] jsonBytes = JsonHelper.toJsonBytes(requestVO);
        if (jsonBytes != null) {
            final ArrayList<HttpEntity> bytesEntityList =
                    new ArrayList<HttpEntity>();
            final ByteArrayEntity requestEntity =
                    new ByteArrayEntity(jsonBytes);
            bytesEntityList.add(requestEntity);
            client.send(bytesEntityList);
        }
        return client;
    }

    /**
     * Posts a CFGFilesVO and returns the client holding the response.
     */
    public static ServiceHttpClient createConfigRequest(
            final CFGFilesVO cfgFilesVO, final String urlString) {
        ServiceHttpClient client = new ServiceHttpClient(urlString);
        client.addHeader(CONTENT_TYPE_HEADER, JSON_CONTENT_TYPE);

        final byte[] jsonBytes = JsonHelper.toJsonBytes(cfgFilesVO);
        if (jsonBytes != null) {
            final ArrayList<HttpEntity> bytesEntityList =
                    new ArrayList<HttpEntity>();
            final ByteArrayEntity requestEntity =
                    new ByteArrayEntity(jsonBytes);
            bytesEntityList.add(requestEntity);
            client.send(bytesEntityList);
        }
        return client;
    }

    /**
     * Rethrows any throwable, checked ones included, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(
            final Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the compiler accepts any
        // throwable here. Callers write throw sneakyThrow(x) so the compiler also sees that branch
        // end.
        throw (T) thrown;
    }

}
