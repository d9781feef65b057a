/*
 * Resolves phone numbers to cloud contacts and caches each result by number, including misses,
 * which are stored with a shared empty feed so they are not queried again. Lookups go through
 * getMatchedItem, which serves from the cache and otherwise queries the contacts integration
 * service unless told to use the cache only. A listener attached by registerListener keeps cached
 * entries in step with retrieve, create, update and delete callbacks, and reports affected numbers
 * to ZMPhoneSearchHelper. Display names and buddy meta info are derived on demand from a cached
 * item's feed.
 */
package us.zoom.zphone

import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.module.api.IMainService
import us.zoom.proguard.ContactsIntegrationCallback
import us.zoom.proguard.Logger2
import us.zoom.proguard.ModuleServiceProvider
import us.zoom.proguard.StringUtils
import us.zoom.zcontacts.ZmContactApp
import us.zoom.zcontacts.ptapp.ContactsIntegrationServiceHelperUI
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.model.ZmBuddyMetaInfo

object CloudContactSearchHelper {

    private val TAG = "CloudContactNumberSearchHelper"

    /**
     * Keyed by the exact number string given to getMatchedItem; no normalisation is applied, so
     * differently formatted numbers get separate entries.
     */
    private val cache = hashMapOf<String, MatchedItem>()

    /**
     * hasFeed compares against this by equals, so a feed with no fields set also counts as a miss.
     */
    private val EMPTY_FEED = IMProtos.CmmIntegrationContactFeed.newBuilder().build()

    /**
     * Read by displayName for name formatting; set once in init and left null if the main service
     * is absent.
     */
    private var regionCode: String? = null

