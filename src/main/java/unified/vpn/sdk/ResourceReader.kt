/*
 * Reads a classpath resource as text. A missing resource throws.
 */
package unified.vpn.sdk

class ResourceReader {
    fun read(name: String): String = javaClass.classLoader.getResource(name)!!.readText()
}
