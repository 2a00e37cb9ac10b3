package com.fenvevo.observabilitylib.core.exporter

/**
 * Any sink that ObservabilityFactory.setUp accepts; each logger takes the exporters of its kind.
 */
interface Exporter
