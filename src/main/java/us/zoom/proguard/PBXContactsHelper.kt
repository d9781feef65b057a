package us.zoom.proguard

import us.zoom.zphone.ZMPhoneSearchHelper

/** Contact checks the phone pages make before they offer to save a number. */
object PBXContactsHelper {

    /** Whether the number already belongs to one of the user's personal contacts. */
    @JvmStatic
    fun isPersonalContact(number: String?): Boolean {
        if (StringUtils.isEmpty(number)) {
            return false
        }
        val buddy = ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(number)
        return buddy != null && buddy.isPersonalContact()
    }
}
