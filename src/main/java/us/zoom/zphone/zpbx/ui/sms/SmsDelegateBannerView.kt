/*
 * A banner layout with an icon, a text line, and release and transfer buttons. updateBanner shows
 * the banner with its text, or hides it when the text is empty. Button taps are logged and
 * forwarded to an ActionListener. Every visibility change, including those made by updateBanner
 * and hide, is passed to a VisibilityListener.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.StringUtils
import us.zoom.proguard.Logger2
import us.zoom.videomeetings.AppResources

class SmsDelegateBannerView : ConstraintLayout {

    companion object {
        private const val TAG = "SmsDelegateBannerView"
    }

    /**
     * Receives taps on the release and transfer buttons.
     */
    interface ActionListener {
        fun onRelease()
        fun onTransfer()
    }

    /**
     * Receives the newly applied visibility value along with this banner.
     */
    interface VisibilityListener {
        fun onVisibilityChanged(visibility: Int, view: View)
    }

    /**
     * When this is null, button taps are only logged.
     */
    private var actionListener: ActionListener? = null

    private var visibilityListener: VisibilityListener? = null

    // UI
    private var delegateIcon: ZMPrismImageView? = null
    private var delegateText: ZMPrismTextView? = null
    private var releaseButton: ZMPrismButton? = null
    private var transferButton: ZMPrismButton? = null

    private var lastText: String? = null

    // View lifecycle
    constructor(context: Context) : super(context) {
        // The order matters: the layout must be inflated before bindViews looks up children, and
        // views must be bound before click handlers can attach.
        inflate(context, AppResources.layout.zm_pbx_sms_delegate_warning_banner, this)
        bindViews()
        setClickListeners()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, AppResources.layout.zm_pbx_sms_delegate_warning_banner, this)
        bindViews()
        setClickListeners()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, AppResources.layout.zm_pbx_sms_delegate_warning_banner, this)
        bindViews()
        setClickListeners()
    }

    /**
     * Empty or null text hides the banner and leaves the text and buttons untouched. For example,
     * "x" with isHideReleaseBtn true shows "x" and hides only the release button.
     */
    fun updateBanner(bannerText: String?, isHideReleaseBtn: Boolean) {
        if (StringUtils.isEmpty(bannerText)) {
            visibility = GONE
            return
        }

        releaseButton?.visibility = if (isHideReleaseBtn) GONE else VISIBLE
        delegateText?.text = bannerText
        // Mirrors the visible text for accessibility services.
        delegateText?.contentDescription = bannerText
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

    // Other APIs
    fun setOnActionClickListener(listener: ActionListener?) {
        actionListener = listener
    }

    fun setOnVisibilityChangedListener(listener: VisibilityListener?) {
        visibilityListener = listener
    }

    /**
     * A disabled release button stops taps from reaching handleRelease, but direct calls still
     * work.
     */
    fun setReleaseBtnEnable(isEnable: Boolean) {
        releaseButton?.isEnabled = isEnable
    }

    /**
     * The listener fires after the change is applied, even when the value is unchanged.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        visibilityListener?.onVisibilityChanged(visibility, this)
    }

    /**
     * Any ID missing from the layout leaves its field null, and later ?. calls then skip it
     * quietly.
     */
    private fun bindViews() {
        delegateIcon = findViewById(AppResources.id.delegateIcon)
        delegateText = findViewById(AppResources.id.delegateText)
        releaseButton = findViewById(AppResources.id.btnRelease)
        transferButton = findViewById(AppResources.id.btnTransfer)
    }

    private fun setClickListeners() {
        releaseButton?.setOnClickListener {
            handleRelease()
        }
        transferButton?.setOnClickListener {
            handleTransfer()
        }
    }

    /**
     * Public, so it can also be called without a tap. It forwards to the listener if one is set.
     */
    fun handleRelease() {
        Logger2.d(TAG, "Release button clicked")
        actionListener?.onRelease()
    }

    fun handleTransfer() {
        Logger2.d(TAG, "Transfer button clicked")
        actionListener?.onTransfer()
    }
}
