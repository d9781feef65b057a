package us.zoom.switchscene.ui.data

import us.zoom.proguard.BaseInsideScene

/** The sign-language interpretation view. */
enum class SignLanguageInsideScene : BaseInsideScene {
    DefaultScene
}
