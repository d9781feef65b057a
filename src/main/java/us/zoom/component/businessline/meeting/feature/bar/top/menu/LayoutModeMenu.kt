/*
 * Shows a top-bar dropdown that switches the meeting layout between the speaker and gallery
 * scenes, plus a share-viewer scene when something is being shared. On first composition the menu
 * reads the current scene and puts a tick on the matching item. Each click handler closes this
 * page through the controller and then asks the scene manager to switch scenes. Share state is
 * collected from the repository's flow. If that state changes so that the share item should appear
 * or disappear, the menu is dismissed instead of being redrawn.
 */
package us.zoom.component.businessline.meeting.feature.bar.top.menu

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingScene
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.feature.bar.top.controller.ZmTopbarPageController
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.ShareSource
import us.zoom.proguard.SceneManager
import us.zoom.proguard.ShareSourceRepository
import us.zoom.proguard.ToolbarPage
import us.zoom.proguard.ZMMenu
import us.zoom.proguard.ZMMenuItem
import us.zoom.proguard.Logger2
import us.zoom.proguard.ZmTheme
import us.zoom.videomeetings.R

/**
 * Every handler passes this instance to controller.closePage, so the controller closes exactly
 * this page.
 */
internal class LayoutModeMenu(
    private val controller: ZmTopbarPageController,
    private val sceneMgr: SceneManager,
    private val eventBus: ZmMeetingEventBus,
    private val scope: CoroutineScope,
    override val tag: String,
) : ToolbarPage {

    companion object {
        private const val TAG = "LayoutModeMenu"
    }

    @Composable
    override fun MainPage() {
        // remember has no key, so the scene is read once. The tick does not move if the scene
        // changes while the menu stays open.
        val scene = remember { sceneMgr.currentScene() }
        // This live state feeds two things: the one-time snapshot in showShareItem and the dismiss
        // effect below.
        val shareSourceCount = ShareSourceRepository.getInstance().shareSourceCountFlow().collectAsState()
        // With no key, this flag keeps its first-composition value for the menu's lifetime. The
        // effect below compares every later share state against it.
        val showShareItem = remember {
            shareSourceCount.value !is ShareSource.NoneSource
        }
        val modifier = Modifier
            .width(ZmTheme.menuWidth())
            .background(
                color = ZmTheme.menuBackgroundColor(),
            )
        ZMMenu(
            modifier = modifier,
            expanded = true,
            onDismissRequest = ::onClickDismiss,
        ) {
            //  speaker
            ZMMenuItem(
                text = stringResource(R.string.zm_description_menu_layout_mode_speaker_786528),
                onClick = ::onClickSpeaker,
                leadingIcon = {
                    renderIcon(icon = R.drawable.icon_topbar_layout_speaker)
                },
                trailingIcon = if (scene == IZmMeetingScene.Speaker) {
                    { renderIcon(icon = R.drawable.icon_tick) }
                } else {
                    // A null trailing icon leaves the slot empty. The scene equals at most one of
                    // the three enum values, so at most one item shows the tick.
                    null
                },
            )
            //  gallery
            ZMMenuItem(
                text = stringResource(R.string.zm_description_menu_layout_mode_gallery_786528),
                onClick = ::onClickGallery,
                leadingIcon = {
                    renderIcon(icon = R.drawable.icon_topbar_layout_gallery)
                },
                trailingIcon = if (scene == IZmMeetingScene.Gallery) {
                    { renderIcon(icon = R.drawable.icon_tick) }
                } else {
                    null
                },
            )
            //  share viewer, only offered if something was shared when the menu opened
            if (showShareItem) {
                ZMMenuItem(
                    text = stringResource(R.string.zm_description_menu_layout_mode_share_viewer_786528),
                    onClick = ::onClickShare,
                    leadingIcon = {
                        renderIcon(icon = R.drawable.icon_topbar_layout_share_viewer)
                    },
                    trailingIcon = if (scene == IZmMeetingScene.ShareViewer) {
                        { renderIcon(icon = R.drawable.icon_tick) }
                    } else {
                        null
                    },
                )
            }
            //  close the menu once sharing starts or stops, so the share item is never stale
            LaunchedEffect(shareSourceCount) {
                // snapshotFlow emits the current value first and then each change. For example, if
                // the menu opened during a share, showShareItem is true. The first emission is a
                // real source, so nothing happens. When sharing stops, NoneSource arrives while
                // the flag is still true, and the menu dismisses.
                snapshotFlow { shareSourceCount.value }.collect { shareSource ->
                    if (shareSource is ShareSource.NoneSource) {
                        if (showShareItem) {
                            onClickDismiss()
                        }
                    } else {
                        if (!showShareItem) {
                            onClickDismiss()
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun renderIcon(@DrawableRes icon: Int) {
        // Every icon is drawn at 16dp, whatever the drawable's intrinsic size.
        Icon(
            imageVector = ImageVector.vectorResource(id = icon),
            contentDescription = "",
            modifier = Modifier.size(16.dp),
        )
    }

    private fun onClickSpeaker() {
        Logger2.info(TAG, "onClickSpeaker called")
        controller.closePage(this)
        // Speaker and gallery pass true as the second argument to switchScene, while onClickShare
        // relies on that parameter's default.
        sceneMgr.switchScene(IZmMeetingScene.Speaker, true)
    }

    private fun onClickGallery() {
        Logger2.info(TAG, "onClickGallery called")
        controller.closePage(this)
        sceneMgr.switchScene(IZmMeetingScene.Gallery, true)
    }

    private fun onClickShare() {
        Logger2.info(TAG, "onClickShare called")
        controller.closePage(this)
        sceneMgr.switchScene(IZmMeetingScene.ShareViewer)
    }

    /**
     * This serves as the menu's onDismissRequest and is also called by the share-state effect. It
     * only closes the page and leaves the current scene unchanged.
     */
    private fun onClickDismiss() {
        Logger2.info(TAG, "onClickDismiss called")
        controller.closePage(this)
    }
}
