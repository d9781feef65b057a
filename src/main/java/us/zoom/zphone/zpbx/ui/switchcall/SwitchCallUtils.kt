/*
 * Turns the integer device type of a line call into the icon and label shown in the switch call
 * list. Both functions compare that integer with ordinals of SwitchCallDevice, so the enum's
 * declaration order defines the mapping. Reordering or inserting entries changes which icon and
 * text each incoming number gets. Each call logs the type it receives, and any value outside the
 * enum falls to a default branch.
 */
package us.zoom.zphone.zpbx.ui.switchcall

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.Logger2
import us.zoom.videomeetings.R

@StabilityInferred(parameters = 1)
object SwitchCallUtils {
    private const val TAG = "SwitchCallUtils"

    /**
     * Sorts device types into five icon groups and returns null only when context is null.
     * Example: type 3 is DEVICE_MAC's ordinal and gets the laptop icon. Type 40 matches nothing
     * and gets the mobile icon, the same as unknown, phone and tablet types.
     */
    fun getDeviceIcon(deviceType: Int, context: Context?): Drawable? {
        Logger2.log(TAG, "getDeviceIcon : type ->>>> $deviceType")
        if (context != null) {
            return when (deviceType) {
                SwitchCallDevice.DEVICE_UNKNOWN.ordinal, SwitchCallDevice.DEVICE_ANDROID.ordinal, SwitchCallDevice.DEVICE_IOS.ordinal, SwitchCallDevice.DEVICE_ANDROID_PAD.ordinal, SwitchCallDevice.DEVICE_IOS_PAD.ordinal, SwitchCallDevice.DEVICE_IPAD.ordinal -> {
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.zm_pbx_switch_call_mobile
                    )
                }

                // DEVICE_ZPA, DEVICE_POLYCOM and DEVICE_YEALINK share one icon.
                SwitchCallDevice.DEVICE_ZPA.ordinal, SwitchCallDevice.DEVICE_POLYCOM.ordinal, SwitchCallDevice.DEVICE_YEALINK.ordinal -> {
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.zm_pbx_switch_call_zpa
                    )
                }

                SwitchCallDevice.DEVICE_LINUX.ordinal, SwitchCallDevice.DEVICE_WINDOWS.ordinal, SwitchCallDevice.DEVICE_MAC.ordinal -> {
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.zm_pbx_switch_call_laptop
                    )
                }

                SwitchCallDevice.DEVICE_WEB.ordinal -> {
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.zm_pbx_switch_call_web
                    )
                }

                // All four room types, ordinals 11 to 14, share the room icon.
                SwitchCallDevice.DEVICE_WINDOWS_ZR.ordinal, SwitchCallDevice.DEVICE_MAC_ZR.ordinal, SwitchCallDevice.DEVICE_IPAD_ZR.ordinal, SwitchCallDevice.DEVICE_ANDROID_PAD_ZR.ordinal -> {
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.zm_pbx_switch_call_room
                    )
                }

                else -> {
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.zm_pbx_switch_call_mobile
                    )
                }
            }
        } else {
            return null
        }
    }

    /**
     * Only DEVICE_UNKNOWN uses a localized string, so only that case needs context and returns
     * null without it. Every other label is fixed English text. Example: type 16 is
     * DEVICE_YEALINK's ordinal and yields "On IP Phone". A negative type yields "On an unknown
     * device".
     */
    fun getDeviceText(deviceType: Int, context: Context?): String? {
        Logger2.log(TAG, "getDeviceText : type ->>>> $deviceType")

        return when (deviceType) {
            SwitchCallDevice.DEVICE_UNKNOWN.ordinal -> {
                if (context != null) {
                    context.getString(R.string.zm_single_switch_call_switch_type_unknown_247529)
                } else {
                    null
                }
            }

            SwitchCallDevice.DEVICE_ZPA.ordinal -> {
                "On ZPA"
            }

            SwitchCallDevice.DEVICE_WINDOWS.ordinal -> {
                "On Windows"
            }

            SwitchCallDevice.DEVICE_MAC.ordinal -> {
                "On Mac"
            }

            SwitchCallDevice.DEVICE_LINUX.ordinal -> {
                "On Linux"
            }

            SwitchCallDevice.DEVICE_WEB.ordinal -> {
                "On Web App"
            }

            SwitchCallDevice.DEVICE_ANDROID.ordinal -> {
                "On Android"
            }

            SwitchCallDevice.DEVICE_IOS.ordinal -> {
                "On iPhone"
            }

            // Android and iOS pads share one generic label, while DEVICE_IPAD gets its own.
            SwitchCallDevice.DEVICE_ANDROID_PAD.ordinal, SwitchCallDevice.DEVICE_IOS_PAD.ordinal -> {
                "On Pad"
            }

            SwitchCallDevice.DEVICE_IPAD.ordinal -> {
                "On iPad"
            }

            SwitchCallDevice.DEVICE_WINDOWS_ZR.ordinal, SwitchCallDevice.DEVICE_MAC_ZR.ordinal, SwitchCallDevice.DEVICE_IPAD_ZR.ordinal, SwitchCallDevice.DEVICE_ANDROID_PAD_ZR.ordinal -> {
                "On Zoom Rooms"
            }

            SwitchCallDevice.DEVICE_POLYCOM.ordinal, SwitchCallDevice.DEVICE_YEALINK.ordinal -> {
                "On IP Phone"
            }

            else -> {
                "On an unknown device"
            }
        }
    }

    /**
     * Order matters here. Each entry's ordinal is the integer device type matched above, from 0
     * for DEVICE_UNKNOWN to 16 for DEVICE_YEALINK.
     */
    enum class SwitchCallDevice {
        DEVICE_UNKNOWN,
        DEVICE_ZPA,
        DEVICE_WINDOWS,
        DEVICE_MAC,
        DEVICE_LINUX,
        DEVICE_WEB,
        DEVICE_ANDROID,
        DEVICE_IOS,
        DEVICE_ANDROID_PAD,
        DEVICE_IOS_PAD,
        DEVICE_IPAD,
        DEVICE_WINDOWS_ZR,
        DEVICE_MAC_ZR,
        DEVICE_IPAD_ZR,
        DEVICE_ANDROID_PAD_ZR,
        DEVICE_POLYCOM,
        DEVICE_YEALINK,
    }

}
