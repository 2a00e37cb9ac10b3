/*
 * Checks at runtime whether the app holds the Bluetooth permissions that match the device's
 * Android version. The class is constructed by Hilt and keeps no state.
 */
package com.fenvevo.base.common.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import javax.inject.Inject

class PermissionUtils @Inject constructor() {
    /**
     * From Android 12 the runtime permissions to scan and connect; before, the install-time
     * Bluetooth permissions.
     */
    fun hasBluetoothPermissions(context: Context): Boolean {
        // Android 12 is API level 31 (S). A device at API 31 or above checks the scan and connect
        // pair; a device at API 30 checks the legacy pair.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            listOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
        }
        // all() is true only when every permission in the list is granted, so a single denial
        // makes the result false.
        return permissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
    }
}
