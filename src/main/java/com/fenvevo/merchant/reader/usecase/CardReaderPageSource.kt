package com.fenvevo.merchant.reader.usecase

/**
 * Screen that opens the card reader page; it selects which availability rules apply.
 */
internal enum class CardReaderPageSource {
    PROFILE,
    HOME,
    TOOLS, // No CR shop tile on tools screen
    TOOLS_CR_SHOP // CR shop tile on tools screen
}
