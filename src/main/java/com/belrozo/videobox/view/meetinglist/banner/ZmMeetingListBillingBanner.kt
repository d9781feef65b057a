/*
 * Displays an upgrade banner on the meeting list, styled from server-provided data when it is
 * available and from a built-in blue gradient otherwise. Construction inflates the layout, applies
 * the default style and requests banners. The listener stores one model per display location, and
 * refreshUi picks the model that matches the current free-trial state, applies it, and falls back
 * to resource strings when none applies. The upgrade and close buttons both route to onClick,
 * which either records the dismissal or opens the subscription screen, and sends telemetry
 * carrying the current banner's notice id.
 */
package com.belrozo.videobox.view.meetinglist.banner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.graphics.drawable.shapes.Shape
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import com.belrozo.videobox.billing.PriceFormatter
import com.belrozo.videobox.billing.SubscriptionActivity
import com.belrozo.videobox.billing.enums.EventFromLocation
import com.belrozo.videobox.ptapp.PTAppProtos.MobileMarketingBanner
import com.belrozo.videobox.ptapp.PTAppProtos.MobileMarketingBannerResponse
import com.belrozo.videobox.ptapp.ZmPTApp

import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.proguard.BannerStyleModel
import us.zoom.proguard.Logger2
import us.zoom.proguard.MarketingBannerListener
import us.zoom.telemetry.jni.TelemetryHelper
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.ZmScheduleMeetingAddBillingBannerItemBinding

@StabilityInferred(parameters = 0)
class ZmMeetingListBillingBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ZMPrismLinearLayout(context, attrs), View.OnClickListener {

    /**
     * The model chosen by the last selectBanner call; null means no server banner fits the current
     * free-trial state.
     */
    private var currentBanner: BannerStyleModel? = null

    private var freeTrialBanner: BannerStyleModel? = null

    private var nonFreeTrialBanner: BannerStyleModel? = null

    private lateinit var mBinding: ZmScheduleMeetingAddBillingBannerItemBinding

    /**
     * initBinding must come first because applyDefaultStyle writes to mBinding.
     */
    init {
        initBinding()
        applyDefaultStyle()
        ZmPTApp.getInstance().commonApp.requestMobileMarketingBanner()
    }

    /**
     * These strings must equal the trimmed displayLocation values from the server for a banner to
     * be stored.
     */
    enum class BannerDisplayLocation(val location: String) {
        FREE_TRIAL("HomePage - Free Trial"),
        NON_FREE_TRIAL("HomePage - Non Free Trial"),
    }

    /**
     * Copies the server fields one to one; as a member extension it can only be called from inside
     * this class.
     */
    fun MobileMarketingBanner.toStyleModel() = BannerStyleModel(
        noticeId = noticeId,
        noticeType = noticeType,
        reappearIntervalMs = reappearIntervalMs,
        title = title.content,
        titleColor = title.color,
        body = body.content,
        bodyColor = body.color,
        buttonText = button.text,
        buttonTextColor = button.textColor,
        buttonBackgroundColor = button.backgroundColor,
        closeButtonColor = closeButton.color,
        backgroundColor = background.color
    )

    val mMobileMarketingBannerListener: MarketingBannerListener =
        object : MarketingBannerListener {
            // Location strings are trimmed before comparison, so surrounding spaces from the
            // server still match. Items with any other location are skipped but still trigger a
            // refresh, and a later item for the same location replaces the earlier model.
            override fun onMobileMarketingBannerUpdate(bannerResponse: MobileMarketingBannerResponse?) {
                if (bannerResponse == null) return
                for (i in 0 until bannerResponse.itemsCount) {
                    val item = bannerResponse.getItems(i)
                    val banner = item.banner
                    val displayLocation = item.displayLocation
                    if (displayLocation.trim() == BannerDisplayLocation.FREE_TRIAL.location) {
                        Logger2.i(TAG,
                            "onMobileMarketingBannerUpdate(), free trial available and free trial banner loaded"
                        )
                        freeTrialBanner = banner.toStyleModel()
                    } else if (item.displayLocation.trim() == BannerDisplayLocation.NON_FREE_TRIAL.location) {
                        nonFreeTrialBanner = banner.toStyleModel()
                        Logger2.i(TAG,
                            "onMobileMarketingBannerUpdate(), no free trial available and Non free trial banner loaded"
                        )
                    }
                    // Refreshes after each item rather than once at the end, so the view follows
                    // every stored update.
                    refreshUi()
                }
            }

        }

