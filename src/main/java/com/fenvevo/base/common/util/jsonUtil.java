package com.fenvevo.base.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Small helpers around org.json and hashing.
 */
public final class jsonUtil {

    private jsonUtil() {
    }

    /**
     * Lower-case hex SHA-256 of the UTF-8 text.
     */
    public static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The value as text (an object or array as its JSON); "" when absent.
     */
    public static String getString(JSONObject json, String key) {
        return json.optString(key);
    }

    /**
     * The boolean under key, or defaultValue when absent or null; another type throws
     * ClassCastException.
     */
    public static Boolean getBool(JSONObject json, String key, Boolean defaultValue) {
        Object value = json.opt(key);
        if (value == null || value == JSONObject.NULL) {
            return defaultValue;
        }
        return (Boolean) value;
    }

    public static void setString(JSONObject json, String key, String value) {
        put(json, key, value);
    }

    public static void setInt(JSONObject json, String key, int value) {
        put(json, key, value);
    }

    public static void setBool(JSONObject json, String key, boolean value) {
        put(json, key, value);
    }

    public static void setObject(JSONObject json, String key, Object value) {
        put(json, key, value);
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
