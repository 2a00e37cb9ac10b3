package com.evledor.receiptrender

/**
 * MAX_DOTS – printer paper width in dots, without padding.
 */
const val MAX_DOTS = 576

/**
 * PADDING – horizontal padding in dots; zero, so receipt rendering starts at x = 0.
 */
const val PADDING = 0

/**
 * RECEIPT_BITMAP_WIDTH – receipt bitmap width: [MAX_DOTS] plus [PADDING] on both sides.
 */
const val RECEIPT_BITMAP_WIDTH = MAX_DOTS + 2 * PADDING
