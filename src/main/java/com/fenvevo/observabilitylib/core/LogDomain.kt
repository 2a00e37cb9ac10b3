/*
 * Wraps a domain name; value equality on the name makes it the provider cache key.
 */
package com.fenvevo.observabilitylib.core

@JvmInline
value class LogDomain(val name: String)
