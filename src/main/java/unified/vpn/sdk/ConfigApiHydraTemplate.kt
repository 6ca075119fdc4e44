/*
 * Looks up the Config for the client's carrier, fetches its sdk_hydra_template section on the
 * calling thread via runBlocking, and returns that section's content as the Hydra template. It
 * also records the section's meta ids in extras, and answers null when the carrier has no Config.
 */
package unified.vpn.sdk

import android.os.Bundle

import kotlinx.coroutines.runBlocking

class ConfigApiHydraTemplate(
    private val configs: Map<String, Config>
) : HydraTemplateSource {

    override fun read(
        clientInfo: ClientInfo,
        sessionConfig: SessionConfig,
        credentials: PartnerApiCredentials,
        extras: Bundle
    ): String? = runBlocking {
        // Any exception from fetching or reading the section is turned into a null result.
        kotlin.runCatching {
            val config = configs[clientInfo.carrierId] ?: return@runBlocking null
            val section = config.fetch(listOf(HydraTemplateSection), emptyMap())
                .getSection(HydraTemplateSection)
            // Ids [3, 7] are stored as "3,7". A missing section or meta stores null.
            extras.putString(EXTRA_CONFIG_ID, section?.meta?.ids?.joinToString(","))
            section?.content
        }.getOrNull()
    }

    object HydraTemplateSection : SectionDescriptor(SECTION_SDK_HYDRA_TEMPLATE)

    companion object {
        const val SECTION_SDK_HYDRA_TEMPLATE = "sdk_hydra_template"
        const val EXTRA_CONFIG_ID = "hydra_template_config_id"
    }
}
