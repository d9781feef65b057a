package us.zoom.proguard

import androidx.annotation.StringRes
import com.belrozo.videobox.confapp.ConfAppProtos

/**
 * The AI Companion page's top bar, learn-more footer and main button (start or ask-host-to-start on
 * the start page, stop or ask-host-to-stop on the stop page) with the actions behind them.
 */
data class AICompanionPresenter(
    val promptItem: ConfAppProtos.MeetingPromptItem? = null,
    val isStopCompanionVisible: Boolean = false,
    val isStopCompanionClickable: Boolean = false,
    val askButtonNotClickableReason: ConfAppProtos.AskButtonNotClickableReason =
        ConfAppProtos.AskButtonNotClickableReason.ASK_BUTTON_CLICKABLE,
    val isSettingBtnVisible: Boolean = false,
    @StringRes val stopCompanionButtonTitle: Int = 0,
    val stopCompanionDescription: String = "",
    val onSettingButtonClicked: () -> Unit = {},
    val onStopCompanionButtonClicked: ((Boolean, Boolean, Boolean) -> Unit)? = null,
    val onStopCompanionButtonDisableClicked: ((ConfAppProtos.AskButtonNotClickableReason) -> Unit)? = null,
    val onStopCompanionButtonEnableClicked: ((ConfAppProtos.AskButtonNotClickableReason) -> Unit)? = null,
    val onClickLearnMore: (ConfAppProtos.MeetingPromptItem) -> Unit = {},
)
