/*
 * Supplies the latest location as coordinates, each of which may be null.
 */
package com.fenvevo.contract.offline.location

interface LocationManagerContract {
    fun getLatestLocationCoordinates(): LocationCoordinates

    data class LocationCoordinates(
        val latitude: Double?,
        val longitude: Double?
    )
}
