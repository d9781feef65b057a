/*
 * Shows dial-pad contact suggestions in two modes. Before any input, the initial list holds the
 * original callee of a call followed by recently dialed contacts. Once the user types, the
 * inherited directory search runs and its matches are filtered. initWithParam turns the initial
 * mode on and builds the list through refreshBuddyLists and setData. filterContacts turns that
 * mode off and drives the search, in which collectSearchResults decides for each JID token whether
 * a buddy is shown. Listeners registered in onAttachedToWindow rebuild the initial list when
 * recent contacts arrive or the call path changes, and onDetachedFromWindow removes them.
 */
package us.zoom.zphone.zpbx.ui

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.belrozo.videobox.AppHelper
import com.belrozo.videobox.ptapp.PTAppProtos
import java.lang.ref.WeakReference
import us.zoom.business.buddy.IBuddyExtendInfo
import us.zoom.module.api.IMainService
import us.zoom.proguard.BuddyGroupUIManager
import us.zoom.proguard.CollectionUtils
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.StringUtils
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.callback.ZoomMessengerBuddyGroupUI
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.mm.ContactCloudSIP
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.IModuleBase
import us.zoom.zphone.zpbx.server.CallPathInfo
import us.zoom.zphone.zpbx.server.CallPathNode
import us.zoom.zphone.zpbx.server.IPBXCallServiceListenerUI
import us.zoom.zphone.zpbx.server.PBXCallItem

/**
 * Adds dial-pad behavior to the directory search list: XML layout flags, an initial list of callee
 * and recent contacts shown before the user types, and extra result filtering during a search.
 */
class PbxDialKeyBoardSearchListView : PBXDirectorySearchListView {

    companion object {
        const val TAG = "PbxDialKeyBoardSearchListView"
        /**
         * Above this many adapter rows, adjustListHeight skips measuring and uses its maximum
         * height directly.
         */
        private const val MAX_VISIBLE_ROWS = 10
    }

    /**
     * Pushed to the search adapter only inside applyAttributes, so changing it later does not
     * reach the adapter by itself.
     */
    var needRemoveAvatarAndActionIcon = false

    /**
     * Inverted into setQuickSearchEnabled each time collectSearchResults finds the current user
     * and each time setData shows the initial list.
     */
    var quickSearchDisabled = false

    /**
     * Applied to the internal list view only once, in applyAttributes.
     */
    var enableVerticalScrollbar = false

    /**
     * Weak handle to the recent-dial-contacts callback, so onDetachedFromWindow can unregister the
     * same instance it registered on attach.
     */
    private var buddyGroupCallbackRef:
            WeakReference<ZoomMessengerBuddyGroupUI.ZoomMessengerBuddyGroupUICallback>? =
        null

    /**
     * Weak handle to the call-path listener, kept for the same unregister step as the callback
     * above.
     */
    private var callServiceListenerRef:
            WeakReference<IPBXCallServiceListenerUI.IPBXCallServiceListenerAdapter>? =
        null

    /**
     * Built by loadOriginalCallee and put first in the initial list by refreshBuddyLists; a failed
     * lookup leaves the previous value in place.
     */
    var mOriginalCalleeBuddy: ZmBuddyMetaInfo? = null

    /**
     * Set by initWithParam and cleared by the first filterContacts call; while false, setData and
     * both listener-driven refreshes stop changing the shown list.
     */
    var mCanShowInitData = false

    /**
     * Its callId is matched against call-path change events, and its filterType is applied on
     * every refreshBuddyLists.
     */
    var mInitDataParam: InitDataParam? = null

    /**
     * Rebuilt from scratch on every refreshBuddyLists: the callee first, then recent contacts,
     * then duplicates removed.
     */
    var mInitBuddyList: BuddyList = BuddyList()

    /**
     * Replaced as a whole each time a non-empty recent-dial-contacts result arrives; an empty
     * result keeps the previous entries.
     */
    var mRecentlyBuddyList: BuddyList = BuddyList()

