package com.fenvevo.txresult.api.di.dagger

import android.content.Context
import com.fenvevo.txresult.di.dagger.DaggerTxResultInternalComponent
import com.fenvevo.txresult.di.dagger.TxResultInternalComponent

/**
 * Holds the result screens' graph; the host sets it up before showing a result fragment.
 */
object TxResultDaggerHandler {

    internal lateinit var txResultInternalComponent: TxResultInternalComponent
        private set

    fun setupDaggerHandler(context: Context, txResultComponent: TxResultComponent) {
        txResultInternalComponent = DaggerTxResultInternalComponent.factory().create(context, txResultComponent)
    }
}
