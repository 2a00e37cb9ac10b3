/*
 * Makes SmtpMailModule available to React Native as "SmtpMail"; the package contributes no view
 * managers, only this one native module, built fresh whenever getModule is asked for that name.
 */
package com.evledor

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider
import com.facebook.react.turbomodule.core.interfaces.TurboModule
import com.facebook.react.uimanager.ViewManager

class SmtpMailPackage : BaseReactPackage() {

    /**
     * The literal must match the map key below; any other name, including a different case such as
     * "smtpMail", returns null.
     */
    override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? =
        if (name == "SmtpMail") SmtpMailModule(reactContext) else null

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()

    override fun getReactModuleInfoProvider(): ReactModuleInfoProvider {
        return ReactModuleInfoProvider {
            mapOf(
                "SmtpMail" to ReactModuleInfo(
                    "SmtpMail",
                    SmtpMailModule::class.java.name,
                    false,
                    false,
                    false,
                    TurboModule::class.java.isAssignableFrom(SmtpMailModule::class.java)
                )
            )
        }
    }
}
