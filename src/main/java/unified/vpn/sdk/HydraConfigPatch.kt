/*
 * One step that edits the config JSON through the helper, using the options and credentials.
 */
package unified.vpn.sdk

fun interface HydraConfigPatch {
    fun apply(patchHelper: JsonPatchHelper, configOptions: HydraConfigOptions, credentials: PartnerApiCredentials)
}
