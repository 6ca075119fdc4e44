/*
 * Per-session fireshield settings, DNS rules and proxy rules, each of which is optional.
 */
package unified.vpn.sdk

class SessionConfig(
    val config: FireshieldConfig? = null,
    val dnsRules: List<String> = emptyList(),
    val proxyRules: List<String> = emptyList()
)
