/*
 * Builds the tabs for an external-requests screen from two messenger feature flags. loadTabs
 * publishes its list through the tabs LiveData, while buildTabs returns a list with different
 * title strings and publishes nothing. Both use the same order: external contacts, contact
 * requests, then sent chat invites.
 */
package us.zoom.zimmsg.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import us.zoom.proguard.MutableLiveData2
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.ZoomMessengerHolder

class ExternalRequestsFragmentViewModel: ViewModel() {

    private val _tabs = MutableLiveData2<List<TabInfo>>()
    val tabs: MutableLiveData2<List<TabInfo>>
        get() = _tabs

    fun loadTabs(context: Context) {
        val list = mutableListOf<TabInfo>()
        // The flag getters return null when zoomMessenger is null. Comparing with true treats null
        // as disabled, so with no messenger only the contact-request tab remains.
        if (isSidebarNewTabStyleEnabled() == true) {
            list.add(TabInfo(context.getString(R.string.zm_mm_lbl_external_contacts_68451), TabType.EXTERNAL_CONTACTS))
        }
        // This tab is always added, so the list is never empty. With both flags on it has three
        // entries; with only the approve flag on it has two, requests then sent invites.
        list.add(TabInfo(context.getString(R.string.zm_lbl_contact_requests_14291), TabType.CONTACT_REQUEST))
        if (isExternalApproveEnabled() == true) {
            list.add(TabInfo(context.getString(R.string.zm_external_requests_tab_sent_860337), TabType.SENT_CHAT_INVITES))
        }
        _tabs.value = list
    }

    /**
     * Same selection and order as loadTabs, but the list goes back to the caller instead of into
     * tabs.
     */
    fun buildTabs(context: Context): List<TabInfo> {
        val list = mutableListOf<TabInfo>()
        if (isSidebarNewTabStyleEnabled() == true) {
            list.add(TabInfo(context.getString(R.string.zm_im_external_tab_contacts_902560), TabType.EXTERNAL_CONTACTS))
        }
        list.add(TabInfo(context.getString(R.string.zm_im_external_tab_requests_902560), TabType.CONTACT_REQUEST))
        if (isExternalApproveEnabled() == true) {
            list.add(TabInfo(context.getString(R.string.zm_im_external_tab_invites_902560), TabType.SENT_CHAT_INVITES))
        }
        return list
    }

    fun isSidebarNewTabStyleEnabled(): Boolean? {
        return ZoomMessengerHolder.getInstance().zoomMessenger?.isEnableSidebarNewTabStyle
    }

    fun isExternalApproveEnabled(): Boolean? {
        return ZoomMessengerHolder.getInstance().zoomMessenger?.isEnableExternalApprove
    }

    enum class TabType {
        CONTACT_REQUEST,
        SENT_CHAT_INVITES,
        EXTERNAL_CONTACTS,
    }

    data class TabInfo(
            val title: String,
            val tabType: TabType
    )
}
