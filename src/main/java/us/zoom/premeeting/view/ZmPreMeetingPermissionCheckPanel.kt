/*
 * Builds a horizontal reminder bar in code, with a warning icon, a message that fills the
 * remaining width, and a close icon, all created from the init path and filled with a linked,
 * HTML-formatted reminder string. One click handler serves both clickable children. It tells them
 * apart by the close icon's tag and by identity with the stored message view. Closing hides the
 * bar and, when the permanent-close flag is set, stores false under a fixed preference key.
 * Tapping the message asks the compose environment's permission-check handler to show its check,
 * passing the auto-run flag.
 */
package us.zoom.premeeting.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.ComposeEnvironment
import us.zoom.proguard.TextLinkUtil
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/**
 * Panel that shows a permission check reminder message on
 * the pre-meeting screen.
 */
class ZmPreMeetingPermissionCheckPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener {

    companion object {
        /**
         * Preference key that receives false when the bar is closed while permanentlyClose is
         * true; nothing in this class reads it back.
         */
        private const val PERMISSION_CHECK_PREF_KEY = "meeting_reminder_permission_check"
    }

    private var panelContainer: View? = null

    private var messageView: TextView? = null

    /**
     * Read only in onClick; it defaults to true, so a panel built through the view-style
     * constructors stores the close as well.
     */
    private var permanentlyClose = true

    /**
     * Passed to showPermissionCheck when the message is tapped; it stays false unless the
     * three-argument constructor sets it.
     */
    private var showAutoRunOption = false

    /**
     * Delegates to the single-context constructor first, so init and initViews run with the
     * default flags before these two assignments; the order is harmless because both flags are
     * read only at click time.
     */
    constructor(
        context: Context,
        isPermanentlyClose: Boolean,
        isShowAutoRunOption: Boolean
    ) : this(context) {
        showAutoRunOption = isShowAutoRunOption
        permanentlyClose = isPermanentlyClose
    }

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        // Returns before building any children if no inflater is available; nothing is inflated,
        // and the call serves only as that check.
        LayoutInflater.from(context) ?: return
        // container of Icon + TextView + 'Close' Button
        this.orientation = HORIZONTAL
        this.setBackgroundColor(AppContextHolder.getColor(R.color.zm_bi_directional_bg))

        // padding for container
        val mediumSpacing = context.resources.getDimensionPixelSize(
            R.dimen.zm_padding_medium
        )
        setPadding(mediumSpacing, mediumSpacing, mediumSpacing, mediumSpacing)


        // Decorative warning icon, 32dp square with a small start margin, kept out of
        // accessibility because it has no description.
        val bi = ImageView(context)
        var params = LinearLayout.LayoutParams(
            context.resources.getDimensionPixelSize(R.dimen.zm_btn_height_32dp),
            context.resources.getDimensionPixelSize(R.dimen.zm_btn_height_32dp)
        )
        params.gravity = Gravity.CENTER_VERTICAL
        params.setMargins(
            context.resources.getDimensionPixelSize(R.dimen.zm_margin_small),
            0,
            0,
            0
        )
        bi.layoutParams = params
        bi.setImageResource(R.drawable.ic_blue_warn)
        bi.contentDescription = null
        bi.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        var padding = context.resources.getDimensionPixelSize(R.dimen.zm_padding_smallest)
        bi.setPadding(padding, padding, padding, padding)
        addView(bi)

        val tv = TextView(context)
        // Zero width with weight 1 lets the message take all horizontal space left between the two
        // fixed 32dp icons.
        params = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1.0f
        )
        params.gravity = Gravity.CENTER_VERTICAL
        params.setMargins(
            context.resources.getDimensionPixelSize(R.dimen.zm_margin_smallest),
            0,
            context.resources.getDimensionPixelSize(R.dimen.zm_margin_smallest),
            0
        )
        tv.layoutParams = params
        tv.gravity = Gravity.START
        tv.setTextColor(
            AppContextHolder.getColor(R.color.zm_schedule_meeting_before_meeting_text_color)
        )
        // The textSize setter expects sp, so the pixel dimension is divided by the scaled density;
        // for example, 28 px at a scaled density of 2.0 gives 14 sp.
        tv.textSize =
            context.resources.getDimensionPixelSize(R.dimen.zm_ui_kit_text_size_14sp).toFloat() /
            context.resources.displayMetrics.scaledDensity
        // The whole message is clickable, so a tap anywhere on it reaches onClick, separately from
        // any link spans.
        tv.setOnClickListener(this)
        messageView = tv
        addView(tv)

        val ib = ImageView(context)
        params = LinearLayout.LayoutParams(
            context.resources.getDimensionPixelSize(R.dimen.zm_btn_height_32dp),
            context.resources.getDimensionPixelSize(R.dimen.zm_btn_height_32dp),
        )
        params.gravity = Gravity.CENTER_VERTICAL
        ib.layoutParams = params
        ib.setImageResource(R.drawable.zm_ic_btn_close)
        ib.contentDescription = context.getString(R.string.zm_btn_close)
        ib.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        padding = context.resources.getDimensionPixelSize(R.dimen.zm_padding_smallest)
        ib.setPadding(padding, padding, padding, padding)
        ib.setOnClickListener(this)
        // onClick recognises the close icon by this tag, so the string must match the one compared
        // there.
        ib.tag = "close_button"
        addView(ib)

        // The panel is its own container, so hiding panelContainer hides the whole bar.
        panelContainer = this
        updateMessage()
    }

    private fun updateMessage() {
        val text = context.resources.getString(R.string.zm_lbl_reminder_permission_check_908242)
        // The string resource is parsed as HTML into spans, links are tinted with the action
        // colour, and link taps go to LinkClickListener, which ignores them.
        val spannableMessage: SpannableStringBuilder = TextLinkUtil.fromHtml(
            context, text,
            LinkClickListener(), R.color.zm_v2_txt_action, true
        )

        messageView?.let { tv ->
            tv.text = spannableMessage
            // LinkMovementMethod makes link spans respond to touches; the transparent highlight
            // avoids a coloured box on press.
            tv.movementMethod = LinkMovementMethod.getInstance()
            tv.highlightColor = tv.resources.getColor(android.R.color.transparent)
            // The accessibility description wraps the full message text in a button-style format
            // string.
            tv.contentDescription = tv.resources.getString(
                R.string.zm_accessibility_button_99142,
                spannableMessage
            )
        }
    }

    override fun onClick(view: View) {
        if (view.tag == "close_button") {
            // Hide the reminder panel
            panelContainer?.visibility = View.GONE
            if (permanentlyClose) {
                PreferenceUtil.saveBooleanValue(PERMISSION_CHECK_PREF_KEY, false)
            }
        } else if (view == messageView) {
            // Only a context that is itself a ZMActivity is accepted; with a wrapped context or a
            // null handler, the tap does nothing.
            val activity = context
            if (activity is ZMActivity) {
                val provider = ComposeEnvironment.getPermissionCheckHandler()
                provider?.showPermissionCheck(activity, showAutoRunOption)
            }
        }
    }

    /**
     * Link taps inside the message end here; the action comes from the TextView's own click
     * listener instead.
     */
    class LinkClickListener : TextLinkUtil.OnLinkClickListener {
        override fun onLinkClick(widget: View, url: String, title: String) {
            // do nothing
        }
    }
}
