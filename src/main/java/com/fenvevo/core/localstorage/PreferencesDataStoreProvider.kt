package com.fenvevo.core.localstorage

/**
 * An empty set, so iterating it does nothing and every membership check is false.
 */
val ALL_KEYS: Set<String> = emptySet()
