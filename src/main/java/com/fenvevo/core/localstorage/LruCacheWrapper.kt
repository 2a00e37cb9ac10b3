/*
 * Wraps Android's LruCache behind indexing operators, plus eviction and snapshot calls. Subclasses
 * fix the key and value types, and capacity defaults to ten.
 */
package com.fenvevo.core.localstorage

import android.util.LruCache

abstract class LruCacheWrapper<T : Any, R>(size: Int = 10) {

    private val cache: LruCache<T, R> = LruCache(size)

    operator fun set(key: T, value: R) {
        cache.put(key, value)
    }

    operator fun get(key: T): R? {
        return cache[key]
    }

    fun evict(key: T): R? {
        return cache.remove(key)
    }

    fun getSnapshot(): Map<T, R> {
        return cache.snapshot()
    }

    fun evictAll() {
        cache.evictAll()
    }
}
