/*
 * Turns an rpcAction into a JSON-RPC 2.0 request object, hands transport to the subclass's
 * doJSONRequest, and converts any JsonRpcException into an error response carrying the same id, so
 * callObject returns a JSONObject instead of throwing that exception.
 */
package com.fenvevo.merchant.reader.jsonRpcUtilities;

import com.fenvevo.base.common.util.jsonUtil;
import com.fenvevo.base.network.serverdriven.cube.rpc.rpcProtocol;
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction;

import org.json.JSONObject;

public abstract class JsonRpcReaderClient implements rpcProtocol {

    /**
     * Sets "id", "method" and "jsonrpc":"2.0". "params" is set only when the action supplies a
     * non-null object, so a request without params has no such key.
     */
    private static void setJsonRpcActionAttributes(rpcAction action, JSONObject jsonObject) {
        jsonUtil.setString(jsonObject, "id", action.getRpcId());
        jsonUtil.setString(jsonObject, "method", action.getMethod());
        jsonUtil.setString(jsonObject, "jsonrpc", "2.0");
        JSONObject params = action.jsonObject();
        if (null != params) {
            jsonUtil.setObject(jsonObject, "params", params);
        }
    }

    public abstract JSONObject doJSONRequest(JSONObject jsonRequest, String targetApi, String method, String baseUrl, String authToken) throws JsonRpcException;

    /**
     * On success the subclass's response is returned unchanged. On failure the result is {"id":…,
     * "error":{"message", "code", "isIOException", "data":{"message"}}}, with the message repeated
     * in "data". The code is whatever the exception carried, e.g. 515 for maintenance or the HTTP
     * status for 4xx and 5xx responses.
     */
    public JSONObject callObject(rpcAction action) {
        JSONObject jsonRequest = new JSONObject();
        setJsonRpcActionAttributes(action, jsonRequest);
        JSONObject jsonResponse;
        try {
            // do request
            jsonResponse = doJSONRequest(jsonRequest, action.getTargetApi(), action.getMethod(), action.getBaseUrl(), action.getFormattedAuthToken());
        } catch (JsonRpcException e) {
            // if we get an exception, we'll stuff it up into a jsonrpc friendly response object
            JSONObject error = new JSONObject();

            JSONObject data = new JSONObject();
            jsonUtil.setString(data, "message", e.getMessage());

            jsonUtil.setObject(error, "data", data);
            jsonUtil.setString(error, "message", e.getMessage());
            jsonUtil.setInt(error, "code", e.getErrorCode());
            jsonUtil.setBool(error, "isIOException", e.isIOException());

            JSONObject response = new JSONObject();
            jsonUtil.setString(response, "id", action.getRpcId());
            jsonUtil.setObject(response, "error", error);

            jsonResponse = response;
        }
        return jsonResponse;
    }

}
