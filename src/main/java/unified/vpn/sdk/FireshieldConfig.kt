/*
 * Maps each category name to the name of the resource that holds its list.
 */
package unified.vpn.sdk

class FireshieldConfig(val categories: Map<String, String>)
