/*
 * Sends a JSON-RPC request as an HTTP POST through OkHttp and returns either the parsed JSON
 * response or a thrown JsonRpcException. The constructor fixes a base client and a user agent
 * once. Each doJSONRequest call then derives a fresh client from that base, with a read timeout
 * and interceptors chosen per endpoint, builds the request through addHeaders plus optional
 * Authorization and transaction-id headers, and runs it synchronously. Status 515, 4xx and 5xx
 * responses go to handler methods that log and throw, and an unparsable body or an invalid
 * "result" goes to handleBrokenResult. The failure handlers log through JsonRpcLogger before
 * throwing, and a successful response is logged before it is returned.
 */
package com.fenvevo.merchant.reader.jsonRpcUtilities;

import android.os.Build;
import android.text.TextUtils;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.android.logging.Log;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.base.common.util.ResourceProvider;
import com.fenvevo.base.common.util.jsonUtil;
import com.fenvevo.base.network.helper.GetDefaultUserAgentUseCase;
import com.fenvevo.checkout.core.OrderModel;
import com.fenvevo.core.system.environment.EnvironmentHandler;
import com.fenvevo.identity.login.network.LoginInterceptor;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure.ResponseExtensionsKt;
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLogger;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.network.ScreenAndReaderCommandsInterceptor;

