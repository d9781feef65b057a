package com.belrozo.videobox.fragment.settings

import androidx.fragment.app.Fragment

/** One entry of the settings screen: its name, whether it shows, and what tapping it opens. */
interface MenuItem2 {
    fun menuName(): ZmSettingEnums.MenuName?

    fun isVisible(fragment: Fragment): Boolean = true

    fun onClick(fragment: Fragment)
}
