/*
 * Wraps one server address taken from the partner credentials.
 */
package unified.vpn.sdk

class CredentialsServer(val address: String)
