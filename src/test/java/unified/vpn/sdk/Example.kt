/*
 * Runs the provider end to end on a small template and prints each resulting config and its
 * extras.
 */
package unified.vpn.sdk

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        // Sets the version code that the internal version patch reads.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).longVersionCode = 42
        // The two meta ids come back joined in the entry's extras, as 101,102.
        val template = Section("""{"modules":{"tranceport":{"mtu":1400}}}""", Meta(listOf("101", "102")))
        val config = Config(mapOf(ConfigApiHydraTemplate.SECTION_SDK_HYDRA_TEMPLATE to template))
        // The template is found under the carrier id that ClientInfo("carrier") passes further
        // down.
        val provider = HydraConfigProvider(
            context, ResourceReader(), FireshieldConfigProvider(), ServerIpsRotator(),
            listOf(ConfigApiHydraTemplate(mapOf("carrier" to config))), HydraConfigValidator()
        )
        // The two servers fill the default route, and the proxy list becomes the proxy servers.
        val credentials = PartnerApiCredentials(
            listOf(CredentialsServer("127.0.0.1"), CredentialsServer("127.0.0.2")), "user", "secret", listOf("127.0.0.1:1080")
        )
        // ads.txt must be a classpath resource, or the entry is dropped.
        val session = SessionConfig(FireshieldConfig(mapOf("ads" to "ads.txt")), listOf("example.com"), listOf("*.example.org"))
        // Passes null patchData and no caller patches. Each entry that comes back is printed.
        for (entry in provider.provide(credentials, null, session, emptyList(), ClientInfo("carrier"))) {
            println(entry.config)
            println(entry.extras)
        }
    }
}
