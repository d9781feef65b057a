package us.zoom.zimmsg.teamchat.viewmodel

import androidx.lifecycle.ViewModel

/** The team chat tab bar's own model, in the tab bar's store (getTabBarViewModel). */
class TabBarViewModel : ViewModel()
