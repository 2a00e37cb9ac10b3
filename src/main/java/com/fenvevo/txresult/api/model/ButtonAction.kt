package com.fenvevo.txresult.api.model

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * A button of the failed screen; the host tells its actions apart by equality.
 */
@Parcelize
data class ButtonAction(@StringRes val titleRes: Int) : Parcelable
