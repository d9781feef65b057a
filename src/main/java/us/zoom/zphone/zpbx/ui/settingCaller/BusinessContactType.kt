/*
 * Declares the four contact categories a call-handling search can be narrowed to.
 */
package us.zoom.zphone.zpbx.ui.settingCaller

enum class BusinessContactType {
    NORMAL_TYPE,            //普通类型
    EXTENSION_TYPE,         //分机
    EXTERNAL_NUMBER_TYPE,
    IVR_EXTERNAL_AND_NUMBER_TYPE
}
