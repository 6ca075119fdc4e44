/*
 * Writes the second value of the app-version pair from AndroidExtensions.getAppVersion into the
 * Hydra config at modules\tranceport\version, as a string.
 */
package unified.vpn.sdk

import android.content.Context

class ConfigVersionPatch(
    private val context: Context
) : HydraConfigPatch {
    override fun apply(patchHelper: JsonPatchHelper, configOptions: HydraConfigOptions, credentials: PartnerApiCredentials) {
        AndroidExtensions.getAppVersion(context).apply {
            patchHelper.patch("modules\\tranceport\\version", second.toString())
        }
    }
}
