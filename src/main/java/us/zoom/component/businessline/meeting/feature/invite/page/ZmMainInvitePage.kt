/*
 * Builds the main invite screen in Compose from the controller's collected uiState: a tab bar on
 * top, the content page in a weighted box, and a bottom row of copy, invite and cancel buttons.
 * Tab clicks and button clicks go to the controller. The chosen tab returns through
 * uiState.selectedTab. A LaunchedEffect then passes that tab to the session's invite
 * presenterFactory. The same factory instance is shared with MainInviteContentPage, which is also
 * registered as this page's only child route.
 */
package us.zoom.component.businessline.meeting.feature.invite.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.ActionButton
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.ButtonIconSet
import us.zoom.proguard.ButtonTextStyle
import us.zoom.proguard.InviteController
import us.zoom.proguard.InviteTabBar
import us.zoom.proguard.MainInviteContentPage
import us.zoom.proguard.PageHost
import us.zoom.videomeetings.R

class ZmMainInvitePage(
    private val controller: InviteController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?,
) : ZmAbsComposePage(controller, host, parent) {

    /**
     * Resolved once when the page is constructed, so the content page and the tab-change effect
     * below use the same factory instance.
     */
    private val presenterFactory = AppContextProvider.SessionHolder
        .session()
        .meetingModule()
        .inviteModule()
        .presenterFactory()

    /**
     * 邀请界面内容组件
     */
    private val contentPage = MainInviteContentPage(presenterFactory, host, this)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so contentPage is
     * already built when this map is filled.
     */
    init {
        // The content page is the single child, keyed by contentRouteKey.
        childPages = mutableMapOf<String, ZmAbsComposePage>().apply {
            put(contentRouteKey, contentPage)
        }
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        // A new uiState value recomposes the whole layout below. Collection follows the host
        // lifecycle rather than running while the page is stopped.
        val uiState by controller.uiState.collectAsStateWithLifecycle()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Selection is not held locally: selectTab updates the controller, and the highlighted
            // item comes back as uiState.selectedTab.
            InviteTabBar(
                dataGroups = uiState.tabs,
                currentItem = uiState.selectedTab,
                onItemSelected = { controller.selectTab(it) },
            )
            Spacer(
                modifier = Modifier.height(6.dp),
            )
            // weight(1f) gives the content whatever height is left after the tab bar, both spacers
            // and the button row.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                contentPage.MainPage()
            }

            Spacer(
                modifier = Modifier.height(6.dp),
            )

            // SpaceBetween pushes the copy buttons to the left edge and the invite and cancel
            // buttons to the right edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Each copy button is omitted entirely, not disabled, when its uiState flag is
                    // false.
                    if (uiState.showCopyInviteLink) {
                        ActionButton(
                            text = stringResource(id = R.string.zm_lbl_copy_invite_link_155922), // 复制链接
                            iconSet = ButtonIconSet.Secondary,
                            textStyle = ButtonTextStyle.Normal,
                            onClick = { controller.copyInviteLink() },
                        )
                    }
                    if (uiState.showCopyInvitation) {
                        ActionButton(
                            text = stringResource(id = R.string.zm_lbl_copy_invitation_916893), // 复制邀请
                            iconSet = ButtonIconSet.Secondary,
                            textStyle = ButtonTextStyle.Normal,
                            onClick = { controller.copyInvitation() },
                        )
                    }
                }
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Visibility and enablement are separate flags, so the invite button can be
                    // shown but disabled. Its spacer is emitted only with it, so Cancel has no
                    // leading gap when the button is hidden.
                    if (uiState.showInviteButton) {
                        ActionButton(
                            text = stringResource(id = R.string.zm_btn_invite), // 邀请
                            isEnabled = uiState.isInviteEnabled,
                            textStyle = ButtonTextStyle.Normal,
                            iconSet = ButtonIconSet.Primary,
                            onClick = { controller.invite() },
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                    }

                    // Cancel has no condition and is always shown.
                    ActionButton(
                        text = stringResource(id = R.string.zm_btn_cancel), // 取消
                        textStyle = ButtonTextStyle.Normal,
                        iconSet = ButtonIconSet.Tertiary,
                        onClick = { controller.cancel() },
                    )
                }
            }
        }
        // tab item 变化，则需要 content page 切换
        LaunchedEffect(key1 = uiState.selectedTab) {
            // The effect is keyed on selectedTab, so it also runs on first composition with the
            // initial tab. It restarts only when the tab value actually changes.
            presenterFactory.onTabChanged(uiState.selectedTab)
        }
    }

    companion object {
        private const val TAG = "ZmInvitePage"

        /**
         * Public key under which contentPage is stored in childPages.
         */
        val contentRouteKey: String = "content_route"
    }
}
