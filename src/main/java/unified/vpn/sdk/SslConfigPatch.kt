/*
 * Sets the tranceport SSL certificate from the credentials, but only when one is given.
 */
package unified.vpn.sdk

class SslConfigPatch : HydraConfigPatch {
    override fun apply(patchHelper: JsonPatchHelper, configOptions: HydraConfigOptions, credentials: PartnerApiCredentials) {
        credentials.certificate?.let { patchHelper.patch("modules\\tranceport\\ssl\\certificate", it) }
    }
}
