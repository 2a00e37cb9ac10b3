/*
 * Pins the formatting and validation helpers under the US default locale: money formatting and
 * minor-unit conversion, the dual lev and euro display, scale-blind BigDecimal comparison and
 * postal code patterns.
 */
package com.fenvevo.core.validatorsformatters

import com.fenvevo.core.validatorsformatters.address.isValidPostalCode
import com.fenvevo.core.validatorsformatters.currency.BigDecimalUtils
import com.fenvevo.core.validatorsformatters.currency.LocalMoneyFormatUtils
import com.fenvevo.core.validatorsformatters.currency.isNullOrZero
import java.math.BigDecimal
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormattingTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun usLocale() {
            // Symbols, grouping and decimal marks follow the default locale, so every expected
            // string assumes US conventions; this runs once before the class.
            Locale.setDefault(Locale.US)
        }
    }

    @Test
    fun `amounts are formatted in their currency`() {
        assertEquals("€1,234.50", LocalMoneyFormatUtils.formatAmount(BigDecimal("1234.5"), "EUR"))
        assertEquals("€12.34", LocalMoneyFormatUtils.formatLongAmountInCents(1234, "EUR"))
        // 12.345 becomes 1234 minor units, not 1235, so the third decimal is not rounded up;
        // converting 1234 back gives a scale of two places.
        assertEquals(1234L, LocalMoneyFormatUtils.convertBigDecimalToMinorUnits(BigDecimal("12.345"), "EUR"))
        assertEquals(BigDecimal("12.34"), LocalMoneyFormatUtils.convertMinorUnitToBigDecimal(1234, "EUR"))
    }

    @Test
    fun `an amount in minor units is formatted back as the same amount`() {
        // The round trip has to agree whatever number of minor digits each currency has, so
        // formatting through minor units matches formatting the amount directly.
        for (currency in listOf("JPY", "HUF")) {
            val minorUnits = LocalMoneyFormatUtils.convertBigDecimalToMinorUnits(BigDecimal("1234"), currency)
            assertEquals(
                LocalMoneyFormatUtils.formatAmount(BigDecimal("1234"), currency),
                LocalMoneyFormatUtils.formatLongAmountInCents(minorUnits, currency),
            )
        }
    }

    @Test
    fun `bulgarian merchants see both currencies, others one`() {
        // The dual form needs both the BGN currency and the BG business country: the euro part is
        // the lev amount converted, joined by the given separator. The next two lines show that
        // either condition alone yields one currency.
        assertEquals(
            "лв.100.00 / €51.13",
            LocalMoneyFormatUtils.formatAmount(BigDecimal("100"), "BGN", businessCountryCode = "BG", separator = " / "),
        )
        assertEquals("лв.100.00", LocalMoneyFormatUtils.formatAmount(BigDecimal("100"), "BGN", businessCountryCode = null))
        assertEquals("$100.00", LocalMoneyFormatUtils.formatAmount(BigDecimal("100"), "USD", businessCountryCode = "BG"))
    }

    @Test
    fun `bulgarian cents show the same euro amount as the bulgarian amount`() {
        // 10000 minor units are 100.00 lev, so the cents entry point must give the same string as
        // the BigDecimal one.
        assertEquals(
            "лв.100.00 / €51.13",
            LocalMoneyFormatUtils.formatLongAmountInCentsWithDualCurrencySupport(10000, "BGN", businessCountryCode = "BG", separator = " / "),
        )
    }

    @Test
    fun `amounts compare by value, not scale`() {
        // Unlike BigDecimal.equals, scale is ignored here; null never equals zero, yet a zero with
        // scale counts as zero.
        assertTrue(BigDecimalUtils.equals(BigDecimal("1.0"), BigDecimal("1.00")))
        assertFalse(BigDecimalUtils.equals(null, BigDecimal.ZERO))
        assertTrue(BigDecimal("0.00").isNullOrZero())
    }

    @Test
    fun `postal codes follow the country pattern`() {
        assertTrue(isValidPostalCode("10115", "DE"))
        assertFalse(isValidPostalCode("1011", "DE"))
        assertTrue(isValidPostalCode("SW1A 1AA", "GB"))
        // A country code with no pattern accepts the value.
        assertTrue(isValidPostalCode("12345", "XX"))
    }
}
