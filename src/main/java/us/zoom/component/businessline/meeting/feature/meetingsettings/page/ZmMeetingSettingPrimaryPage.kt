/*
 * Builds the meeting settings screen as a Compose page: a header with a close button sits above a
 * scrolling list of items that the controller publishes on menuItemsFlow. A launched effect
 * collects the controller's eventFlow and sends each handled event back to a controller method.
 * The controller owns all state, so the page only observes flows and forwards clicks. Showing a
 * sub-page also needs the activity that the page host currently has attached.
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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.feature.meetingsettings.controller.ZmMeetingSettingsPrimaryPageController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.HostToolsItemList
import us.zoom.proguard.PageHost
import us.zoom.proguard.SettingsPageEvent
import us.zoom.proguard.ZmIcon
import us.zoom.proguard.ZmIconVectors
import us.zoom.proguard.ZmPageHeader
import us.zoom.videomeetings.R

public class ZmMeetingSettingPrimaryPage public constructor(
  private val pageController: ZmMeetingSettingsPrimaryPageController,
  private val pageHost: PageHost,
  private val parentPage: ZmAbsComposePage?,
) : ZmAbsComposePage(pageController, pageHost, parentPage) {
  public companion object {
    private const val TAG: String = "ZmMeetingSettingPrimaryPage"
  }

  @Composable
  public override fun MainPage() {
    super.MainPage()
    // The list recomposes on each new emission, but only while the lifecycle is at least STARTED,
    // which is the default for this collector.
    val settingItems by pageController.menuItemsFlow.collectAsStateWithLifecycle()
    Column(
      modifier=Modifier.fillMaxSize(),
      verticalArrangement=Arrangement.Top,
      horizontalAlignment=Alignment.Start,
     ) {
      ZmPageHeader.Header(
        navigationIcon=ZmIconVectors.toImageVector(ZmIcon.Close),
        navigationContentDescription=stringResource(R.string.zm_btn_close),
        title=stringResource(R.string.zm_title_setting),
        onNavigationClick={ pageController.navigateBack() },
        showDivider=false,
       )
      // Both paddings come before verticalScroll, so they stay fixed around the viewport rather
      // than scrolling away with the items.
      Column(
        modifier=Modifier.fillMaxWidth().padding(
          top=HostToolsItemList.topPadding(),
         ).padding(
          horizontal=HostToolsItemList.horizontalPadding(),
         ).verticalScroll(rememberScrollState()),
        verticalArrangement=Arrangement.Top,
        horizontalAlignment=Alignment.Start,
       ) {
        HostToolsItemList.Content(
          items=settingItems,
         )
      }
    }
    // The key is a constant, so collection starts once when MainPage enters composition and is
    // cancelled when it leaves; recompositions never restart it.
    LaunchedEffect(true) {
      // Events other than ShowPage, ClickSettings and OpenAudioSetting are ignored.
      pageController.eventFlow.collect { event ->
        when(event) {
          is SettingsPageEvent.ShowPage -> {
            // If no activity is attached, the ShowPage event is dropped and not retried later.
            val activity = getHostActivity()
            if (activity != null) {
              pageController.showPage(event.page, activity)
            }
          }
          is SettingsPageEvent.ClickSettings -> pageController.onClickSettings()
          is SettingsPageEvent.OpenAudioSetting -> pageController.openAudioSetting()
          else -> Unit
        }
      }
    }
  }

  /**
   * Looked up on each call, so each event gets the host's current activity.
   */
  private fun getHostActivity(): FragmentActivity? = pageHost.getAttachedActivity()
}
