/*
 * Validates and normalises mobile phone numbers against per-country rules from the CountryRule
 * table or a PhoneSpec's local country. Normalising keeps only digits and '+', turns '+' into the
 * international prefix, swaps a leading national trunk for the full country prefix and drops a
 * trunk repeated after it. Validating checks a minimum length and an allowed leading prefix, then
 * normalises, strips the full country prefix and matches the rest against a regex built from the
 * rule. When the country code matches no rule, or the number carries another country's prefix, the
 * first CountryRule that the number's prefix fits is used.
 */
package com.fenvevo.base.common.phonenumber.validator;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fenvevo.android.logging.Log;
import com.fenvevo.base.network.serverdriven.cube.CountryValidationRule;
import com.fenvevo.base.network.serverdriven.cube.model.PhoneSpec;

import java.util.Locale;

/**
 * Utility class to validate international mobile phone numbers.
 */
public class PhoneNumberValidator {

    /**
     * A number dialled with another country's international prefix, or a country code that matches
     * no rule, is normalised by the country its own prefix names; otherwise the given country's
     * rule applies.
     */
    public static String normalisePhoneNumber(String phoneNumber, String countryCode) {
        if (isForeignNumber(phoneNumber, countryCode)) {
            return normalisePhoneNumber(phoneNumber);
        } else {
            return normalisePhoneNumberWithRule(phoneNumber, CountryRule.forCode(countryCode));
        }
    }

    /**
     * Infers the country from the number itself; a number without '+' or '00', or with an unlisted
     * country prefix, matches no rule and comes back exactly as given, formatting characters
     * included.
     */
    public static String normalisePhoneNumber(String phoneNumber) {
        return normalisePhoneNumberWithRule(phoneNumber, getCountryRuleForPhoneNumber(phoneNumber));
    }

    /**
     * Validation rules for mobile phone numbers in different countries.
     */
    public enum CountryRule implements CountryValidationRule {

        /**
         * Arguments are the international prefix, country prefix, national trunk, mobile prefix
         * regex, and the minimum and maximum count of digits after the mobile prefix. An empty
         * trunk means a bare national number gets the country prefix prepended.
         */
        AT("00", "43", "0", "6", 3, 12),
        AU("00", "61", "0", "[45]", 3, 13),
        /**
         * +32 4xx xxx xxx (8 digits)
         */
        BE("00", "32", "0", "4", 8, 8),
        BR("00", "55", "", "[1-9][0-9][6-9]", 7, 8),
        CH("00", "41", "0", "7[4-9]", 7, 7),
        CL("00", "56", "0", "9[4-9]", 7, 7),
        /**
         * +49 (0) 1xx xxx xxxx (8 - 9 digits)
         */
        DE("00", "49", "0", "1[5-7]", 8, 9),
        ES("00", "34", "", "6[0-9]|7[1-9]", 7, 7),
        FR("00", "33", "0", "[67]", 8, 8),
        GB("00", "44", "0", "7", 9, 9),
        IE("00", "353", "0", "8[35-9]", 7, 7),
        IT("00", "39", "", "3", 8, 10),
        NL("00", "31", "0", "6", 8, 8),
        PL("00", "48", "", "(50|51|53|57|60|66|69|72|73|78|79|88)", 7, 7),
        PT("00", "351", "", "9", 8, 8),
        /**
         * +7 9xx xxx xx xx (7 digits)
         */
        RU("00", "7", "8", "9[0-9][0-9]", 7, 7),
        SE("00", "46", "0", "7", 6, 8),
        /**
         * US and CA share prefix 1 with identical settings; lookups by number take the first match
         * in declaration order, so '+1' numbers always resolve to US.
         */
        US("00", "1", "", "[2-9][0-9][0-9][2-9]", 6, 6),
        CA("00", "1", "", "[2-9][0-9][0-9][2-9]", 6, 6),

