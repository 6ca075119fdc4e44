/*
 * Supplies the template for a client, or null when there is none. It may also put values into
 * extras.
 */
package unified.vpn.sdk

import android.os.Bundle

interface HydraTemplateSource {
    fun read(clientInfo: ClientInfo, sessionConfig: SessionConfig, credentials: PartnerApiCredentials, extras: Bundle): String?
}
