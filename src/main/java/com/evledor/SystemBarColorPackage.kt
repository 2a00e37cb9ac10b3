/*
 * Wires SystemBarColorModule into React Native under SystemBarColorModule.NAME; getModule and the
 * info provider both use that constant, so the registered name and the requested name cannot drift
 * apart.
 */
package com.evledor

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider
import com.facebook.react.turbomodule.core.interfaces.TurboModule
import com.facebook.react.uimanager.ViewManager

class SystemBarColorPackage : BaseReactPackage() {

    /**
     * Each matching request builds a new module instance; any other name yields null so other
     * packages can answer it.
     */
    override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? {
        return if (name == SystemBarColorModule.NAME) {
            SystemBarColorModule(reactContext)
        } else {
            null
        }
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return emptyList()
    }

    override fun getReactModuleInfoProvider(): ReactModuleInfoProvider {
        return ReactModuleInfoProvider {
            // Not overridable, not created eagerly and not a C++ module; TurboModule status is
            // read from the class.
            mapOf(
                SystemBarColorModule.NAME to ReactModuleInfo(
                    SystemBarColorModule.NAME,
                    SystemBarColorModule::class.java.name,
                    false,
                    false,
                    false,
                    TurboModule::class.java.isAssignableFrom(SystemBarColorModule::class.java)
                )
            )
        }
    }
}
