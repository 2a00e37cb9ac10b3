/*
 * Holds the local country's phone-number rule and exposes it as a CountryValidationRule that is
 * never null. The string getters turn absent fields into empty strings, so isEmpty only needs to
 * examine the country prefix.
 */
package com.fenvevo.base.network.serverdriven.cube.model;

import com.fenvevo.base.network.serverdriven.cube.CountryValidationRule;

import java.io.Serializable;

/**
 * Server-sent phone number rules for the merchant's country.
 */
public class PhoneSpec implements Serializable {

    /**
     * Stays null until getLocalCountry replaces it with an empty rule.
     */
    private LocalCountry mLocalCountry;

    /**
     * The empty rule is created once and stored in the field, so later calls return the same
     * instance.
     */
    public CountryValidationRule getLocalCountry() {
        // An absent rule is an empty one, so callers fall back to the built-in rules.
        if (mLocalCountry == null) {
            mLocalCountry = new LocalCountry();
        }
        return mLocalCountry;
    }

    /**
     * Implements the rule from six private fields, which this class gives no setters.
     */
    public static class LocalCountry implements CountryValidationRule, Serializable {
        private String mCountryPrefix;
        private String mInternationalPrefix;
        private String mMobilePrefixRegex;
        private String mNationalTrunk;
        /**
         * Unlike the string fields, these primitives have no null fallback: an unset length reads
         * as 0.
         */
        private int mSubscriberNumberLengthMin;
        private int mSubscriberNumberLengthMax;

        @Override
        public String getCountryPrefix() {
            // A null prefix is reported as an empty string, which is what makes isEmpty() return
            // true.
            return mCountryPrefix == null ? "" : mCountryPrefix;
        }

        @Override
        public String getInternationalPrefix() {
            return mInternationalPrefix == null ? "" : mInternationalPrefix;
        }

        @Override
        public String getMobilePrefixRegex() {
            return mMobilePrefixRegex == null ? "" : mMobilePrefixRegex;
        }

        @Override
        public String getNationalTrunk() {
            return mNationalTrunk == null ? "" : mNationalTrunk;
        }

        @Override
        public int getSubscriberNumberLengthMax() {
            return mSubscriberNumberLengthMax;
        }

        @Override
        public int getSubscriberNumberLengthMin() {
            return mSubscriberNumberLengthMin;
        }

        /**
         * Without a country prefix the rule cannot normalise anything.
         */
        @Override
        public boolean isEmpty() {
            // A rule that has a national trunk and lengths but a null or empty country prefix
            // still counts as empty.
            return getCountryPrefix().isEmpty();
        }
    }
}
