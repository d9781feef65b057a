/*
 * A top bar with no menu and no right button. buildMenuList returns null, and refreshMenu,
 * onMenuItemClick and setRightButtonShown do nothing. The title comes from a string resource
 * wrapped in a TopBarConfig. The back action goes through goBack(true).
 */
package com.belrozo.videobox.conference.ui.container.control.scrollable

import android.content.Context
import android.util.AttributeSet
import com.belrozo.videobox.view.AbsMultitaskingTopbar
import us.zoom.proguard.TopBarConfig
import us.zoom.proguard.ZmMultitaskingTopbarMenuListEntity
import us.zoom.videomeetings.R

/** The multitasking reactions sheet's bar, shown while its full emoji list is open: close and "More reactions". */
class ZmReactionsMultitaskingTopbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsMultitaskingTopbar(context, attrs, defStyleAttr) {

    fun setVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        visibility = if (visible) VISIBLE else GONE
    }

    override fun onMenuItemClick(zmMultitaskingTopbarMenuListEntity: ZmMultitaskingTopbarMenuListEntity) {
    }

    override fun setBackButtonShown(isShown: Boolean) {
        // backButton may be null, and the safe call then leaves it alone.
        backButton?.visibility = if (isShown) VISIBLE else GONE
    }

    override fun onBackClick() {
        goBack(true)
    }

    override fun setRightButtonShown(isShown: Boolean) {
    }

    override fun buildMenuList(): List<ZmMultitaskingTopbarMenuListEntity>? = null

    override fun buildTopBarConfig(): TopBarConfig = TopBarConfig(context.getString(R.string.zm_lbl_more_reactions_1058359), null)

    override fun refreshMenu() {
    }
}
