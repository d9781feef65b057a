/*
 * Shows one line of white text saying what the selected invite tab invites. The page controller
 * keeps the current presenter in a StateFlow that starts empty, and onTabChanged puts in a
 * presenter for the new tab. The page collects the flow while its lifecycle is active. It draws
 * the presenter's description string, or nothing before any tab has been chosen.
 */
package us.zoom.proguard

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.feature.invite.data.type.InvitePTElementType
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.libtools.ZmBaseApplication
import us.zoom.videomeetings.R

/** What the invite page's content shows for a tab. */
class InviteContentPresenter(val tab: InviteItem) {
    /**
     * Holds a string resource id. The when must cover every InvitePTElementType, so a new type
     * needs its own string here.
     */
    val description: Int
        get() = when (tab.type) {
            InvitePTElementType.CONTACTS -> R.string.zm_lbl_invite_desc_contacts
            InvitePTElementType.ZOOM_ROOM -> R.string.zm_lbl_invite_desc_rooms
            InvitePTElementType.COMMON_AREA -> R.string.zm_lbl_invite_desc_common_areas
        }
}

/** Makes the presenter of the invite page's content for the tab the user selects. */
class InvitePresenterFactory : ZmAbsComposePageController() {
    private val mutablePresenter = MutableStateFlow<InviteContentPresenter?>(null)
    val presenter: StateFlow<InviteContentPresenter?> = mutablePresenter

    /**
     * Throws if the application context has not been set yet.
     */
    override fun getContext(): Context = ZmBaseApplication.getAppContext()!!

    fun onTabChanged(item: InviteItem) {
        // Tabs are compared by InviteItem equality. Picking the same tab again keeps the current
        // presenter, so no new value is emitted and the page does not redraw.
        if (mutablePresenter.value?.tab != item) {
            mutablePresenter.value = InviteContentPresenter(item)
        }
    }
}

/** The invite page's content: what the selected tab invites. */
class MainInviteContentPage(
    private val presenterFactory: InvitePresenterFactory,
    host: PageHost,
    parent: ZmAbsComposePage?,
) : ZmAbsComposePage(presenterFactory, host, parent) {

    @Composable
    override fun MainPage() {
        super.MainPage()
        // Collection pauses while the lifecycle is below started, and the latest presenter is
        // picked up when it resumes.
        val presenter by presenterFactory.presenter.collectAsStateWithLifecycle()
        presenter?.let {
            Text(
                text = stringResource(it.description),
                modifier = Modifier.fillMaxWidth().padding(12.dp),
                color = Color.White,
                fontSize = 14.sp,
            )
        }
    }
}
