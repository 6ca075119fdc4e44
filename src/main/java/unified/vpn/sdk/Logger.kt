/*
 * Logs throwables at error level under a fixed tag.
 */
package unified.vpn.sdk

import android.util.Log

class Logger(private val tag: String) {
    fun error(throwable: Throwable) {
        Log.e(tag, throwable.message, throwable)
    }

    companion object {
        @JvmStatic
        fun create(tag: String) = Logger(tag)
    }
}
