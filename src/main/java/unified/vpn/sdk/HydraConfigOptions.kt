/*
 * The fixed set of options that the patches read. hydraRoutes holds the text of a JSON object.
 */
package unified.vpn.sdk

class HydraConfigOptions(
    val type: String,
    val routes: Map<String, List<String>>,
    val fireshieldConfig: FireshieldConfig?,
    val patchData: String?,
    val sessionConfig: SessionConfig?,
    val dnsRules: List<String>,
    val proxyRules: List<String>,
    val proxies: List<String>,
    val hydraRoutes: String
)
