/*
 * Parameter map for a CUBE flow that stores every entry under a lowercase string key. Key enum
 * names are lowercased on both put and get. Unrecognized field refs are still kept, lowercased and
 * without validation. PassThroughKey values can only be read, matching entries that were stored
 * that way.
 */
package com.fenvevo.base.network.serverdriven.cube.model;

import com.fenvevo.android.logging.Log;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Class to handle a map with specific keys of parameters into a CUBE flow.
 * There is a direct mapping of CUBE keys <-> Params.
 */
public class Params implements Serializable {

    public enum Key {
        SWITCH_REF,
        SWITCH_VALUE,
        CUSTOMER_MOBILE_PHONE,
        CUSTOMER_EMAIL_ADDRESS,
        PAYMENT_TYPE,
        SIGNATURE,
        TRANSACTION_CODE,
        SALE_ID,
        REFUND_ID,
        REFUND_TRANSACTION_CODE
    }

    public enum PassThroughKey {
        INSTALLMENTS,
        PROCESS_AS
    }

    private Map<String, Object> mParams = new HashMap<>();

    public Params() {
    }

    public Params(Key key, Object value) {
        this();
        put(key, value);
    }

    /**
     * Uses the string exactly as given, so get("SALE_ID") misses an entry stored by
     * put(Key.SALE_ID, ...), which lives under "sale_id".
     */
    public Object get(String fieldName) {
        return mParams.get(fieldName);
    }

    public Object get(PassThroughKey key) {
        return mParams.get(key.name().toLowerCase(Locale.ROOT));
    }

    public Object get(Key key) {
        return mParams.get(key.name().toLowerCase(Locale.ROOT));
    }

    public void put(Key key, Object value) {
        mParams.put(key.name().toLowerCase(Locale.ROOT), value);
    }

    /**
     * Returns the map's live key view, so removing through it changes this object.
     */
    public Collection<String> getKeys() {
        return mParams.keySet();
    }

    public boolean hasKey(Key key) {
        return mParams.containsKey(key.name().toLowerCase(Locale.ROOT));
    }

    public boolean isEmpty() {
        return mParams.isEmpty();
    }

    public void put(Map<String, Object> params) {
        for (Map.Entry<String, Object> item : params.entrySet()) {
            putPropertyByFieldRef(item.getKey(), item.getValue());
        }
    }

    public boolean isKnownKeyParam(String fieldType) {
        return findMatchingKeyValue(fieldType) != null;
    }

    /**
     * valueOf is case-sensitive, so any text other than an exact constant name is logged as an
     * error and gives null. A null fieldType throws NullPointerException, which is not caught
     * here.
     */
    private Key findMatchingKeyValue(String fieldType) {
        Key key = null;
        try {
            key = Key.valueOf(fieldType);
        } catch (IllegalArgumentException e) {
            Log.e("Unknown key from field mapping: " + fieldType);
        }
        return key;
    }

    /**
     * Upper-casing first makes "sale_id" resolve to Key.SALE_ID, stored as "sale_id".
     * "installments" logs an error, is stored as "installments", and is then readable via
     * get(PassThroughKey.INSTALLMENTS). A repeated key overwrites the earlier value.
     */
    public void putPropertyByFieldRef(String fieldRef, Object value) {
        Key key = findMatchingKeyValue(fieldRef.toUpperCase(Locale.ROOT));

        if (key != null) {
            put(key, value);
        } else {
            Log.d(
                    "Additional parameter added (no validation)" + fieldRef);
            mParams.put(fieldRef.toLowerCase(Locale.ROOT), value);
        }
    }

    /**
     * Emits "{key:value}," per entry in HashMap order, with a trailing comma. An empty map gives
     * an empty string.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        for (Map.Entry<String, Object> entry : mParams.entrySet()) {
            sb.append("{");
            sb.append(entry.getKey());
            sb.append(":");
            sb.append(entry.getValue());
            sb.append("},");
        }

        return sb.toString();
    }
}
