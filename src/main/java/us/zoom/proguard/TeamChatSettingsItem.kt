package us.zoom.proguard

import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.settings.MenuItem2
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.fragment.settings.ChatSettingsNavigator
import us.zoom.zimmsg.module.ZoomMessengerHolder

/** Settings > Team chat: the team chat settings page; hidden when chat is off for the account. */
class TeamChatSettingsItem : MenuItem2 {
    override fun menuName(): ZmSettingEnums.MenuName = ZmSettingEnums.MenuName.TEAM_CHAT

    override fun isVisible(fragment: Fragment): Boolean = !ZoomMessengerHolder.getInstance().isIMDisabled()

    override fun onClick(fragment: Fragment) {
        ChatSettingsNavigator.show(fragment, fragment.parentFragmentManager)
    }
}
