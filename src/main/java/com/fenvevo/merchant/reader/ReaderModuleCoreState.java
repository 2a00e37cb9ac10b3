package com.fenvevo.merchant.reader;

/**
 * Process-wide state of the reader module: whether it runs inside the payments SDK (set when the
 * SDK starts) rather than the merchant app.
 */
public final class ReaderModuleCoreState {
    private static final ReaderModuleCoreState INSTANCE = new ReaderModuleCoreState();

    private volatile boolean mIsSdk;

    private ReaderModuleCoreState() {
    }

    public static ReaderModuleCoreState Instance() {
        return INSTANCE;
    }

    public boolean isSDK() {
        return mIsSdk;
    }

    public void setSDK(boolean isSdk) {
        mIsSdk = isSdk;
    }
}