        BG("00", "359", "0", "8[7-9]", 3, 10),
        CY("00", "357", "0", "9[45679]", 3, 10),
        CZ("00", "420", "0", "(60[1-8]|702|7[237][0-9]|790)", 3, 10),
        DK("00", "45", "0", "(2[0-9]|3[01]|4[0-2]|5[0-3]|6[01]|71|81)", 3, 10),
        EE("00", "372", "0", "5[0-9]", 3, 10),
        FI("00", "358", "0", "[45]", 3, 10),
        GR("00", "30", "0", "69[03456789]", 3, 10),
        HR("00", "385", "0", "9", 8, 8),
        HU("00", "36", "0", "[3267]0", 3, 10),
        LV("00", "371", "0", "2", 3, 10),
        LT("00", "370", "8", "6", 3, 10),
        LU("00", "352", "0", "6[2-9][1-8]", 3, 10),
        MT("00", "356", "0", "(77|79|98|99)", 3, 10),
        MX("00", "52", "0", "[1-9]", 10, 13),
        NO("00", "47", "0", "[49]", 3, 10),
        PE("00", "51", "", "9", 3, 10),
        RO("00", "40", "0", "7[1-8]", 3, 10),
        SI("00", "386", "0", "[3-7][0-9]", 3, 10),
        SK("00", "421", "0", "9(0[1-9]|1[0-8]|40|44|48|49|50)", 3, 10),
        CO("00", "57", "", "3", 9, 9);

        private final String mInternationalPrefix;
        private final String mMobilePrefixRegex;
        private final String mNationalTrunk;
        private final String mPrefix;
        private final int mMaxLength;
        private final int mMinLength;

        CountryRule(String internationalPrefix,
                    String prefix,
                    String nationalTrunk,
                    String mobilePrefixRegex,
                    int minLength,
                    int maxLength) {

            mInternationalPrefix = internationalPrefix;
            mPrefix = prefix;
            mNationalTrunk = nationalTrunk;
            mMobilePrefixRegex = mobilePrefixRegex;
            mMinLength = minLength;
            mMaxLength = maxLength;
        }

        /**
         * Matches the constant's name after uppercasing with Locale.ENGLISH, so the result does
         * not depend on the device locale. 'de' gives DE, while null or an unlisted code such as
         * 'xx' gives null.
         */
        @Nullable
        public static CountryRule forCode(@Nullable String code) {
            if (code != null) {
                code = code.toUpperCase(Locale.ENGLISH);
            }
            for (CountryRule countryRule : values()) {
                if (countryRule.getCountryCode().equals(code)) {
                    return countryRule;
                }
            }
            return null;
        }

        public String getCountryCode() {
            return name();
        }

        @Override
        public String getCountryPrefix() {
            return mPrefix;
        }

        @Override
        public String getInternationalPrefix() {
            return mInternationalPrefix;
        }

        @Override
        public String getMobilePrefixRegex() {
            return mMobilePrefixRegex;
        }

        @Override
        public String getNationalTrunk() {
            return mNationalTrunk;
        }

        @Override
        public int getSubscriberNumberLengthMax() {
            return mMaxLength;
        }

        @Override
        public int getSubscriberNumberLengthMin() {
            return mMinLength;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    }

    private static boolean isPhoneValid(CharSequence target, String countryCode) {
        return isValidMobilePhoneNumberForCountry(target.toString(), countryCode) || isValidMobilePhoneNumberForSupportedCountry(target.toString());
    }

    @Nullable
    private static CountryRule getCountryRuleForPhoneNumber(String phoneNumber) {
        for (CountryRule rule : CountryRule.values()) {
            if (startsWithPrefixForCountry(phoneNumber, rule)) {
                return rule;
            }
        }
        return null;
    }

    public static String getFullCountryPrefix(CountryValidationRule rule) {
        return rule.getInternationalPrefix() + rule.getCountryPrefix();
    }

    /**
     * Builds an anchored regex for the digits left once the country prefix is removed:
     * '^(1[5-7])[0-9]{8,9}$' for DE, '^(7)[0-9]{9}$' for GB. The parentheses keep alternations
     * such as ES '6[0-9]|7[1-9]' inside the anchor.
     */
    private static String getNationalNumberRegex(CountryValidationRule countryRule) {

        String regex = "^(" + countryRule.getMobilePrefixRegex() + ")";

        // No CountryRule has a bound below 1, so the open-ended fallback only serves other
        // CountryValidationRule implementations.
        if (countryRule.getSubscriberNumberLengthMin() >= 1 && countryRule.getSubscriberNumberLengthMax() >= 1) {
            if (countryRule.getSubscriberNumberLengthMin() == countryRule.getSubscriberNumberLengthMax()) {
                regex += String.format(Locale.ROOT, "[0-9]{%d}$", countryRule.getSubscriberNumberLengthMin());
            } else {
                regex += String.format(Locale.ROOT, "[0-9]{%d,%d}$", countryRule.getSubscriberNumberLengthMin(), countryRule.getSubscriberNumberLengthMax());
            }
        } else {
            regex += "[0-9]+$";
        }
        return regex;
    }

