package us.zoom.zmsg.navigation2

/** The key of a page that takes no arguments: only the host it opens in. */
class NullKey {
    private var host: Host? = null

    fun setHost(host: Host): NullKey {
        this.host = host
        return this
    }

    fun getHost(): Host? = host
}
