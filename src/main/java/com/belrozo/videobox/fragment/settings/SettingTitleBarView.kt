/*
 * Builds a settings top bar that picks one of two implementations when it is constructed. On
 * tablets, as decided by ZmDeviceUtils.isTabletNew, it inflates a binding layout; elsewhere it
 * uses a ZMPrismDefaultTopBar. The init block asks the chosen delegate for its view and adds it at
 * full width, and the public setters then forward to that delegate. Both delegates keep a
 * reference back to this view and read clickBackListener only when back is tapped, so whichever
 * listener is set at that moment is the one called.
 */
package com.belrozo.videobox.fragment.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.ZmNewSettingTopbarViewBinding

@StabilityInferred(parameters = 0)
class SettingTitleBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The device is checked once per instance, so the delegate type is fixed for the view's
     * lifetime.
     */
    private val titleBarDelegate = if (ZmDeviceUtils.isTabletNew(context)) {
        BindingTitleBarDelegate(this)
    } else {
        PrismTitleBarDelegate(this)
    }

    /**
     * Stays null until setOnClickBackListener is called; a back tap before then does nothing.
     */
    private var clickBackListener : OnClickBackListener? = null

    init {
        addView(titleBarDelegate.createView(this), ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ))
    }

    fun setBackVisible(enable: Boolean) {
        titleBarDelegate.setBackVisible(enable)
    }

    fun setOnClickBackListener(listener : OnClickBackListener) {
        clickBackListener = listener
    }

    /**
     * The setters act on the view that createView stored and do nothing while it is null, so
     * createView must run first, as init does.
     */
    abstract class TitleBarDelegate {
        abstract fun createView(parent: ViewGroup): View

        abstract fun setBackVisible(enable: Boolean)

        abstract fun setTitle2(text: CharSequence)
    }

    fun setTitle(text: CharSequence) {
        titleBarDelegate.setTitle2(text)
    }

    class PrismTitleBarDelegate(private val parentView: SettingTitleBarView) : TitleBarDelegate() {

        private var topBar: ZMPrismDefaultTopBar? = null

        /**
         * A repeated call returns the cached top bar instead of building a second one, and the
         * default title is applied only on first creation.
         */
        override fun createView(parent: ViewGroup): View {
            return topBar ?: ZMPrismDefaultTopBar(parent.context).apply {
                setTitle(this.context.getString(AppResources.string.zm_title_settings_more_318150))
                topBar = this
                setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
                    override fun onBack() {
                        parentView.clickBackListener?.onClick()
                    }
                })
            }
        }

        override fun setBackVisible(enable: Boolean) {
            topBar?.setNavigationAction(if (enable) 1 else 0)
        }

        override fun setTitle2(text: CharSequence) {
            topBar?.setTitle(text)
        }

    }

    //for tablet
    class BindingTitleBarDelegate(private val parentView: SettingTitleBarView) : TitleBarDelegate() {

        private var binding: ZmNewSettingTopbarViewBinding? = null

        /**
         * Inflated with attachToRoot false because SettingTitleBarView adds the root itself with
         * its own layout params; later calls return the cached root.
         */
        override fun createView(parent: ViewGroup): View {
            return binding?.root ?: ZmNewSettingTopbarViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).also {
                binding = it
                it.btnBack.setOnClickListener(this::onBackClick)
            }.root
        }

        private fun onBackClick(v: View) {
            parentView.clickBackListener?.onClick()
        }

        override fun setBackVisible(enable: Boolean) {
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            binding?.btnBack?.visibility = if (enable) View.VISIBLE else View.GONE
        }

        override fun setTitle2(text: CharSequence) {
            binding?.txtTitle?.text = text
        }

    }

    interface OnClickBackListener {
        fun onClick()
    }

}
