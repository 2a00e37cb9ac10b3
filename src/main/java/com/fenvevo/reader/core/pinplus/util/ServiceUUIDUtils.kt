/*
 * Holds the fixed BLE service UUIDs used to recognise card reader models. They are grouped into
 * the AIR, SOLO and PINPLUS family lists plus the single BP_55 entry. The getter at the end joins
 * every group into one list. A UUID added to a group list therefore also shows up there, while a
 * new standalone UUID needs its own add call.
 */
package com.fenvevo.reader.core.pinplus.util

import java.util.UUID

object ServiceUUIDUtils {
    @JvmField
    val AIR_LITE_SERVICE_UUID: UUID =
        UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255126")
    @JvmField
    val AIR_LITE_V2_SERVICE_UUID: UUID =
        UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255128")
    @JvmField
    val AIR_PIN_SERVICE_UUID: UUID =
        UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255127")
    @JvmField
    val AIR_V3_SERVICE_UUID: UUID =
        UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255129")
    @JvmField
    val AIR_V4_SERVICE_UUID: UUID =
        UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255130")
    /**
     * Each list keeps the order of its entries; a UUID that is declared but left out of its list
     * is also missing from the combined getter result.
     */
    @JvmField
    val AIR_SERVICE_UUIDS: List<UUID> = listOf(
        AIR_LITE_SERVICE_UUID,
        AIR_LITE_V2_SERVICE_UUID,
        AIR_PIN_SERVICE_UUID,
        AIR_V3_SERVICE_UUID,
        AIR_V4_SERVICE_UUID
    )

    @JvmField
    val SOLO_SERVICE_UUID: UUID =
        UUID.fromString("134441A1-384E-4100-9C1D-D0CFF27C5A60")
    @JvmField
    val SOLO_UL_SERVICE_UUID: UUID =
        UUID.fromString("2d9d68c9-52fa-407b-8a8f-ca406ac390b7")
    @JvmField
    val SOLO_FAMILY_UUIDS: List<UUID> =
        listOf(SOLO_SERVICE_UUID, SOLO_UL_SERVICE_UUID)

    @JvmField
    val BP_55_PIN_SERVICE_UUID: UUID =
        UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255125")

    @JvmField
    val GMX_SERVICE_UUID: UUID =
        UUID.fromString("BC2F4CC6-AAEF-4351-9034-D66268E328F0")
    @JvmField
    val GMX_WUBLE_SERVICE_UUID: UUID =
        UUID.fromString("BC2F4CC6-AAEF-4351-9034-D66268E328F1")
    @JvmField
    val GMX_PINCSR_SERVICE_UUID: UUID =
        UUID.fromString("E3BBC0AC-6AB5-4D40-A86C-F6AB146C9B4B")
    @JvmField
    val GMX_PINCSR_WAKE_FIX_SERVICE_UUID: UUID =
        UUID.fromString("E3BBC0AC-6AB5-4D40-A86C-F6AB146C9B4C")
    @JvmField
    val GMX_PIN_LITE_SERVICE_UUID: UUID =
        UUID.fromString("11A7A236-D841-42D1-A99C-061C6E909BF9")
    @JvmField
    val GMX_PIN_LITE_V2_SERVICE_UUID: UUID =
        UUID.fromString("11A7A236-D841-42D1-A99C-061C6E909BFA")
    @JvmField
    val GMX_PIN_CLESS_SERVICE_UUID: UUID =
        UUID.fromString("11A7A236-D841-42D1-A99C-061C6E909BFB")
    @JvmField
    val PINPLUS_SERVICE_UUIDS: List<UUID> = listOf(
        GMX_SERVICE_UUID,
        GMX_WUBLE_SERVICE_UUID,
        GMX_PINCSR_SERVICE_UUID,
        GMX_PINCSR_WAKE_FIX_SERVICE_UUID,
        GMX_PIN_LITE_SERVICE_UUID,
        GMX_PIN_LITE_V2_SERVICE_UUID,
        GMX_PIN_CLESS_SERVICE_UUID
    )

    @JvmStatic
    val sumUpReaderUUIDs: List<UUID>
        get() {
            val serviceUuids = ArrayList<UUID>()
            serviceUuids.addAll(AIR_SERVICE_UUIDS)
            serviceUuids.addAll(SOLO_FAMILY_UUIDS)
            serviceUuids.add(BP_55_PIN_SERVICE_UUID)
            serviceUuids.addAll(PINPLUS_SERVICE_UUIDS)
            return serviceUuids
        }
}
