/*
 * Names three radio choices by their position: first, second, third.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils

enum class ZmPreCreateRadioEnum {

    /** 第一项 */
    FIRST,

    /** 第二项 */
    SECOND,

    /** 第三项 */
    THIRD
}
