/*
 * Writes the DNS rules to dns_rules under root, one rule per line, and sets the dns module's rules
 * to that file's path. An empty list still writes an empty file.
 */
package unified.vpn.sdk

import android.content.Context
import java.io.File

class DnsRulesPatch(context: Context, private val root: File) : HydraConfigPatch {
    override fun apply(patchHelper: JsonPatchHelper, configOptions: HydraConfigOptions, credentials: PartnerApiCredentials) {
        val file = File(root, "dns_rules")
        file.writeText(configOptions.dnsRules.joinToString("\n"))
        patchHelper.patch("modules\\dns\\rules", file.path)
    }
}
