package com.fenvevo.core.system.environment

/**
 * What environmentUpdateFlow hands out: the environment now in use.
 */
interface CurrentEnvInfo {
    val name: String
}