    /**
     * Create, update and retrieve callbacks only refresh feeds of entries already cached; none of
     * the callbacks adds new numbers.
     */
    private val listener: ContactsIntegrationCallback = object : ContactsIntegrationCallback {
        override fun onRetrieveAllContacts(result: Int, contactLists: IMProtos.CmmIntegrationContactFeedList?) {
            super.onRetrieveAllContacts(result, contactLists)
            // A full retrieval updates the cache only for result 1, while create and update apply
            // their lists whatever the result.
            if (result == 1) {
                updateCachedItems(contactLists)
            }
        }

        override fun onCreateContacts(
            result: Int,
            reqID: String?,
            createdLists: IMProtos.CmmIntegrationContactFeedList?
        ) {
            super.onCreateContacts(result, reqID, createdLists)
            updateCachedItems(createdLists)
        }

        override fun onAllContactsRetrieved() {
            super.onAllContactsRetrieved()
        }

        override fun onUpdateContacts(
            result: Int,
            reqID: String?,
            updatedLists: IMProtos.CmmIntegrationContactFeedList?
        ) {
            super.onUpdateContacts(result, reqID, updatedLists)
            updateCachedItems(updatedLists)
        }

        // Removes every cached entry whose feed belongs to the deleted folder and notifies those
        // numbers; deletedLists itself is not consulted. Miss entries fail hasFeed and stay
        // cached.
        override fun onDeleteContacts(result: Int, reqID: String?, deletedLists: MutableList<String>?, folderID: String?) {
            super.onDeleteContacts(result, reqID, deletedLists, folderID)
            if (!cache.isEmpty()) {
                val updatedNumbers = hashSetOf<String>()
                val iterator = cache.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val number = entry.key
                    val card = entry.value
                    if (!card.hasFeed()) {
                        continue
                    }
                    card.feed?.let {
                        if (StringUtils.isSameString(it.folderID, folderID)) {
                            updatedNumbers.add(number)
                            // Removing through the iterator avoids a
                            // ConcurrentModificationException while the map is being walked.
                            iterator.remove()
                        }
                    }
                }
                if (!updatedNumbers.isEmpty()) {
                    ZMPhoneSearchHelper.getInstance().notifyNumberUpdated(updatedNumbers)
                }
            }
        }
    }

    /**
     * Identity is the number alone: equals and hashCode ignore feed and cached meta info, so two
     * items for one number are always equal.
     */
    class MatchedItem(val number: String) {
        var feed: IMProtos.CmmIntegrationContactFeed? = null
        private var cachedMetaInfo: ZmBuddyMetaInfo? = null

        /**
         * The copy carries only the number; its feed starts null, so hasFeed is false on it.
         */
        fun copy(number: String = this.number) = MatchedItem(number)

        val phoneNumber: String
            get() = number

        val displayName: String?
            get() {
                if (!hasFeed()) {
                    return null
                }
                return feed?.let { feed ->
                    StringUtils.formatPersonName(feed.firstName, feed.lastName, regionCode)
                }
            }

        /**
         * Once set, cachedMetaInfo is not reset when feed changes, so it reflects the feed seen at
         * first access. A null result is stored as null, so the next read tries again.
         */
        val metaInfo: ZmBuddyMetaInfo?
            get() {
                cachedMetaInfo?.let { return it }

                if (!hasFeed()) {
                    return null
                }
                val zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger()
                return feed
                    ?.let { ZmBuddyMetaInfo.fromCloudContactInfo(it, zoomMessenger) }
                    .apply { cachedMetaInfo = this }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MatchedItem) return false

            if (number != other.number) return false

            return true
        }

        /**
         * Prefers the cached meta info's jid, then falls back to getContactKey on the feed.
         */
        val jid: String?
            get() {
                cachedMetaInfo?.let {
                    return it.jid
                }
                if (!hasFeed()) {
                    return null
                }
                return getContactKey(feed)
            }

        // The shared empty feed marks a number that was looked up without a match.
        fun hasFeed(): Boolean {
            return feed?.let { it != EMPTY_FEED } ?: false
        }

        override fun hashCode(): Int {
            return number.hashCode()
        }

        override fun toString(): String {
            return "MatchedItem(number=$number)"
        }
    }

    /**
     * Runs on the object's first access, so regionCode is fixed from then on.
     */
    init {
        ModuleServiceProvider.getInstance().getService(IMainService::class.java)?.let {
            this.regionCode = it.regionCodeForNameFormating
        }
    }

    /**
     * Returns an item for the first info of the query result, a miss item when the query gives
     * null or no infos, or null when there is no helper. Only the null case stays uncached, so it
     * is retried on the next lookup.
     */
    private fun fetchFromCloud(number: String): MatchedItem? {
        Logger2.e(TAG, "[search],number:%s", number)
        ZmContactApp.getInstance().getContactsIntegrationServiceHelper()?.let { helper ->
            helper.queryContactsByNumber(number)?.takeIf { card -> card.infosCount > 0 }?.run {
                getInfos(0).let { feed ->
                    return MatchedItem(number).apply { this.feed = feed }
                }
            }
            return MatchedItem(number).apply { this.feed = EMPTY_FEED}
        }
        return null
    }

    fun getDisplayName(number: String?): String? {
        return getDisplayName(number, false)
    }

    fun getBuddyMetaInfo(number: String?): ZmBuddyMetaInfo? {
        return getBuddyMetaInfo(number, false)
    }

    fun getMatchedItem(number: String?): MatchedItem? {
        return getMatchedItem(number, false)
    }

    /**
     * A cached miss gives null here, the same as an unknown number.
     */
    fun getDisplayName(number: String?, onlyCache: Boolean): String? {
        val feedDetail = getMatchedItem(number, onlyCache)
        if (feedDetail?.hasFeed() == true) {
            return feedDetail.displayName
        }
        return null
    }

    fun getBuddyMetaInfo(number: String?, onlyCache: Boolean): ZmBuddyMetaInfo? {
        val feedDetail = getMatchedItem(number, onlyCache)
        if (feedDetail?.hasFeed() == true) {
            return feedDetail.metaInfo
        }
        return null
    }

    /**
     * Example: the first lookup of a number with no contact stores a miss item and returns it. A
     * later call with onlyCache true returns that same miss item rather than null. A null from
     * fetchFromCloud is not stored.
     */
    fun getMatchedItem(number: String?, onlyCache: Boolean): MatchedItem? {
        if (number == null) {
            return null
        }
        cache[number]?.let {
            return@getMatchedItem it
        }
        if (onlyCache) {
            return@getMatchedItem null
        }
        val item = fetchFromCloud(number)
        item?.let {
            cache[number] = it
        }
        return item
    }

    /**
     * Does nothing while the cache is empty. Otherwise each phone and customised number in the
     * lists is reported as updated even without a cache entry, but only existing entries get the
     * new feed. A number listed in several infos ends with the last info's feed.
     */
    private fun updateCachedItems(contactLists: IMProtos.CmmIntegrationContactFeedList?) {
        if (!cache.isEmpty()) {
            val updatedNumbers = hashSetOf<String>()
            for (info in contactLists?.infosList ?: emptyList()) {
                if (info.phoneNumbersCount > 0) {
                    for (pn in info.phoneNumbersList) {
                        updatedNumbers.add(pn.number)
                        cache[pn.number]?.apply { feed = info }
                    }
                }
                if (info.customizedNumbersCount > 0) {
                    for (pn in info.customizedNumbersList) {
                        updatedNumbers.add(pn.number)
                        cache[pn.number]?.apply { feed = info }
                    }
                }
            }
            if (!updatedNumbers.isEmpty()) {
                ZMPhoneSearchHelper.getInstance().notifyNumberUpdated(updatedNumbers)
            }
        }
    }

    /**
     * Misses are cleared too, so the next lookups query the service again.
     */
    fun clearCache() {
        cache.clear()
    }

    /**
     * Precedence is buddy JID, then user ID, then folder ID, each used only when the previous one
     * is empty; a null contact yields null.
     */
    fun getContactKey(contact: IMProtos.CmmIntegrationContactFeed?): String? {
        var jid = contact?.buddyJID
        if (StringUtils.isEmpty(jid)) {
            jid = contact?.userID
        }
        if (StringUtils.isEmpty(jid)) {
            jid = contact?.folderID
        }
        return jid
    }

    /**
     * Cache updates arrive only while the listener is registered, so registerListener and
     * unregisterListener should be called in pairs.
     */
    fun registerListener() {
        ContactsIntegrationServiceHelperUI.getInstance().addListener(listener)
    }

    fun unregisterListener() {
        ContactsIntegrationServiceHelperUI.getInstance().removeListener(listener)
    }
}
