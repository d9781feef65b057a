package us.zoom.proguard

/**
 * The kinds of contact the phone's share pages (share a call, a call summary, a voicemail) offer
 * as recipients, as the core's sharing policy gives them.
 */
object ForwardBuddyTypes {

    /** Buddy types a call's details may be shared with. */
    @JvmStatic
    fun callBuddyTypes(): List<Int> = callBuddyTypesImpl()?.toList() ?: emptyList()

    /** Buddy types a call summary may be shared with. */
    @JvmStatic
    fun summaryBuddyTypes(): List<Int> = summaryBuddyTypesImpl()?.toList() ?: emptyList()

    /** Buddy types a voicemail may be shared with. */
    @JvmStatic
    fun defaultBuddyTypes(): List<Int> = defaultBuddyTypesImpl()?.toList() ?: emptyList()

    /**
     * A contact's contact type to the recipient type the share request names it with; a contact
     * type without an entry is not offered. The core gives the pairs one after the other.
     */
    @JvmStatic
    fun contactTypeMap(): Map<Int, Int> {
        val pairs: IntArray = contactTypeMapImpl() ?: return emptyMap()
        val map = HashMap<Int, Int>()
        var i = 0
        while (i + 1 < pairs.size) {
            map[pairs[i]] = pairs[i + 1]
            i += 2
        }
        return map
    }

    @JvmStatic
    private external fun callBuddyTypesImpl(): IntArray?

    @JvmStatic
    private external fun summaryBuddyTypesImpl(): IntArray?

    @JvmStatic
    private external fun defaultBuddyTypesImpl(): IntArray?

    @JvmStatic
    private external fun contactTypeMapImpl(): IntArray?
}
