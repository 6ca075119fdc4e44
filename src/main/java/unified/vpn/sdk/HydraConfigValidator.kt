/*
 * Accepts a patched config only when modules.tranceport.routes.default is a non-empty JSON array.
 * A missing level at any depth gives null, which means rejection.
 */
package unified.vpn.sdk

import org.json.JSONObject

class HydraConfigValidator {
    fun isValid(patchHelper: JsonPatchHelper): Boolean {
        val routes = JSONObject(patchHelper.patched).optJSONObject("modules")
            ?.optJSONObject("tranceport")?.optJSONObject("routes")?.optJSONArray("default")
        return routes != null && routes.length() > 0
    }
}
