package com.fenvevo.merchant.reader.cardreader.events

/** A wake-up found the reader connected already. */
class ReaderAlreadyConnectedEvent
