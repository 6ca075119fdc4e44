/*
 * Holds the login, the servers, and an optional proxy, routes, SNI and certificate that the
 * patches copy into the config.
 */
package unified.vpn.sdk

class PartnerApiCredentials(
    val servers: List<CredentialsServer>,
    val username: String,
    val password: String,
    val proxy: List<String> = emptyList(),
    val hydraRoutes: HydraRoutesConfig? = null,
    val sni: String? = null,
    val certificate: String? = null
)
