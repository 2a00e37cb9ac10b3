package com.fenvevo.print.contract.event

import com.fenvevo.print.contract.model.FailureReason

/**
 * Posted on the event bus by the printing helper when a receipt print job has ended.
 */
class ReceiptPrintingSucceededEvent

class ReceiptPrintingFailedEvent(val reason: FailureReason)

/**
 * The receipt image could not be fetched, so nothing was sent to the printer.
 */
class ReceiptImageDownloadFailedEvent
