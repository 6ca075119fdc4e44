package unified.vpn.sdk

import org.json.JSONObject

class JsonPatchHelper(template: String) {
    private val json = JSONObject(template)

    val patched: String
        get() = json.toString()

    /**
     * Puts [value] at [key], a path of parts joined by a backslash, making the missing objects.
     */
    fun patch(key: String, value: Any?) {
        val parts = key.split("\\")
        // A middle part that is not an object is replaced by a new empty object.
        val parent = parts.dropLast(1).fold(json) { node, part ->
            node.optJSONObject(part) ?: JSONObject().also { node.put(part, it) }
        }
        // A null value removes the key.
        parent.put(parts.last(), value)
    }
}