    /**
     * True when the code names no rule, or when the number is dialled internationally to another
     * country. For 'DE', '+33612345678' is foreign, while '0151…' and '+49151…' are not.
     */
    public static boolean isForeignNumber(String phoneNumber, @Nullable String countryCode) {
        CountryRule rule = CountryRule.forCode(countryCode);
        return rule == null || (startsWithInternationalDialPrefix(phoneNumber, rule) && !startsWithPrefixForCountry(phoneNumber, rule));
    }

    private static boolean isLongEnoughForMobilePhone(String target) {
        return target != null && target.length() > 4;
    }

    /**
     * Empty or null input fails. Without a spec the local table is used; with one, the spec's
     * country is tried before the country named by the number's own prefix.
     */
    public static boolean isPhoneValid(CharSequence target, @Nullable PhoneSpec phoneSpec, String countryCode) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else if (phoneSpec == null) {
            return isPhoneValid(target, countryCode);
        } else {
            return isValidMobilePhoneNumberForSpec(target.toString(), phoneSpec) || isValidMobilePhoneNumberForSupportedCountry(target.toString());
        }
    }
    
    /**
     * Stricter than isPhoneValid: there is no fallback to the country implied by the number's
     * prefix.
     */
    public static boolean isPhoneValidForCountry(CharSequence target, @Nullable PhoneSpec phoneSpec, String countryCode) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else if (phoneSpec == null) {
            return isValidMobilePhoneNumberForCountry(target.toString(), countryCode);
        } else {
            return isValidMobilePhoneNumberForSpec(target.toString(), phoneSpec);
        }
    }

    /**
     * With no national trunk any start passes. Otherwise the number must open with '00' plus the
     * prefix, '+' plus the prefix, or the trunk, so for DE '151…' fails while '0151…' and
     * '+49151…' pass.
     */
    private static boolean isValidCountryPrefix(String phoneNumber, CountryValidationRule rule) {
        if (rule.getNationalTrunk().isEmpty()) {
            return true;
        } else {
            return phoneNumber.startsWith(rule.getInternationalPrefix() + rule.getCountryPrefix())
                    || phoneNumber.startsWith("+" + rule.getCountryPrefix())
                    || phoneNumber.startsWith(rule.getNationalTrunk());
        }
    }

    public static boolean isValidMobilePhoneNumberForCountry(String target, String countryCode) {
        if (!isLongEnoughForMobilePhone(target)) {
            return false;
        }
        CountryRule rule = CountryRule.forCode(countryCode);
        if (rule == null) {
            return false;
        } else {
            return isValidMobilePhoneNumberForRule(target, rule);
        }
    }

    /**
     * Trace for DE '0151 2345 6789': it is stripped to '015123456789', the trunk swap gives
     * '004915123456789', and removing '0049' leaves '15123456789', which matches prefix '15' plus
     * nine digits.
     */
    private static boolean isValidMobilePhoneNumberForRule(String target, CountryValidationRule rule) {
        target = target.replaceAll("[^0-9+]", "");
        if (!isValidCountryPrefix(target, rule)) {
            return false;
        }

        String normalisedTarget = normalisePhoneNumberWithRule(target, rule);
        String fullCountryPrefix = getFullCountryPrefix(rule);
        // Remove the full country prefix.
        if (normalisedTarget.startsWith(fullCountryPrefix)) {
            normalisedTarget = normalisedTarget.substring(fullCountryPrefix.length());
        }
        // Another country's '00…' number passes the trunk check for DE but keeps its leading '00'
        // here, so it fails the regex.
        return normalisedTarget.matches(getNationalNumberRegex(rule));
    }

    /**
     * Applies the length gate itself, because isValidMobilePhoneNumberForRule has none.
     */
    private static boolean isValidMobilePhoneNumberForSpec(String target, PhoneSpec phoneSpec) {
        if (!isLongEnoughForMobilePhone(target)) {
            return false;
        }
        return isValidMobilePhoneNumberForRule(target, phoneSpec.getLocalCountry());
    }

    private static boolean isValidMobilePhoneNumberForSupportedCountry(String target) {
        CountryRule rule = getCountryRuleForPhoneNumber(target);
        if (rule == null) {
            return false;
        } else {
            return isValidMobilePhoneNumberForCountry(target, rule.getCountryCode());
        }
    }

    /**
     * Falls back to the table rules when the spec is missing or its local country is empty.
     * Otherwise it normalises with the spec's country directly, skipping the foreign-number
     * detection that the table path does.
     */
    public static String normalisePhoneNumber(String phoneNumber, @Nullable PhoneSpec phoneSpec, String countryCode) {
        if (phoneSpec == null || phoneSpec.getLocalCountry().isEmpty()) {
            Log.d("Phone spec is null or local country is empty, about to use locally stored rules");
            return normalisePhoneNumber(phoneNumber, countryCode);
        } else {
            return normalisePhoneNumberWithRule(phoneNumber, phoneSpec.getLocalCountry());
        }
    }

    /**
     * @param phoneNumber Any phone number. Either using international format (with + sign) or
     *                    national format (with 0 prefix).
     * @param rule        A validation rule for a specific country code.
     * @return A normalised phone number using the country's international dialing prefix and
     * country prefix. For instance, for DE 0049 will be used.
     */
    private static String normalisePhoneNumberWithRule(String phoneNumber, CountryValidationRule rule) {
        // A null rule leaves the number untouched, not even stripped of formatting; when a rule is
        // given, phoneNumber must be non-null.
        if (rule == null) {
            return phoneNumber;
        } else {
            phoneNumber = phoneNumber.replaceAll("[^0-9+]", "");
            String internationPrefix = rule.getInternationalPrefix();
            if (phoneNumber.startsWith("+")) {
                // '.' matches the first character, here the '+', so '+49…' becomes '0049…'.
                phoneNumber = phoneNumber.replaceFirst(".", internationPrefix);
            }
            String fullCountryPrefix = getFullCountryPrefix(rule);
            String nationalTrunkPrefix = rule.getNationalTrunk();

            // A number already starting with '00' is left alone, so another country's
            // international number is not rewritten. An empty trunk matches every number, so ES
            // '612345678' becomes '0034612345678'.
            if (!phoneNumber.startsWith(fullCountryPrefix)
                    && !phoneNumber.startsWith(internationPrefix)
                    && phoneNumber.startsWith(nationalTrunkPrefix)) {
                // Replace national trunk code with the full country prefix.
                phoneNumber = phoneNumber.replaceFirst(nationalTrunkPrefix, fullCountryPrefix);
            }

            // Remove national trunk prefix if used after the full country prefix.

            String fullPrefix = fullCountryPrefix + nationalTrunkPrefix;
            // For DE, '00490151…' starts with '00490' and becomes '0049151…'.
            if (phoneNumber.startsWith(fullPrefix)) {
                return phoneNumber.replaceFirst(fullPrefix, fullCountryPrefix);
            }
            return phoneNumber;
        }
    }

    /**
     * A leading '+' counts for any country; otherwise only the rule's own international prefix
     * does, which is '00' for every table entry.
     */
    private static boolean startsWithInternationalDialPrefix(String phoneNumber, CountryRule rule) {
        if (phoneNumber == null || rule == null) {
            return false;
        }
        phoneNumber = phoneNumber.replaceAll("[^0-9+]", "");
        if (phoneNumber.startsWith("+")) {
            return true;
        }
        return phoneNumber.startsWith(rule.getInternationalPrefix());
    }

    /**
     * Normalising turns '+' into '00' first, so '+49…' and '0049…' both match DE's '0049'. Numbers
     * without an international prefix fail before they are normalised.
     */
    private static boolean startsWithPrefixForCountry(String phoneNumber, CountryRule rule) {
        if (!startsWithInternationalDialPrefix(phoneNumber, rule)) {
            return false;
        } else {
            phoneNumber = normalisePhoneNumberWithRule(phoneNumber, rule);
            String extractedPrefix = getFullCountryPrefix(rule);
            return phoneNumber.startsWith(extractedPrefix);
        }
    }

}
