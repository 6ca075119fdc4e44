/*
 * A patch that writes the interface name of the device's active network into the config as the
 * bypass interface. If no link properties or no interface name come back, nothing is written.
 */
package unified.vpn.sdk

import android.content.Context
import android.net.ConnectivityManager

class BypassInterfaceConfigPatch(private val context: Context) : HydraConfigPatch {
    override fun apply(patchHelper: JsonPatchHelper, configOptions: HydraConfigOptions, credentials: PartnerApiCredentials) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        manager.getLinkProperties(manager.activeNetwork)?.interfaceName
            ?.let { patchHelper.patch("modules\\bypass\\interface", it) }
    }
}
