/*
 * A permission is named by the string in its key.
 */
package com.fenvevo.permissions.api

interface PermissionKey {
    val key: String
}
