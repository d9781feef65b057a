/*
 * Pairs each contact phone type with a fixed integer code and the string resource used as its
 * label, in a personal group and a cloud-contact group.
 */
package us.zoom.zimmsg.contacts

import us.zoom.videomeetings.R

enum class ContactPhoneType(val value: Int, val textId: Int) {
    PERSONAL_OFFICE(1, R.string.zm_phone_number_label_office_292862),
    PERSONAL_HOME(2, R.string.zm_phone_number_label_home_292862),
    PERSONAL_MOBILE(3, R.string.zm_phone_number_label_mobile_292862),
    PERSONAL_FAX(4, R.string.zm_phone_number_label_fax_292862),
    PERSONAL_OTHER(5, R.string.zm_lbl_phone_type_Other_58879),

    /**
     * Cloud codes start at 13 and leave 6 to 12 unused, so no cloud entry shares a code with a
     * personal one.
     */
    CLOUD_MOBILE(13, R.string.zm_cloud_contacts_integration_mobile_599073),
    CLOUD_WORK(14, R.string.zm_cloud_contacts_integration_work_599073),
    CLOUD_MAIN(15, R.string.zm_cloud_contacts_integration_main_599073),
    CLOUD_HOME(16, R.string.zm_cloud_contacts_integration_home_599073);
}
