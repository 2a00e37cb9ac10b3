/*
 * Pins how PhoneNumberValidator treats German numbers. National numbers are validated and
 * normalised to an international form with "00" and the country code. Numbers in international
 * form follow their own country's rule. A PhoneSpec parsed from server JSON replaces the built-in
 * rule, and an empty PhoneSpec falls back to it.
 */
package com.fenvevo.base.common

import com.fenvevo.base.common.phonenumber.validator.PhoneNumberValidator
import com.fenvevo.base.network.serverdriven.cube.json.JsonHelperFactory
import com.fenvevo.base.network.serverdriven.cube.model.PhoneSpec
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhoneNumberValidatorTest {

    @Test
    fun nationalNumberIsValidatedAndNormalised() {
        assertTrue(PhoneNumberValidator.isPhoneValid("0151 2345 6789", null, "DE"))
        // Spaces are removed (015123456789), the trunk 0 is dropped (15123456789), and "0049" is
        // put in front, giving 004915123456789.
        assertEquals("004915123456789", PhoneNumberValidator.normalisePhoneNumber("0151 2345 6789", "DE"))
    }

    @Test
    fun foreignNumbersUseTheirOwnCountryRule() {
        // The leading "+" becomes "00" and the number keeps its own country code, even though the
        // default country is DE.
        assertEquals("00447911123456", PhoneNumberValidator.normalisePhoneNumber("+44 7911 123456", "DE"))
        assertTrue(PhoneNumberValidator.isPhoneValid("+44 7911 123456", null, "DE"))
        // The number is valid in general but not for DE specifically, which is the difference
        // between the two methods.
        assertFalse(PhoneNumberValidator.isPhoneValidForCountry("+44 7911 123456", null, "DE"))
        // Too few digits after the trunk 0 to pass the DE rule.
        assertFalse(PhoneNumberValidator.isPhoneValid("0151 234", null, "DE"))
    }

    @Test
    fun serverPhoneSpecReplacesTheBuiltInRule() {
        val spec = JsonHelperFactory.getParser().parse(
            JSONObject(
                """{"local_country":{"country_prefix":"99","international_prefix":"00","national_trunk":"0",
                   "mobile_prefix_regex":"5","subscriber_number_length_min":4,"subscriber_number_length_max":4}}""",
            ),
            PhoneSpec::class.java,
        )
        // Spaces are removed (051234) and the spec's trunk "0" is dropped (51234). That leaves
        // mobile prefix 5 and subscriber 1234, whose length of 4 meets the 4–4 bounds. Normalising
        // adds "00" and "99", giving 009951234.
        assertTrue(PhoneNumberValidator.isPhoneValidForCountry("0 5 1234", spec, "DE"))
        assertEquals("009951234", PhoneNumberValidator.normalisePhoneNumber("0 5 1234", spec, "DE"))
        // An empty server rule falls back to the built-in one.
        assertEquals("004915123456789", PhoneNumberValidator.normalisePhoneNumber("01512 3456789", PhoneSpec(), "DE"))
    }
}
