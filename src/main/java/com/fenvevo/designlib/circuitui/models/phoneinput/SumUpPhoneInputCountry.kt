/*
 * Holds a phone-input country as its region key, its mcc string and an integer flag, and writes
 * these three fields to a Parcel and reads them back.
 */
package com.fenvevo.designlib.circuitui.models.phoneinput

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

data class SumUpPhoneInputCountry(
    val key: String,
    val mcc: String,
    val flag: Int
): Parcelable {
    @JvmOverloads
    fun getName(nameLocale: Locale = Locale.getDefault()): String {
        // Finds the first available locale whose country code equals key and returns that
        // country's name in nameLocale, or an empty string when no locale matches.
        return Locale.getAvailableLocales().firstOrNull { it.country == key }?.
        getDisplayCountry(nameLocale) ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(mcc)
        parcel.writeInt(flag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SumUpPhoneInputCountry> {
        /**
         * Reads the fields in the same order writeToParcel wrote them; a null string fails the
         * non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel): SumUpPhoneInputCountry {
            return SumUpPhoneInputCountry(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SumUpPhoneInputCountry?> {
            return arrayOfNulls(size)
        }
    }
}
