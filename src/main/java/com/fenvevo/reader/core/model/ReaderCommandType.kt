/*
 * The kinds of reader command that BaseReaderCommand carries as its type.
 */
package com.fenvevo.reader.core.model

enum class ReaderCommandType { LiveCart, ResultDisplay, TerminateTransaction, Transfer }
