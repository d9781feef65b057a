package us.zoom.proguard

import android.content.Context
import us.zoom.module.api.IMainService
import us.zoom.zimmsg.module.ZoomMessengerHolder

/**
 * Saving a call's number as a contact from a call page: the targets that take it (ContactActions) are a personal
 * contact when the account allows them and the number is none yet, and a cloud contact when the account has them.
 */
object ContactDialogs {
    @JvmStatic
    fun showCreateContactDialog(context: Context?, number: String?) {
        ContactActions.showCreateContact(context, targets(number), number)
    }

    @JvmStatic
    fun showAddToContactDialog(context: Context?, number: String?) {
        ContactActions.showAddToContact(context, targets(number), number)
    }

    private fun targets(number: String?): List<Int> {
        val targets = ArrayList<Int>()
        val messenger = ZoomMessengerHolder.getInstance().getZoomMessenger() ?: return targets
        if (messenger.personalContactsGetOption() == 1 && messenger.enableCreatePersonalContacts()
            && !PBXContactsHelper.isPersonalContact(number)) {
            targets.add(1001)
        }
        if (ServiceLocator2.getInstance().getService<IMainService>(IMainService::class.java)?.enableCloudContact() == true) {
            targets.add(1000)
        }
        return targets
    }
}