    /**
     * Uses the message text currently shown and the current notice id, falling back to an empty id
     * when no server banner is selected.
     */
    fun reportBannerShown() {
        val description: String = mBinding.zmBillingBannerMessage.text.toString()
        TelemetryHelper.getInstance()
            .sendClientNoticeInteractV2EventWithId(
                if (PriceFormatter.isFreeTrial()) 519 else 520,
                87,
                155,
                230,
                2,
                1,
                description,
                currentBanner?.noticeId ?: ""
            )
    }

    private fun applyStyle(styleModel: BannerStyleModel) {

        // A comma-separated value becomes a gradient; for example, three hex colors give stops at
        // the top, middle and bottom. A single value becomes a flat color. Color.parseColor throws
        // on an unparseable string, and tryApplyCurrentBanner catches that.
        if (styleModel.backgroundColor.contains(',')) {
            mBinding.root
                .background = createGradientDrawable(
                styleModel.backgroundColor.split(",").map { Color.parseColor(it) }.toIntArray()
            )
        } else {
            mBinding.root.setBackgroundColor(
                Color.parseColor(styleModel.backgroundColor)
            )
        }

        //title
        mBinding.zmBillingBannerTitle.text = styleModel.title
        mBinding.zmBillingBannerTitle.setTextColor(Color.parseColor(styleModel.titleColor))
        //message
        mBinding.zmBillingBannerMessage.text = styleModel.body
        mBinding.zmBillingBannerMessage.setTextColor(Color.parseColor(styleModel.bodyColor))
        //upgrade button
        mBinding.zmBillingBannerUpgradeBtn.text = styleModel.buttonText
        mBinding.zmBillingBannerUpgradeBtn.setTextColor(Color.parseColor(styleModel.buttonTextColor))
        mBinding.zmBillingBannerUpgradeBtn
            .setBackgroundColor(Color.parseColor(styleModel.buttonBackgroundColor))
        //close btn
        mBinding.zmBillingBannerCloseBtn.drawable.setTint(
            Color.parseColor(
                styleModel.closeButtonColor
            )
        )
    }

    private fun initBinding() {
        // Attaches the inflated layout to this view, so mBinding.root is a child, and hiding it
        // leaves this container in place.
        mBinding = ZmScheduleMeetingAddBillingBannerItemBinding
            .inflate(
                LayoutInflater.from(context),
                this,
                true
            )
        mBinding.zmBillingBannerUpgradeBtn.setOnClickListener(this)
        mBinding.zmBillingBannerCloseBtn.setOnClickListener(this)
    }

    /**
     * The shader is rebuilt on every draw from the banner's current height, so the vertical
     * gradient spans the view even after a resize. The three fixed positions 0, 0.5 and 1 pair
     * with the colors in order.
     */
    private fun createGradientDrawable(b: IntArray): Drawable {
        val shape: Shape = RectShape()
        return object : ShapeDrawable(shape) {
            override fun draw(canvas: Canvas) {
                val paint = this.paint
                paint.shader = LinearGradient(
                    0f,
                    0f, 0f,
                    this@ZmMeetingListBillingBanner.height.toFloat(),
                    b,
                    floatArrayOf(0f, .5f, 1f),
                    Shader.TileMode.CLAMP
                )
                canvas.drawRect(
                    bounds.left.toFloat(),
                    bounds.top.toFloat(),
                    bounds.right.toFloat(),
                    bounds.bottom.toFloat(), paint
                )
            }
        }
    }

    /**
     * Returns true only when a model was selected and fully applied. A parse failure restores the
     * default style and returns false, so refreshUi then fills in the resource strings.
     */
    private fun tryApplyCurrentBanner(): Boolean {
        selectBanner()
        currentBanner?.let {
            return try {
                applyStyle(it)
                // The reappear interval is stored only after styling succeeds.
                PriceFormatter.setReappearInterval(currentBanner?.reappearIntervalMs)
                true
            } catch (e: Exception) {
                Logger2.e(TAG, "Exception occured when using banner model from web")
                applyDefaultStyle()
                false
            }
        }

        return false
    }

