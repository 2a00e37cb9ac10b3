package com.fenvevo.core.system.environment

import java.util.Collections

object EndpointEnvironmentURLResolver {
    // URL types
    const val URL_TYPE_API = "api"
    /**
     * Each constant is an apiType key for getUrl. A key resolves only if it appears in allUrlTypes
     * and also has a branch in buildUrlForType that returns non-null for the environment.
     */
    const val URL_TYPE_HARDWARE_MOBILE_EDGE = "hardware_mobile_edge"
    const val URL_TYPE_DASHBOARD = "dashboard"
    const val URL_TYPE_CARD = "card"
    const val URL_TYPE_API_GATEWAY = "api_gateway"
    const val URL_TYPE_FLEET_BASE_URL = "fleet_base_url"
    const val URL_TYPE_SALESFORCE_GATEWAY = "salesforce_gateway"
    const val URL_TYPE_SALESFORCE_CRM = "salesforce_crm"
    const val URL_TYPE_PAYMENTS_REGISTRY = "payments_registry"
    const val URL_TYPE_REFERRALS = "referrals"
    const val URL_TYPE_RECEIPTS = "receipts"
    const val URL_TYPE_AUTH = "auth"
    const val URL_TYPE_AUTO_RECEIPTS = "auto_receipts"
    const val URL_TYPE_MARKETPLACE = "marketplace"
    const val URL_TYPE_ONLINE_STORE_ADMIN = "online_store_admin"
    const val URL_TYPE_IMAGE_SEARCH = "image_search"
    const val URL_TYPE_FLEET = "fleet"
    const val URL_TYPE_PAYOUT_SETTINGS = "payout_settings"
    const val URL_TYPE_OTEL_COLLECTOR = "otel_collector"
    const val URL_TYPE_PAYPAL = "paypal"
    const val URL_TYPE_WEBSITE_BACKEND = "website_backend"
    const val URL_TYPE_PAYOUT_REPORTS = "payout_reports"
    const val URL_TYPE_PAYOUT_SETTINGS_EDGE = "payout_settings_edge"
    const val URL_TYPE_BILLING_SUBSCRIPTIONS_API = "billing_subscriptions_api"
    const val URL_TYPE_CUSTOMER_DIRECTORY_API = "customer_directory_api"
    const val URL_TYPE_SOLO_EDGE = "solo_edge"
    const val URL_TYPE_HI = "hi"
    const val URL_TYPE_PERMISSIONS_ADMIN_INTERNAL_URL = "permissions_admin_internal_url"
    const val URL_TYPE_SHOP = "shop"
    const val URL_TYPE_MESSAGING = "messaging"
    const val URL_TYPE_METAMORPHOSIS = "metamorphosis"
    const val URL_TYPE_ORDER_AND_PAY = "order_and_pay"
    const val URL_TYPE_IMAGE_SERVICE = "image_service"
    const val URL_TYPE_WEBSOCKET_GATEWAY = "websocket_gateway"
    const val URL_TYPE_SUPPORT_API = "support_api"
    const val URL_TYPE_SALES_RECEIPTS = "sales-receipt"

    // Settings
    const val SETTING_GRPC_CONNECTION_SECURE = "grpc_connection_secure"

    // Domains
    private const val DOMAIN_PRODUCTION = "payments.example"
    /**
     * THETA and STAGING share the same domain value, so THETA URLs that use the domain differ from
     * staging only through the host labels chosen in buildUrlForType.
     */
    private const val DOMAIN_STAGING = "payments-stage.example"
    private const val DOMAIN_THETA = "payments-stage.example"

    /**
     * There is no CUSTOM entry here. As a result, urls gets no map for CUSTOM, and
     * getEnvironmentDomain throws for it.
     */
    private val environmentDomains = mapOf(
        EnvironmentType.PRODUCTION to DOMAIN_PRODUCTION,
        EnvironmentType.STAGING to DOMAIN_STAGING,
        EnvironmentType.THETA to DOMAIN_THETA
    )

