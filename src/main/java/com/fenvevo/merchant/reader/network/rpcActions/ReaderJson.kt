package com.fenvevo.merchant.reader.network.rpcActions

import com.fenvevo.reader.core.model.CardReaderDeviceInfo
import com.fenvevo.reader.core.model.ReaderResponse
import com.fenvevo.reader.core.utils.HexUtils
import org.json.JSONArray
import org.json.JSONObject

/** The reader's frames as the backend reads them: hex text, or the reader's error instead. */
internal fun List<ReaderResponse>.toJson(): JSONArray = JSONArray(map { response ->
    JSONObject().put("data", HexUtils.bsToString(response.bytes)).put("error", response.readerError?.toString())
})

internal fun CardReaderDeviceInfo.toJson(): JSONObject = JSONObject()
    .put("serial_number", serialNumber)
    .put("firmware_version", firmwareVersionString)
    .put("battery_level", batteryLevel)