    /**
     * Reads the free-trial state fresh each time, so the choice follows any change since the
     * banners were received.
     */
    private fun selectBanner() {
        val freeTrial = PriceFormatter.isFreeTrial()
        currentBanner = if (freeTrial) freeTrialBanner else nonFreeTrialBanner
    }

    /**
     * Sets only the gradient background and the colors; the texts and the close button tint are
     * left as they are.
     */
    private fun applyDefaultStyle() {
        val colors = intArrayOf(
            Color.parseColor("#0735B1"),
            Color.parseColor("#0A55F0"),
            Color.parseColor("#6295FB")
        )
        mBinding.root.background = createGradientDrawable(colors)
        mBinding.zmBillingBannerUpgradeBtn.setBackgroundColor(Color.parseColor("#00053D"))
        mBinding.zmBillingBannerTitle.setTextColor(context.getColor(AppResources.color.zm_v1_white))
        mBinding.zmBillingBannerMessage.setTextColor(context.getColor(AppResources.color.zm_v1_white))
        mBinding.zmBillingBannerUpgradeBtn.setBackgroundColor(Color.parseColor("#00053D"))
        mBinding.zmBillingBannerUpgradeBtn.setTextColor(context.getColor(AppResources.color.zm_v1_white))
    }

    /**
     * On the fallback path the banner is made visible, and its texts come from resources chosen by
     * the same free-trial test; the server path returns before this point.
     */
    fun refreshUi() {
        if (tryApplyCurrentBanner()) {
            return
        }

        mBinding.root.visibility = VISIBLE
        Logger2
            .i(TAG, "refreshing UI styleModel:%s", currentBanner)
        if (PriceFormatter.isFreeTrial()) {
            mBinding.zmBillingBannerTitle.setText(AppResources.string.zm_iap_profile_banner_free_trial_title_992222)
            mBinding.zmBillingBannerMessage.setText(AppResources.string.zm_iap_profile_banner_free_trial_message_v2_1005236)
            mBinding.zmBillingBannerUpgradeBtn.setText(AppResources.string.zm_iap_profile_banner_free_trial_button_v2_1005236)
        } else {
            mBinding.zmBillingBannerTitle.setText(AppResources.string.zm_iap_profile_banner_no_free_trial_title_992222)
            mBinding.zmBillingBannerMessage.setText(AppResources.string.zm_iap_profile_banner_no_free_trial_message_v2_1005236)
            mBinding.zmBillingBannerUpgradeBtn.setText(AppResources.string.zm_subscription_upgrade_now_501873)
        }
    }

    /**
     * Both branches send telemetry with the shown message text and the current notice id, or an
     * empty id when none is selected.
     */
    override fun onClick(v: View?) {
        val description: String = mBinding.zmBillingBannerMessage.text.toString()
        if (v?.id == AppResources.id.zm_billing_banner_close_btn) {
            mBinding.root.visibility = GONE
            // The dismissal flag and time are saved through PriceFormatter, and the server is told
            // to close the notice only when a server banner is current.
            PriceFormatter.setBannerDismissed(true)
            PriceFormatter.setDismissedTime(System.currentTimeMillis())
            currentBanner?.let {
                ZmPTApp.getInstance()
                    .commonApp
                    .closeMarketNoticeBannerInfo(it.noticeId, it.noticeType)
            }
            TelemetryHelper.getInstance()
                .sendClientNoticeInteractV2EventWithId(
                    if (PriceFormatter.isFreeTrial()) 521 else 522,
                    87,
                    155,
                    230,
                    1,
                    1,
                    description,
                    currentBanner?.noticeId ?: ""
                )
        } else if (v?.id == AppResources.id.zm_billing_banner_upgrade_btn) {
            // Opens the subscription screen tagged as coming from the home page banner.
            SubscriptionActivity.start(
                false, EventFromLocation.HOME_PAGE_BANNER
            )
            TelemetryHelper.getInstance()
                .sendClientNoticeInteractV2EventWithId(
                    if (PriceFormatter.isFreeTrial()) 505 else 523,
                    87,
                    155,
                    230,
                    1,
                    1,
                    description,
                    currentBanner?.noticeId ?: ""
                )
        }
    }

    companion object {
        const val TAG = "ZmMeetingListBillingBanner"
    }
}
