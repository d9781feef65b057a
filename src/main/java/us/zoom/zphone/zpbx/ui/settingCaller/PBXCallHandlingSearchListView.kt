/*
 * Narrows PBXDirectorySearchListView's search results to the BusinessContactType set through
 * setContactType, which defaults to NORMAL_TYPE and keeps everything. Results pass through three
 * overridden steps. populateSearchResults adds cloud contacts for a non-empty filter.
 * collectSearchResults runs the base collection, then filters or swaps the list by type.
 * filterBuddiesByName merges in matching phone-address entries that are not already listed.
 * matchesContactType is the shared predicate, and only EXTENSION_TYPE rejects non-null buddies
 * there. The type is read during each search, so changing it affects only later searches.
 */
package us.zoom.zphone.zpbx.ui.settingCaller

import android.content.Context
import android.util.AttributeSet
import java.util.Locale
import us.zoom.proguard.CollectionUtils
import us.zoom.proguard.StringUtils
import us.zoom.zcontacts.ZmContactApp
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.mm.ContactCloudSIP
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.util.replaceAll
import us.zoom.zphone.CloudContactSearchHelper
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView

class PBXCallHandlingSearchListView : PBXDirectorySearchListView {
    private var contactType: BusinessContactType = BusinessContactType.NORMAL_TYPE

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setContactType(contactType: BusinessContactType) {
        this.contactType = contactType
    }

    override fun populateSearchResults(searchBuddiesList: BuddyList) {
        // An empty filter adds no cloud contacts here; the empty-filter paths in
        // collectSearchResults fill the list from buddy groups instead.
        if (StringUtils.isEmpty(mFilter)) {
            return
        }

        // Without a contacts integration helper, no cloud results are added.
        val contactsHelper =
            ZmContactApp.getInstance().getContactsIntegrationServiceHelper() ?: return

        // isSearchAll picks the wider search. A null or empty feed adds nothing.
        val feedList =
            (if (isSearchAll()) contactsHelper.searchAllContacts(mFilter, true) else contactsHelper.searchContacts(mFilter))
        if (feedList == null || feedList.infosCount <= 0) {
            return
        }
        val count = feedList.infosCount

        for(i in 0 until count){
            val info = feedList.getInfos(i)
            val key = CloudContactSearchHelper.getContactKey(info)
            // Converted contacts are cached by contact key. A failed conversion is not cached, so
            // it is tried again on the next search.
            var item = mCloudContactCache[key]

            if (item == null) {
                item = ZmBuddyMetaInfo.fromCloudContactInfo(
                    info,
                    ZoomMessengerHolder.getInstance()
                )
                if (item != null) {
                    mCloudContactCache[key] = item
                }
            }
            // Only EXTENSION_TYPE can reject a converted contact here; the other types pass every
            // one.
            if (item != null && matchesContactType(contactType, item)) {
                searchBuddiesList.add(item)
            }
        }
    }


