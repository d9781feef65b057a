/*
 * Groups stateless fax helpers with a process-wide cache of the line's caller ID list. The cache
 * is filled in three ways: refreshCache and sipContacts reload it unconditionally, getCallerIdName
 * reloads it only when it is empty or older than five minutes, and getCallerIdItems reads whatever
 * is already there, so it returns null until one of the others has run. The remaining functions
 * filter fax lists, test fax state, and start call, SMS and contact-creation flows by delegating
 * to the phone, messenger and service-locator singletons.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.ptapp.PhoneProtos
import java.util.UUID
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.proguard.CallerIdItem
import us.zoom.proguard.CollectionUtils
import us.zoom.proguard.ContactActions
import us.zoom.proguard.CoverRepository
import us.zoom.proguard.FaxHistoryItem
import us.zoom.proguard.FaxHistoryItem2
import us.zoom.proguard.FeatureToggle
import us.zoom.proguard.PBXContactsHelper
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.SipCallerIdInfo
import us.zoom.proguard.SipLineManager
import us.zoom.proguard.StringUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.zpbx.ui.PBXSMSActivity

class FaxContactCache {
    companion object {
        /**
         * A null list or a timestamp of -1 means the cache has never been filled or was cleared.
         */
        private var cachedCallerIds: List<PhoneProtos.SipCallerIDProto>? = null
        private var cacheTimestamp: Long = -1L
        private const val cacheTimeoutMs = 5 * 60 * 1000L // 5 minutes

        private fun setCacheTimestamp(value: Long) {
            cacheTimestamp = value
        }

        private fun setCachedCallerIds(value: List<PhoneProtos.SipCallerIDProto>?) {
            cachedCallerIds = value
        }

        /**
         * Unconditional reload, which also restarts the five-minute age that getCallerIdName
         * checks.
         */
        fun refreshCache() {
            cachedCallerIds = SipLineManager.getInstance().callerIdList
            cacheTimestamp = System.currentTimeMillis()
        }

        /**
         * After this, getCallerIdItems returns null until something reloads the list.
         */
        fun clearCache() {
            cachedCallerIds = null
            cacheTimestamp = -1L
        }

        private fun getCachedCallerIds(): List<PhoneProtos.SipCallerIDProto>? {
            return cachedCallerIds
        }

        private fun getCacheTimestamp(): Long {
            return cacheTimestamp
        }

        /**
         * False for null and for any item that is not a FaxHistoryItem2; true only for type 3 or
         * 4.
         */
        fun isPendingFax(item: FaxHistoryItem?): Boolean {
            return (item is FaxHistoryItem2) && (item.type == 3
                    || item.type == 4)
        }

        /** A fax the user may not act on (mark, follow up, delete, contact actions): the core's row permission. */
        fun isReadOnly(item: FaxHistoryItem?): Boolean {
            return item is FaxHistoryItem2 && !item.isActionEnabled()
        }

        /** A name as the fax details show it: trimmed; null when nothing is left. */
        fun formatName(name: String?): String? {
            return name?.trim()?.takeIf { it.isNotEmpty() }
        }

        /**
         * Takes the text after the last dot, so "a.tar.gz" gives "gz" and a name without a dot
         * gives an empty result.
         */
        fun getFileExtension(fileName: String): String {
            return fileName.substringAfterLast('.', "").lowercase()
        }

        /**
         * False on tablets regardless of the fax tab setting.
         */
        fun isFaxAvailable(): Boolean {
            return !ZmDeviceUtils.inTabletMode() && CoverRepository.isFaxTabEnabled()
        }

        /**
         * Reloads the cache on every read, so each access goes to SipLineManager. Returns null for
         * an empty or missing list; entries with an empty number are dropped, and app options are
         * copied only when a PBX number is present.
         */
        val sipContacts: List<SipCallerIdInfo>?
            get() {
                refreshCache()
                if (CollectionUtils.isEmpty(getCachedCallerIds())) {
                    return null
                }

                val contacts = mutableListOf<SipCallerIdInfo>()
                for (item in getCachedCallerIds()!!) {
                    if (StringUtils.isEmpty(item.number)) {
                        continue
                    }

                    val contact = SipCallerIdInfo(
                        item.number,
                        item.name,
                        item.extensionLevel,
                        item.sotnLevel,
                        false,
                        false,
                        item.canSendFax
                    )
                    if (item.pbxNumber != null) {
                        contact.setAppOptions(item.pbxNumber.appOptions)
                    }
                    contacts.add(contact)
                }

                return contacts
            }

        fun filterFaxes(
            filterType: Int,
            faxList: List<FaxHistoryItem2>
        ): List<FaxHistoryItem2> {
            // Values 0 to 4 select inbox, outbox, sent, failed and draft items in that order; any
            // other value yields an empty list rather than the input.
            return when (filterType) {
                0 -> {
                    faxList.filter { item -> item.isInbox }
                }

                1 -> {
                    faxList.filter { item -> item.isOutbox }
                }

                2 -> {
                    faxList.filter { item -> item.isSent }
                }

                3 -> {
                    faxList.filter { item -> item.isFailed }
                }

                4 -> {
                    faxList.filter { item -> item.isDraft }
                }

                else -> emptyList()
            }
        }

        /**
         * Returns null when fax is off, there is no cloud PBX, or the cached list is empty or
         * unfilled; otherwise returns the caller IDs followed by the user's own extension.
         */
        fun getCallerIdItems(): ArrayList<CallerIdItem>? {
            if (!CmmSIPCallManager.getInstance().isFaxEnabled()) {
                return null
            }
            val cloudPbx = SipApi.getCloudPbx() ?: return null
            if (cachedCallerIds.isNullOrEmpty()) {
                return null
            }
            val callerIdItems = ArrayList<CallerIdItem>()
            val myExtensionNumber = cloudPbx.getExtension()
            val isBlockTypeEnabled = SipLineManager.getInstance().isBlockTypeEnabled
            for (callerIdInfo in cachedCallerIds!!) {
                // By precedence this skips an entry that is mode locked, or one that is a block
                // type while blocking is enabled; the mode lock alone is enough to skip it.
                if (isBlockTypeEnabled && callerIdInfo.isTypeBlock || callerIdInfo.isModeLocked) {
                    continue
                }
                val item = CallerIdItem()
                val number = callerIdInfo.displayNumber
                // The own extension is skipped here and appended once at the end with its label,
                // so it never appears twice.
                if (number == myExtensionNumber) {
                    continue
                }
                item.setName(callerIdInfo.name)
                item.setNumber(number)
                item.setFormattedNumber(PhoneNumberFormatter.formatNumber(number))
                item.setExtensionId(callerIdInfo.sourceExtensionId)
                callerIdItems.add(item)
            }

            // With an empty extension nothing is appended, and the result can then be an empty
            // list rather than null.
            if (!myExtensionNumber.isNullOrEmpty()) {
                val item = CallerIdItem()
                item.setNumber(myExtensionNumber)
                item.setName(
                    ZmBaseApplication.getInstance()
                        ?.getString(R.string.zm_sip_lable_my_extension_148083)
                )
                item.setFormattedNumber(myExtensionNumber)
                item.setExtensionId(cloudPbx.getExtensionId())
                callerIdItems.add(item)
            }
            return callerIdItems
        }

        fun getCallerIdName(myNumber: String?): String? {
            // Check if cache needs refresh
            val currentTime = System.currentTimeMillis()
            // Example: if the list was filled six minutes ago, the age is 360000 ms, over the
            // 300000 ms limit, so the list is reloaded; at four minutes the cached list is reused.
            if (getCachedCallerIds() == null
                || currentTime - getCacheTimestamp() > cacheTimeoutMs
            ) {
                setCachedCallerIds(SipLineManager.getInstance().callerIdList)
                setCacheTimestamp(currentTime)
            }

            // Returns the name of the first entry whose number matches, or null when none matches
            // or the list is null.
            return getCachedCallerIds()?.firstOrNull { info ->
                StringUtils.isSamePhoneNumber(
                    myNumber,
                    info.number
                )
            }?.name
        }

        fun generateUniqueId(): String {
            return UUID.randomUUID().toString()
        }

        /** Calls the number from the phone unless the phone takes the call over itself; nothing for an empty number. */
        fun dialNumber(context: Context, number: String?) {
            if (number.isNullOrEmpty()) {
                return
            }
            val activity = context as? FragmentActivity
            // A true result from callNumber means it handled the call itself; a context that is
            // not a FragmentActivity always falls through to startSipCall.
            if (activity != null && CmmSIPCallManager.getInstance().callNumber(activity, number)) {
                return
            }
            startSipCall(number, null, null)
        }

        /** Opens a new fax to the number. */
        fun sendToNumber(context: Context, number: String?) {
            (context as? ZMActivity)?.let { PBXFaxCreateFragment.openToNumber(it, number) }
        }

        fun startSipCall(phoneNumber: String?, displayName: String?, peerLocation: String?) {
            // Null or empty numbers are ignored; otherwise the call info is built from the three
            // values and handed to callPeer.
            if (!phoneNumber.isNullOrEmpty()) {
                val callPeerParam =
                    CmmSIPCallManager.getInstance().buildCallInfo(phoneNumber, displayName, peerLocation)
                CmmSIPCallManager.getInstance().callPeer(callPeerParam)
            }
        }

        fun showSmsNumberChooser(
            activity: ZMActivity,
            fragmentManager: FragmentManager,
            peerPhoneNumber: String?
        ) {
            // Does nothing when the number is null or SMS is disabled.
            if (peerPhoneNumber != null && FeatureToggle.isSmsEnabled()) {
                val numbers: ArrayList<String> = ArrayList()
                val searchHelper = ZMPhoneSearchHelper.getInstance()
                val buddyInfo = searchHelper.getBuddyByNumberAndJid(null, peerPhoneNumber)
                if (buddyInfo != null) {
                    // External cloud numbers come first, then the contact's own phone numbers, so
                    // the list order follows these two sources.
                    buddyInfo.buddyExtendInfo?.externalCloudNumbers?.takeIf { it.isNotEmpty() }
                        ?.let { numbers.addAll(it) }
                    (buddyInfo.contact?.phoneNumbers)?.takeIf { it.isNotEmpty() }
                        ?.let { numbers.addAll(it) }
                }

                // Falls back to the peer number itself, so more than one number can only come from
                // a found buddy, which the action sheet then receives.
                if (numbers.isEmpty()) {
                    numbers.add(peerPhoneNumber)
                }

                if (numbers.size == 1) {
                    PBXSMSActivity.showAsToNumbers(activity, numbers)
                } else {
                    ServiceLocator2.getInstance().getService(IMainService::class.java)
                        ?.showPhoneLabelActionSheetFragment(fragmentManager, buddyInfo, true)
                }
            }
        }

        /**
         * Nothing is shown without a messenger. Options are appended in a fixed order, each only
         * when its condition holds, and the list may be empty when it is passed on.
         */
        fun showAddContactOptions(context: Context, peerPhoneNumber: String?) {
            val zoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger
            if (zoomMessenger == null) {
                return
            }

            val options: MutableList<Int?> =
                ArrayList()
            // Requires the personal contacts option to equal 1, creation to be enabled, and the
            // number not already to be a personal contact.
            if (zoomMessenger.personalContactsGetOption() == 1
                && zoomMessenger.enableCreatePersonalContacts()
                && !PBXContactsHelper.isPersonalContact(peerPhoneNumber)
            ) {
                options.add(1001)
            }

            val mainService = ServiceLocator2.getInstance()
                .getService(IMainService::class.java)
            if (mainService != null && mainService.enableCloudContact()) {
                options.add(1000)
            }

            // Added only for a non-null number for which getContactFromPabByNumber finds no
            // contact.
            if (peerPhoneNumber != null && ZMPhoneSearchHelper.getInstance()
                    .getContactFromPabByNumber(peerPhoneNumber) == null
            ) {
                options.add(1002)
            }

            ContactActions.showAddToContact(context, options, peerPhoneNumber)
        }

        /**
         * Builds the same option list under the same rules as showAddContactOptions and differs
         * only in handing it to showCreateContact.
         */
        fun showContactOptions(context: Context, peerPhoneNumber: String?) {
            val zoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger
            if (zoomMessenger == null) {
                return
            }

            val options: MutableList<Int?> =
                ArrayList()
            if (zoomMessenger.personalContactsGetOption() == 1
                && zoomMessenger.enableCreatePersonalContacts()
                && !PBXContactsHelper.isPersonalContact(peerPhoneNumber)
            ) {
                options.add(1001)
            }

            val mainService = ServiceLocator2.getInstance()
                .getService(IMainService::class.java)
            if (mainService != null && mainService.enableCloudContact()) {
                options.add(1000)
            }

            if (peerPhoneNumber != null && ZMPhoneSearchHelper.getInstance()
                    .getContactFromPabByNumber(peerPhoneNumber) == null
            ) {
                options.add(1002)
            }

            ContactActions.showCreateContact(context, options, peerPhoneNumber)
        }
    }
}
