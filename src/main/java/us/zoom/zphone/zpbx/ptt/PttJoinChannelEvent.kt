/*
 * Chooses what follows a successful channel join: nothing extra, or GET_MIC.
 */
package us.zoom.zphone.zpbx.ptt

enum class PttJoinChannelEvent {
   DEFAULT,

    //加入频道成功后自动获取麦克风
    GET_MIC
}
