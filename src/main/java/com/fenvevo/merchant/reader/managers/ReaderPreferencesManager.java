/*
 * Reads and writes the saved reader's details under fixed keys in one private SharedPreferences
 * file. Getters return null, false or 0 when nothing is saved. Setters use apply(), so later reads
 * see a write at once while it reaches disk in the background.
 */
package com.fenvevo.merchant.reader.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvevo.merchant.reader.models.Reader;

import javax.inject.Inject;

/**
 * The saved card reader (type, serial number, software, battery, connection) and its crypto
 * header, in the reader's shared preferences.
 */
public class ReaderPreferencesManager {
    /**
     * These file and key names are what is stored on the device; changing one leaves earlier saved
     * values unread.
     */
    private static final String PREFS = "reader_preferences";
    private static final String KEY_CRYPTO_HEADER = "crypto_header";
    private static final String KEY_BORN_STATE = "reader_born_state";
    private static final String KEY_READER_TYPE = "reader_type";
    private static final String KEY_SERIAL = "reader_serial_number";
    private static final String KEY_SOFTWARE = "reader_main_software_version";
    private static final String KEY_BATTERY = "reader_battery_percentage";
    private static final String KEY_CONNECTION = "reader_connection_type";

    private final SharedPreferences mPreferences;

    @Inject
    public ReaderPreferencesManager(Context context) {
        mPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getSavedCryptoHeader() {
        return mPreferences.getString(KEY_CRYPTO_HEADER, null);
    }

    /** The same header; pairs with the setter so Kotlin can write {@code cryptoHeader = ...}. */
    public String getCryptoHeader() {
        return getSavedCryptoHeader();
    }

    public void setCryptoHeader(String cryptoHeader) {
        // Passing null removes the key, since putString with null acts like remove.
        mPreferences.edit().putString(KEY_CRYPTO_HEADER, cryptoHeader).apply();
    }

    public boolean getReaderBornState() {
        return mPreferences.getBoolean(KEY_BORN_STATE, false);
    }

    /** Null when no reader is saved. */
    public Reader.Type getSavedReaderType() {
        String type = mPreferences.getString(KEY_READER_TYPE, null);
        // valueOf throws IllegalArgumentException for a stored name that matches no Reader.Type
        // constant.
        return type == null ? null : Reader.Type.valueOf(type);
    }

    public String getDeviceSerialNumber() {
        return mPreferences.getString(KEY_SERIAL, null);
    }

    public String getSavedReaderMainSoftwareVersion() {
        return mPreferences.getString(KEY_SOFTWARE, null);
    }

    public int getSavedReaderBatteryPercentage() {
        // Returns 0 when nothing is saved, the same value as a saved 0.
        return mPreferences.getInt(KEY_BATTERY, 0);
    }

    /** A {@code ConnectionMode} name. */
    public String getConnectionType() {
        return mPreferences.getString(KEY_CONNECTION, null);
    }

    public void setConnectionType(String connectionType) {
        mPreferences.edit().putString(KEY_CONNECTION, connectionType).apply();
    }

    public void forgetSavedReaderType() {
        // Clears only the type, leaving serial number, connection and crypto header in place, yet
        // getSavedReaderType returns null afterwards.
        mPreferences.edit().remove(KEY_READER_TYPE).apply();
    }
}
