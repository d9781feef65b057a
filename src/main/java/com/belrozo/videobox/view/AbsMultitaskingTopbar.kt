/*
 * Inflates its layout into itself and wires three buttons. Close goes straight to the registered
 * callbacks. Back is left to the subclass's onBackClick, which reports to the callbacks through
 * goBack. The more button opens a popup built from buildMenuList. start fills the title, subtitle
 * and more button from the subclass's config and menu, then asks it to refresh the menu; stop
 * drops every callback, so a container must add its callbacks again before the bar can report
 * anything after a later start.
 */
package com.belrozo.videobox.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.PopupMenu
import us.zoom.proguard.MultitaskTopbarView
import us.zoom.proguard.MultitaskingTopbar
import us.zoom.proguard.TopBarConfig
import us.zoom.proguard.TopbarCallback
import us.zoom.proguard.ZmMultitaskingTopbarMenuListEntity
import us.zoom.videomeetings.databinding.ZmLayoutMultitaskingTopbarBinding

/**
 * The top bar a multitasking panel shows in the container: close, back, the panel's title and subtitle, and a more
 * menu of the panel's entries. Close reports [TopbarCallback.ACTION_CLOSE], back [MultitaskingTopbar.ACTION_BACK].
 */
abstract class AbsMultitaskingTopbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), MultitaskTopbarView {

    private val binding = ZmLayoutMultitaskingTopbarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Insertion order decides the order in which callbacks hear an action, and adding the same
     * callback twice keeps a single entry.
     */
    private val callbacks = LinkedHashSet<TopbarCallback>()

    protected val backButton: ImageButton? = binding.btnTopbarLeftAction
    protected val closeButton: ImageButton? = binding.ibtnTopbarLeftClose

    init {
        binding.ibtnTopbarLeftClose.setOnClickListener { dispatch(TopbarCallback.ACTION_CLOSE) }
        binding.btnTopbarLeftAction.setOnClickListener { onBackClick() }
        binding.ibtnTopbarRightMore.setOnClickListener { showMenu(it) }
    }

    abstract fun onMenuItemClick(zmMultitaskingTopbarMenuListEntity: ZmMultitaskingTopbarMenuListEntity)

    abstract fun setBackButtonShown(isShown: Boolean)

    abstract fun onBackClick()

    abstract fun setRightButtonShown(isShown: Boolean)

    /** The more menu's entries (none: null, and the more button is hidden). */
    abstract fun buildMenuList(): List<ZmMultitaskingTopbarMenuListEntity>?

    abstract fun buildTopBarConfig(): TopBarConfig

    abstract fun refreshMenu()

    /** Tells the container to go back (fromUser: the user pressed back). */
    protected fun goBack(fromUser: Boolean) {
        // A back that did not come from the user sends nothing to the callbacks.
        if (fromUser) dispatch(MultitaskingTopbar.ACTION_BACK)
    }

    override fun start() {
        val config = buildTopBarConfig()
        binding.tvTopbarTopTitle.text = config.title
        binding.tvTopbarSubtitle.text = config.subtitle
        // A null subtitle removes its view from layout (GONE) rather than leaving an empty text
        // view in place.
        binding.tvTopbarSubtitle.visibility = if (config.subtitle == null) View.GONE else View.VISIBLE
        // The more button appears only when the menu has at least one entry; buildMenuList is
        // asked again on each click, so entries added later show in the popup but do not bring
        // back a hidden button until the next start.
        binding.ibtnTopbarRightMore.visibility = if (buildMenuList().isNullOrEmpty()) View.GONE else View.VISIBLE
        refreshMenu()
    }

    override fun stop() {
        callbacks.clear()
    }

    override fun addTopbarCallback(callback: TopbarCallback?) {
        if (callback != null) callbacks.add(callback)
    }

    override fun removeTopbarCallback(callback: TopbarCallback?) {
        callbacks.remove(callback)
    }

    override fun getTopBarTitle(): String = buildTopBarConfig().title

    private fun dispatch(action: Int) {
        // Iterates over a copy, so a callback may add or remove callbacks inside onClick without
        // disturbing this loop.
        callbacks.toList().forEach { it.onClick(action) }
    }

    private fun showMenu(anchor: View) {
        val entries = buildMenuList() ?: return
        val menu = PopupMenu(context, anchor)
        // Each item's id is its index in entries, which the click listener uses to find the entry
        // again; returning true marks the click as handled.
        entries.forEachIndexed { index, entry -> menu.menu.add(0, index, index, entry.title) }
        menu.setOnMenuItemClickListener { item ->
            onMenuItemClick(entries[item.itemId])
            true
        }
        menu.show()
    }
}
