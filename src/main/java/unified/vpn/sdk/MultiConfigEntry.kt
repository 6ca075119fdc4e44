/*
 * One finished config text, paired with extras such as the template ids.
 */
package unified.vpn.sdk

import android.os.Bundle

class MultiConfigEntry(val config: String, val extras: Bundle)
