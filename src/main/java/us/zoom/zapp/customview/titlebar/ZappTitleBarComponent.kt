/*
 * Builds the app page's title bar row in code and routes its buttons to ZappTitleBarViewModel. The
 * view model is taken from the page's activity, so the whole screen shares it. attach inflates the
 * navigation, title and action parts into one row and replaces whatever the holder held. It then
 * follows the title state and AI Companion visibility while the view is started, and asks for a
 * refresh.
 */
package us.zoom.zapp.customview.titlebar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import us.zoom.proguard.ZappTitleBarAction
import us.zoom.proguard.ZappTitleBarConfig
import us.zoom.proguard.ZappTitleBarState
import us.zoom.proguard.ZappTitleBarViewModel
import us.zoom.videomeetings.AppResources
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.fragment.ZappAppFragment

/**
 * The title bar of an app page: back (or close), the shown app's name (which lists the opened apps),
 * and the AI Companion, more and send buttons. Its buttons become the screen's title bar actions;
 * it shows the title bar view model's state.
 */
class ZappTitleBarComponent(private val fragment: ZappAppFragment, private val appInst: ZappAppInst) {

    /**
     * This is set only at the end of attach, once the row is in the holder.
     */
    private var bar: View? = null

    /** Puts the title bar into [container]'s title bar holder. */
    fun attach(container: ViewGroup, config: ZappTitleBarConfig) {
        // Without the holder, nothing is built and no collection starts, so bar stays null.
        val holder = container.findViewById<ViewGroup>(AppResources.ViewIds.zapp_common_title_bar) ?: return
        val viewModel = ViewModelProvider(fragment.requireActivity())[ZappTitleBarViewModel::class.java]
        val inflater = LayoutInflater.from(container.context)
        val row = LinearLayout(container.context)
        row.orientation = LinearLayout.HORIZONTAL
        // Only one navigation layout is inflated. Close sends Close, while back sends Finish.
        if (config.showClose) {
            inflater.inflate(AppResources.layout.zm_zapp_close_style_navigation_view, row, true)
            row.findViewById<View>(AppResources.ViewIds.zm_zapp_close_button)?.setOnClickListener {
                viewModel.onAction(ZappTitleBarAction.Close)
            }
        } else {
            inflater.inflate(AppResources.layout.zm_zapp_back_style_navigation_view, row, true)
            row.findViewById<View>(AppResources.ViewIds.zm_zapp_back_button)?.setOnClickListener {
                viewModel.onAction(ZappTitleBarAction.Finish)
            }
        }
        inflater.inflate(AppResources.layout.zm_zapp_openning_app_center_info_view, row, true)
        val title = row.findViewById<TextView>(AppResources.ViewIds.zm_zapp_openning_app_text)
        title?.setOnClickListener { viewModel.onAction(ZappTitleBarAction.OpenedApps) }
        inflater.inflate(AppResources.layout.zm_zapp_multi_operation_style_more_action_view, row, true)
        val aic = row.findViewById<View>(AppResources.ViewIds.zm_zapp_aic_button)
        aic?.setOnClickListener { viewModel.onAction(ZappTitleBarAction.ShowAic) }
        row.findViewById<View>(AppResources.ViewIds.zm_zapp_more_button)?.let {
            // GONE rather than INVISIBLE, so a hidden more button takes no room in the row.
            it.visibility = if (config.showMore) View.VISIBLE else View.GONE
            it.setOnClickListener { viewModel.onAction(ZappTitleBarAction.MoreMenu) }
        }
        row.findViewById<View>(AppResources.ViewIds.zm_zapp_send_button)?.setOnClickListener {
            viewModel.onAction(ZappTitleBarAction.SentApps)
        }
        // Clearing first means a repeated attach replaces the bar rather than adding a second row.
        holder.removeAllViews()
        holder.addView(row, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        bar = row
        val owner = fragment.viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collect suspends until its flow ends, so without this launch the aicVisible
                // collection below would wait behind it.
                launch { viewModel.titleBarState.collect { show(title, it) } }
                viewModel.aicVisible.collect { aic?.visibility = if (it) View.VISIBLE else View.GONE }
            }
        }
        // The refresh is requested after the collectors are set up.
        viewModel.refreshTitleBar()
    }

    private fun show(title: TextView?, state: ZappTitleBarState) {
        // When the state has no app info, the title is cleared rather than keeping the previous
        // app's name.
        title?.text = state.appInfo?.appName ?: ""
    }

    /** The bottom of the title bar in its window (0 before it is attached). */
    fun getTitleBarBottom(): Int = bar?.bottom ?: 0
}
