/*
 * When the options carry a fireshield config, this patch turns its category lists into JSON,
 * writes that JSON to categorization.json under root, and sets the categorization module to that
 * file's path.
 */
package unified.vpn.sdk

import android.content.Context
import java.io.File

class CategorizationPatch(
    context: Context,
    private val root: File,
    private val fireshieldConfigProvider: FireshieldConfigProvider,
    private val resourceReader: ResourceReader
) : HydraConfigPatch {
    override fun apply(patchHelper: JsonPatchHelper, configOptions: HydraConfigOptions, credentials: PartnerApiCredentials) {
        // Without a fireshield config, no file is written and the JSON is left unchanged.
        val config = configOptions.fireshieldConfig ?: return
        val file = File(root, "categorization.json")
        // provide throws if a listed resource is missing, because ResourceReader asserts that its
        // lookup is non-null.
        file.writeText(fireshieldConfigProvider.provide(config, resourceReader).toString())
        patchHelper.patch("modules\\categorization\\file", file.path)
    }
}
