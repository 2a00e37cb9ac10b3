package com.fenvevo.merchant.reader.network.rpcActions;

import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent;

import org.json.JSONObject;

import java.util.UUID;

/**
 * One JSON-RPC call: its method, the API path it is posted to (joined to the base URL), its
 * params and the token it is sent with.
 */
public abstract class rpcAction {
    private final String mRpcId = UUID.randomUUID().toString();
    private final String mMethod;
    private final String mTargetApi;
    private String mBaseUrl;
    private String mAuthToken;

    protected rpcAction(String method, String targetApi) {
        mMethod = method;
        mTargetApi = targetApi;
    }

    /** The params; null leaves "params" out of the request. */
    public abstract JSONObject jsonObject();

    public String getRpcId() {
        return mRpcId;
    }

    public String getMethod() {
        return mMethod;
    }

    public String getTargetApi() {
        return mTargetApi;
    }

    /** The event the answer is posted as (see rpcReaderManager). */
    public rpcEvent newEvent() {
        return new rpcEvent();
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    public void setAuthToken(String authToken) {
        mAuthToken = authToken;
    }

    /** The Authorization header value, or null without a token. */
    public String getFormattedAuthToken() {
        return mAuthToken == null ? null : "Bearer " + mAuthToken;
    }
}
