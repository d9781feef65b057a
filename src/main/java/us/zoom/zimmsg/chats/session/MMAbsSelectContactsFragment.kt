/*
 * Builds the hint text shown under a contact picker from the current selection, for subclasses
 * that supply a data source of type T. buildSelectHint is the entry point. It returns null while
 * hintEnabled is false; otherwise it creates a builder and hands it to appendSelectHint, which
 * appends an external-users notice and then a capacity notice as separate paragraphs. Both checks
 * read the selection through dataProvider and query the messenger from ZoomMessengerHolder, and
 * each skips its paragraph when the messenger is unavailable.
 */
package us.zoom.zimmsg.chats.session

import android.text.SpannableStringBuilder
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.SelectContactsDataSource
import us.zoom.proguard.SelectContactsHelper
import us.zoom.proguard.SpannableHintHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.AppResources
import us.zoom.zimmsg.contacts.MMSelectContactsListItem
import us.zoom.zimmsg.module.ZoomMessengerHolder

abstract class MMAbsSelectContactsFragment<T : SelectContactsDataSource> : ZMDialogFragment() {
    
    @JvmField
    protected var selectContactsHelper: SelectContactsHelper? = null
    @JvmField
    protected var hintEnabled: Boolean = false
    /**
     * Source of the selected items; while it is null, getContactItems returns null and
     * getContactCount returns 0, so neither notice is added.
     */
    @JvmField
    protected var dataProvider: T? = null
    
    open fun addExternalUsersHint(hint: SpannableStringBuilder) {
        val zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger()
        if (zoomMessenger == null) {
            return
        }
        
        val contactList = getContactItems()
        if (contactList == null) {
            return
        }
        
        // Any selected contact outside the real same org is enough to add the notice; a contact
        // without an address-book item (no jid) counts as outside.
        val externalUser = contactList.firstOrNull { contact ->
            val jid = contact.getAddrBookItem()?.getJid()
            jid == null || !zoomMessenger.isRealSameOrg(jid)
        }
        
        if (externalUser != null) {
            val text = AppContextHolder.getString(AppResources.string.zm_lbl_external_users_can_see_your_company_name_645929)
            if (text != null) {
                SpannableHintHelper.appendParagraph(hint, text)
            }
        }
    }
    
    fun getContactItems(): List<MMSelectContactsListItem>? {
        return dataProvider?.getSelectedItems()
    }
    
    fun buildSelectHint(): SpannableStringBuilder? {
        if (!hintEnabled) {
            return null
        }
        
        val ssb = SpannableStringBuilder()
        appendSelectHint(ssb)
        // The builder can come back empty when neither check appends anything; callers get null
        // only when hints are disabled.
        return ssb
    }

    open fun appendSelectHint(builder: SpannableStringBuilder) {
        addExternalUsersHint(builder)
        addCapacityLimitHint(builder)
    }

    fun addCapacityLimitHint(hint: SpannableStringBuilder) {
        val zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger() ?: return
        if (zoomMessenger.isDisableCreatePrivateChannel()) {
            return
        }
        val capacityLimit = zoomMessenger.getMucUserLimit()
        // Fires once the selection reaches the limit: with a limit of 50, 49 contacts give 49 >
        // 49, which is false, and 50 contacts give 50 > 49, which is true; a limit of 0 or less
        // never adds the paragraph.
        if (capacityLimit > 0 && getContactCount() > capacityLimit - 1) {
            SpannableHintHelper.appendParagraph(
                hint,
                getString(AppResources.string.zm_alert_select_muc_capacity_limit_867914, capacityLimit)
            )
        }
    }

    fun getContactCount(): Int {
        return dataProvider?.getSelectedItems()?.size ?: 0
    }
}
