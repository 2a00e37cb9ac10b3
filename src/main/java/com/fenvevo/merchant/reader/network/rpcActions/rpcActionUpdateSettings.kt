package com.fenvevo.merchant.reader.network.rpcActions

import com.fenvevo.merchant.reader.network.rpcEvents.rpcEventGetReaderConfigurationDetails
import org.json.JSONObject

/** Changes merchant card reader settings; the backend answers with the settings as they now are. */
class rpcActionUpdateSettings private constructor(private val settings: JSONObject) : rpcAction("update_settings", "merchant") {
    override fun jsonObject(): JSONObject = JSONObject().put("settings", settings)

    override fun newEvent() = rpcEventGetReaderConfigurationDetails()

    companion object {
        @JvmStatic
        fun changeFeatureSetting(name: String, value: String) = rpcActionUpdateSettings(JSONObject().put(name, value))
    }
}
