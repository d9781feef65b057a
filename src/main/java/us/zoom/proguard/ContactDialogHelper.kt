package us.zoom.proguard

import android.content.Context
import us.zoom.module.api.IMainService
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zphone.ZMPhoneSearchHelper

/**
 * Offers to save a number as a contact, in the places it can go: a personal contact (when allowed and not one
 * already), a cloud contact, the phone's address book (when no address-book contact has it).
 */
object ContactDialogHelper {

    /** A new contact with the number. */
    @JvmStatic
    fun showCreateContactDialog(context: Context?, number: String?) {
        val targets = contactTargets(number) ?: return
        ContactActions.showCreateContact(context, targets, number)
    }

    /** The number added to an existing contact. */
    @JvmStatic
    fun showAddToContactDialog(context: Context?, number: String?) {
        val targets = contactTargets(number) ?: return
        ContactActions.showAddToContact(context, targets, number)
    }

    private fun contactTargets(number: String?): List<Int?>? {
        val zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger() ?: return null
        val targets = ArrayList<Int?>()
        if (zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts() &&
            !PBXContactsHelper.isPersonalContact(number)
        ) {
            targets.add(1001)
        }
        if (ServiceLocator2.getInstance().getService(IMainService::class.java)?.enableCloudContact() == true) {
            targets.add(1000)
        }
        if (number != null && ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(number) == null) {
            targets.add(1002)
        }
        return targets
    }
}
