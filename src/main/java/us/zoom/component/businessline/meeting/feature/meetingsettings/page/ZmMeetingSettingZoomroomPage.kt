/*
 * Renders a settings screen with a header whose back action goes to the controller, then a
 * scrollable column holding a caption and a SettingItem bound to the controller's items flow. The
 * controller drives the page through two flows: items, collected as state so the list recomposes
 * on each emission, and events, read in a one-time effect. On a RequestPermissions event the page
 * checks those permissions against the attached activity and shows a toast if the check returns
 * false. Permission results go to the controller first and reach the base class only when it
 * declines them.
 */
package us.zoom.component.businessline.meeting.feature.meetingsettings.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.feature.meetingsettings.controller.ZmMeetingSettingsZoomroomPageController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.CaptionDimens
import us.zoom.proguard.CaptionText
import us.zoom.proguard.MeetingSettingsPageEvent
import us.zoom.proguard.PageHeader
import us.zoom.proguard.PageHost
import us.zoom.proguard.PermissionChecker
import us.zoom.proguard.SettingItem
import us.zoom.proguard.ToastUtils
import us.zoom.proguard.ZmTextStyle
import us.zoom.proguard.ZmThemeLocal
import us.zoom.proguard.settingPageHorizontalPadding
import us.zoom.proguard.settingPageTopPadding
import us.zoom.videomeetings.R

/**
 * Passes the controller, host and optional parent page to the base class, and keeps the controller
 * and host for its own composable and result handling.
 */
class ZmMeetingSettingZoomroomPage(
    private val controller: ZmMeetingSettingsZoomroomPageController,
    private val host: PageHost,
    private val parentPage: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parentPage) {

    companion object {
        private const val TAG = "ZmMeetingSettingZoomroomPage"
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        // Collected with lifecycle awareness, so values from items are read only while the
        // lifecycle is at least started, and each new value recomposes the SettingItem below.
        val rooms = controller.items.collectAsStateWithLifecycle()
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            PageHeader(
                title = stringResource(id = R.string.zm_tab_content_rooms),
                onBackClick = {
                    controller.onBackClick()
                }
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = settingPageTopPadding)
                    .padding(horizontal = settingPageHorizontalPadding)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CaptionText(
                    style = ZmTextStyle.DetailStyle,
                    text = stringResource(R.string.zm_meeting_setting_room_949134),
                    modifier = Modifier.padding(
                        horizontal = CaptionDimens.horizontalPadding(),
                        vertical = CaptionDimens.verticalPadding()
                    ),
                    color = ZmThemeLocal.current.captionTextColor()
                )
                SettingItem(settingData = rooms.value)
            }
        }

        // The constant key launches this collector once when MainPage enters composition and keeps
        // it running across recompositions; it is cancelled when MainPage leaves composition.
        LaunchedEffect(key1 = true) {
            controller.events.collect { event ->
                if (event is MeetingSettingsPageEvent.RequestPermissions) {
                    // With no attached activity the event is dropped with no check and no toast.
                    activity?.let {
                        val permissionGranted = PermissionChecker.checker.checkPermissions(event.permissions, it)
                        if (!permissionGranted) {
                            ToastUtils.show(R.string.zm_meeting_setting_nearby_auto_detection_low_des_1068669, 1)
                        }
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // A true return means the controller consumed the result, so the base handler is skipped.
        if (!controller.handleRequestPermissionResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Read from the host on every access rather than cached, so it reflects the activity attached
     * at that moment and may be null.
     */
    private val activity: FragmentActivity? get() = host.getAttachedActivity()
}
