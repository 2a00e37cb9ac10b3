/*
 * Registers the Nitro SQLite package with React Native. Its static block starts native
 * initialization when the class loads, while getModule always returns null and the module info
 * provider always returns an empty map.
 */
package com.margelo.rnnitrosqlite;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.margelo.nitro.rnnitrosqlite.RNNitroSQLiteOnLoad;

import java.util.HashMap;

public final class RNNitroSQLitePackage extends TurboReactPackage {
    static {
        // Runs once when the class is loaded, before any package instance is created.
        RNNitroSQLiteOnLoad.Companion.initializeNative();
    }

    @Nullable
    @Override
    public NativeModule getModule(@NonNull String name, @NonNull ReactApplicationContext reactContext) {
        return null;
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        return () -> new HashMap<>();
    }
}
