// Stand-in for the remote config service's client: it serves the sections that it is built with.
package unified.vpn.sdk

open class SectionDescriptor(val name: String)

class Meta(val ids: List<String>?)

class Section(val content: String, val meta: Meta?)

class Config(private val sections: Map<String, Section>) {
    suspend fun fetch(descriptors: List<SectionDescriptor>, params: Map<String, String>) =
        Fetched(sections.filterKeys { name -> descriptors.any { it.name == name } })

    class Fetched(private val sections: Map<String, Section>) {
        fun getSection(descriptor: SectionDescriptor) = sections[descriptor.name]
    }
}
