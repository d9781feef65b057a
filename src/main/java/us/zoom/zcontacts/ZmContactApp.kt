package us.zoom.zcontacts

import us.zoom.zcontacts.ptapp.ABContactsHelper
import us.zoom.zcontacts.ptapp.ContactsIntegrationServiceHelper

/** The contacts module of the app: the cloud contacts service the native core runs. */
class ZmContactApp private constructor() {

    /** The cloud contacts service, or null before the core has one. */
    fun getContactsIntegrationServiceHelper(): ContactsIntegrationServiceHelper? {
        val handle = getContactsIntegrationServiceHelperImpl()
        return if (handle == 0L) null else ContactsIntegrationServiceHelper(handle)
    }

    private external fun getContactsIntegrationServiceHelperImpl(): Long

    /** The address-book contacts service, or null before the core has one. */
    fun getContactsHelper(): ABContactsHelper? {
        val handle = getContactsHelperImpl()
        return if (handle == 0L) null else ABContactsHelper(handle)
    }

    private external fun getContactsHelperImpl(): Long

    companion object {
        private val sInstance: ZmContactApp by lazy { ZmContactApp() }

        @JvmStatic
        fun getInstance(): ZmContactApp = sInstance
    }
}
