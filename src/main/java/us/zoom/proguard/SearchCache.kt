package us.zoom.proguard

/**
 * The last local contact search: its keyword and, once the answer came, the jids it found. Setting
 * a new keyword drops the jids of the previous one.
 */
class SearchCache {
    private var key: String = ""
    private var jids: List<String> = emptyList()

    fun set(key: String) {
        this.key = key
        jids = emptyList()
    }

    fun set(jids: List<String>) {
        this.jids = jids
    }

    fun get(): String = key

    fun getList(): List<String> = jids
}
