package com.fenvevo.reader.core.model

/** Why a reader command got no usable answer. */
enum class CardReaderError { NOT_CONNECTED, TIMEOUT, TRANSPORT_ERROR, PARSE_ERROR }