    /**
     * Only keys in this set are passed to buildUrlForType. A constant left out of it never gets a
     * URL in any environment, even if buildUrlForType has a branch for it.
     */
    private val allUrlTypes = setOf(
        URL_TYPE_API,
        URL_TYPE_HARDWARE_MOBILE_EDGE,
        URL_TYPE_DASHBOARD,
        URL_TYPE_CARD,
        URL_TYPE_API_GATEWAY,
        URL_TYPE_FLEET_BASE_URL,
        URL_TYPE_SALESFORCE_GATEWAY,
        URL_TYPE_SALESFORCE_CRM,
        URL_TYPE_PAYMENTS_REGISTRY,
        URL_TYPE_REFERRALS,
        URL_TYPE_RECEIPTS,
        URL_TYPE_AUTH,
        URL_TYPE_AUTO_RECEIPTS,
        URL_TYPE_MARKETPLACE,
        URL_TYPE_ONLINE_STORE_ADMIN,
        URL_TYPE_IMAGE_SEARCH,
        URL_TYPE_FLEET,
        URL_TYPE_PAYOUT_SETTINGS,
        URL_TYPE_OTEL_COLLECTOR,
        URL_TYPE_PAYPAL,
        URL_TYPE_WEBSITE_BACKEND,
        URL_TYPE_PAYOUT_REPORTS,
        URL_TYPE_PAYOUT_SETTINGS_EDGE,
        URL_TYPE_BILLING_SUBSCRIPTIONS_API,
        URL_TYPE_CUSTOMER_DIRECTORY_API,
        URL_TYPE_SOLO_EDGE,
        URL_TYPE_HI,
        URL_TYPE_PERMISSIONS_ADMIN_INTERNAL_URL,
        URL_TYPE_SHOP,
        URL_TYPE_MESSAGING,
        URL_TYPE_METAMORPHOSIS,
        URL_TYPE_ORDER_AND_PAY,
        URL_TYPE_IMAGE_SERVICE,
        URL_TYPE_WEBSOCKET_GATEWAY,
        URL_TYPE_SALES_RECEIPTS
    )

    /**
     * Built eagerly for every environment that has a domain; CUSTOM has none and gets no URLs.
     */
    private val urls = environmentDomains.keys.associateWith { environment ->
        buildEnvironmentMap(environment)
    }

    /**
     * Every EnvironmentType, CUSTOM included, gets the same immutable one-entry map with the gRPC
     * security flag set to true. Any other setting name is therefore absent for every environment.
     */
    private val settings = EnvironmentType.values().associateWith {
        Collections.singletonMap(
            SETTING_GRPC_CONNECTION_SECURE,
            true
        )
    }

    private val tapOnPhoneUrls = mapOf(
        EnvironmentType.PRODUCTION to buildHttpsUrl(
            subdomain = "hardware-mobile-edge",
            domain = DOMAIN_PRODUCTION
        ),
        EnvironmentType.STAGING to buildHttpsUrl(
            subdomain = "hardware-mobile-edge",
            domain = DOMAIN_STAGING
        ),
        EnvironmentType.THETA to "https://hardware-mobile-edge-theta.$DOMAIN_THETA/"
    )

    /**
     * Name matching is case-insensitive, so "Staging" resolves like "staging". The string form can
     * never reach CUSTOM, because stringToEnvironmentType throws for it.
     */
    fun getUrl(environment: String, apiType: String): String {
        return getUrl(stringToEnvironmentType(environment), apiType)
    }

    private const val REFERRALS_PATH = "v0.1/referrals"
    private const val UCD_PATH = "ucd"
    /**
     * Appended directly after the host with no extra slash, giving URLs that end in /api/.
     */
    private const val API_SUFFIX = "/api/"
    private const val IMAGES_PATH = "/v1/images/merchants/"
    private const val PATH_PAYOUT_REPORTS_EDGE = "payout-reports-edge"
    private const val PATH_PAYOUT_SETTINGS_EDGE = "payout-settings-edge"
    private const val PATH_SOLO_EDGE = "solo-edge"
    private const val PATH_HARDWARE_MOBILE_EDGE = "hardware-mobile-edge"
    private const val PATH_RECEIPTS_MOBILE_EDGE = "receipts-mobile-edge"
    private const val PATH_API = "triangle-ng"
    private const val PATH_CARD_MOBILE_EDGE = "card-mobile-edge"
    private const val PATH_SALESFORCE_GATEWAY = "salesforce-gateway"
    private const val PATH_SALES_RECEIPTS = "sales-receipt"

