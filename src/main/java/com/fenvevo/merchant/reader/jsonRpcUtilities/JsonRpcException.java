package com.fenvevo.merchant.reader.jsonRpcUtilities;

/**
 * A failed JSON-RPC call: the HTTP status (or 515 for maintenance) as error code, and whether the
 * connection itself failed.
 */
public class JsonRpcException extends Exception {
    private int mErrorCode;
    private boolean mIsIOException;

    public JsonRpcException(String message) {
        super(message);
    }

    public JsonRpcException(String message, Throwable cause) {
        super(message, cause);
    }

    /** 0 when the call got no HTTP status. */
    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public boolean isIOException() {
        return mIsIOException;
    }

    public void setIOException(boolean isIOException) {
        mIsIOException = isIOException;
    }
}
