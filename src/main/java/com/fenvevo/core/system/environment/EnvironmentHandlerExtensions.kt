/*
 * Production check based on the saved environment name, not currentEnvironment.
 */
package com.fenvevo.core.system.environment

fun EnvironmentHandler.isProductionEnvironment() = savedEnvironment == "production"
