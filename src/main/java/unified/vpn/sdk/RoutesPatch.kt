/*
 * Puts the transport type into the config, then merges the option routes into the hydraRoutes JSON
 * object and writes the result as the tranceport routes.
 */
package unified.vpn.sdk

import org.json.JSONArray
import org.json.JSONObject

class RoutesPatch : HydraConfigPatch {
    override fun apply(patchHelper: JsonPatchHelper, configOptions: HydraConfigOptions, credentials: PartnerApiCredentials) {
        val routes = JSONObject(configOptions.hydraRoutes)
        // An option route replaces any entry of the same name from hydraRoutes. In the test, extra
        // comes from hydraRoutes and default comes from the servers.
        configOptions.routes.forEach { (name, addresses) -> routes.put(name, JSONArray(addresses)) }
        patchHelper.patch("modules\\tranceport\\type", configOptions.type)
        patchHelper.patch("modules\\tranceport\\routes", routes)
    }
}
