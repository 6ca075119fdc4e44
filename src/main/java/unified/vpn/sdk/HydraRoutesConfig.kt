/*
 * Holds the raw JSON text of extra routes that come with the credentials.
 */
package unified.vpn.sdk

class HydraRoutesConfig(@JvmField val rawConfig: String)