    // Kubernetes clusters
    private const val K8S_STAGING_INTERNAL = "k8s-eu-west-1-stage.internal"
    private const val K8S_STAGING_EXTERNAL = "k8s-eu-west-1-stage.external"
    private const val K8S_THETA_INTERNAL = "k8s-eu-central-1-theta.internal"
    private const val K8S_THETA_EXTERNAL = "k8s-eu-central-1-theta.external"

    // shared url patterns
    private const val SUBDOMAIN_ADMIN_API = "admin-api"
    private const val SUBDOMAIN_AUTH = "auth"
    private const val SUBDOMAIN_API = "api"
    private const val SUBDOMAIN_WEBSITE_BACKEND = "website-backend"

    private const val FLEET_PRODUCTION = "api.payments-net.example"
    private const val FLEET_STAGING = "api.fleet.stage-pci-shared.payments-net.example"
    private const val FLEET_THETA = "api.fleet.dev-pci-shared.payments-net.example"

    /**
     * Cluster hosts that follow a service host name. The PayPal and billing URL types use them
     * instead of the environment domain.
     */
    private const val EKS_PRODUCTION = "op-live-eks-eu-west-1.payments-stage.example"
    private const val EKS_STAGING = "op-stage-eks-eu-west-1.payments-stage.example"
    private const val EKS_THETA = "op-dev-eks-eu-west-1.payments-stage.example"

    private const val HOST_PAYPAL = "op-gw-paypal"
    private const val HOST_BILLING_API = "op-billing-subscriptions-api"

    /**
     * A null from buildUrlForType drops that key from the map, so getUrl later throws for that
     * environment and key instead of returning an empty string.
     */
    private fun buildEnvironmentMap(environment: EnvironmentType): Map<String, String> {
        return allUrlTypes.mapNotNull { urlType ->
            buildUrlForType(environment, urlType)?.let { url -> urlType to url }
        }.toMap()
    }

    private fun buildHttpsUrl(
        subdomain: String,
        domain: String,
        path: String = ""
    ): String {
        return "https://$subdomain.$domain${if (path.isNotEmpty()) "/$path" else ""}/"
    }