import java.io.IOException;
import java.security.cert.CertificateException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.net.ssl.SSLException;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRpcHttpReaderClient extends JsonRpcReaderClient {

    /**
     * Read timeout in milliseconds (10 seconds), used for any request that matches none of the
     * hardware, payment, checkout or auth branches in doJSONRequest.
     */
    private static final int TIMEOUT_WAIT_FOR_DATA_MS_DEFAULT = 10_000;
    private static final String CONTENT_TYPE_JSON = "application/json";
    /**
     * Declares a utf-8 charset, so RequestBody.create encodes the request string as UTF-8.
     */
    private static final MediaType MEDIA_TYPE_JSON =
            MediaType.Companion.parse(CONTENT_TYPE_JSON + "; charset=utf-8");
    /**
     * The caller's token is sent under this header exactly as given, with no prefix added here.
     */
    private static final String AUTHORIZATION_KEY = "Authorization";


    /**
     * Base client that doJSONRequest never changes; each call only derives its own builder from
     * it.
     */
    private final OkHttpClient mHttpClient;
    private final ReaderObservabilityAdapterApi mObservabilityAdapter;
    private final DeviceInformation mDeviceInformation;
    /**
     * Computed once at construction, whereas addHeaders re-reads the SDK flag on every request for
     * the client id and version name.
     */
    private final String mUserAgent;
    private final Analytics mAnalyticsTracker;
    private final JsonRpcLogger mJsonRpcLogger;
    private final ResourceProvider mResourceProvider;
    private final EnvironmentHandler mEnvironmentHandler;
    private final OrderModel mOrderModel;

    @Inject
    public JsonRpcHttpReaderClient(
            Analytics analyticsTracker,
            ReaderObservabilityAdapterApi observabilityAdapter,
            ResourceProvider resourceProvider,
            JsonRpcLogger jsonRpcLogger,
            OkHttpClient okHttpClient,
            DeviceInformation deviceInformation,
            GetDefaultUserAgentUseCase getDefaultUserAgentUseCase,
            EnvironmentHandler environmentHandler,
            OrderModel orderModel) {

        mAnalyticsTracker = analyticsTracker;

        mObservabilityAdapter = observabilityAdapter;
        mResourceProvider = resourceProvider;
        mJsonRpcLogger = jsonRpcLogger;

        mDeviceInformation = deviceInformation;
        mEnvironmentHandler = environmentHandler;
        mOrderModel = orderModel;

        // newBuilder().build() yields a separate client that keeps the injected client's
        // configuration.
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        mHttpClient = builder.build();

        // In SDK mode the agent is a fixed string with the platform release appended, e.g. release
        // "13" gives "... android/13"; otherwise the injected use case supplies it.
        boolean isSdk = ReaderModuleCoreState.Instance().isSDK();
        if (isSdk) {
            mUserAgent = "sumupsdk/7.1.0" + " " + "android/" + Build.VERSION.RELEASE;
        } else {
            mUserAgent = getDefaultUserAgentUseCase.invoke();
        }
    }


    /**
     * The URL is plain concatenation, so baseUrl must end with its own separator: a base ending in
     * "/v1/" plus "auth" gives ".../v1/auth", while a missing slash would run the two together.
     * Returns the same builder so the caller can keep chaining.
     */
    private Request.Builder addHeaders(String targetApi, String baseUrl, Request.Builder requestBuilder) {

        requestBuilder.url(baseUrl + targetApi);
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader("Accept", "application/json");
        requestBuilder.addHeader("User-Agent", mUserAgent);
        requestBuilder.addHeader("x-sumup-device-id", mDeviceInformation.getDeviceId());

        requestBuilder.addHeader("x-sumup-device-model", mDeviceInformation.getDeviceModel());
        requestBuilder.addHeader("x-sumup-device-manufacturer", mDeviceInformation.getDeviceManufacturer());
        requestBuilder.addHeader("x-sumup-device-system-name", mDeviceInformation.getSystemName());
        requestBuilder.addHeader("x-sumup-device-system-version", mDeviceInformation.getSystemVersion());

        // SDK mode reports fixed identifiers instead of the host app's bundle id and version name;
        // the version code always comes from the device information.
        String appName = ReaderModuleCoreState.Instance().isSDK() ? "com.fenvevo.merchant.reader.sdk" : mDeviceInformation.getBundleIdentifier();
        requestBuilder.addHeader("x-sumup-client-id", appName);
        requestBuilder.addHeader("x-sumup-client-version-code", Integer.toString(mDeviceInformation.getAppVersionCode()));

        String appVersionName = ReaderModuleCoreState.Instance().isSDK() ? "7.1.0" : mDeviceInformation.getAppVersionName();
        requestBuilder.addHeader("x-sumup-client-version-name", appVersionName);
        // Locale.toString gives the underscore form, e.g. "en_US", not the hyphenated "en-US".
        requestBuilder.addHeader("Accept-Language", Locale.getDefault().toString());
        return requestBuilder;
    }


    // Logs a response whose result could not be parsed or is not valid, then always throws.
    private void handleBrokenResult(JSONObject request, String baseUrl, JSONObject response, Response httpResponse, Exception errorException) throws JsonRpcException {
        Log.d("Result is broken: " + response);

        // When the body failed to parse, errorException is that parse error and response is null;
        // when the body parsed but "result" was invalid, errorException is null and JSONException
        // is logged as the class.
        Class errorClass = errorException == null ? JSONException.class : errorException.getClass();
        mJsonRpcLogger.logCubeResultFromJsonResponse(baseUrl, httpResponse.code(), request, errorClass, response);

        String errorMessage = mResourceProvider.getString(R.string.sumup_error_unexpected_response);
        throw new JsonRpcException(errorMessage);
    }

    /**
     * Handles 5xx statuses: the HTTP status becomes the exception's error code (e.g. 503), which
     * callObject later copies into the error object. It always throws, so the return after its
     * call in doJSONRequest is never reached.
     */
    private void handleServerErrors(JSONObject request, String baseUrl, Response httpResponse) throws JsonRpcException {
        Log.e("Received error from server: " + httpResponse.code());

        JsonRpcException exception = new JsonRpcException("Server Error: " + httpResponse.code());
        int errorCode = httpResponse.code();
        exception.setErrorCode(errorCode);
        mJsonRpcLogger.logCubeResult(baseUrl, httpResponse.code(), request, null, exception.getErrorCode());
        throw exception;
    }

    /**
     * Uses the fixed code 515 and its own message. doJSONRequest checks 515 before the 5xx branch,
     * because 515 also falls in the server-error range and would otherwise get the generic
     * treatment.
     */
    private void handleServerMaintenanceError(JSONObject request, String baseUrl, Response httpResponse) throws JsonRpcException {
        JsonRpcException exception = new JsonRpcException("Server Maintenance");
        exception.setErrorCode(515);
        mJsonRpcLogger.logCubeResult(baseUrl, httpResponse.code(), request, null, exception.getErrorCode());
        throw exception;
    }

    /**
     * Every 4xx status gets the same message text; only the error code carries the actual status,
     * e.g. 401 or 404.
     */
    private void handleClientErrors(JSONObject request, String baseUrl, Response httpResponse) throws JsonRpcException {
        Log.e("Received a client error: " + httpResponse.code());
        JsonRpcException exception = new JsonRpcException("Forbidden request: " + httpResponse.code());
        int errorCode = httpResponse.code();
        exception.setErrorCode(errorCode);
        mJsonRpcLogger.logCubeResult(baseUrl, httpResponse.code(), request, null, exception.getErrorCode());
        throw exception;
    }

    /**
     * The string form of "result" is tried in order: as a JSON object, as a JSON array, as "ok" in
     * any case, and finally as a boolean. For example "OK" passes at the third step. doJSONRequest
     * calls this only when the key is present.
     */
    public static boolean resultIsValidJSON(JSONObject json) {
        // the value is obtained as a string before trying to parse it
        String objectValue = jsonUtil.getString(json, "result");

        // We may have a well-formed JSON object as a string, which we should treat as valid.
        try {
            new JSONObject(objectValue);
            return true;
        } catch (JSONException ignored) {
        }

        // We may have a well-formed JSON array as a string, which we should treat as valid.
        try {
            new JSONArray(objectValue);
            return true;
        } catch (JSONException ignored) {
        }

        if (objectValue.equalsIgnoreCase("ok")) {
           return true;
        }

        // we could have a bool value here
        try {
            // A null return means no boolean could be read, and a ClassCastException is treated
            // the same way, so both fall through to false.
            Boolean boolValue = jsonUtil.getBool(json, "result", null);
            if (boolValue != null) {
                return true;
            }
        } catch (ClassCastException ignored) {
        }

        // any other value in result is not considered valid
        return false;
    }

    @Override
    public JSONObject doJSONRequest(JSONObject jsonRequest, String targetApi, String method, String baseUrl, String authToken) throws JsonRpcException {
        // Each call derives its own builder, so the timeouts and interceptors set here never pile
        // up on mHttpClient across calls.
        OkHttpClient.Builder clientBuilder = mHttpClient.newBuilder();
        // This is the builder's own mutable list, so adding to it registers application
        // interceptors on the client built from this builder.
        List<Interceptor> interceptors = clientBuilder.interceptors();

        Request.Builder requestBuilder = addHeaders(targetApi, baseUrl, new Request.Builder());

        if (authToken != null) {
            requestBuilder.addHeader(AUTHORIZATION_KEY, authToken);
        }

        // The header is added only when an id is present, so requests made outside an order carry
        // no transaction id.
        String txID = mOrderModel.getClientUniqueTransactionId();
        if (!TextUtils.isEmpty(txID)) {
            requestBuilder.addHeader("X-Transaction-Id", txID);
        }

        // A substring test against the current environment's hardware URL. It is checked first, so
        // hardware calls get 60 s even when targetApi is "payment".
        boolean isHardwareAPI = baseUrl.contains(mEnvironmentHandler.getCurrentEnvironment().getHardwareUrl());

        // Branch order matters: payment/getTransactionStatus gets 20 s only because it comes
        // before the general payment branch, which gives 160 s to any other payment method and to
        // "checkout" on any API. "auth" gets 20 s, and everything else gets 10 s.
        if (isHardwareAPI) {
            clientBuilder.readTimeout(60, TimeUnit.SECONDS);
        } else if (targetApi.equals("payment") && method.equals("getTransactionStatus")) {
            clientBuilder.readTimeout(20, TimeUnit.SECONDS);
        } else if (targetApi.equals("payment") || method.equals("checkout")) {
            clientBuilder.readTimeout(160, TimeUnit.SECONDS);
        } else if (targetApi.equals("auth")) {
            clientBuilder.readTimeout(20, TimeUnit.SECONDS);
        } else {
            clientBuilder.readTimeout(TIMEOUT_WAIT_FOR_DATA_MS_DEFAULT, TimeUnit.MILLISECONDS);
        }

        String hardwareUrl = mEnvironmentHandler.getCurrentEnvironment().getHardwareUrl();
        // Added on every request and given the hardware URL.
        interceptors.add(new ScreenAndReaderCommandsInterceptor(mObservabilityAdapter, hardwareUrl));

        // This extra interceptor is added only for the "login" method.
        if (method.equals("login")) {
            interceptors.add(new LoginInterceptor());
        }

        OkHttpClient client = clientBuilder.build();

        String jsonData = jsonRequest.toString();
        // The body is the whole JSON-RPC envelope built by callObject.
        requestBuilder.post(RequestBody.create(MEDIA_TYPE_JSON, jsonData));

        JSONObject jsonResponse = null;
        //noinspection TryWithIdenticalCatches
        try {
            Request request = requestBuilder.build();
            Call call = client.newCall(request);
            // Runs synchronously and blocks the calling thread, so callers must stay off the
            // Android main thread.
            Response httpResponse = call.execute();

            // Each handler reads only the status code, so the response can be closed first. All
            // three handlers throw, which makes the following returns unreachable.
            if (httpResponse.code() == 515) {
                httpResponse.close();
                handleServerMaintenanceError(jsonRequest, baseUrl, httpResponse);
                return jsonRequest;
            } else if (ResponseExtensionsKt.isClientError(httpResponse)) {
                httpResponse.close();
                handleClientErrors(jsonRequest, baseUrl, httpResponse);
                return jsonRequest;
            } else if (ResponseExtensionsKt.isServerError(httpResponse)) {
                httpResponse.close();
                handleServerErrors(jsonRequest, baseUrl, httpResponse);
                return jsonRequest;
            }

            // string() reads the whole body into memory and closes it.
            String bodystring = httpResponse.body().string();
            Exception jsonParseException;
            try {
                jsonResponse = new JSONObject(bodystring);
                jsonParseException = null;
            } catch (Exception e) {
                jsonParseException = e;
            }

            // A response with no "result" key passes through unchanged, e.g.
            // {"id":"1","error":{...}} is returned to callObject as is. Only an unparsable body or
            // a present but invalid "result" is rejected.
            if (jsonResponse == null ||
                    (jsonResponse.has("result") && !resultIsValidJSON(jsonResponse))) {
                // Throws a JsonRpcException.
                handleBrokenResult(jsonRequest, baseUrl, jsonResponse, httpResponse, jsonParseException);
            }

            // A null error class here marks the call as successful.
            mJsonRpcLogger.logCubeResultFromJsonResponse(baseUrl, httpResponse.code(), jsonRequest, null, jsonResponse);
        }  catch (IOException e) {
            // Either a certificate cause or an SSLException counts as a certificate error, which
            // keeps the exception's default error code. Other I/O failures set the isIOException
            // flag instead, which callObject passes on in the error object.
            boolean certError = e.getCause() instanceof CertificateException || e instanceof SSLException;
            if (certError) {
                Log.e("Certificate exception!", e.getClass().getSimpleName());
                String stringMessage = mResourceProvider.getString(R.string.sumup_app_certificate_error);
                JsonRpcException exception = new JsonRpcException(stringMessage, e);
                mJsonRpcLogger.logCubeResult(baseUrl, null, jsonRequest, e.getClass(), exception.getErrorCode());
                throw exception;
            } else {
                String stringMessage = mResourceProvider.getString(R.string.sumup_error_io);
                JsonRpcException exception = new JsonRpcException(stringMessage, e);
                exception.setIOException(true);
                mJsonRpcLogger.logCubeResult(baseUrl, null, jsonRequest, IOException.class, null);
                throw exception;
            }
        } catch (Exception e) {
            // JsonRpcExceptions come from the handlers above, which have already logged, so they
            // are rethrown unchanged. Any other exception is logged once and wrapped with the
            // unexpected-response message.
            if (e instanceof JsonRpcException) {
                throw e;
            } else {
                mJsonRpcLogger.logCubeResult(baseUrl, null, jsonRequest, e.getClass(), null);
                throw new JsonRpcException(mResourceProvider.getString(R.string.sumup_error_unexpected_response), e);
            }
        }
        // Never null here: a null jsonResponse would already have made handleBrokenResult throw.
        return jsonResponse;
    }
}
