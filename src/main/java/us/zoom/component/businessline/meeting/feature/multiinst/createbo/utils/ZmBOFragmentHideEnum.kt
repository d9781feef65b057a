/*
 * Three display states for a fragment: default, hidden or shown.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils

enum class ZmBOFragmentHideEnum {

    /** 默认值 */
    DEFAULT,

    /** 隐藏 */
    HIDE,

    /** 显示 */
    SHOW
}
