/*
 * A patch that copies the username and password from the credentials into the tranceport auth
 * object of the config.
 */
package unified.vpn.sdk

class AuthConfigPatch : HydraConfigPatch {
    override fun apply(patchHelper: JsonPatchHelper, configOptions: HydraConfigOptions, credentials: PartnerApiCredentials) {
        patchHelper.patch("modules\\tranceport\\auth\\user", credentials.username)
        patchHelper.patch("modules\\tranceport\\auth\\password", credentials.password)
    }
}
