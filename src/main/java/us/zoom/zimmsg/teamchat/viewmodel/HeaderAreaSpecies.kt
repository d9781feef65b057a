/*
 * Names which header bars a layout covers; each predicate matches exactly one constant.
 */
package us.zoom.zimmsg.teamchat.viewmodel

enum class HeaderAreaSpecies() {
    TopBar, TabBar, TopAndTabBars;

    fun asForTopBar(): Boolean = this == TopBar
    fun asForTabBar(): Boolean = this == TabBar
    fun both(): Boolean = this == TopAndTabBars
}
