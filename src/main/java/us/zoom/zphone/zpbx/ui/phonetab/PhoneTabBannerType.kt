/*
 * Declares four banner kinds as plain constants with no extra data.
 */
package us.zoom.zphone.zpbx.ui.phonetab

enum class PhoneTabBannerType {
    CallDisable,
    E911,
    UnknownLocation,
    Custom
}
