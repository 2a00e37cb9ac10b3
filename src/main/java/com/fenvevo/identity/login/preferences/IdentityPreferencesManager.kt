/*
 * Keeps login and identity values in an injected PreferencesDataStore, which carries the
 * @IdentityDataStore qualifier. Each value has a suspend getter and setter tied to a key string in
 * the companion object. String setters go through setStringKeyValue, which deletes the key on null
 * instead of writing it. Deprecated blocking properties and functions wrap the suspend calls in
 * runBlocking, so callers outside coroutines reach the same keys, and each call blocks its thread
 * until the store call returns. Some methods share a key: the email getter and the user-name
 * setter both use PREFERENCE_USER_NAME, and both the hashing and the raw password setters write
 * PREFERENCE_PASSWORD.
 */
package com.fenvevo.identity.login.preferences

import com.fenvevo.base.common.util.jsonUtil
import com.fenvevo.core.localstorage.PreferencesDataStore
import com.fenvevo.identity.login.di.IdentityDataStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking

/**
 * The class caches nothing, so every read and write goes through to the data store, and all
 * injection sites share this one instance.
 */
@Singleton
class IdentityPreferencesManager @Inject constructor(
    @IdentityDataStore private val preferencesDataStore: PreferencesDataStore
) {

    /**
     * Async versions of the functions
     */
    suspend fun getEmailAddressAsync(): String? {
        // Reads the key that setUserNameAsync and setUserName write, so the stored user name is
        // what comes back as the email address.
        return preferencesDataStore.getString(PREFERENCE_USER_NAME)
    }

    suspend fun getLegacyTokenAsync(): String? {
        return preferencesDataStore.getString(PREFERENCE_LEGACY_TOKEN)
    }

    suspend fun setLegacyTokenAsync(value: String?) {
        // A null value deletes the key through setStringKeyValue instead of storing a null; the
        // other String setters below do the same.
        setStringKeyValue(PREFERENCE_LEGACY_TOKEN, value)
    }

    suspend fun getHashedPasswordAsync(): String? {
        return preferencesDataStore.getString(PREFERENCE_PASSWORD)
    }

    suspend fun setHashedPasswordAsync(value: String?) {
        // Stores the value as given, without hashing. setPasswordAsync writes this same key but
        // hashes first, so passing a plain password here would store it unhashed.
        setStringKeyValue(PREFERENCE_PASSWORD, value)
    }

    suspend fun getLastLoggedInMerchantCodeAsync(): String? {
        return preferencesDataStore.getString(PREFERENCE_LAST_LOGGED_IN_MID)
    }

    suspend fun setLastLoggedInMerchantCodeAsync(value: String?) {
        setStringKeyValue(PREFERENCE_LAST_LOGGED_IN_MID, value)
    }

    suspend fun getPreviouslyLoggedInMerchantAsync(): String? {
        return preferencesDataStore.getString(PREVIOUSLY_LOGGED_IN_MERCHANT)
    }

    suspend fun setPreviouslyLoggedInMerchantAsync(value: String?) {
        setStringKeyValue(PREVIOUSLY_LOGGED_IN_MERCHANT, value)
    }

    suspend fun getCountryAsync(): String? {
        return preferencesDataStore.getString(PREFERENCE_COUNTRY)
    }

    suspend fun setCountryAsync(value: String?) {
        setStringKeyValue(PREFERENCE_COUNTRY, value)
    }

    /**
     * Example: "" gives null from takeUnless, so the key is removed; "secret" is passed through
     * jsonUtil::sha256 and the result is stored under PREFERENCE_PASSWORD, where
     * getHashedPasswordAsync reads it.
     */
    suspend fun setPasswordAsync(password: String?) {
        // in case the password is null or empty, we set the value to null
        setStringKeyValue(
            PREFERENCE_PASSWORD,
            password?.takeUnless(String::isEmpty)?.let(jsonUtil::sha256)
        )
    }

    suspend fun getIsRegisterSerialNumberBeenTrackedAsync(): Boolean {
        // The false default is used for a flag that was never written.
        return preferencesDataStore.getBoolean(PREFERENCE_REGISTER_SERIAL_NUMBER, false)
    }

    suspend fun setIsRegisterSerialNumberBeenTrackedAsync(value: Boolean) {
        // The Boolean and Long setters call put directly, because their non-null values never take
        // the remove-on-null path.
        preferencesDataStore.put(PREFERENCE_REGISTER_SERIAL_NUMBER, value)
    }

    suspend fun getLastAccessTokenSuccessfulCheckTimeMillisAsync(): Long {
        // 0L is passed as the default for a check time that was never recorded.
        return preferencesDataStore.getLong(PREFERENCE_LAST_ACCESS_TOKEN_SUCCESSFUL_CHECK_IN_TIME_MILLIS, 0L)
    }

    suspend fun setLastAccessTokenSuccessfulCheckTimeMillisAsync(value: Long) {
        preferencesDataStore.put(
            PREFERENCE_LAST_ACCESS_TOKEN_SUCCESSFUL_CHECK_IN_TIME_MILLIS, value
        )
    }

    suspend fun setUserNameAsync(value: String?) {
        // Writes the key that getEmailAddressAsync reads.
        setStringKeyValue(PREFERENCE_USER_NAME, value)
    }

    suspend fun getAffiliateKeyAsync(): String? {
        return preferencesDataStore.getString(PREFERENCE_AFFILIATE_KEY)
    }

    suspend fun setAffiliateKeyAsync(value: String?) {
        setStringKeyValue(PREFERENCE_AFFILIATE_KEY, value)
    }

    suspend fun getAffiliateAppIdAsync(): String? {
        return preferencesDataStore.getString(PREFERENCE_AFFILIATE_APP_ID)
    }

    suspend fun setAffiliateAppIdAsync(value: String?) {
        setStringKeyValue(PREFERENCE_AFFILIATE_APP_ID, value)
    }

    /**
     * Read-only property: the blocking writer for this key is setUserName.
     */
    @Deprecated("Use {@link #getEmailAddressAsync() getEmailAddressAsync} instead.")
    val emailAddress: String?
        get() = runBlocking {
            getEmailAddressAsync()
        }

    /**
     * The getter and the setter are each deprecated on their own, and each wraps its Async
     * counterpart in runBlocking.
     */
    var legacyToken: String?
        @Deprecated("Use {@link #getLegacyTokenAsync() getLegacyTokenAsync} instead.")
        get() = runBlocking {
            getLegacyTokenAsync()
        }
        @Deprecated("Use {@link #setLegacyTokenAsync(String) setLegacyTokenAsync} instead.")
        set(value) {
            runBlocking {
                setLegacyTokenAsync(value)
            }
        }

    /**
     * The setter stores the value unhashed, the same as setHashedPasswordAsync.
     */
    var hashedPassword: String?
        @Deprecated("Use {@link #getHashedPasswordAsync() getHashedPasswordAsync} instead.")
        get() = runBlocking {
            getHashedPasswordAsync()
        }
        @Deprecated("Use {@link #setHashedPasswordAsync(String) setHashedPasswordAsync} instead.")
        set(value) {
            runBlocking {
                setHashedPasswordAsync(value)
            }
        }

    var lastLoggedInMerchantCode: String?
        @Deprecated("Use {@link #getLastLoggedInMerchantCodeAsync() getLastLoggedInMerchantCodeAsync} instead.")
        get() = runBlocking {
            getLastLoggedInMerchantCodeAsync()
        }
        @Deprecated("Use {@link #setLastLoggedInMerchantCodeAsync(String) setLastLoggedInMerchantCodeAsync} instead.")
        set(value) {
            runBlocking {
                setLastLoggedInMerchantCodeAsync(value)
            }
        }

    var previouslyLoggedInMerchant: String?
        @Deprecated("Use {@link #getPreviouslyLoggedInMerchantAsync() getPreviouslyLoggedInMerchantAsync} instead.")
        get() = runBlocking {
            getPreviouslyLoggedInMerchantAsync()
        }
        @Deprecated("Use {@link #setPreviouslyLoggedInMerchantAsync(String) setPreviouslyLoggedInMerchantAsync} instead.")
        set(value) {
            runBlocking {
                setPreviouslyLoggedInMerchantAsync(value)
            }
        }

    var country: String?
        @Deprecated("Use {@link #getCountryAsync() getCountryAsync} instead.")
        get() = runBlocking {
            getCountryAsync()
        }
        @Deprecated("Use {@link #setCountryAsync(String) setCountryAsync} instead.")
        set(value) {
            runBlocking {
                setCountryAsync(value)
            }
        }

    /** The affiliate (calling app) key and app id that the session signed in with. */
    var affiliateKey: String?
        @Deprecated("Use {@link #getAffiliateKeyAsync() getAffiliateKeyAsync} instead.")
        get() = runBlocking {
            getAffiliateKeyAsync()
        }
        @Deprecated("Use {@link #setAffiliateKeyAsync(String) setAffiliateKeyAsync} instead.")
        set(value) {
            runBlocking {
                setAffiliateKeyAsync(value)
            }
        }

    var affiliateAppId: String?
        @Deprecated("Use {@link #getAffiliateAppIdAsync() getAffiliateAppIdAsync} instead.")
        get() = runBlocking {
            getAffiliateAppIdAsync()
        }
        @Deprecated("Use {@link #setAffiliateAppIdAsync(String) setAffiliateAppIdAsync} instead.")
        set(value) {
            runBlocking {
                setAffiliateAppIdAsync(value)
            }
        }

    /**
     * Works out the hash outside runBlocking, then writes it through setHashedPasswordAsync, so it
     * leaves the same stored state as setPasswordAsync for the same input.
     */
    @Deprecated("Use {@link #setPasswordAsync(String) setPasswordAsync} instead.")
    fun setPassword(password: String?) {
        // in case the password is null or empty, we set the value to null
        val shaSum = password?.takeUnless(String::isEmpty)?.let(jsonUtil::sha256)
        runBlocking {
            setHashedPasswordAsync(shaSum)
        }
    }

    /**
     * Backed by the Boolean key PREFERENCE_REGISTER_SERIAL_NUMBER; an unset flag reads as false.
     */
    var isRegisterSerialNumberBeenTracked: Boolean
        @Deprecated("Use {@link #getIsRegisterSerialNumberBeenTrackedAsync() getIsRegisterSerialNumberBeenTrackedAsync} instead.")
        get() = runBlocking {
            getIsRegisterSerialNumberBeenTrackedAsync()
        }
        @Deprecated("Use {@link #setIsRegisterSerialNumberBeenTrackedAsync(boolean) setIsRegisterSerialNumberBeenTrackedAsync} instead.")
        set(value) {
            runBlocking {
                setIsRegisterSerialNumberBeenTrackedAsync(value)
            }
        }

    /**
     * Backed by a Long key that reads 0L when unset. The setter stores any value unchanged, with
     * no range check.
     */
    var lastAccessTokenSuccessfulCheckTimeMillis: Long
        @Deprecated("Use {@link #getLastAccessTokenSuccessfulCheckTimeMillisAsync() getLastAccessTokenSuccessfulCheckTimeMillisAsync} instead.")
        get() = runBlocking {
            getLastAccessTokenSuccessfulCheckTimeMillisAsync()
        }
        @Deprecated("Use {@link #setLastAccessTokenSuccessfulCheckTimeMillisAsync(long) setLastAccessTokenSuccessfulCheckTimeMillisAsync} instead.")
        set(value) {
            runBlocking {
                setLastAccessTokenSuccessfulCheckTimeMillisAsync(value)
            }
        }

    /**
     * Shared write path for every String setter. Null becomes remove, so the key is absent instead
     * of holding a null. An empty string is stored as is; only the password setters turn empty
     * into null.
     */
    private suspend fun setStringKeyValue(key: String, value: String?) {
        if (value == null) {
            preferencesDataStore.remove(key)
        } else {
            preferencesDataStore.put(key, value)
        }
    }

    /**
     * Blocking writer for the key that emailAddress and getEmailAddressAsync read.
     */
    @Deprecated("Use {@link #setUserNameAsync(String) setUserNameAsync} instead.")
    fun setUserName(value: String?) {
        runBlocking {
            setUserNameAsync(value)
        }
    }

    /**
     * These key strings link stored data to each accessor. Changing a value here leaves any
     * entries saved under the old string unreachable through this class.
     */
    companion object {
        const val PREFERENCE_USER_NAME = "user.name"
        const val PREFERENCE_PASSWORD = "user.password"
        const val PREFERENCE_COUNTRY = "user.country"
        const val PREFERENCE_REGISTER_SERIAL_NUMBER = "register.serialnumber"
        const val PREFERENCE_LAST_ACCESS_TOKEN_SUCCESSFUL_CHECK_IN_TIME_MILLIS =
            "user.lastAccessTokenSuccessfulCheck"
        const val PREFERENCE_LEGACY_TOKEN = "user.token"
        const val PREFERENCE_LAST_LOGGED_IN_MID = "user.lastMid"
        const val PREFERENCE_AFFILIATE_KEY = "affiliate.key"
        const val PREFERENCE_AFFILIATE_APP_ID = "affiliate.appId"
        /**
         * Unlike the dotted keys above, this key text is uppercase. It must stay exactly as
         * written for existing entries to be found.
         */
        const val PREVIOUSLY_LOGGED_IN_MERCHANT = "PREVIOUSLY_LOGGED_IN_MERCHANT"

        const val IDENTITY_PREFERENCES_FILE_NAME = "identity_preferences_data_store"
        const val ORIGINAL_SHARED_PREFS_FILE_NAME = "kaching_user_preferences"
    }
}
