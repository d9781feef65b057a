package com.belrozo.videobox.billing

import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.core.content.ContextCompat
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R

class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val bigMargin24dp: Dp,
    private val bigMargin: Dp,
    private val normalMargin: Dp,
    private val onUiStateChanged: State<SubscriptionUiState?>,
    private val deviceScreenHeight: Int,
    private val extendedMeetingLimits: Int,
    private val onCallApi: () -> Unit,
    private val modifier: Modifier,
    private val onMonthlyClicked: () -> Unit,
    private val onAnnualClicked: () -> Unit,
    private val onSubscribeClicked: () -> Unit,
    private val uiScreenHeight: Int
) {

    /**
     * Resets the scope and rebuilds every reference on each composition, so the refs created here
     * are valid only for this pass.
     */
    @Composable
    operator fun invoke() = with(scope) {
        // Written on every composition so that anything reading contentTracker can see that this
        // content ran again.
        contentTracker.value = Unit
        // Taken before reset() so the check at the end can tell whether helpers created in this
        // pass differ from the previous pass.
        val helpersHashCode = scope.helpersHashCode
        // Clears the previous pass's references and helpers. It must run before createRefs() and
        // the guideline, or stale entries would remain.
        reset()
        // Destructuring binds the refs by position, so reordering the names changes which
        // composable each constraint targets.
        val (title, banner, bannerShadow, especialDivider, pushTip, normalDivider, scroller) = createRefs()
        // Horizontal guideline at 40% of the parent height. For example, a 1000 px parent puts it
        // at 400 px. The title and banner sit above it, and the tip text and its two dividers hang
        // from it.
        val titleBottomDivider = createGuidelineFromTop(0.4f)
        // The check mark drawable follows the system dark theme, not the app's MaterialTheme.
        val checkMarkImage = if (isSystemInDarkTheme())
            R.drawable.zm_blue_checkmarks else R.drawable.zm_green_checkmarks

        Column(
            modifier = Modifier.constrainAs(title, ConstrainFullWidthAboveRef(banner)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(
                    id = R.string.zm_subscription_upgrade_title_997521,
                    extendedMeetingLimits
                ),
                modifier = Modifier.padding(start = 0.dp, top = bigMargin),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleLarge
            )
        }
        Column(
            modifier = Modifier
                .constrainAs(
                    banner,
                    ConstrainBelowReferenceAboveAnchor(
                        title,
                        bigMargin24dp,
                        titleBottomDivider,
                        bigMargin
                    )
                )
                .clip(RoundedCornerShape(8.dp))
                .background(color = MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A text-size dimension resource is reused as the check mark's Dp size.
            val checkMarkSize = dimensionResource(id = R.dimen.zm_ui_kit_text_size_24sp)

            Text(
                text = stringResource(
                    id = R.string.zm_subscription_description_1_501873
                ),
                modifier = Modifier.padding(start = normalMargin, top = normalMargin, end = normalMargin),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium,
            )
            Row(
                modifier = Modifier.padding(start = normalMargin, top = normalMargin, end = normalMargin),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = checkMarkImage),
                    contentDescription = null,
                    modifier = Modifier
                        .size(size = checkMarkSize)
                        .padding(horizontal = 0.dp, vertical = 0.dp),
                )
                Text(
                    text = stringResource(
                        id = R.string.zm_subscription_description_2_501873
                    ),
                    modifier = Modifier.padding(start = normalMargin, top = 0.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Row(
                modifier = Modifier.padding(start = normalMargin, top = normalMargin, end = normalMargin),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = checkMarkImage),
                    contentDescription = null,
                    modifier = Modifier
                        .size(size = checkMarkSize)
                        .padding(horizontal = 0.dp, vertical = 0.dp),
                )
                Text(
                    text = stringResource(
                        id = R.string.zm_subscription_description_3_501873
                    ),
                    modifier = Modifier.padding(start = normalMargin, top = 0.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Row(
                modifier = Modifier.padding(start = normalMargin, top = normalMargin, end = normalMargin),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = checkMarkImage),
                    contentDescription = null,
                    modifier = Modifier
                        .size(size = checkMarkSize)
                        .padding(horizontal = 0.dp, vertical = 0.dp),
                )
                Text(
                    text = stringResource(
                        id = R.string.zm_subscription_description_4_501873
                    ),
                    modifier = Modifier.padding(start = normalMargin, top = 0.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // Unlike the earlier rows, this row pads all four sides, which gives the banner its
            // bottom inset.
            Row(
                modifier = Modifier.padding(normalMargin),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = checkMarkImage),
                    contentDescription = null,
                    modifier = Modifier
                        .size(size = checkMarkSize)
                        .padding(horizontal = 0.dp, vertical = 0.dp),
                )
                Text(
                    text = stringResource(
                        id = R.string.zm_subscription_description_5_501873
                    ),
                    modifier = Modifier.padding(start = normalMargin, top = 0.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        // This divider and the one below flank pushTip on the same guideline, forming a
        // line–text–line separator.
        Divider(
            modifier = Modifier.constrainAs(
                bannerShadow,
                ConstrainTopAnchorAndReferenceStart(
                    titleBottomDivider,
                    dimensionResource(id = R.dimen.zm_share_toolbar_margin),
                    bigMargin,
                    pushTip,
                    normalMargin
                )
            ),
            thickness = 1.dp,
            color = colorResource(id = R.color.zm_v1_gray_400),
        )
        Text(
            text = stringResource(id = R.string.zm_subscription_select_378649),
            modifier = Modifier
                .constrainAs(
                    pushTip,
                    ConstrainTopBarWrapContent(titleBottomDivider)
                ),
            color = colorResource(id = R.color.zm_v1_gray_B400),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
        Divider(
            modifier = Modifier.constrainAs(
                especialDivider,
                ConstrainBetweenReferenceEndAndParent(
                    titleBottomDivider,
                    dimensionResource(id = R.dimen.zm_share_toolbar_margin),
                    pushTip,
                    normalMargin,
                    bigMargin
                )
            ),
            thickness = 1.dp,
            color = colorResource(id = R.color.zm_v1_gray_400),
        )
        Surface(
            modifier = Modifier.constrainAs(
                normalDivider,
                ConstrainBelowReferenceFixedHeight(pushTip)
            ),
            color = MaterialTheme.colorScheme.background,
            content = {
                SubscriptionDetailContent(
                    state = onUiStateChanged,
                    onCallApi = onCallApi,
                    modifier = modifier,
                    fragmentBottomMargin = bigMargin,
                    onMonthlyClicked = onMonthlyClicked,
                    onAnnualClicked = onAnnualClicked,
                    onSubscribeClicked = onSubscribeClicked
                )
            },
        )

        // The two `!!` calls require the UI state to be non-null by this point; a null value
        // throws. The promotion flag is true when either plan's promotion value is above zero.
        val privacyText =
            AbsDocsUIProxy.buildPrivacyText(
                LocalContext.current,
                (onUiStateChanged.value!!.monthlyPromotion() > 0 || onUiStateChanged.value!!.annualPromotion() > 0)
            )

        // factory builds the TextView once. update runs again whenever privacyText changes, so the
        // text is set only there.
        AndroidView(
            factory = { context ->
                TextView(context).apply {
                    id = View.generateViewId()
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Horizontal padding only; the vertical spacing comes from the constraint
                    // margins.
                    val paddingLeft = resources.getDimensionPixelSize(R.dimen.zm_padding_32)
                    val paddingRight = resources.getDimensionPixelSize(R.dimen.zm_padding_32)
                    setPadding(paddingLeft, 0, paddingRight, 0)
                    // The line count is kept between 5 and 7 so the privacy block keeps a stable
                    // height as the text varies.
                    minLines = 5
                    maxLines = 7
                    // Sized in dip rather than sp, so the user's font scale does not enlarge this
                    // text.
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    setTextColor(ContextCompat.getColor(context, R.color.zm_v2_txt_primary))
                    linksClickable = true
                    // Without a movement method, links parsed from the HTML would render but not
                    // respond to taps.
                    movementMethod = LinkMovementMethod.getInstance()
                }
            },
            modifier = Modifier.constrainAs(
                scroller,
                ConstrainConditionalWidth(
                    deviceScreenHeight,
                    uiScreenHeight,
                    bigMargin,
                    normalDivider,
                    normalMargin
                )
            ),
            update = { textView ->
                if (VERSION.SDK_INT >= VERSION_CODES.N) {
                    // Html.fromHtml with flags exists only from API 24 (N). FROM_HTML_MODE_LEGACY
                    // keeps the same parsing as the older overload below.
                    textView.text = Html.fromHtml(privacyText, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION")
                    textView.text = Html.fromHtml(privacyText)
                }
            }
        )
        // If this pass changed the helper set, the callback is deferred to after a successful
        // composition so the layout is recomputed against the new helpers.
        if(scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
