package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos

/**
 * How long an app that controls calls (third-party call control) keeps its hold on the phone,
 * per app (ISIPCallControlAPI.queryAppCallControlPreference / saveAppCallControlPreference).
 */
class PbxCallControlPreferenceData(val appId: String, val appName: String, var duration: Long) {
    constructor(proto: PhoneProtos.CmmPbxCallControlPreferenceData) : this(proto.appId, proto.appName, proto.duration)

    fun toProto(): PhoneProtos.CmmPbxCallControlPreferenceData =
        PhoneProtos.CmmPbxCallControlPreferenceData.newBuilder()
            .setAppId(appId)
            .setAppName(appName)
            .setDuration(duration)
            .build()
}
