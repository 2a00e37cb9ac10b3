/*
 * Decides whether the card reader page may be shown for a given entry point. Every source needs
 * three things: a supported country, an app build that is neither the terminal app nor the other
 * excluded flavor, and a device that is not a register. The sources differ only in the first
 * check.
 */
package com.fenvevo.merchant.reader.usecase

import com.fenvevo.core.system.config.ConfigProvider
import com.fenvevo.merchant.reader.helpers.CardReaderTileHelper
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel
import javax.inject.Inject

internal class GetCardReaderPageAvailableUseCase @Inject constructor(
    private val cardReaderTileHelper: CardReaderTileHelper,
    private val readerConfigurationModel: ReaderConfigurationModel,
    private val configProvider: ConfigProvider
) {

    /**
     * HOME and TOOLS_CR_SHOP depend on the reader payment feature setting, while PROFILE and TOOLS
     * depend on isReaderSettingAllowed.
     */
    operator fun invoke(source: CardReaderPageSource) = when (source) {
        CardReaderPageSource.PROFILE -> isAvailableFromProfile()
        CardReaderPageSource.HOME,
        CardReaderPageSource.TOOLS_CR_SHOP -> isAvailableFromHome()
        CardReaderPageSource.TOOLS -> isAvailableFromTools()
    }

    /**
     * The && chain stops at the first false, so if the feature setting is off, the country, flavor
     * and device checks are never read.
     */
    private fun isAvailableFromHome(): Boolean =
        cardReaderTileHelper.isSettingOn(readerConfigurationModel.getReaderPaymentFeatureSetting()) &&
            isSupportedCountry() &&
            isAppBuildFlavorSupported() &&
            isDeviceSupported()

    private fun isAvailableFromTools(): Boolean =
        isAvailableFromProfile()

    private fun isAvailableFromProfile(): Boolean =
        readerConfigurationModel.isReaderSettingAllowed &&
            isSupportedCountry() &&
            isAppBuildFlavorSupported() &&
            isDeviceSupported()

    private fun isSupportedCountry(): Boolean = !cardReaderTileHelper.isUnsupportedCountry

    private fun isDeviceSupported(): Boolean = !configProvider.isRegisterPlus

    private fun isAppBuildFlavorSupported(): Boolean = !(configProvider.isTerminalApp || configProvider.isAdyenApp)
}
