package com.fenvevo.core.system.environment

import kotlinx.coroutines.flow.StateFlow

interface EnvironmentHandler {
    /**
     * apiUrl must end with a slash, since apiBaseUrl appends "api/0.1/" with no separator.
     */
    val shopBaseUrl: String

    @Deprecated("")
    val currentEnvironment: Environment

    val environmentUpdateFlow: StateFlow<CurrentEnvInfo?>

    /**
     * Returns the base url for the backend api.
     */
    val apiBaseUrl: String
        get() = "${currentEnvironment.apiUrl}api/0.1/"

    /**
     * Returns the url for the reset password page.
     */
    val resetPasswordUrl: String
        get() = "${currentEnvironment.dashboardUrl}reset_password"

    /**
     * isProductionEnvironment matches this value exactly against "production".
     */
    @get:Deprecated("")
    val savedEnvironment: String
    /**
     * A new array is built from currentEnvironment on every read, so it follows environment
     * changes.
     */
    val cookieAuthWhiteListedUrls: Array<String>
        get() = arrayOf(currentEnvironment.dashboardUrl, currentEnvironment.shopUrl)

    /**
     * Returns the type of the current environment.
     */
    fun environmentType(): EnvironmentType

    /**
     * Gets environment configuration by its name
     */
    fun getEnvironment(environmentKey: String): Environment?

    /**
     * Sets the current environment by its alias.
     */
    fun setEnvironment(environmentKey: String)

    /**
     * Returns the map of environment name to environment configuration
     */
    val customEnvironments: Map<String, Environment>?
}
