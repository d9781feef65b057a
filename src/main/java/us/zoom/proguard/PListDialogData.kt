package us.zoom.proguard

import com.belrozo.videobox.confapp.ConfAppProtos

/** The user whose info the participant list asks to show (ZmMeetingDialogEvent.UserInfoEvent). */
class UserInfoData(val userName: String, val nodeKey: ConfAppProtos.UuiPListNodeKeyProto)

/** The user whose dialog ([isDialog]) or settings the participant list asks to show (ZmMeetingDialogEvent.UserDialogEvent). */
class UserDialogData(val userName: String, val nodeKey: ConfAppProtos.UuiPListNodeKeyProto, val isDialog: Boolean)

/** The user the participant list asks to warn about (ZmMeetingDialogEvent.StatefulParamEvent). */
class UserWarningData(val userName: String, val nodeKey: ConfAppProtos.UuiPListNodeKeyProto)

/** The conference whose dialog the participant list asks to show (ZmMeetingDialogEvent.ConfDialogEvent). */
class ConfDialogData(val confInstInfo: ConfInstInfo)
