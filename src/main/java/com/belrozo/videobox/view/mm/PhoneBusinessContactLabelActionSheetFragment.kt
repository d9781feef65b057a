/*
 * Shows an action sheet of a business contact's phone numbers and returns the chosen one to the
 * host activity as a result. show() puts the buddy info, a request code and a view-profile flag
 * into the fragment arguments, and shows the sheet only when no PBX is active. setupMenuItems
 * first refreshes the buddy info from the messenger by JID. It then sets a title view and builds
 * menu items based on SIP settings, the active-call state and the request code, and passes them to
 * menuAdapter. Every item click goes through finishWithResult, which fills an Intent, sets it as
 * the activity result and finishes the activity.
 */
package com.belrozo.videobox.view.mm

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.belrozo.videobox.model.ZmBuddyExtendInfo

import us.zoom.business.buddy.IBuddyExtendInfo
import us.zoom.module.api.IMainService
import us.zoom.proguard.CollectionUtils
import us.zoom.proguard.DialogFactory
import us.zoom.proguard.Logger2
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.StringUtils
import us.zoom.videomeetings.AppResources
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.model.pbx.AdditionalNumber
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.mm.ContactCloudSIP
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zphone.server.CmmSIPCallManager

public class PhoneBusinessContactLabelActionSheetFragment : PhoneLabelActionSheetFragment() {
    // Maps the buddy's contact type to the search level reported with the result.
    private val contactSearchLevel: Int
        get() {
            val info: ZmBuddyMetaInfo? = this.buddyInfo
            val contactType: Int? = info?.getContactType()
            // Example: contact type 2 gives level 5 and type 6 gives level 2; a null buddyInfo or
            // an unlisted type such as 3 falls back to 1, the same as type 0.
            return when (contactType) {
                0 -> 1
                2 -> 5
                5 -> 4
                4 -> 3
                6 -> 2
                7 -> 7
                else -> 1
            }
        }

    /**
     * Called from each menu item's click listener; the chosen number is returned together with the
     * contact's screen name, an extension flag and the search level.
     */
    private fun finishWithResult(number: String = "") {
        val intent = Intent()
        intent.putExtra("RESULT_PHONE_NUMBER", number)
        val info: ZmBuddyMetaInfo? = this.buddyInfo
        var extensionNumber: String? = null
        intent.putExtra("RESULT_DISPLAY_NAME", info?.getScreenName())
        val currentInfo: ZmBuddyMetaInfo? = this.buddyInfo
        if (currentInfo != null) {
            val buddyExtendInfo: IBuddyExtendInfo? = currentInfo.getBuddyExtendInfo()
            if (buddyExtendInfo != null) {
                extensionNumber = buddyExtendInfo.getExtensionNumber()
            }
        }

        // Only whether the contact has a non-empty extension is sent, not the extension number
        // itself.
        intent.putExtra("result_contact_extension", !StringUtils.isEmpty(extensionNumber))
        intent.putExtra("contact_search_level", contactSearchLevel)
        val resultActivity: Activity? = this.activity
        if (resultActivity != null) {
            // -1 is Activity.RESULT_OK; the result is set before finish() so the caller receives
            // it, and nothing happens if the fragment no longer has an activity.
            resultActivity.setResult(-1, intent)
        }

        val finishingActivity: Activity? = this.activity
        if (finishingActivity != null) {
            finishingActivity.finish()
        }
    }

