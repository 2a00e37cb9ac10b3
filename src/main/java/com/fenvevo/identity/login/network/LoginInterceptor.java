/*
 * Delays login responses that failed at the HTTP level, or that succeeded but carry an error
 * object with code CUBE_API_ERROR_CODE, by blocking ten seconds. intercept proceeds with the
 * request, reads the whole body into a string, parses any JSON error code, asks
 * shouldDelayErrorResponse, then rebuilds the response around a new body made from the saved
 * string, since reading the original consumed it.
 */
package com.fenvevo.identity.login.network;

import android.os.SystemClock;

import com.fenvevo.android.logging.Log;
import com.fenvevo.base.network.serverdriven.cube.json.JsonHelperFactory;

import java.io.IOException;
import java.nio.charset.Charset;

import kotlin.text.Charsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONObject;

/**
 * Interceptor to delay failed login responses and responses carrying the CUBE API error code
 **/
public class LoginInterceptor implements Interceptor {
    static final int CUBE_API_ERROR_CODE = -32003;
    /**
     * Passed to SystemClock.sleep, which blocks the calling thread for the full ten seconds.
     */
    private static final int DELAY_LOGIN_ERROR_TIME_IN_MILLIS = 10000;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.d("Intercepting login call");
        Request request = chain.request();
        Response response = chain.proceed(request);
        boolean isSuccessful = response.isSuccessful();
        // Stays null unless a successful body parses as JSON with an "error" member; a null code
        // alone never triggers the delay.
        Integer errorCode = null;
        String responseString = null;

        if (response.body() != null) {
            // string() reads and closes the original body, so it can't be read again; the saved
            // text is reused below to build a replacement.
            responseString = response.body().string();
        }
        // A successful response may still carry an error object, so try to get its code
        if (isSuccessful && responseString != null) {
            try {
                JSONObject json = new JSONObject(responseString);
                if (json.has("error")) {
                    JSONObject error = json.getJSONObject("error");
                    com.fenvevo.base.network.serverdriven.cube.model.Error parsedError = JsonHelperFactory.getParser().parse(error, com.fenvevo.base.network.serverdriven.cube.model.Error.class);
                    errorCode = parsedError.getCode();
                }
            } catch (Exception e) {
                // Unparseable body: no error code
            }
        }

        // For example a 200 whose error code is -32003 is delayed, and any non-2xx status is
        // delayed whatever its body holds.
        if (shouldDelayErrorResponse(response.isSuccessful(), errorCode)) {
            Log.d("Delaying login response");
            SystemClock.sleep(DELAY_LOGIN_ERROR_TIME_IN_MILLIS);
        }

        // re-create the response with the body we recorded
        ResponseBody body = response.body();
        Response.Builder builder = response.newBuilder();
        if (responseString != null) {
            Buffer buffer = new Buffer();
            // responseString is set only when the original body existed, so body is not null here.
            MediaType contentType = body.contentType();
            Charset charset = Charsets.UTF_8;
            if (contentType != null) {
                // When the content type names no charset, UTF-8 is assumed and appended to the
                // type; if that form is rejected, the new body gets no content type.
                Charset charset2 = contentType.charset(null);
                if (charset2 == null) {
                    charset2 = charset;
                    try {
                        contentType = MediaType.Companion.get(contentType + "; charset=utf-8");
                    } catch (IllegalArgumentException e) {
                        contentType = null;
                    }
                }
                charset = charset2;
            }
            String str = responseString;
            int length = str.length();
            // length is the string's own length, so both checks pass and the whole string is
            // encoded.
            if (length < 0) {
                throw new IllegalArgumentException(("endIndex < beginIndex: " + length + " < 0").toString());
            }
            if (length > str.length()) {
                throw new IllegalArgumentException(("endIndex > string.length: " + length + " > " + str.length()).toString());
            }
            if (charset.equals(Charsets.UTF_8)) {
                buffer.writeUtf8(str, 0, length);
            } else {
                byte[] bytes = str.substring(0, length).getBytes(charset);
                buffer.write(bytes, 0, bytes.length);
            }
            // The replacement body keeps the resolved content type and reports the buffer's byte
            // count as its length.
            body = ResponseBody.create(buffer, contentType, buffer.size());
        }
        builder.body(body);
        return builder.build();

    }


    /**
     * It checks if login success or that particular error code to decide on interception
     *
     * @param isSuccessful success or failed response
     * @param errorCode    error code in the body
     * @return status to whether to intercept
     */
    public boolean shouldDelayErrorResponse(boolean isSuccessful, Integer errorCode) {
        // errorCode is null-checked before unboxing; (true, null) gives false, (true, -32003)
        // gives true, (false, anything) gives true.
        return !isSuccessful || (errorCode != null && errorCode == CUBE_API_ERROR_CODE);
    }
}
