/*
 * Wraps a stored top bar state and forwards every change to the top bar of the navigation context.
 * The avatar, avatarDrawable and presence setters first write to the stored data, then push the
 * value to navigationContext.getTopBar(); their getters read only the stored data.
 * TopBarDataBuilder collects the optional listeners and creates each instance with fresh default
 * data.
 */
package us.zoom.android.navigation

import android.graphics.drawable.Drawable
import us.zoom.proguard.NavigationContext
import us.zoom.proguard.ResultState
import us.zoom.proguard.TopBarData
import us.zoom.proguard.UserStatus

/**
 * Top bar data that forwards its changes to the top bar of the navigation context.
 */
class NavigationTopBarData private constructor(
    private val navigationContext: NavigationContext,
    private val topBarData: ResultState,
    private val actionsListener: ActionsListener?,
    private val avatarListener: AvatarListener?
) : ResultState {

    override var avatar: Int
        get() = topBarData.avatar
        set(value) {
            topBarData.avatar = value
            navigationContext.getTopBar().setAvatar(value)
        }

    override var avatarDrawable: Drawable?
        get() = topBarData.avatarDrawable
        set(value) {
            topBarData.avatarDrawable = value
            // The avatarDrawable getter reads back from topBarData, so the top bar receives the
            // value stored on the line above.
            navigationContext.getTopBar().setAvatarDrawable(avatarDrawable)
        }

    override var presence: UserStatus
        get() = topBarData.presence
        set(value) {
            this.topBarData.presence = value
            navigationContext.getTopBar().setPresence(value)
        }

    override fun getTopBarAvatar(): Int {
        // Unlike the avatar property, this reads the top bar's own value, not the stored one.
        return navigationContext.getTopBar().getAvatar()
    }

    override fun refresh() {
        navigationContext.getTopBar().refresh()
    }

    /**
     * This goes only to the top bar; topBarData is not touched, so the avatar property keeps its
     * earlier value.
     */
    override fun setAvatar(name: String?, colorSeed: String?) {
        navigationContext.getTopBar().setAvatar(name, colorSeed)
    }


    interface ActionsListener {

        fun onSelected(uniqueId: String)

        fun onDismissed(uniqueId: String)
    }

    fun interface AvatarListener {

        fun uploadAvatar(imageLocalPath: String, callback: (Unit) -> Unit)


    }

    /**
     * Builder for [NavigationTopBarData]
     * */
    class TopBarDataBuilder {

        private var actionsListener: ActionsListener? = null
        private var avatarListener: AvatarListener? = null

        fun setActionsListener(listener: ActionsListener): TopBarDataBuilder {
            actionsListener = listener
            return this
        }

        fun setAvatarListener(listener: AvatarListener): TopBarDataBuilder {
            avatarListener = listener
            return this
        }

        /**
         * Creates the top bar data for the given navigation context
         */
        fun createTopBarData(navigationContext: NavigationContext): ResultState {
            // Each call starts from new data with avatar -1, no drawable and UserStatus.Default; a
            // listener that was never set stays null.
            return NavigationTopBarData(navigationContext, TopBarData(-1, null, UserStatus.Default), actionsListener, avatarListener)
        }
    }



    /**
     * Return the actions listener, or null if none was set
     */
    fun getActionsListener(): ActionsListener? {
        return actionsListener
    }

    /**
     * Return the avatar listener, or null if none was set
     * */
    fun getAvatarListener(): AvatarListener? {
        return avatarListener
    }
}
