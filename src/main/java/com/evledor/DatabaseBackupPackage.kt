/*
 * Registers DatabaseBackupModule with React Native. getModule creates it only for its own name,
 * and the info provider describes it under that same name.
 */
package com.evledor

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider
import com.facebook.react.turbomodule.core.interfaces.TurboModule
import com.facebook.react.uimanager.ViewManager

class DatabaseBackupPackage : BaseReactPackage() {
	/**
	 * Every other name returns null, leaving that module to other packages.
	 */
	override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? = if (name == DatabaseBackupModule.NAME) DatabaseBackupModule(reactContext) else null
	override fun getReactModuleInfoProvider() = ReactModuleInfoProvider {
			// The final flag is true only if DatabaseBackupModule implements TurboModule, and it
			// is worked out by reflection on the class.
			mapOf(DatabaseBackupModule.NAME to ReactModuleInfo(DatabaseBackupModule.NAME, DatabaseBackupModule::class.java.name, false, false, false, TurboModule::class.java.isAssignableFrom(DatabaseBackupModule::class.java)))
	}
	/**
	 * No native views are provided, so the list of view managers is empty.
	 */
	override fun createViewManagers(reactContext: ReactApplicationContext) = emptyList<ViewManager<*, *>>()
}
