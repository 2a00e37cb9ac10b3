/*
 * Fake permissions provider that reports every single key as not granted with UNKNOWN state and
 * returns empty lists for batch queries, ignoring forceRefresh and merchantCode.
 */
package com.fenvevo.identity.login.stub

import com.fenvevo.permissions.api.Permission
import com.fenvevo.permissions.api.PermissionKey
import com.fenvevo.permissions.api.PermissionsProvider
import javax.inject.Inject

class StubPermissionsProvider @Inject constructor() : PermissionsProvider {
    override suspend fun getPermission(key: PermissionKey, forceRefresh: Boolean): Permission {
        // Delegates to the sync variant, so suspend and non-suspend lookups give the same result.
        return getPermissionSync(key)
    }

    override fun getPermissionSync(key: PermissionKey): Permission {
        return Permission(key, isGranted = false, state = Permission.State.UNKNOWN)
    }

    override suspend fun getPermissionList(
        keys: List<PermissionKey>,
        forceRefresh: Boolean,
    ): List<Permission> {
        return emptyList<Permission>()
    }

    override suspend fun fetchPermissionList(merchantCode: String, permissionKeys: List<PermissionKey>): Result<List<Permission>> {
        return Result.success(emptyList())
    }
}
