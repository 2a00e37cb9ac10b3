/*
 * Decodes a reader's reply to an enter-tip command as soon as the object is constructed. The
 * five-byte header is removed, and the first two remaining bytes give a status code. On OK, a TLV
 * list is scanned for three amount tags. Other statuses set a cancel flag, a timeout flag or an
 * error code string instead, so each instance records at most one of these outcomes. The getters
 * convert stored amount bytes to integers on demand and return null for any amount that was not
 * present.
 */
package com.fenvevo.reader.core.pinplus.model;

import com.fenvevo.android.logging.Log;
import com.fenvevo.reader.core.model.ReaderResponse;
import com.fenvevo.reader.core.pinplus.util.Utils;
import com.fenvevo.reader.core.utils.HexUtils;
import com.fenvevo.reader.core.utils.tlv.Parser;
import com.fenvevo.reader.core.utils.tlv.TlvObj;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Response model for ENTER TIP command
 */
public class EnterTipResponse {

    /**
     * Field widths in bytes. The header stripped before parsing is 2 + 1 + 1 + 1 = 5 bytes, and
     * TLV data starts 2 + 2 = 4 bytes into what remains.
     */
    public static final int STATUS_LENGTH = 2;
    public static final int TLV_DATA_LENGTH_LENGTH = 2;
    public static final int MODULE_ID_LENGTH = 1;
    public static final int COMMAND_ID_LENGTH = 1;
    public static final int SEQUENCE_NUMBER_LENGTH = 1;
    public static final int MESSAGE_LENGTH_LENGTH = 2;

    private static final int C0_TAG = 0xC0;
    private static final int C6_TAG = 0xC6;
    private static final int C7_TAG = 0xC7;

    /**
     * Returns null when no C0 object was parsed. That covers every non-OK status, a protected
     * message, and an OK reply lacking that tag.
     */
    public Integer getBaseAmount() {
        if (mBaseAmount == null) {
            return null;
        }
        return HexUtils.binaryBsToInt(mBaseAmount, 4);
    }

    public String getErrorStatusCode() {
        return mErrorStatusCode;
    }

    public Integer getTipAmount() {
        if (mTipAmount == null) {
            return null;
        }
        return HexUtils.binaryBsToInt(mTipAmount, 4);
    }

    public Integer getTotalAmount() {
        if (mTotalAmount == null) {
            return null;
        }
        return HexUtils.binaryBsToInt(mTotalAmount, 4);
    }

    public boolean isProcessCanceled() {
        return mIsProcessCanceled;
    }

    public boolean isProcessTimeout() {
        return mIsProcessTimeout;
    }

    private boolean mIsProcessCanceled;
    private boolean mIsProcessTimeout;
    private byte[] mBaseAmount;
    private byte[] mTipAmount;
    private byte[] mTotalAmount;

    private String mErrorStatusCode;

    /**
     * Parsing runs entirely in the constructor, so every field is fixed once the object exists.
     */
    @Inject
    public EnterTipResponse(ReaderResponse readerResponse) {
        parseMessage(readerResponse.getBytes());
    }

    @Override
    public String toString() {
        return "EnterTipResponse{" +
            ", mBaseAmount=" + getBaseAmount() +
            ", mTipAmount=" + getTipAmount() +
            ", mTotalAmount=" + getTotalAmount() +
            ", mIsProcessCanceled=" + mIsProcessCanceled +
            ", mIsProcessTimeout=" + mIsProcessTimeout +
            ", mErrorStatusCode=" + mErrorStatusCode +
            '}';
    }

    private void parseMessage(byte[] message) {
        Log.v("parseMessage() called with: message = [" + HexUtils.bsToString(message, false) + "]");

        // A protected message is not decoded at all: only the error code is set, and both flags
        // and all amounts keep their defaults.
        if (Utils.isProtected(message, false)) {
            Log.e("Cannot parse protected message");
            mErrorStatusCode = "PARSING_PROTECTED_MESSAGE";
            return;
        }

        // For a 12-byte message, the first 5 bytes are dropped. The remaining 7 hold the status at
        // offsets 0 and 1, and TLV data from offset 4.
        byte[] content = stripHeader(message);

        // STATUS
        int statusCode = HexUtils.binaryBsToInt(Arrays.copyOfRange(content, 0, STATUS_LENGTH));
        EnterTipCommandStatusCode enterTipCommandStatusCode
            = EnterTipCommandStatusCodeHelper.INSTANCE.getStatusCode(statusCode);
        Log.d("Status code for the command is " + enterTipCommandStatusCode);
        switch (enterTipCommandStatusCode) {
            case OK:
                // TLV data follows the status and the TLV data length
                List<TlvObj> tlvObjects = Parser.parse(content, STATUS_LENGTH + TLV_DATA_LENGTH_LENGTH);
                // Tags other than C0, C6 and C7 are ignored. If a tag repeats, the last occurrence
                // overwrites the earlier ones.
                for (TlvObj tlvObject : tlvObjects) {
                    switch (tlvObject.getTagAsInteger()) {
                        case C0_TAG:
                            mBaseAmount = tlvObject.getValueBytes();
                            break;
                        case C6_TAG:
                            mTipAmount = tlvObject.getValueBytes();
                            break;
                        case C7_TAG:
                            mTotalAmount = tlvObject.getValueBytes();
                            break;
                        default:
                            break;
                    }
                }
                break;
            // Cancel and timeout return without setting an error code, leaving every amount null.
            case COMMAND_ABORTED:
                mIsProcessCanceled = true;
                return;
            case TIMEOUT:
                mIsProcessTimeout = true;
                return;
            // Any other status stores the enum constant's name, so getErrorStatusCode is non-null
            // only for these statuses and for protected messages.
            default:
                mErrorStatusCode = enterTipCommandStatusCode.name();
                return;
        }
    }

    /**
     * Expects at least five bytes. A shorter array makes Arrays.copyOfRange throw
     * IllegalArgumentException, because the start index would exceed the end.
     */
    private static byte[] stripHeader(byte[] message) {
        return Arrays.copyOfRange(message, MESSAGE_LENGTH_LENGTH + MODULE_ID_LENGTH + COMMAND_ID_LENGTH
            + SEQUENCE_NUMBER_LENGTH, message.length);
    }
}
