/*
 * Holds the legacy login's access token, merchant code and business country code in one mutable
 * singleton, which callers read and overwrite through plain getters and setters.
 */
package com.fenvevo.identity.login.models;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Legacy login state: the session token and the merchant it belongs to.
 */
@Singleton
public class IdentityModel {
    /**
     * All three fields stay null until their setter runs.
     */
    private String accessToken;
    private String merchantCode;
    private String businessCountryCode;

    @Inject
    public IdentityModel() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getBusinessCountryCode() {
        return businessCountryCode;
    }

    public void setBusinessCountryCode(String businessCountryCode) {
        this.businessCountryCode = businessCountryCode;
    }

    /**
     * A null or empty token counts as logged out, but a blank token such as a single space counts
     * as logged in.
     */
    public boolean isLoggedIn() {
        return accessToken != null && !accessToken.isEmpty();
    }
}