    /**
     * Holds this view's monitor for the whole call, so two collections on the same view cannot
     * edit results at the same time.
     */
    @Synchronized
    override fun collectSearchResults(
        messenger: ZoomMessenger?,
        buddies: List<String?>,
        starredItems: List<String?>?,
        searchBuddiesList: BuddyList,
        refresh: Boolean
    ) {
        super.collectSearchResults(
            messenger, buddies, starredItems, searchBuddiesList,
            refresh
        )
        // Holds buddies from type-74 groups, and is filled only in the empty-filter branches.
        val resultList: MutableList<ZmBuddyMetaInfo> = ArrayList()
        if (contactType == BusinessContactType.IVR_EXTERNAL_AND_NUMBER_TYPE) {
            // For this type, matchesContactType accepts every non-null buddy, so this loop removes
            // only null entries.
            val each = searchBuddiesList.buddies.iterator()
            while (each.hasNext()) {
                val userInfo: ZmBuddyMetaInfo? = each.next()
                if (!matchesContactType(contactType, userInfo)) {
                    each.remove()
                }
            }

            // With no filter, the group buddies are appended after the filtered base results
            // rather than replacing them.
            if (StringUtils.isEmpty(mFilter)) {
                val mmProvider = ZoomMessengerHolder.getInstance().buddySyncInstance
                val groups = mmProvider.allBuddyGroup

                for (g in groups) {
                    // only buddy groups of type 74 are collected
                    if (g.type != 74) continue

                    val jids = mmProvider.getBuddiesInBuddyGroup(g.id)
                    if (jids != null) {
                        for (jid in jids) {
                            val userInfoItem = mmProvider.getBuddyByJid(jid)
                            if (userInfoItem != null) {
                                resultList.add(userInfoItem)
                            }
                        }
                    }
                }
                if (!CollectionUtils.isEmpty(resultList)) {
                    searchBuddiesList.buddies.addAll(resultList)
                }
            }
        } else if (contactType == BusinessContactType.EXTERNAL_NUMBER_TYPE) {
            // With no filter, the qualifying group buddies are handed to replaceAll on the result
            // list. If none qualify, replaceAll is skipped and the base results stay as they are.
            if (StringUtils.isEmpty(mFilter)) {
                val mmProvider  = ZoomMessengerHolder.getInstance().buddySyncInstance
                val groups = mmProvider.allBuddyGroup

                for (g in groups) {
                    // only buddy groups of type 74 are collected
                    if (g.type != 74) continue

                    val jids = mmProvider.getBuddiesInBuddyGroup(g.id)
                    if (jids != null) {
                        for (jid in jids) {
                            val userInfoItem = mmProvider.getBuddyByJid(jid)
                            // A buddy qualifies only when its cloud SIP number object is a
                            // ContactCloudSIP with a non-empty directNumber.
                            if (userInfoItem != null
                                && userInfoItem.buddyExtendInfo?.iCloudSIPCallNumberObj is ContactCloudSIP
                            ) {
                                if (!CollectionUtils.isEmpty((userInfoItem.buddyExtendInfo?.iCloudSIPCallNumberObj as ContactCloudSIP).directNumber)
                                ) {
                                   resultList.add(userInfoItem)
                                }
                            }
                        }
                    }
                }
                if (!CollectionUtils.isEmpty(resultList)) {
                    val list = searchBuddiesList.buddies
                    list.replaceAll(resultList)
                }
            } else {
                val mmProvider  = ZoomMessengerHolder.getInstance().buddySyncInstance

                val each = searchBuddiesList.buddies.iterator()
                while (each.hasNext()) {
                    val userInfo = each.next()
                    // With a filter set, only buddies whose contactType equals 8 survive.
                    // matchesContactType is not consulted.
                    if (userInfo.contactType != 8) {
                        each.remove()
                    }
                }
            }

        } else {
            // NORMAL_TYPE keeps every non-null buddy. EXTENSION_TYPE keeps only buddies with a
            // non-empty extension number.
            val each = searchBuddiesList.buddies.iterator()
            while (each.hasNext()) {
                val userInfo = each.next()
                if (!matchesContactType(contactType, userInfo)) {
                    each.remove()
                }
            }
        }
    }

    /**
     * Null never matches. EXTERNAL_NUMBER_TYPE and IVR_EXTERNAL_AND_NUMBER_TYPE accept every
     * non-null buddy, because their narrowing is done in collectSearchResults.
     */
    fun matchesContactType(
        contactType: BusinessContactType,
        itemBuddy: ZmBuddyMetaInfo?
    ): Boolean {
        if (itemBuddy == null) {
            return false
        }
        return when (contactType) {
            BusinessContactType.NORMAL_TYPE -> true
            // A missing extend info or an empty extension number both reject the buddy.
            BusinessContactType.EXTENSION_TYPE -> !StringUtils.isEmpty(itemBuddy.buddyExtendInfo?.extensionNumber)
            BusinessContactType.EXTERNAL_NUMBER_TYPE -> true
            BusinessContactType.IVR_EXTERNAL_AND_NUMBER_TYPE -> true
        }
    }

    /**
     * Adds phone-address entries that match the filter and whose contact id is not already in the
     * results.
     */
    override fun filterBuddiesByName(searchBuddiesList: BuddyList) {
        // Contact ids already present, used to skip duplicates in O(1) per check.
        val contactIDs: MutableSet<String> = LinkedHashSet()
        for (buddyItem in searchBuddiesList.buddies) {
            contactIDs.add(buddyItem.contactId)
        }

        // The fetched list is also kept in mPhoneAddressList.
        val phoneNumbers = phoneAddress
        mPhoneAddressList = phoneNumbers

        for (item in phoneNumbers) {
            // Entries with a null or empty screen name are never added.
            val screenName: String = item.screenName?: continue
            if (StringUtils.isEmpty(screenName)) continue
            // An entry is skipped only when a filter is set and it fails both the case-insensitive
            // substring test and matchesFilter. For example, filter "ann" keeps "Joanna". A null
            // filter keeps every named entry.
            if ((mFilter != null
                        && !screenName.lowercase(Locale.ROOT).contains(mFilter.lowercase(Locale.ROOT)))
                && !matchesFilter(item, mFilter)
            ) {
                continue
            }

            if (!contactIDs.contains(item.contactId)) {
                if (matchesContactType(contactType, item)) {
                    searchBuddiesList.add(item)
                }

                // A match score is set for any new contact while a filter is set, even one that
                // matchesContactType rejected.
                val exInfo = item.buddyExtendInfo

                if (exInfo != null && !StringUtils.isEmpty(mFilter)) {
                    exInfo.setLastMatchScore(calculateMatchScore(screenName))
                }
            }
        }
    }
}
