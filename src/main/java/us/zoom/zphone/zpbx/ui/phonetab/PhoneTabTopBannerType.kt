/*
 * Declares a single top-banner kind as an enum constant.
 */
package us.zoom.zphone.zpbx.ui.phonetab

enum class PhoneTabTopBannerType {
    SmsIsInGlobalNavBar
}
