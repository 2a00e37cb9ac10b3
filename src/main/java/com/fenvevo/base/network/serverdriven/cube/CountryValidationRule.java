package com.fenvevo.base.network.serverdriven.cube;

/**
 * How mobile numbers of one country are written: dial prefixes, trunk, mobile prefix and length.
 */
public interface CountryValidationRule {
    String getCountryPrefix();

    String getInternationalPrefix();

    String getMobilePrefixRegex();

    String getNationalTrunk();

    int getSubscriberNumberLengthMax();

    int getSubscriberNumberLengthMin();

    boolean isEmpty();
}
