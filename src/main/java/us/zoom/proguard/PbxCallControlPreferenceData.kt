package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos

/**
 * How long an app that controls calls (third-party call control) keeps its hold on the phone,
 * per app (ISIPCallControlAPI.queryAppCallControlPreference / saveAppCallControlPreference).
 */
class PbxCallControlPreferenceData(val appId: String, val appName: String, var duration: Long) {
    constructor(proto: PhoneProtos.CmmPbxCallControlPreferenceData) : this(proto.appId, proto.appName, proto.duration)

    /** The shown option: its title and description (those of the duration until another option is chosen). */
    var optionName: String = CallControlOptions.Option.getTitleForDuration(duration)
        private set
    var optionDescription: String = CallControlOptions.Option.getDescriptionForDuration(duration)
        private set

    fun setOption(name: String, description: String) {
        optionName = name
        optionDescription = description
    }

    fun toProto(): PhoneProtos.CmmPbxCallControlPreferenceData =
        PhoneProtos.CmmPbxCallControlPreferenceData.newBuilder()
            .setAppId(appId)
            .setAppName(appName)
            .setDuration(duration)
            .build()
}
