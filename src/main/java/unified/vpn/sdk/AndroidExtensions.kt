/*
 * Returns the installed version name and long version code of this app as one pair.
 */
package unified.vpn.sdk

import android.content.Context

object AndroidExtensions {
    fun getAppVersion(context: Context) = context.packageManager.getPackageInfo(context.packageName, 0)
        .let { Pair(it.versionName, it.longVersionCode) }
}
