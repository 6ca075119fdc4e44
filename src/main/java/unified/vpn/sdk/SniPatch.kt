/*
 * Sets the tranceport sni from the credentials. When the credentials have none, the config is left
 * untouched.
 */
package unified.vpn.sdk

class SniPatch : HydraConfigPatch {
    override fun apply(patchHelper: JsonPatchHelper, configOptions: HydraConfigOptions, credentials: PartnerApiCredentials) {
        credentials.sni?.let { patchHelper.patch("modules\\tranceport\\sni", it) }
    }
}
