/*
 * Registers CrashReportUrlModule with React Native. getModule creates the module only for its
 * exact name, and the info provider describes it under that same name.
 */
package com.evledor

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider
import com.facebook.react.turbomodule.core.interfaces.TurboModule
import com.facebook.react.uimanager.ViewManager

class CrashReportUrlPackage : BaseReactPackage() {
	/**
	 * Any other name returns null, so React Native can ask other packages for it.
	 */
	override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? = if (name == CrashReportUrlModule.NAME) CrashReportUrlModule(reactContext) else null
	override fun getReactModuleInfoProvider() = ReactModuleInfoProvider {
			// The last argument is true only when the module class implements TurboModule; it is
			// computed from the class rather than hard-coded.
			mapOf(CrashReportUrlModule.NAME to ReactModuleInfo(CrashReportUrlModule.NAME, CrashReportUrlModule::class.java.name, false, false, false, TurboModule::class.java.isAssignableFrom(CrashReportUrlModule::class.java)))
	}
	/**
	 * This package supplies no native UI, so the list of view managers is empty.
	 */
	override fun createViewManagers(reactContext: ReactApplicationContext) = emptyList<ViewManager<*, *>>()
}
