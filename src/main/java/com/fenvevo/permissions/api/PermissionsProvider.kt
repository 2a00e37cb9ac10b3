package com.fenvevo.permissions.api

/**
 * Only the sync getter may return null. fetchPermissionList reports failure through its Result.
 */
interface PermissionsProvider {

    /**
     * Gets the permission synchronously
     */
    fun getPermissionSync(key: PermissionKey): Permission?

    suspend fun getPermission(key: PermissionKey, forceRefresh: Boolean = false): Permission

    suspend fun getPermissionList(
        keys: List<PermissionKey>,
        forceRefresh: Boolean = false
    ): List<Permission>

    /**
     * Fetches the permissions of the given keys for a merchant
     */
    suspend fun fetchPermissionList(
        merchantCode: String,
        permissionKeys: List<PermissionKey>
    ): Result<List<Permission>>
}
