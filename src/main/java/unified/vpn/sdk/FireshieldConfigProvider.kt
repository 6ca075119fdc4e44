/*
 * Builds a JSON object that maps each category to the non-blank lines of its resource. For
 * example, ads.txt gives {"ads":["a.test","b.test"]}.
 */
package unified.vpn.sdk

import org.json.JSONArray
import org.json.JSONObject

class FireshieldConfigProvider {
    fun provide(config: FireshieldConfig, resourceReader: ResourceReader) = JSONObject(
        config.categories.mapValues { JSONArray(resourceReader.read(it.value).lines().filter(String::isNotBlank)) }
    )
}
