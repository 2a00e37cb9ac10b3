/*
 * Use case invoked as instance() that returns a Boolean.
 */
package com.fenvevo.contract.offline.reader

interface IsOfflineFeatureEnabledUseCaseContract {
    operator fun invoke(): Boolean
}
