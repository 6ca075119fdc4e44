/*
 * Gathers the options through mutable fields and setters, then createConfigOptions fixes them into
 * one HydraConfigOptions.
 */
package unified.vpn.sdk

class ConfigOptionsBuilder {
    private var type = ""
    private val routes = mutableMapOf<String, MutableList<String>>()
    var fireshieldConfig: FireshieldConfig? = null
    var patchData: String? = null
    var sessionConfig: SessionConfig? = null
    var dnsRules = emptyList<String>()
    var proxyRules = emptyList<String>()
    var proxies = emptyList<String>()
    /**
     * This must be the text of a JSON object, since RoutesPatch parses it with JSONObject.
     */
    var hydraRoutes = "{}"

    fun setType(type: String) = apply { this.type = type }

    /**
     * Addresses collect under their route name in call order. For example, addRoute("default","a")
     * then addRoute("default","b") gives default=[a,b].
     */
    fun addRoute(name: String, address: String) {
        routes.getOrPut(name) { mutableListOf() }.add(address)
    }

    /**
     * toMap copies only the outer map; each address list is still the builder's own list.
     */
    fun createConfigOptions() = HydraConfigOptions(
        type, routes.toMap(), fireshieldConfig, patchData, sessionConfig, dnsRules, proxyRules, proxies, hydraRoutes
    )
}
