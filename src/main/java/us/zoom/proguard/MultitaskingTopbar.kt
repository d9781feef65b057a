/*
 * Top bar of the AI interpreter panel in the multitasking container. Its title comes from a string
 * resource, and it has no menu and no right button. The container's menu, refresh and right-button
 * hooks do nothing here.
 */
package us.zoom.proguard

import android.content.Context
import android.view.View
import com.belrozo.videobox.view.AbsMultitaskingTopbar
import us.zoom.videomeetings.R

/**
 * The AI interpreter panel's bar: back, title and close. Close reports [TopbarCallback.ACTION_CLOSE]
 * to the container; back reports [ACTION_BACK] to the panel's own action listener and the container.
 */
class MultitaskingTopbar(context: Context) : AbsMultitaskingTopbar(context) {
    private var actionListener: ((Int) -> Unit)? = null

    init {
        backButton?.setImageResource(R.drawable.zm_meeting_ic_back)
        // Back starts hidden until setBackButtonShown or setBackVisible shows it.
        setBackVisible(false)
    }

    fun setOnActionListener(listener: ((Int) -> Unit)?) {
        actionListener = listener
    }

    fun setCloseVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        closeButton?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setBackVisible(visible: Boolean) {
        backButton?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun onMenuItemClick(zmMultitaskingTopbarMenuListEntity: ZmMultitaskingTopbarMenuListEntity) {
    }

    override fun setBackButtonShown(isShown: Boolean) {
        setBackVisible(isShown)
    }

    override fun onBackClick() {
        // The panel's own listener hears the back press before goBack(true) passes it on.
        actionListener?.invoke(ACTION_BACK)
        goBack(true)
    }

    override fun setRightButtonShown(isShown: Boolean) {
    }

    override fun buildMenuList(): List<ZmMultitaskingTopbarMenuListEntity>? = null

    override fun buildTopBarConfig(): TopBarConfig =
        TopBarConfig(context.getString(R.string.zm_ai_interpreter_meeting_setting_title_980584), null)

    override fun refreshMenu() {
    }

    companion object {
        /** The back button's action. */
        const val ACTION_BACK = 11
    }
}