    /**
     * Each inner when lists all four EnvironmentType values without else, so adding an enum value
     * fails to compile until every such branch handles it. A key with no branch falls to the final
     * else and yields null.
     */
    private fun buildUrlForType(environment: EnvironmentType, urlType: String): String? {
        // Looked up before the branch is chosen, so an environment without a domain throws here.
        // buildEnvironmentMap only passes keys of environmentDomains, which avoids that.
        val domain = getEnvironmentDomain(environment)

        return when (urlType) {
            URL_TYPE_PAYMENTS_REGISTRY -> when (environment) {
                EnvironmentType.PRODUCTION -> buildHttpsUrl(SUBDOMAIN_API, domain)
                EnvironmentType.STAGING -> buildHttpsUrl(SUBDOMAIN_API, domain)
                EnvironmentType.THETA -> buildHttpsUrl("$SUBDOMAIN_API-theta", domain)
                EnvironmentType.CUSTOM -> null
            }

            URL_TYPE_AUTH -> when (environment) {
                EnvironmentType.PRODUCTION -> buildHttpsUrl(SUBDOMAIN_AUTH, domain)
                EnvironmentType.STAGING -> buildHttpsUrl(SUBDOMAIN_AUTH, domain)
                EnvironmentType.THETA -> buildHttpsUrl("${SUBDOMAIN_AUTH}-theta", domain)
                EnvironmentType.CUSTOM -> null
            }

            URL_TYPE_API_GATEWAY -> when (environment) {
                EnvironmentType.PRODUCTION -> buildHttpsUrl(SUBDOMAIN_API, domain)
                EnvironmentType.STAGING -> buildHttpsUrl(SUBDOMAIN_API, domain)
                EnvironmentType.THETA -> buildHttpsUrl("$SUBDOMAIN_API-theta", domain)
                EnvironmentType.CUSTOM -> null
            }

            URL_TYPE_REFERRALS -> when (environment) {
                EnvironmentType.PRODUCTION -> buildHttpsUrl(SUBDOMAIN_API, domain, REFERRALS_PATH)
                EnvironmentType.STAGING -> buildHttpsUrl(SUBDOMAIN_API, domain, REFERRALS_PATH)
                EnvironmentType.THETA -> buildHttpsUrl(SUBDOMAIN_API, domain, REFERRALS_PATH)
                EnvironmentType.CUSTOM -> null
            }

            URL_TYPE_ONLINE_STORE_ADMIN -> when (environment) {
                EnvironmentType.PRODUCTION -> "https://$SUBDOMAIN_ADMIN_API.store-admin.example/"
                EnvironmentType.STAGING -> "https://$SUBDOMAIN_ADMIN_API.store-admin-stage.example/"
                EnvironmentType.THETA -> "https://$SUBDOMAIN_ADMIN_API.store-admin-dev.example/"
                EnvironmentType.CUSTOM -> null
            }

            // The host labels are literal strings. These URLs have no trailing slash, unlike the
            // output of buildHttpsUrl.
            URL_TYPE_OTEL_COLLECTOR -> when (environment) {
                EnvironmentType.PRODUCTION -> "https://6f74656c.$domain"
                EnvironmentType.STAGING -> "https://6f74656c.$domain"
                EnvironmentType.THETA -> "https://6F74656C2D7468657461.$domain"
                EnvironmentType.CUSTOM -> null
            }

            URL_TYPE_API -> when (environment) {
                EnvironmentType.PRODUCTION -> buildHttpsUrl(PATH_API, domain)
                EnvironmentType.STAGING -> buildHttpsUrl(PATH_API, domain)
                EnvironmentType.THETA -> buildHttpsUrl("$PATH_API-theta", domain)
                EnvironmentType.CUSTOM -> null
            }

            URL_TYPE_CUSTOMER_DIRECTORY_API -> when (environment) {
                EnvironmentType.PRODUCTION -> buildHttpsUrl(SUBDOMAIN_API, domain, UCD_PATH)
                EnvironmentType.STAGING -> buildHttpsUrl(SUBDOMAIN_API, domain, UCD_PATH)
                EnvironmentType.THETA -> buildHttpsUrl("$SUBDOMAIN_API-theta", domain, UCD_PATH)
                EnvironmentType.CUSTOM -> null
            }

            // The result is a bare host with no scheme and no trailing slash, for example
            // socket.payments.example in PRODUCTION.
            URL_TYPE_WEBSOCKET_GATEWAY -> when (environment) {
                EnvironmentType.PRODUCTION -> "socket.$domain"
                EnvironmentType.STAGING -> "socket.$domain"
                EnvironmentType.THETA -> "socket-dev.$domain"
                EnvironmentType.CUSTOM -> null
            }

            URL_TYPE_WEBSITE_BACKEND -> when (environment) {
                EnvironmentType.PRODUCTION -> buildHttpsUrl(
                    SUBDOMAIN_WEBSITE_BACKEND,
                    domain
                )

                EnvironmentType.STAGING -> buildHttpsUrl(
                    SUBDOMAIN_WEBSITE_BACKEND,
                    domain
                )

                // THETA routes through the external theta cluster host, which puts the cluster
                // segment between the label and the domain.
                EnvironmentType.THETA -> "https://$SUBDOMAIN_WEBSITE_BACKEND.$K8S_THETA_EXTERNAL.$domain/"
                EnvironmentType.CUSTOM -> null
            }


            URL_TYPE_PAYOUT_REPORTS -> when (environment) {
                EnvironmentType.PRODUCTION -> buildHttpsUrl(PATH_PAYOUT_REPORTS_EDGE, domain)
                EnvironmentType.STAGING -> buildHttpsUrl(PATH_PAYOUT_REPORTS_EDGE, domain)
                // THETA appends -theta to the label by hand but keeps the trailing slash, matching
                // the shape that buildHttpsUrl gives the other environments.
                EnvironmentType.THETA -> "https://$PATH_PAYOUT_REPORTS_EDGE-theta.$domain/"
                EnvironmentType.CUSTOM -> null
            }

            URL_TYPE_SOLO_EDGE -> when (environment) {
                EnvironmentType.PRODUCTION -> buildHttpsUrl(PATH_SOLO_EDGE, domain)
                EnvironmentType.STAGING -> buildHttpsUrl(PATH_SOLO_EDGE, domain)
                EnvironmentType.THETA -> "https://$PATH_SOLO_EDGE-theta.$domain/"
                EnvironmentType.CUSTOM -> null
            }

            URL_TYPE_PAYOUT_SETTINGS_EDGE -> when (environment) {
                EnvironmentType.PRODUCTION -> buildHttpsUrl(
                    PATH_PAYOUT_SETTINGS_EDGE,
                    domain
                )

                EnvironmentType.STAGING -> buildHttpsUrl(PATH_PAYOUT_SETTINGS_EDGE, domain)
                EnvironmentType.THETA -> "https://$PATH_PAYOUT_SETTINGS_EDGE-theta.$domain/"
                EnvironmentType.CUSTOM -> null
            }

            // No trailing slash in any environment. THETA inserts the external theta cluster
            // segment.
            URL_TYPE_RECEIPTS -> when (environment) {
                EnvironmentType.PRODUCTION -> "https://$PATH_RECEIPTS_MOBILE_EDGE.$domain"
                EnvironmentType.STAGING -> "https://$PATH_RECEIPTS_MOBILE_EDGE.$domain"
                EnvironmentType.THETA -> "https://receipts-mobile-edge.${K8S_THETA_EXTERNAL}.$domain"
                EnvironmentType.CUSTOM -> null
            }

            URL_TYPE_HI -> when (environment) {
                EnvironmentType.PRODUCTION -> "https://hi.$domain"
                EnvironmentType.STAGING -> "https://hi.$domain"
                EnvironmentType.THETA -> "https://hi-theta.$domain"
                EnvironmentType.CUSTOM -> null
            }


            // PRODUCTION uses the store label, while STAGING and THETA share the same storefront
            // host under the shared domain.
            URL_TYPE_SHOP -> when (environment) {
                EnvironmentType.PRODUCTION -> "https://store.$domain/"
                EnvironmentType.STAGING -> "https://storefront-vercel.$domain/"
                EnvironmentType.THETA -> "https://storefront-vercel.$domain/"
                EnvironmentType.CUSTOM -> null
            }

            URL_TYPE_PERMISSIONS_ADMIN_INTERNAL_URL -> when (environment) {
                EnvironmentType.PRODUCTION -> "https://permissions-admin-internal.$domain"
                EnvironmentType.STAGING -> "https://permissions-admin-internal.$domain"
                EnvironmentType.THETA -> "https://permissions-admin-theta-internal.$domain"
                EnvironmentType.CUSTOM -> null
            }

            // Returns the api host without a trailing slash. The payout settings type below
            // produces the same strings.
            URL_TYPE_AUTO_RECEIPTS -> when (environment) {
                EnvironmentType.PRODUCTION -> "https://$SUBDOMAIN_API.$domain"
                EnvironmentType.STAGING -> "https://$SUBDOMAIN_API.$domain"
                EnvironmentType.THETA -> "https://$SUBDOMAIN_API-theta.$domain"
                EnvironmentType.CUSTOM -> null
            }

            URL_TYPE_BILLING_SUBSCRIPTIONS_API -> when (environment) {
                EnvironmentType.PRODUCTION -> "https://$HOST_BILLING_API.$EKS_PRODUCTION$API_SUFFIX"
                EnvironmentType.STAGING -> "https://$HOST_BILLING_API.$EKS_STAGING$API_SUFFIX"
                EnvironmentType.THETA -> "https://$HOST_BILLING_API.$EKS_THETA$API_SUFFIX"
                EnvironmentType.CUSTOM -> null
            }

            URL_TYPE_PAYOUT_SETTINGS -> when (environment) {
                EnvironmentType.PRODUCTION -> "https://$SUBDOMAIN_API.$domain"
                EnvironmentType.STAGING -> "https://$SUBDOMAIN_API.$domain"
                EnvironmentType.THETA -> "https://$SUBDOMAIN_API-theta.$domain"
                EnvironmentType.CUSTOM -> null
            }

            // Returns a host followed by a slash, with no scheme. PRODUCTION uses the bare domain,
            // giving payments.example/, while the other environments use fixed hosts.
            URL_TYPE_FLEET_BASE_URL -> when (environment) {
                EnvironmentType.PRODUCTION -> "$domain/"
                EnvironmentType.STAGING -> "fleet.stage.payments-net.example/"
                EnvironmentType.THETA -> "fleet.dev.payments-net.example/"
                EnvironmentType.CUSTOM -> null
            }

            // Only PRODUCTION gets a URL. STAGING and THETA return null, so their maps lack this
            // key and getUrl throws for them.
            URL_TYPE_SALESFORCE_CRM -> when (environment) {
                EnvironmentType.PRODUCTION -> "https://cloud.crm.$domain/7YymxVp5Rn"
                else -> null
            }

            URL_TYPE_SALESFORCE_GATEWAY -> when (environment) {
                EnvironmentType.PRODUCTION -> "https://sf-gateway-api.$domain/"
                EnvironmentType.STAGING -> buildHttpsUrl(
                    "$PATH_SALESFORCE_GATEWAY.$K8S_STAGING_INTERNAL",
                    domain
                )
                EnvironmentType.THETA -> buildHttpsUrl(
                    "$PATH_SALESFORCE_GATEWAY.$K8S_THETA_INTERNAL",
                    domain
                )
                EnvironmentType.CUSTOM -> null
            }

            URL_TYPE_DASHBOARD -> when (environment) {
                EnvironmentType.PRODUCTION -> "https://me.$domain/"
                // PRODUCTION uses a different label, me, while the other environments use
                // dashboard or dashboard-theta through buildHttpsUrl.
                EnvironmentType.STAGING -> buildHttpsUrl("dashboard", domain)
                EnvironmentType.THETA -> buildHttpsUrl("dashboard-theta", domain)
                EnvironmentType.CUSTOM -> null
            }

            // Returns a bare host with no scheme or slash. Unlike most types, STAGING adds its own
            // -stage suffix to the label.
            URL_TYPE_CARD -> when (environment) {
                EnvironmentType.PRODUCTION -> "$PATH_CARD_MOBILE_EDGE.$domain"
                EnvironmentType.STAGING -> "$PATH_CARD_MOBILE_EDGE-stage.$domain"
                EnvironmentType.THETA -> "$PATH_CARD_MOBILE_EDGE-theta.$domain"
                EnvironmentType.CUSTOM -> null
            }

            // Same marketplace URL for every environment
            URL_TYPE_MARKETPLACE -> "https://www.marketplace.example/"

            URL_TYPE_PAYPAL -> when (environment) {
                EnvironmentType.PRODUCTION -> "https://$HOST_PAYPAL.$EKS_PRODUCTION"
                EnvironmentType.STAGING -> "https://$HOST_PAYPAL.$EKS_STAGING"
                EnvironmentType.THETA -> "https://$HOST_PAYPAL.$EKS_THETA"
                EnvironmentType.CUSTOM -> null
            }

            // IMAGES_PATH starts and ends with a slash, so every result ends in
            // /v1/images/merchants/. STAGING and THETA share one fixed host.
            URL_TYPE_IMAGE_SEARCH -> when (environment) {
                EnvironmentType.PRODUCTION -> "https://apigw.media.$domain$IMAGES_PATH"
                EnvironmentType.STAGING -> "https://apigw.staging.images-stage.example$IMAGES_PATH"
                EnvironmentType.THETA -> "https://apigw.staging.images-stage.example$IMAGES_PATH"
                EnvironmentType.CUSTOM -> null
            }

            URL_TYPE_HARDWARE_MOBILE_EDGE -> when (environment) {
                EnvironmentType.PRODUCTION -> buildHttpsUrl(PATH_HARDWARE_MOBILE_EDGE, domain)
                EnvironmentType.STAGING -> buildHttpsUrl(PATH_HARDWARE_MOBILE_EDGE, domain)
                EnvironmentType.THETA -> "https://$PATH_HARDWARE_MOBILE_EDGE-theta.$domain/"
                EnvironmentType.CUSTOM -> null
            }

            // Fixed hosts without a trailing slash. These do not read the domain variable.
            URL_TYPE_IMAGE_SERVICE -> when (environment) {
                EnvironmentType.PRODUCTION -> "https://images.payments.example"
                EnvironmentType.STAGING -> "https://images.payments-stage.example"
                EnvironmentType.THETA -> "https://images-dev.payments-stage.example"
                EnvironmentType.CUSTOM -> null
            }

            // STAGING and THETA return the same fixed host.
            URL_TYPE_ORDER_AND_PAY -> when (environment) {
                EnvironmentType.PRODUCTION -> "https://api.ordering.payments.example"
                EnvironmentType.STAGING -> "https://api.ordering.payments-stage.example"
                EnvironmentType.THETA -> "https://api.ordering.payments-stage.example"
                EnvironmentType.CUSTOM -> null
            }

            // Fixed hosts that ignore the environment domain. STAGING and THETA resolve to the
            // same dev host.
            URL_TYPE_METAMORPHOSIS -> when (environment) {
                EnvironmentType.PRODUCTION -> "https://metamorphosis-ext.fleet.live.eu-west-1.payments-net.example"
                EnvironmentType.STAGING -> "https://metamorphosis-ext.fleet.dev.eu-west-1.payments-net.example"
                EnvironmentType.THETA -> "https://metamorphosis-ext.fleet.dev.eu-west-1.payments-net.example"
                EnvironmentType.CUSTOM -> null
            }

            URL_TYPE_MESSAGING -> when (environment) {
                EnvironmentType.PRODUCTION -> "https://messaging.fleet.live.eu-west-1.payments-net.example"
                EnvironmentType.STAGING -> "https://messaging.fleet.stage.eu-west-1.payments-net.example"
                EnvironmentType.THETA -> "https://messaging.fleet.dev.eu-west-1.payments-net.example"
                EnvironmentType.CUSTOM -> null
            }

            URL_TYPE_FLEET -> when (environment) {
                EnvironmentType.PRODUCTION -> "https://$FLEET_PRODUCTION/"
                EnvironmentType.STAGING -> "https://$FLEET_STAGING/"
                EnvironmentType.THETA -> "https://$FLEET_THETA/"
                EnvironmentType.CUSTOM -> null
            }

            // PRODUCTION and STAGING go through buildHttpsUrl with the sales-receipt label. THETA
            // uses a fixed fleet host instead.
            URL_TYPE_SALES_RECEIPTS -> when (environment) {
                EnvironmentType.PRODUCTION -> buildHttpsUrl(PATH_SALES_RECEIPTS, domain)
                EnvironmentType.STAGING -> buildHttpsUrl(PATH_SALES_RECEIPTS, domain)
                EnvironmentType.THETA -> "https://pos-sales-receipt-public.fleet.dev.eu-west-1.payments-net.example/"
                EnvironmentType.CUSTOM -> null
            }

            else -> null
        }
    }

