package com.fenvevo.merchant.reader.usecase

import androidx.annotation.StringRes
import com.fenvevo.merchant.reader.R
import javax.inject.Inject

/** The word for this device ("tablet" or "phone") that troubleshooting texts take. */
class GetMobileDeviceTypeUseCase @Inject constructor() {
    @StringRes
    operator fun invoke(isTablet: Boolean): Int =
        if (isTablet) R.string.sumup_device_type_tablet else R.string.sumup_device_type_phone
}
