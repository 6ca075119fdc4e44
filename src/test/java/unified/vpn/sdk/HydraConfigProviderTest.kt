/*
 * Checks the following with Robolectric: the provider runs its internal patches and then the
 * caller's patches; templates are found by carrier and come with their ids; the version patch and
 * the server rotation work; and configs that fail are dropped. Each provide call builds a new
 * provider, so no state carries over between cases.
 */
package unified.vpn.sdk

import android.os.Bundle
import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HydraConfigProviderTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Both ids come back in the extras joined by a comma, as 7,8.
     */
    private val ids = Meta(listOf("7", "8"))
    private val noServers = credentials(emptyList())

    /**
     * Every field is set, so each patch driven by the credentials writes something that can be
     * checked.
     */
    private fun credentials(servers: List<String>) = PartnerApiCredentials(
        servers.map(::CredentialsServer), "user", "pass", listOf("proxy"),
        HydraRoutesConfig("""{"extra":["127.0.0.3"]}"""), "sni", "cert"
    )

    /**
     * Builds a new rotator on each call, so the default route always starts at the first server.
     */
    private fun provide(
        template: String = """{"modules":{"tranceport":{"mtu":1400}}}""",
        servers: List<String> = listOf("127.0.0.1", "127.0.0.2"),
        category: String = "ads.txt"
    ): List<MultiConfigEntry> {
        val config = Config(mapOf(ConfigApiHydraTemplate.SECTION_SDK_HYDRA_TEMPLATE to Section(template, ids)))
        val provider = HydraConfigProvider(
            context, ResourceReader(), FireshieldConfigProvider(), ServerIpsRotator(),
            listOf(ConfigApiHydraTemplate(mapOf("carrier" to config))), HydraConfigValidator()
        )
        // The DNS rules go to a file, the proxy rule goes to the proxy module, and ads names the
        // resource given by category.
        val session = SessionConfig(FireshieldConfig(mapOf("ads" to category)), listOf("dns1", "dns2"), listOf("rule"))
        // Overwrites what the first internal patch wrote.
        val callerPatch = HydraConfigPatch { helper, options, _ -> helper.patch("modules\\tranceport\\version", options.patchData) }
        // patchData is "caller", which callerPatch writes as the version.
        return provider.provide(credentials(servers), "caller", session, listOf(callerPatch), ClientInfo("carrier"))
    }

    @Test
    fun provideAppliesInternalPatchesThenCallers() {
        // One template section gives exactly one entry.
        val entry = provide().single()
        val cache = context.cacheDir
        // routes holds extra from the credentials' hydraRoutes plus default from the two servers.
        // dns and categorization hold paths in the cache dir. org.json escapes each slash as \/,
        // which is undone before comparing.
        assertEquals(
            """{"modules":{"tranceport":{"mtu":1400,"version":"caller","auth":{"user":"user","password":"pass"},""" +
                """"ssl":{"certificate":"cert"},"type":"proxy_peer",""" +
                """"routes":{"extra":["127.0.0.3"],"default":["127.0.0.1","127.0.0.2"]},"sni":"sni"},""" +
                """"proxy":{"rules":["rule"],"servers":["proxy"]},"dns":{"rules":"$cache/dns_rules"},""" +
                """"categorization":{"file":"$cache/categorization.json"}}}""",
            entry.config.replace("\\/", "/")
        )
        // The DNS rules file holds one rule per line.
        assertEquals("dns1\ndns2", File(cache, "dns_rules").readText())
        // The non-blank lines of ads.txt become the ads array.
        assertEquals("""{"ads":["a.test","b.test"]}""", File(cache, "categorization.json").readText())
        assertEquals("7,8", entry.extras.getString(ConfigApiHydraTemplate.EXTRA_CONFIG_ID))
    }

    @Test
    fun readGivesCarrierTemplateAndIds() {
        // Uses the literal section name and extra key to check the strings the source reads and
        // writes.
        val source = ConfigApiHydraTemplate(mapOf("carrier" to Config(mapOf("sdk_hydra_template" to Section("{\"a\":1}", ids)))))
        val extras = Bundle()
        assertEquals("{\"a\":1}", source.read(ClientInfo("carrier"), SessionConfig(), noServers, extras))
        assertEquals("7,8", extras.getString("hydra_template_config_id"))
        // A carrier with no config gets null.
        assertNull(source.read(ClientInfo("other"), SessionConfig(), noServers, Bundle()))
    }

    @Test
    fun versionPatchWritesVersionCode() {
        // The version code 42 should be written as the string "42".
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).longVersionCode = 42
        val helper = JsonPatchHelper("{}")
        // Empty options and credentials with no servers are enough, since only the context
        // supplies the value.
        ConfigVersionPatch(context).apply(helper, ConfigOptionsBuilder().createConfigOptions(), noServers)
        assertEquals("""{"modules":{"tranceport":{"version":"42"}}}""", helper.patched)
    }

    @Test
    fun rotationStartsOneServerFurtherEachCall() {
        val rotator = ServerIpsRotator()
        val credentials = credentials(listOf("a", "b", "c"))
        assertEquals(listOf("a", "b", "c"), rotator.rotate(credentials).map { it.address })
        // Each call starts one server further along and wraps around, so the second call starts at
        // b and ends at a.
        assertEquals(listOf("b", "c", "a"), rotator.rotate(credentials).map { it.address })
    }

    @Test
    fun entriesAreDropped() {
        // No server leaves the default route empty, which the validator rejects.
        assertTrue(provide(servers = emptyList()).isEmpty())
        assertTrue(provide(template = "{}").isEmpty())
        // A missing category resource makes reading throw, so that entry is dropped too.
        assertTrue(provide(category = "missing.txt").isEmpty())
        // single() means the first two cases drop without logging; only the missing resource is
        // logged, once, at error level.
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("HydraConfigProvider").single().type)
    }
}
