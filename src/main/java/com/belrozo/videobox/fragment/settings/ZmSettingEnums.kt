package com.belrozo.videobox.fragment.settings

/** Names of the settings screen's menus (a restricted menu asks for the PIN by its name). */
object ZmSettingEnums {
    enum class MenuName {
        GENERAL,
        NOTIFICATIONS,
        VIDEO_EFFECTS,
        AUDIO,
        ACCESSIBILITY,
        MEETINGS,
        TEAM_CHAT,
        PHONE,
        NFC_SIGN_IN,
        SCAN,
        ABOUT,
        ACTIVATION_CODE,
        SIGN_IN,
        LOGIN_OUT
    }
}
