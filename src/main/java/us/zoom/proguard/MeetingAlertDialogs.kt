/*
 * Each class is a ComposeContent page that keeps, as private constructor properties, the
 * ZmMeetingAlertPageController that shows it and the data of its one alert. Most dialogs take a
 * controller and a single param. Some params are typed, such as PromptDialogParam,
 * NoticeDialogParam, GDPRConfirmParam or a ConfAppProtos message, and others are plain Any. A few
 * take plain strings or flags instead. RetryDialog, OptionDialog and PermissionDialog also hold a
 * ZmMeetingEventBus and a CoroutineScope. MainPage is the @Composable entry point that the
 * ComposeContent base declares for each page.
 */
package us.zoom.proguard

import android.content.Context
import androidx.compose.runtime.Composable
import com.belrozo.videobox.confapp.ConfAppProtos
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.business.dialog.params.GDPRConfirmParam
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController

/*
 * The dialogs of the meeting's alert layer whose events no file posts yet (ZmMeetingAlertPageController builds one
 * for each such event): each holds what the controller hands it and draws nothing until its poster comes in.
 */
class PromptDialog(
    private val controller: ZmMeetingAlertPageController,
    private val param: PromptDialogParam,
) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

/**
 * Its param is typed Any, so nothing in this class limits what the controller passes in.
 */
class StatefulDialog(private val controller: ZmMeetingAlertPageController, private val param: Any) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

class NoticeDialog(
    private val controller: ZmMeetingAlertPageController,
    private val param: NoticeDialogParam,
) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

class InfoDialog(
    private val controller: ZmMeetingAlertPageController,
    private val param: InfoDialogParam,
) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

class WarningDialog(
    private val controller: ZmMeetingAlertPageController,
    private val param: WarningDialogParam,
) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

class ApprovalParamDialog(
    private val controller: ZmMeetingAlertPageController,
    private val param: Any,
) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

class DisclaimerAckDialog(
    private val controller: ZmMeetingAlertPageController,
    private val param: Any,
) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

/**
 * Holds the core's RecordingReminderInfo proto itself rather than a dialog param object.
 */
class RecordingReminderDialog(
    private val controller: ZmMeetingAlertPageController,
    private val info: ConfAppProtos.RecordingReminderInfo,
) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

class DisclaimerDialog(
    private val controller: ZmMeetingAlertPageController,
    private val param: Any,
) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

/**
 * Holds only the host name string, with no param object.
 */
class HostNameDialog(
    private val controller: ZmMeetingAlertPageController,
    private val hostName: String,
) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

/**
 * Title and message are kept as two separate strings.
 */
class MessageDialog(
    private val controller: ZmMeetingAlertPageController,
    private val title: String,
    private val message: String,
) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

class TitleDescriptionDialog(
    private val controller: ZmMeetingAlertPageController,
    private val title: String,
    private val description: String,
) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

/**
 * Holds the archiving text together with the isPhoneACR flag.
 */
class ArchivingDialog(
    private val controller: ZmMeetingAlertPageController,
    private val archivingContent: String,
    private val isPhoneACR: Boolean,
) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

class DisclaimerViewDialog(
    private val controller: ZmMeetingAlertPageController,
    private val param: Any,
) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

class ApprovalDialog(private val controller: ZmMeetingAlertPageController, private val param: Any) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

/**
 * Takes only the controller; no alert data is passed in.
 */
class ShowOrUpdateDialog(private val controller: ZmMeetingAlertPageController) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

class SettingsDialog(
    private val controller: ZmMeetingAlertPageController,
    private val param: SettingDialogParam,
) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

class ReportDialog(private val controller: ZmMeetingAlertPageController, private val param: Any) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

class GdprConfirmDialog(
    private val controller: ZmMeetingAlertPageController,
    private val param: GDPRConfirmParam,
) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

class ParamDialog(private val controller: ZmMeetingAlertPageController, private val param: Any) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

class PrivacyDialog(private val controller: ZmMeetingAlertPageController, private val param: Any) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

class UpdateDialog(private val controller: ZmMeetingAlertPageController) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

class HideDialog(private val controller: ZmMeetingAlertPageController) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

class StartDialog(private val controller: ZmMeetingAlertPageController) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

/**
 * Has an empty companion object, which gives the class a static-style scope.
 */
class ShowDialog(private val controller: ZmMeetingAlertPageController) : ComposeContent() {
    companion object

    @Composable
    override fun MainPage() {
    }
}

class ConsentDialog(private val controller: ZmMeetingAlertPageController, private val param: Any) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

/**
 * isCoHost is the only data this dialog receives; it also has an empty companion object.
 */
class CoHostDialog(
    private val controller: ZmMeetingAlertPageController,
    private val isCoHost: Boolean,
) : ComposeContent() {
    companion object

    @Composable
    override fun MainPage() {
    }
}

class LeaveDialog(private val controller: ZmMeetingAlertPageController, private val param: Any) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

class DismissDialog(private val controller: ZmMeetingAlertPageController) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

class PollDialog(private val controller: ZmMeetingAlertPageController, private val param: Any) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

class MuteDialog(private val controller: ZmMeetingAlertPageController, private val param: Any) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

class UpgradeDialog(private val controller: ZmMeetingAlertPageController, private val param: Any) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

/**
 * Takes no param. Besides the controller, it holds the event bus and a coroutine scope owned by
 * its creator.
 */
class RetryDialog(
    private val controller: ZmMeetingAlertPageController,
    private val eventBus: ZmMeetingEventBus,
    private val scope: CoroutineScope,
) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

/**
 * Holds a Context along with its param, the event bus and the scope. It is the only dialog in this
 * set that takes a Context.
 */
class OptionDialog(
    private val controller: ZmMeetingAlertPageController,
    private val param: OptionDialogParam,
    private val eventBus: ZmMeetingEventBus,
    private val scope: CoroutineScope,
    private val context: Context,
) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

class StopDialog(private val controller: ZmMeetingAlertPageController) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

/**
 * Holds an untyped param plus the event bus and scope, in that order.
 */
class PermissionDialog(
    private val controller: ZmMeetingAlertPageController,
    private val param: Any,
    private val eventBus: ZmMeetingEventBus,
    private val scope: CoroutineScope,
) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

class LobbyDialog(private val controller: ZmMeetingAlertPageController, private val param: Any) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

/**
 * Its param is typed as ConfirmDialogParam.
 */
class ConfirmDialog(
    private val controller: ZmMeetingAlertPageController,
    private val param: ConfirmDialogParam,
) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}

/**
 * Unlike the others, it takes its ShareAlert before the controller.
 */
class ShareAlertDialog(
    private val alert: ShareAlert,
    private val controller: ZmMeetingAlertPageController,
) : ComposeContent() {
    @Composable
    override fun MainPage() {
    }
}