    /**
     * Throws for any environment missing from environmentDomains, which in the shown code is
     * CUSTOM.
     */
    private fun getEnvironmentDomain(environment: EnvironmentType): String {
        return environmentDomains[environment]
            ?: throw IllegalArgumentException("Unknown environment: $environment")
    }

    /**
     * Matches the names after lowercase(), which uses an invariant locale. Any other input,
     * including "custom" or an empty string, throws.
     */
    private fun stringToEnvironmentType(environment: String): EnvironmentType {

        // Only these three names map to an environment, so no string input can reach the CUSTOM
        // entries in settings or anywhere else.
        return when (environment.lowercase()) {
            "production" -> EnvironmentType.PRODUCTION
            "staging" -> EnvironmentType.STAGING
            "theta" -> EnvironmentType.THETA
            else -> throw IllegalArgumentException("Unknown environment: $environment")
        }
    }

    /**
     * An unknown environment name throws from stringToEnvironmentType. An unknown setting name
     * finds no entry in the one-key map, which yields null and reaches the throw. For the known
     * setting, every environment returns true.
     */
    fun getSetting(environment: String, setting: String): Boolean {
        val envType = stringToEnvironmentType(environment)
        return settings[envType]?.get(setting)
            ?: throw IllegalArgumentException(
                "Unknown setting combination: environment='$environment', setting='$setting'"
            )
    }

    /**
     * There is no separate miss for a known name, because all three environments that
     * stringToEnvironmentType can return have an entry here.
     */
    fun getTapOnPhoneUrl(environment: String): String {
        return tapOnPhoneUrls[stringToEnvironmentType(environment)]
            ?: throw IllegalArgumentException("Unknown tap-on-phone environment: '$environment'")
    }

    /**
     * CUSTOM has no map in urls, so it always throws. A known environment throws when the key was
     * never built for it, for example a key with a production-only branch looked up for STAGING.
     */
    fun getUrl(environmentType: EnvironmentType, apiType: String): String {
        return urls[environmentType]?.get(apiType)
            ?: throw IllegalArgumentException(
                "Unknown URL combination: environment='$environmentType', apiType='$apiType'"
            )
    }

}