    public override fun setupMenuItems() {
        if (this.buddyInfo != null) {
            val zoomMessenger: ZoomMessenger? = ZoomMessengerHolder.getInstance().getZoomMessenger()
            if (zoomMessenger != null) {
                val currentInfo: ZmBuddyMetaInfo? = this.buddyInfo
                // If no buddy matches the JID, the existing buddyInfo is used as it is, with no
                // refresh.
                val buddyWithJID: ZoomBuddy? = zoomMessenger.getBuddyWithJID(currentInfo?.getJid())
                if (buddyWithJID != null) {
                    val previousInfo: ZmBuddyMetaInfo? = this.buddyInfo
                    // If the conversion returns null, the method returns right away, leaving
                    // buddyInfo null and the menu unset.
                    this.buddyInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddyWithJID, ZoomMessengerHolder.getInstance())
                    if (this.buddyInfo == null) {
                        return
                    }

                    // The web-search flag is only ever switched on here, never cleared, and the
                    // contact object is always copied from the previous info onto the refreshed
                    // one.
                    if (previousInfo != null && previousInfo.isFromWebSearch()) {
                        val refreshedInfo: ZmBuddyMetaInfo? = this.buddyInfo
                        if (refreshedInfo != null) {
                            refreshedInfo.setIsFromWebSearch(true)
                        }
                    }

                    val refreshedInfo: ZmBuddyMetaInfo? = this.buddyInfo
                    if (refreshedInfo != null) {
                        refreshedInfo.setContact(previousInfo?.getContact())
                    }
                }
            }

            val args: Bundle? = this.arguments
            val requestCode: Int
            if (args != null) {
                // A missing bundle or key both give 0, which matches none of the request codes
                // checked below.
                requestCode = args.getInt("request_code", 0)
            } else {
                requestCode = 0
            }

            val titleInfo: ZmBuddyMetaInfo? = this.buddyInfo
            if (titleInfo != null) {
                this.extraInfoView = DialogFactory.createTitleView(
                    this.context,
                    null,
                    this.getString(AppResources.string.zm_pbx_call_forward_to_contacts_pick_dialog_title_356266, titleInfo.getScreenName())
                )
            }

            val list: ArrayList<PhoneLabelActionSheetFragment.MenuItem2> = ArrayList()
            val extendInfo: IBuddyExtendInfo? = this.buddyInfo?.getBuddyExtendInfo()

            if (extendInfo is ZmBuddyExtendInfo) {
                val callable: Boolean = this.isContactCallable()
                // A missing main service counts as SIP phone disabled, because of the == true
                // comparison; when enabled, the internal SIP number is listed first.
                if (ServiceLocator2.getInstance().getService(IMainService::class.java)?.isSipPhoneEnabled() == true && callable) {
                    val sipPhoneNumber: String? = extendInfo.getSipPhoneNumber()
                    if (!StringUtils.isEmpty(sipPhoneNumber)) {
                        val item = PhoneLabelActionSheetFragment.MenuItem2()
                        item.title = this.getString(AppResources.string.zm_lbl_internal_number_14480)
                        item.number = sipPhoneNumber
                        item.clickListener = PhoneLabelActionSheetFragment.MenuItem2.OnMenuItemClickListener { clickedItem ->
                            if (!StringUtils.isEmpty(clickedItem.number)) {
                                finishWithResult(clickedItem.number)
                            }
                        }
                        list.add(item)
                    }
                }

                val iCloudSIPCallNumber: ContactCloudSIP? = extendInfo.getICloudSIPCallNumber()

                // With an active call, a cloud SIP number and request code 100, at most the
                // extension is offered, and the method returns before direct or labelled numbers
                // are added.
                if (CmmSIPCallManager.getInstance().hasActiveCall() && iCloudSIPCallNumber != null && requestCode == 100) {
                    if (CmmSIPCallManager.getInstance().hasActiveCall()) {
                        val extensionNumber: String? = extendInfo.getExtensionNumber()
                        if (!StringUtils.isEmpty(extensionNumber) && callable) {
                            val item = PhoneLabelActionSheetFragment.MenuItem2()
                            item.title = this.getString(AppResources.string.zm_title_extension_35373)
                            item.number = extensionNumber
                            item.clickListener = PhoneLabelActionSheetFragment.MenuItem2.OnMenuItemClickListener { _ ->
                                finishWithResult(extensionNumber.toString())
                            }
                            list.add(item)
                        }
                    }

                    Logger2.log(TAG, "data.size", list.size.toString())
                    this.menuAdapter.setItems(list)
                    return
                }

                // For every other request code during an active call, the extension is offered
                // unless the code is 101, 1001 or 1002, and direct numbers are listed in every
                // case.
                if (CmmSIPCallManager.getInstance().hasActiveCall() && iCloudSIPCallNumber != null) {
                    if (requestCode != 101) {
                        val extensionNumber: String? = extendInfo.getExtensionNumber()
                        if (requestCode != 1001 && requestCode != 1002 && !StringUtils.isEmpty(extensionNumber) && callable) {
                            val item = PhoneLabelActionSheetFragment.MenuItem2()
                            item.title = this.getString(AppResources.string.zm_title_extension_35373)
                            item.number = extensionNumber
                            item.clickListener = PhoneLabelActionSheetFragment.MenuItem2.OnMenuItemClickListener { _ ->
                                finishWithResult(extensionNumber.toString())
                            }
                            list.add(item)
                        }
                    }

                    // Each formatted direct number becomes its own item, all with the same
                    // direct-number title.
                    val formattedDirectNumber: ArrayList<String>? = iCloudSIPCallNumber.getFormattedDirectNumber()
                    if (!CollectionUtils.isEmpty(formattedDirectNumber) && formattedDirectNumber != null) {
                        for (directNumber in formattedDirectNumber) {
                            val item = PhoneLabelActionSheetFragment.MenuItem2()
                            item.title = this.getString(AppResources.string.zm_title_direct_number_31439)
                            item.number = directNumber
                            // Direct numbers are displayed formatted, so hand back the E.164 form.
                            item.clickListener = PhoneLabelActionSheetFragment.MenuItem2.OnMenuItemClickListener { clickedItem ->
                                if (!StringUtils.isEmpty(clickedItem.number)) {
                                    finishWithResult(PhoneNumberFormatter.formatPhoneNumberAsE164(clickedItem.number))
                                }
                            }
                            list.add(item)
                        }
                    }
                } else if (CmmSIPCallManager.getInstance().isSipCallEnabled() && !CmmSIPCallManager.getInstance().isCloudPbxEnabled() && callable && extendInfo.isSIPAccount()) {
                    val item = PhoneLabelActionSheetFragment.MenuItem2()
                    item.title = this.getString(AppResources.string.zm_lbl_internal_number_14480)
                    item.number = extendInfo.getSipPhoneNumber()
                    item.clickListener = PhoneLabelActionSheetFragment.MenuItem2.OnMenuItemClickListener { _ ->
                        finishWithResult(extendInfo.getSipPhoneNumber() ?: "")
                    }
                    list.add(item)
                }

                // A null list is treated as empty, so only the items built above remain.
                val labelledPhoneNumbers: List<AdditionalNumber> = extendInfo.getLabelledPhoneNumbers(false) ?: emptyList()
                if (!CollectionUtils.isEmpty(labelledPhoneNumbers)) {
                    // The first entry's label alone decides the fallback title: for labels "",
                    // "Mobile", "" both blank entries get the web phone title, while for "Work",
                    // "" the blank entry gets the others title.
                    val firstLabelEmpty: Boolean = StringUtils.isEmpty(labelledPhoneNumbers[0].label)

                    for (number in labelledPhoneNumbers) {
                        // Entries with an empty number are skipped, so the menu can hold fewer
                        // items than the list.
                        if (StringUtils.isEmpty(number.phoneNumber)) {
                            continue
                        }

                        val item = PhoneLabelActionSheetFragment.MenuItem2()
                        if (StringUtils.isEmpty(number.label)) {
                            if (firstLabelEmpty) {
                                item.title = this.getString(AppResources.string.zm_lbl_web_phone_number_124795)
                            } else {
                                item.title = this.getString(AppResources.string.zm_lbl_others_phone_number_124795)
                            }
                        } else {
                            item.title = number.label
                        }
                        item.number = number.phoneNumber
                        item.clickListener = PhoneLabelActionSheetFragment.MenuItem2.OnMenuItemClickListener { clickedItem ->
                            finishWithResult(clickedItem.number)
                        }
                        list.add(item)
                    }
                }

                Logger2.log(TAG, "data.size", list.size.toString())
                // The adapter's items are replaced even when the list is empty, which leaves the
                // sheet with no options.
                this.menuAdapter.setItems(list)
                return
            }
        }
    }

    public companion object {
        private const val TAG = "PhoneBusinessContactLabelActionSheetFragment"

        /**
         * Does nothing, with no error, when fm or buddyInfo is null or a PBX is active.
         */
        @JvmStatic
        public fun show(fm: FragmentManager?, buddyInfo: ZmBuddyMetaInfo?, requestCode: Int, showViewProfile: Boolean) {
            if (fm != null) {
                if (buddyInfo != null) {
                    if (!CmmSIPCallManager.getInstance().isPBXActive()) {
                        val bundle = Bundle()
                        bundle.putSerializable("addrBookItem", buddyInfo)
                        // Uses the same request_code key that setupMenuItems reads back.
                        bundle.putInt("request_code", requestCode)
                        bundle.putBoolean("showViewProfile", showViewProfile)
                        val fragment = PhoneBusinessContactLabelActionSheetFragment()
                        fragment.setArguments(bundle)
                        // TAG doubles as the fragment tag in the manager.
                        fragment.show(fm, TAG)
                    }
                }
            }
        }
    }
}
