/*
 * Holds the carrier id that identifies the client.
 */
package unified.vpn.sdk

class ClientInfo(val carrierId: String)
