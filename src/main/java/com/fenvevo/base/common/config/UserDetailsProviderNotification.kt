package com.fenvevo.base.common.config

import kotlinx.coroutines.flow.Flow

/**
 * Notifies about changes of the user details.
 */
interface UserDetailsProviderNotification {
    /**
     * Star-projected, so collectors can react only to an emission, not use its value.
     */
    val changeFlow: Flow<*>
}