    /**
     * Custom Attributes:
     *
     *  needRemoveAvatarAndActionIcon: Boolean, default is false
     *  quickSearchDisabled: Boolean, default is false
     *  enableVerticalScrollBar: Boolean, default is false
     **/

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * The superclass runs first, then the XML flags are read and two of them are pushed into the
     * adapter and the list view; if either is null at this point, the flag is stored but not
     * applied here.
     */
    override fun applyAttributes(context: Context?, attrs: AttributeSet?) {
        super.applyAttributes(context, attrs)

        // Handle custom attributes
        if (context != null && attrs != null) {
            // With a null context or attrs, the three flags keep their current values, which start
            // as false.
            readCustomAttributes(context, attrs)
        }

        // Apply needRemoveAvatarAndActionIcon to search adapter
        searchAdapter?.setRemoveAvatarAndActionIcon(needRemoveAvatarAndActionIcon)

        // Apply enableVerticalScrollBar to the internal list view
        quickSearchView?.let { view ->
            view.listView?.setVerticalScrollBarEnabled(enableVerticalScrollbar)
        }
    }

    /**
     * Any exception while obtaining or reading the attributes resets all three flags to false, so
     * a read that fails partway never leaves a mix of read and default values.
     */
    private fun readCustomAttributes(context: Context, attrs: AttributeSet) {
        try {
            val typedArray: TypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.PbxDialKeyBoardSearchListView)
            try {
                enableVerticalScrollbar =
                    typedArray.getBoolean(
                        R.styleable.PbxDialKeyBoardSearchListView_enableVerticalScrollBar,
                        false
                    )
                quickSearchDisabled =
                    typedArray.getBoolean(
                        R.styleable.PbxDialKeyBoardSearchListView_quickSearchDisabled,
                        false
                    )
                needRemoveAvatarAndActionIcon =
                    typedArray.getBoolean(
                        R.styleable.PbxDialKeyBoardSearchListView_needRemoveAvatarAndActionIcon,
                        false
                    )
                Logger2.e(TAG, "enableVerticalScrollBar: $enableVerticalScrollbar")
            } finally {
                // Recycled in finally, so the TypedArray is released even when a getBoolean call
                // throws; that exception still reaches the outer catch.
                typedArray.recycle()
            }
        } catch (e: Exception) {
            Logger2.b(TAG, "Error reading custom attributes: ${e.message}", e)
            enableVerticalScrollbar = false
            quickSearchDisabled = false
            needRemoveAvatarAndActionIcon = false
        }
    }

    /**
     * Order matters: the initial-data flag must be set before refreshBuddyLists, because setData
     * returns early while it is false.
     */
    fun initWithParam(param: InitDataParam) {
        mCanShowInitData = true
        mInitDataParam = param
        // Resets the filter, so a later filterContacts call with an empty filter and no refresh
        // returns early as unchanged.
        mFilter = ""

        // The callee is loaded before the refresh so it can take the first slot of the initial
        // list; without a callId, no callee lookup runs and any earlier callee stays.
        param.callId?.let { callId ->
            loadOriginalCallee(callId)
        }

        refreshBuddyLists()
    }

    /**
     * Leaves the initial mode, skips unchanged filters, resets the result list, gathers candidate
     * JID tokens, runs the inherited search, and hands the results to the adapter and the dial-pad
     * listener.
     */
    override fun filterContacts(filter: String?, refresh: Boolean) {
        // Any search leaves initial-data mode, so later recent-contact callbacks and setData calls
        // cannot overwrite the search results.
        mCanShowInitData = false
        // Filter type 5, which InitDataParam uses by default, is switched to 1 before the search
        // runs.
        if (filterType == 5) {
            setFilterType(1)
        }
        // Without refresh, the same filter as last time does nothing; TextUtils.equals also counts
        // two nulls as equal.
        if (!refresh) {
            if (TextUtils.equals(filter, mFilter)) {
                return
            }
        }
        // A forced refresh with an empty filter drops the cached buddies before anything else
        // runs.
        if (refresh && StringUtils.isEmpty(filter)) {
            cachedBuddies.clear()
        }

        // Only proceed if the search adapter is available
        if (searchAdapter != null) {
            val emptyView: View? = this.emptyView
            emptyView?.visibility = View.GONE

            val zoomMessenger: ZoomMessenger? = ZoomMessengerHolder.getInstance().zoomMessenger
            // Stored before the empty-filter exit below, so the next call with the same empty
            // filter and no refresh returns early.
            mFilter = filter

            // An empty filter clears the list for these filter types
            if (this.filterType == 0 ||
                this.filterType == 2
            ) {
                // Null and an empty string are handled the same way: the adapter gets a null list
                // and the search is skipped.
                if (TextUtils.isEmpty(filter)) {
                    searchAdapter!!.updateData(null, "")
                    return
                }
            }

            prepareSearch()

            // Gather all tokens to check for search:
            val buddies: MutableSet<String> = if (this.filterType == 2) {
                HashSet<String>()
            } else {
                LinkedHashSet<String>()
            }

            // Phone buddies are gathered before caller buddies, so in ordered mode the phone
            // tokens come first.
            collectPhoneBuddies(zoomMessenger, buddies)
            collectCallerBuddies(zoomMessenger, buddies)

            // Copied into a mutable ArrayList because collectSearchResults appends the starred
            // items to this same list.
            val buddiesList = ArrayList<String>(buddies)

            // Cleared and then seeded with buddy results and starred buddies before performSearch
            // adds its matches to the same list.
            resultList.clear()
            appendBuddyResults(resultList)
            addStarredBuddies(resultList)

            performSearch(
                zoomMessenger,
                buddiesList,
                getStarredItems(),
                resultList,
                refresh
            )

            searchAdapter!!.updateData(resultList.buddies, mFilter)

            // showNoResultView runs for phone-number filters whatever the result count, after the
            // adapter has been updated.
            if (isPhoneNumberFilter(mFilter)) {
                showNoResultView()
            }

            val footerView: View? = this.footerView
            footerView?.visibility = View.GONE

            refreshSearchState()

            // The dial-pad listener only gets the adapter data when the filter is non-empty.
            if (!StringUtils.isEmpty(filter)) {
                dialPadListener?.updateBuddyList(searchAdapter!!.data)
            }

        }
    }

    /**
     * Adjusts the height of the ListView to accommodate its contents up to a maximum number of rows.
     */
    fun adjustListHeight(isShowBarrierInfo: Boolean) {
        // Measures every row only when there are at most 10, and caps the result at 300dp. For
        // example, 4 rows of 120px with 2dp equal to 4px give 484px, plus 70dp if barrier info is
        // shown. With 11 rows, no row is measured and the height is the cap. The padding and
        // barrier space are added only below the cap, so the final height can go past 300dp by up
        // to 72dp. If getView returns null, the method returns and the height is unchanged.
        searchAdapter?.let { adapter ->
            val maxHeight = DisplayUtils.dip2px(300f)

            val itemCount = adapter.count
            var totalHeight = 0

            if (itemCount <= MAX_VISIBLE_ROWS) {
                for (i in 0 until itemCount) {
                    val listItem: View = adapter.getView(i, null, this) ?: return
                    // UNSPECIFIED lets each row report its natural size, using the current width
                    // only as a hint.
                    val widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED)
                    val heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    listItem.measure(widthMeasureSpec, heightMeasureSpec)
                    totalHeight += listItem.measuredHeight
                }
            }

            val newHeight = if (totalHeight > maxHeight || itemCount > MAX_VISIBLE_ROWS) {
                maxHeight
            } else {
                var h = totalHeight + DisplayUtils.dip2px(2f)
                if (isShowBarrierInfo) {
                    h += DisplayUtils.dip2px(70f)
                }
                h
            }

            layoutParams.height = newHeight
            requestLayout()
        }
    }

    /**
     * collectSearchResults implementation. This collects all the results.
     *
     * @param zoomMessenger The current zoomMessenger instance.
     * @param buddies All the possible buddies
     * @param starredItems Starred items, checked together with the buddies.
     * @param searchBuddiesList A BuddyList of the items found to match the search. This
     * list is populated with the matching items.
     */
    override fun collectSearchResults(
        zoomMessenger: ZoomMessenger?,
        buddies: List<String>,
        starredItems: List<String>?,
        searchBuddiesList: BuddyList,
        refresh: Boolean
    ) {
        // Set whenever a candidate is dropped as blocked: SMS for filter type 2, phone calls
        // otherwise. Together with an empty result, it turns on the blocked hint at the end.
        var isSMSBlockedByIB = false
        // With no messenger, no tokens or no adapter, nothing runs, including the empty-view and
        // footer updates at the end.
        if (zoomMessenger != null && !CollectionUtils.isEmpty(buddies) &&
            searchAdapter != null
        ) {
            buddies.size

            val collectedStarredMap = HashSet<String>()

            if (!CollectionUtils.isEmpty(starredItems)) {
                starredItems?.let { items ->
                    (buddies as MutableList<String>).addAll(items)

                    collectedStarredMap.addAll(items.toSet())
                }
            }

            // Without the current user, the whole loop is skipped, but the blocked-hint step still
            // runs with the flag still false.
            val myself: ZoomBuddy? = zoomMessenger.getMyself()

            if (myself != null) {
                quickSearchView?.setQuickSearchEnabled(!quickSearchDisabled)

                searchAdapter!!.setSearchMode(!TextUtils.isEmpty(mFilter))

                // addedJids is cleared only on a non-refresh pass, so refresh passes add to the
                // earlier entries.
                if (!refresh) {
                    addedJids.clear()
                }

                val isEmptyFilter = StringUtils.isEmpty(mFilter)
                // True only for a non-empty, all-digit filter: "1234" is true, "12a" and "" are
                // false.
                val isPhoneNumberFilter = !isEmptyFilter && TextUtils.isDigitsOnly(mFilter)

                // Holds the current user's JID, and tokens are compared against it.
                val selfNumber = myself.jid
                var foundStarredItems = false
                for (token: String in buddies) {
                    val isStarred = collectedStarredMap.contains(token)
                    // Make sure we are not adding ourselves to the search list
                    if (TextUtils.equals(token, selfNumber)) {
                        continue
                    }

                    var result: ZmBuddyMetaInfo? = null
                    var buddyExtendInfo: IBuddyExtendInfo? = null

                    if (isStarred) {
                        // Removed right away, so a later repeat of the same token goes through the
                        // non-starred path.
                        collectedStarredMap.remove(token)

                        var searchResultBuddy: ZoomBuddy? = null
                        searchResultBuddy = zoomMessenger.getBuddyWithJID(
                            token
                        )

                        result = ZmBuddyMetaInfo.fromZoomBuddy(
                            searchResultBuddy,
                            ZoomMessengerHolder.getInstance()
                        )

                        if (result == null) {
                            continue
                        }

                        buddyExtendInfo = result.getBuddyExtendInfo()
                        // A '!' comes before digits and letters in character order, so this prefix
                        // puts starred entries ahead of the others in any ordering by this key.
                        result.sortKey = "!" + result.getSortKey()
                    } else {
                        // Lookup order: the meta cache first, then AppHelper, then the messenger.
                        // Only cache hits are flagged as web phone book results.
                        result = buddyMetaCache.findByJid(token)

                        if (result == null) {
                            result = AppHelper.getBuddyMetaInfo(token)

                            if (result == null) {
                                val zoomBuddy: ZoomBuddy? =
                                    zoomMessenger.getBuddyWithJID(token)
                                result =
                                    ZmBuddyMetaInfo.fromZoomBuddy(zoomBuddy, ZoomMessengerHolder.getInstance())
                            }

                            if (result == null) {
                                continue
                            }

                            buddyExtendInfo = result.getBuddyExtendInfo()
                        } else {
                            //DB buddy(search from Portal)
                            buddyExtendInfo = result.getBuddyExtendInfo()
                            if (buddyExtendInfo != null) {
                                buddyExtendInfo.setPbxPhoneBookWebSearch(true)
                            }
                        }
                    }
                    // Accounts with status 1 or 2 are skipped before any other check.
                    if (result.getAccountStatus() == 1 || result.getAccountStatus() == 2) {
                        continue
                    }

                    // A buddy without extend info is dropped, since every later check reads from
                    // it.
                    if (buddyExtendInfo == null) {
                        continue
                    }

                    if (this.filterType == 2) {
                        if (buddyExtendInfo.isSMSBlockedByIB()) {
                            isSMSBlockedByIB = true
                            continue
                        }
                    } else {
                        if (buddyExtendInfo.isPhoneCallBlockedByIB()) {
                            isSMSBlockedByIB = true
                            continue
                        }

                        // Skip contacts outside linked organizations when requested
                        if (showLinkedOrgOnly && !buddyExtendInfo.isInLinkedOrg) {
                            continue
                        }
                    }

                    // A match score is computed only for a non-empty filter and only when the
                    // messenger knows the JID; the score is stored in the extend info.
                    if (!isEmptyFilter) {
                        val buddyWithJID: ZoomBuddy? = zoomMessenger.getBuddyWithJID(token)
                        if (buddyWithJID != null) {
                            buddyWithJID.strictMatch(matchKeyword, false, false)
                            buddyExtendInfo.setLastMatchScore(buddyWithJID.getLastMatchScore())
                        }
                    }

                    // Direct numbers and completed additional numbers are added only when the
                    // call-number object is a ContactCloudSIP; the buddy phone number is checked
                    // in every case.
                    val phones = ArrayList<String>()

                    val call = buddyExtendInfo.iCloudSIPCallNumberObj

                    if (call is ContactCloudSIP) {
                        val cloudJson: ContactCloudSIP = call
                        if (!CollectionUtils.isEmpty(cloudJson.getDirectNumber())) {
                            cloudJson.getDirectNumber()?.let {
                                phones.addAll(
                                    it
                                )
                            }
                        }

                        if (!CollectionUtils.isEmpty(buddyExtendInfo.getCompletedAdditionalNumbers())) {
                            phones.addAll(buddyExtendInfo.getCompletedAdditionalNumbers()!!)
                        }
                    }

                    if (!StringUtils.isEmpty(buddyExtendInfo.getBuddyPhoneNumber())) {
                        buddyExtendInfo.getBuddyPhoneNumber()?.let {
                            phones.add(
                                it
                            )
                        }
                    }

                    val isMatchFound: Boolean
                    if (this.filterType == 2) {
                        val counter = buddyExtendInfo.getExtensionNumber()
                        // Type 2 requires at least one phone number and a contact that is not a
                        // ZPA contact. For example, with filter "12" and extension "1234", some
                        // normalized phone number must contain "12" or the buddy is skipped. An
                        // extension that does not contain the filter is added without that check.
                        if (!CollectionUtils.isEmpty(phones) && !result.isZPAContact()) {
                            // When the extension matches a digit filter, one of the numbers must match too
                            var isExtensionMatch = false
                            if (isPhoneNumberFilter) {
                                if (call != null) {
                                    if (!StringUtils.isEmpty(counter)) {
                                        if (counter != null && counter.contains(mFilter, false)
                                        ) {
                                            for (i in phones) {
                                                val n = PhoneNumberFormatter.normalizeNumber(i)
                                                if (n != null && n.contains(mFilter, false)
                                                ) {
                                                    // Added inside the loop and marked, so the add after
                                                    // the loop does not add the same buddy twice.
                                                    searchBuddiesList.add(result)
                                                    isExtensionMatch = true
                                                    break
                                                }
                                            }
                                            if (!isExtensionMatch) {
                                                continue
                                            }
                                        }
                                    }
                                }
                            }
                            if (!isExtensionMatch) {
                                searchBuddiesList.add(result)
                            }

                            // Reached only when the buddy was added, so the star stays enabled
                            // only for starred results that are actually shown.
                            foundStarredItems = foundStarredItems || isStarred
                        }
                    } else {
                        var shouldShowPhoneNumber = false
                        // For Avaya and Mitel module types a SIP phone number counts as a shown
                        // number; otherwise, or when that number is empty, the extension number
                        // decides.
                        if (this.sipModuleType === IModuleBase.SipModuleType.Avaya || this.sipModuleType === IModuleBase.SipModuleType.Mitel) {
                            shouldShowPhoneNumber =
                                !StringUtils.isEmpty(buddyExtendInfo.getSipPhoneNumber())
                        }

                        if (!shouldShowPhoneNumber) {
                            shouldShowPhoneNumber =
                                !StringUtils.isEmpty(buddyExtendInfo.getExtensionNumber())
                        }

                        isMatchFound = buddyExtendInfo.isReallySameAccountContact()
                        val isInLinkedOrg = buddyExtendInfo.isInLinkedOrg()

                        // Records up to 20 JIDs, and only for shown numbers outside refresh passes
                        // whose contact is not from the same account.
                        if (shouldShowPhoneNumber && !refresh && !isMatchFound) {
                            if (addedJids.size < 20) {
                                addedJids.add(result.getJid())
                            }
                        }

                        // Contacts without any phone number are only kept when they have
                        // additional numbers or come from the same account or the web phone book
                        if (!result.isFromPhoneContacts() &&
                            CollectionUtils.isEmpty(phones)
                            && (!result.isSharedGlobalDirectory() || !shouldShowPhoneNumber)
                        ) {
                            // Reached for non-phone-contact buddies with no numbers, unless they
                            // are shared-global-directory entries with a shown number. Two
                            // conditions must both hold. First, a number is shown and the contact
                            // is same-account or linked-org, or the profile has a non-empty
                            // additional-number list. Second, the contact is same-account or
                            // flagged as a web phone book hit. A flagged cache hit with an
                            // extension in a linked org is kept; a messenger-only buddy from
                            // another account is dropped.
                            val info = buddyExtendInfo.getProfileAdditionalNumbersObj()
                            val shouldAddAdditionalNumber = (shouldShowPhoneNumber
                                    && (isMatchFound || isInLinkedOrg))
                                    || (info != null && info is List<*>
                                    && !CollectionUtils.isEmpty(info))
                            val shouldPbxAdditionalNumber =
                                isMatchFound || buddyExtendInfo.isPbxPhoneBookWebSearch()

                            if (!shouldAddAdditionalNumber || !shouldPbxAdditionalNumber) {
                                continue
                            }

                            searchBuddiesList.add(result)
                        } else {
                            // Phone contacts, buddies with any number, and shared-global-directory
                            // entries with a shown number are added with no further check.
                            searchBuddiesList.add(result)
                        }

                        foundStarredItems = foundStarredItems || isStarred
                    }
                }

                // The star control is enabled only if at least one starred token passed every
                // filter.
                quickSearchView?.setEnableStar(foundStarredItems)
                if (!refresh) {
                    // Recent buddies are reloaded only after a non-refresh pass.
                    reloadRecentBuddies()
                }
            }

            // The hint shows only when nothing matched and at least one candidate was dropped as
            // blocked.
            val isShowSMSBlockedHint =
                CollectionUtils.isEmpty(searchBuddiesList.buddies) && isSMSBlockedByIB

            emptyView?.let { empty ->
                empty.visibility = if (isShowSMSBlockedHint) View.VISIBLE else View.GONE
            }

            if (isShowSMSBlockedHint) {
                // Only turned on here; a pass without the hint does not hide the footer.
                dialPadListener?.setFooterVisible(
                    PBXDirectorySearchListView.SHOW_KEY,
                    true
                )
            }
        }
    }

    private fun addRecentBuddies(list: BuddyList) {
        // Appends in the order the callback received them, with no dedupe; refreshBuddyLists calls
        // removeDuplicateBuddies right after.
        for (buddy in mRecentlyBuddyList.buddies) {
            list.add(buddy)
        }
    }

    private fun removeDuplicateBuddies(list: BuddyList) {
        // Keeps the first entry for each non-empty JID and keeps every entry with an empty JID.
        // For example, [callee A, recent A, recent "", recent B, recent ""] becomes [A, "", B,
        // ""], so the callee wins over a recent entry with the same JID.
        val uniqueJids = LinkedHashSet<String>()
        val finalBuddies = ArrayList<ZmBuddyMetaInfo>()

        for (buddy in list.buddies) {
            val jid = buddy.jid
            if (!StringUtils.isEmpty(jid) &&
                !uniqueJids.contains(jid)
            ) {
                uniqueJids.add(jid!!)
                finalBuddies.add(buddy)
            } else if (StringUtils.isEmpty(jid)) {
                finalBuddies.add(buddy)
            }
        }

        // Rebuilt in place, so any existing references to the same BuddyList see the result.
        list.clear()
        for (buddy in finalBuddies) {
            list.add(buddy)
        }
    }

    fun loadOriginalCallee(callId: String) {
        val meta = ZmBuddyMetaInfo(ZoomMessengerHolder.getInstance())
        // A zero native handle means a missing path or node; any missing step leaves
        // mOriginalCalleeBuddy unchanged rather than clearing it.
        val callItem: PBXCallItem? = CmmSIPCallManager.getInstance().getCallItem(callId)

        if (callItem != null) {
            meta.dialContactType = ZmBuddyMetaInfo.DialContactType.ORIGINAL_CALLEE
            val pathHandle = callItem.getCallPathInfo()
            if (pathHandle != 0L) {
                val pathInfo = CallPathInfo(pathHandle)
                val calleeHandle = pathInfo.getOriginalCalleeNode()
                if (calleeHandle != 0L) {
                    val node = CallPathNode(calleeHandle)
                    val calleeEntity = node.getEntity()
                    if (calleeEntity != null) {
                        meta.screenName = calleeEntity.getName()

                        // The JID comes from the entity; if it is empty and a user ID exists, it
                        // is resolved through the main service, and it becomes null if that
                        // service is missing.
                        var jid: String? = calleeEntity.getJid()
                        if (StringUtils.isEmpty(jid) && !StringUtils.isEmpty(
                                calleeEntity.getUserId()
                            )
                        ) {
                            val mainService =
                                ServiceLocator2.getInstance().getService(IMainService::class.java)
                            if (mainService != null) {
                                jid = mainService.getJidByZoomUserId(calleeEntity.getUserId())
                            } else {
                                jid = null
                            }
                        }

                        // Matches a known buddy by JID and number, and copies its JID, name and
                        // phone number when found.
                        val buddyMeta = ZMPhoneSearchHelper.getInstance()
                            .getBuddyByNumberAndJid(jid, calleeEntity.getNumber())

                        if (buddyMeta != null) {
                            meta.jid = buddyMeta.jid
                            meta.screenName = buddyMeta.screenName

                            ZoomMessengerHolder.getInstance().updateBuddyInfo(meta)
                            var extend = meta.buddyExtendInfo
                            if (extend != null) {
                                val buddyMetaExtend = buddyMeta.buddyExtendInfo
                                extend.setBuddyPhoneNumber(buddyMetaExtend?.buddyPhoneNumber)
                            }

                            // Set again only in this branch after updateBuddyInfo; the other
                            // branch relies on the assignment made before the lookup.
                            meta.dialContactType = ZmBuddyMetaInfo.DialContactType.ORIGINAL_CALLEE
                        } else {
                            // Falls back from the resolved JID to the raw number, so the entry
                            // still has an identifier for dedupe.
                            meta.jid = jid
                            if (StringUtils.isEmpty(meta.jid)) {
                                meta.jid = calleeEntity.getNumber()
                            }

                            ZoomMessengerHolder.getInstance().updateBuddyInfo(meta)
                            val extend = meta.buddyExtendInfo
                            if (extend != null) {
                                extend.setBuddyPhoneNumber(calleeEntity.getNumber())
                            }
                        }

                        mOriginalCalleeBuddy = meta
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The callback and the listener are held here only through weak references, so the same
        // instances can be removed on detach.
        val buddyGroupUICallback: ZoomMessengerBuddyGroupUI.ZoomMessengerBuddyGroupUICallback =
            object : ZoomMessengerBuddyGroupUI.ZoomMessengerBuddyGroupUICallback() {
                override fun Notify_RequestRecentDialContactsDone(
                    contactList: PTAppProtos.UCSDialContactListProto?,
                    reqId: String?,
                    ok: Boolean
                ) {
                    super.Notify_RequestRecentDialContactsDone(contactList, reqId, ok)
                    // A null result is ignored. An empty result is still stored in the call
                    // manager but leaves the current recent list as it is.
                    if (contactList != null) {
                        CmmSIPCallManager.getInstance().setDialContactList(contactList)
                        val list: List<PTAppProtos.UCSDialContactProto> =
                            contactList.getContactListList()
                        if (list.isNotEmpty()) {

                            mRecentlyBuddyList.clear()
                            for (item in list) {
                                val meta =
                                    ZmBuddyMetaInfo(ZoomMessengerHolder.getInstance())
                                meta.dialContactType = ZmBuddyMetaInfo.DialContactType.RECENTLY
                                meta.jid = item.getJid()
                                // JID and name both fall back to the phone number, so a
                                // number-only contact uses the number for both fields.
                                if (StringUtils.isEmpty(meta.jid)) {
                                    meta.jid = item.getPhone()
                                }
                                var name = item.getName()
                                if (StringUtils.isEmpty(name)) {
                                    name = item.getPhone()
                                }
                                meta.screenName = name
                                ZoomMessengerHolder.getInstance().updateBuddyInfo(meta)
                                val extend = meta.buddyExtendInfo
                                if (extend != null) {
                                    extend.setBuddyPhoneNumber(item.getPhone())
                                }

                                mRecentlyBuddyList.add(meta)
                            }
                            // The rebuild runs only while still in initial-data mode, so it never
                            // replaces search results.
                            if (mCanShowInitData) {
                                refreshBuddyLists()
                            }
                        }
                    }
                }
            }
        this.buddyGroupCallbackRef = WeakReference(buddyGroupUICallback)
        BuddyGroupUIManager.getInstance().addListener(buddyGroupUICallback)

        val listener: IPBXCallServiceListenerUI.IPBXCallServiceListenerAdapter =
            object : IPBXCallServiceListenerUI.IPBXCallServiceListenerAdapter() {
                override fun onCallPathInfoChanged(callId: String?) {
                    super.onCallPathInfoChanged(callId)
                    // Only changes for the call passed to initWithParam reload the callee.
                    if (mInitDataParam != null && StringUtils.isSameString(
                            callId,
                            mInitDataParam!!.callId
                        )
                    ) {
                        loadOriginalCallee(mInitDataParam!!.callId!!)
                        if (mCanShowInitData) {
                            refreshBuddyLists()
                        }
                    }
                }
            }
        this.callServiceListenerRef = WeakReference(listener)
        IPBXCallServiceListenerUI.getInstance().addListener(listener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes each listener that can still be reached through its weak reference, then drops
        // the reference, so the next attach registers fresh instances.
        if (buddyGroupCallbackRef != null) {
            val buddyGroupUICallback = buddyGroupCallbackRef!!.get()
            if (buddyGroupUICallback != null) {
                BuddyGroupUIManager.getInstance().removeListener(buddyGroupUICallback)
            }
        }
        if (buddyGroupCallbackRef != null) {
            buddyGroupCallbackRef!!.clear()
        }
        buddyGroupCallbackRef = null
        if (callServiceListenerRef != null) {
            val listener = callServiceListenerRef!!.get()
            if (listener != null) {
                IPBXCallServiceListenerUI.getInstance().removeListener(listener)
            }
        }
        if (callServiceListenerRef != null) {
            callServiceListenerRef!!.clear()
        }
        callServiceListenerRef = null
    }

    fun setData(list: BuddyList) {
        // Ignored outside initial-data mode or for an empty list, so an empty initial list leaves
        // the earlier rows on screen.
        if (!mCanShowInitData || list.buddies.isEmpty()) {
            return
        }
        resultList.clear()
        resultList.addBuddies(list)
        quickSearchView?.setQuickSearchEnabled(!quickSearchDisabled)
        searchAdapter!!.updateData(resultList.buddies, mFilter)
    }

    fun clearSipCallState() {
        // Only delegates to the call manager's refreshRecentContacts; no state of this view
        // changes here.
        CmmSIPCallManager.getInstance().refreshRecentContacts()
    }

    /**
     * Builds the initial list in a fixed order: the callee, then recent contacts, then duplicates
     * removed, so the callee is kept over a recent entry with the same JID. The filter type from
     * the init param is applied before setData shows the list.
     */
    fun refreshBuddyLists() {
        mInitBuddyList.clear()
        if (mOriginalCalleeBuddy != null) {
            mInitBuddyList.add(mOriginalCalleeBuddy!!)
        }
        addRecentBuddies(mInitBuddyList)
        removeDuplicateBuddies(mInitBuddyList)
        if (mInitDataParam != null) {
            setFilterType(mInitDataParam!!.filterType)
        }
        setData(mInitBuddyList)


        // In search mode the dial-pad listener gets the initial list; otherwise footer 0 is
        // hidden.
        if (isSearchMode()) {
            dialPadListener?.updateBuddyList(mInitBuddyList.buddies)
        } else {
            dialPadListener?.setFooterVisible(0, false)
        }
    }

    /**
     * Carries the call whose original callee leads the initial list, plus the filter type to
     * apply. A null callId skips the callee lookup, and the default filter type 5 is switched to 1
     * by filterContacts.
     */
    class InitDataParam {

        var callId: String? = null

        var filterType: Int = 5
    }
}
