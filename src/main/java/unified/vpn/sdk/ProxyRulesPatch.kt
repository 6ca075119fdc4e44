/*
 * Writes the proxy rules and proxy server addresses as JSON arrays under the proxy module. Empty
 * lists still write empty arrays, which replace any value from the template.
 */
package unified.vpn.sdk

import android.content.Context
import org.json.JSONArray

class ProxyRulesPatch(context: Context) : HydraConfigPatch {
    override fun apply(patchHelper: JsonPatchHelper, configOptions: HydraConfigOptions, credentials: PartnerApiCredentials) {
        patchHelper.patch("modules\\proxy\\rules", JSONArray(configOptions.proxyRules))
        patchHelper.patch("modules\\proxy\\servers", JSONArray(configOptions.proxies))
    }
}
