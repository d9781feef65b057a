/*
 * Lays out a subscription upgrade screen with Compose ConstraintLayout. It has a selectable plan
 * row with a radio image and prices. The full screen puts a title and a feature card above a
 * guideline at 40% of the height, a centered "Select" label between two dividers on that
 * guideline, a surface with the plan details, and a footer TextView. The two classes build similar
 * screens inside a ConstraintLayoutScope handed to them, resetting it and recreating references on
 * every composition; the Composer-level one also remembers each constrain block keyed on the
 * references and margins it uses. Prices and flags are read from a SubscriptionUiState held in a
 * State, so reading it during composition makes the content recompose when it changes.
 * ConstraintLayoutContent schedules onHelpersChanged only when the scope's helper hash changed,
 * while ConstraintLayoutContentLambda always ends by scheduling its own side effect.
 */
package com.belrozo.videobox.billing

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.core.content.ContextCompat
import android.content.Context
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.DarkThemeKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.a3_2
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.PrimitiveResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.TextUnitKt
import androidx.compose.ui.viewinterop.AndroidView_androidKt
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda
import java.util.Arrays

/**
 * Draws one selectable plan row: a radio image, the plan label (with a gradient discount chip when
 * isAnnual is true), and a right-aligned price column; the non-annual row also gets a divider
 * along its bottom. The row counts as selected when isAnnualSelected() is true and label equals
 * annual, or when it is false and label equals month. So if annual and month match neither row's
 * label, every row shows the inactive radio image.
 */
@Composable
fun SubscriptionPlanItem(
    onUiStateChanged: State<SubscriptionUiState>,
    label: String,
    annual: String,
    month: String,
    normalMargin: Dp,
    smallMargin: Dp,
    isAnnual: Boolean,
    discount: String
) {
    ConstraintLayout {
        // Four references, one per child below; divider is constrained only in the branch where
        // isAnnual is false.
        val (img, labelColumn, price, divider) = createRefs()
        Image(
            painter = painterResource(
                // The radio button is active when this row's label is the currently selected plan
                id = if (if (onUiStateChanged.value.isAnnualSelected()) label == annual else label == month)
                    R.drawable.zm_ic_radio_button_active
                else
                    R.drawable.zm_ic_radio_button_inactive
            ),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(img) {
                    // Linking both top and bottom to the parent centers the radio image vertically
                    // in the row, and its start is inset by normalMargin.
                    start.linkTo(parent.start, margin = normalMargin)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        )
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .constrainAs(labelColumn) {
                    // The label column starts smallMargin after the radio image and is centered
                    // vertically the same way.
                    start.linkTo(img.end, margin = smallMargin)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        ) {
            // One line with ellipsis, so a long label is truncated instead of wrapping and growing
            // the row's height.
            Text(
                text = label,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(dimensionResource(id = R.dimen.zm_margin_smallest)),
                style = MaterialTheme.typography.bodyMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Only the annual row shows the discount chip under its label.
            if (isAnnual) {
                // Clip comes before background so the two-color gradient is drawn with rounded
                // corners of radius smallMargin. The padding after it keeps the discount text
                // smallMargin in from the chip's left and right edges, with none above or below.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(smallMargin))
                        .background(
                            Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFF493AB7), Color(0xFF925DFF)
                                )
                            )
                        )
                        .padding(start = smallMargin, top = 0.dp, end = smallMargin, bottom = 0.dp),

                    ) {
                    // The text color is the theme's background color, drawn on top of the gradient
                    // chip.
                    Text(
                        text = discount,
                        fontWeight = FontWeight.Medium,
                        color = MaterialTheme.colorScheme.background,
                        style = MaterialTheme.typography.bodyMedium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

        }
        // The price column is pinned to the parent end with normalMargin, and its lines are
        // end-aligned so prices of different widths share one right edge.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End,
            modifier = Modifier
                .constrainAs(price) {
                    end.linkTo(parent.end, margin = normalMargin)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        ) {
            if (isAnnual) {
                // Shows the annual plan as a monthly figure: pricePrefix() followed by
                // annualAmount() divided by 12, formatted to two decimals in the default locale
                // and inserted into the monthly-price string. For example, an annualAmount of
                // 119.88 gives 9.99, which may print as 9,99 under a comma-decimal locale.
                Text(
                    text = (onUiStateChanged.value).pricePrefix() +
                        stringResource(id = R.string.zm_subscription_monthly_price_501873, formatArgs = *(arrayOf("%.2f".format((onUiStateChanged.value).annualAmount() / 12))))
                        ,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )

                // Second, smaller line with the full annualPrice() inserted into the annual-price
                // string.
                Text(
                    text = stringResource(id = R.string.zm_subscription_annual_price_501873, formatArgs = *(arrayOf((onUiStateChanged.value).annualPrice()))),
                    style = MaterialTheme.typography.bodySmall,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            } else {
                // The monthly row shows a single line: monthlyPrice() inserted into the same
                // monthly-price string used for the annual plan's monthly figure.
                Text(text = stringResource(id = R.string.zm_subscription_monthly_price_501873, formatArgs = *(arrayOf((onUiStateChanged.value).monthlyPrice()))),
                    style = MaterialTheme.typography.bodyMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

        }
        // Only the non-annual row draws the bottom divider.
        if (!isAnnual) {
            Divider(
                color = colorResource(id = R.color.zm_v1_gray_400),
                modifier = Modifier
                    .constrainAs(divider) {
                        start.linkTo(parent.start, margin = normalMargin)
                        end.linkTo(parent.end, margin = normalMargin)
                        bottom.linkTo(parent.bottom)
                        // fillToConstraints stretches the divider between the two normalMargin
                        // insets, so its width follows the row's width.
                        width = Dimension.fillToConstraints
                    },
                thickness = 1.dp,
            )
        }


    }
}

/**
 * Lays out the full upgrade screen on a fillMaxHeight ConstraintLayout. From top to bottom: a
 * title; a feature card ending bigMargin above a guideline at 40% of the height; a "Select" label
 * on that guideline flanked by two dividers; a surface from the label to the bottom holding
 * SubscriptionDetailContent; and a footer TextView anchored inside that surface's bottom. The
 * callbacks are passed straight through to the detail content. uiScreenHeight and
 * deviceScreenHeight are read only to pick the footer's side margins.
 */
@Composable
private fun ConstraintLayoutContent(
    modifier: Modifier,
    uiScreenHeight: Int,
    deviceScreenHeight: Int,
    extendedMeetingLimits: Int,
    bigMargin24dp: Dp,
    bigMargin: Dp,
    normalMargin: Dp,
    onCallApi: () -> Unit,
    onUiStateChanged: State<SubscriptionUiState>,
    onMonthlyClicked: () -> Unit,
    onAnnualClicked: () -> Unit,
    onSubscribeClicked: () -> Unit
) {
    // fillMaxHeight gives the layout the full available height, which the 0.4 guideline below is
    // measured against.
    ConstraintLayout(
        modifier = modifier.fillMaxHeight()
    ) {
        // By their use below: titleBar and annualBar hold the two dividers, monthlyBar holds the
        // "Select" text, scrollBar holds the feature card and bottomBar holds the footer.
        val (
            title, scrollBar, titleBar, annualBar, monthlyBar, bottomSurface, bottomBar
        ) = createRefs()

        //top bar need to occupy 40% screen
        val topMaxHeight = createGuidelineFromTop(0.4f)

        // The checkmark drawable follows the system dark-theme setting, read on each composition,
        // not a theme flag passed in.
        val checkmarkId = if (isSystemInDarkTheme()) {
            R.drawable.zm_blue_checkmarks
        } else {
            R.drawable.zm_green_checkmarks
        }

        // Title Bar
        Column(
            modifier = Modifier
                .constrainAs(title) {
                    // Linking top to the parent and bottom to the card's top centers the title
                    // column vertically in the space above the card.
                    top.linkTo(parent.top)
                    bottom.linkTo(scrollBar.top)
                    centerHorizontallyTo(parent)
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = stringResource(
                    R.string.zm_subscription_upgrade_title_997521,
                    extendedMeetingLimits
                ),
                modifier = Modifier.padding(
                    start = 0.dp, top = bigMargin,
                    end = 0.dp, bottom = 0.dp
                ),
                style = MaterialTheme.typography.titleLarge,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        // Scroll Bar
        Column(
            modifier = Modifier
                .constrainAs(scrollBar) {
                    // The card hangs between the title (bigMargin24dp below it) and the 40%
                    // guideline (bigMargin above it). For example, on a layout 2000 px tall the
                    // guideline sits at 800 px, so the card's bottom edge is bigMargin above that.
                    top.linkTo(title.bottom, margin = bigMargin24dp)
                    // Because padding(8.dp) comes before background, the surface color is drawn
                    // inside an 8.dp inset rather than under it.
                    bottom.linkTo(topMaxHeight, margin = bigMargin)
                }
                .padding(8.dp)
                .background(
                    color = MaterialTheme.colorScheme.surface
                )
        ) {
            // Read once and reused as the size of all four checkmark images in the rows below.
            val checkmarkSize = dimensionResource(id = R.dimen.zm_ui_kit_text_size_24sp)
            Text(
                text = stringResource(
                    R.string.zm_subscription_description_1_501873
                ),
                modifier = Modifier.padding(
                    start = normalMargin, top = normalMargin,
                    end = normalMargin, bottom = 0.dp
                ),
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Bold
            )

            // show description 1
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(
                        start = normalMargin, top = normalMargin,
                        end = normalMargin, bottom = 0.dp
                    )
            ) {
                // Each feature row pairs the themed checkmark with one description string, both
                // centered vertically; the four rows repeat this pattern with descriptions 2 to 5.
                Image(
                    painter = painterResource(id = checkmarkId),
                    contentDescription = null,
                    modifier = Modifier.size(checkmarkSize).padding()
                )
                // The description starts normalMargin after the checkmark; the row's own padding
                // supplies the outer spacing.
                Text(
                    text = stringResource(
                        R.string.zm_subscription_description_2_501873
                    ),
                    modifier = Modifier.padding(
                        start = normalMargin, top = 0.dp,
                        end = 0.dp, bottom = 0.dp
                    ),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            // show description 2
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(
                        start = normalMargin, top = normalMargin,
                        end = normalMargin, bottom = 0.dp
                    )
            ) {
                Image(
                    painter = painterResource(id = checkmarkId),
                    contentDescription = null,
                    modifier = Modifier.size(checkmarkSize).padding()
                )
                Text(
                    text = stringResource(
                        R.string.zm_subscription_description_3_501873
                    ),
                    modifier = Modifier.padding(
                        start = normalMargin, top = 0.dp,
                        end = 0.dp, bottom = 0.dp
                    ),
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // show description 3
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(
                        start = normalMargin, top = normalMargin,
                        end = normalMargin, bottom = 0.dp
                    )
            ) {
                Image(
                    painter = painterResource(id = checkmarkId),
                    contentDescription = null,
                    modifier = Modifier.size(checkmarkSize).padding()
                )
                Text(
                    text = stringResource(
                        R.string.zm_subscription_description_4_501873
                    ),
                    modifier = Modifier.padding(
                        start = normalMargin, top = 0.dp,
                        end = 0.dp, bottom = 0.dp
                    ),
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // show description 4
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(
                        start = normalMargin, top = normalMargin,
                        end = normalMargin, bottom = normalMargin
                    )
            ) {
                // This last row is the only one with a bottom padding of normalMargin, which
                // closes the card below its final line.
                Image(
                    painter = painterResource(id = checkmarkId),
                    contentDescription = null,
                    modifier = Modifier.size(checkmarkSize).padding()
                )
                Text(
                    text = stringResource(
                        R.string.zm_subscription_description_5_501873
                    ),
                    modifier = Modifier.padding(
                        start = normalMargin, top = 0.dp,
                        end = 0.dp, bottom = 0.dp
                    ),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }

        // title bar with "Select"
        val barMargin = dimensionResource(id = R.dimen.zm_share_toolbar_margin)
        // Kept as a resource id and resolved by colorResource for each divider, so both hair lines
        // share one color.
        val outUnderlineColor = R.color.zm_v1_gray_400

        // hair line
        Divider(
            modifier = Modifier.constrainAs(titleBar) {
                // Left hair line. It starts barMargin below the guideline, while the "Select"
                // text's top sits on the guideline itself. It spans from bigMargin after the
                // parent start to normalMargin before the text's start.
                top.linkTo(topMaxHeight, margin = barMargin)
                start.linkTo(parent.start, margin = bigMargin)
                end.linkTo(monthlyBar.start, margin = normalMargin)
            },
            thickness = 1.dp,
            color = colorResource(id = outUnderlineColor)
        )
        // The "Select" label: both hair lines link to its edges, so a wider label moves their
        // inner ends apart.
        Text(
            text = stringResource(id = R.string.zm_subscription_select_378649),
            modifier = Modifier.constrainAs(monthlyBar) {
                // Centered horizontally with its top on the guideline, which makes it the anchor
                // for the row of dividers and the surface below.
                centerHorizontallyTo(parent)
                top.linkTo(topMaxHeight)
            },
            style = MaterialTheme.typography.bodyMedium,
            color = colorResource(id = R.color.zm_v1_gray_B400),
            textAlign = TextAlign.Center
        )

        // hair line
        Divider(
            modifier = Modifier.constrainAs(annualBar) {
                // The right hair line mirrors the left: from normalMargin after the text's end to
                // bigMargin before the parent end.
                top.linkTo(topMaxHeight, margin = barMargin)
                start.linkTo(monthlyBar.end, margin = normalMargin)
                end.linkTo(parent.end, margin = bigMargin)
            },
            thickness = 1.dp,
            color = colorResource(id = outUnderlineColor)
        )

        // The detail surface sits under the "Select" label and reaches the parent bottom.
        Surface(
            modifier = Modifier.constrainAs(bottomSurface) {
                // Its height is roughly 60% of the layout minus the label's height. For example, a
                // 2000 px layout leaves 1200 px below the guideline, minus the label.
                top.linkTo(monthlyBar.bottom)
                bottom.linkTo(parent.bottom)
            },
            color = MaterialTheme.colorScheme.background
        ) {
            // Plan selection and subscribe clicks are passed down unchanged, and onUiStateChanged
            // is shared, so the detail reads the same state as this screen.
            SubscriptionDetailContent(
                onUiStateChanged = onUiStateChanged,
                onCallApi = onCallApi,
                modifier = modifier,
                bigMargin = bigMargin,
                onMonthlyClicked = onMonthlyClicked,
                onAnnualClicked = onAnnualClicked,
                onSubscribeClicked = onSubscribeClicked
            )
        }

        // The context is read during composition because SubscriptionFooterText.build is called
        // here, outside the AndroidView.
        val context = LocalContext.current
        // The footer variant is picked by whether primaryCount() or secondaryCount() is above
        // zero; when both are zero or below, false is passed.
        val htmlContent = SubscriptionFooterText.build(
            context,
            onUiStateChanged.value.primaryCount() > 0
                || onUiStateChanged.value.secondaryCount() > 0
        )

        // footer text shown in a TextView so its links can be clicked
        AndroidView(
            modifier = Modifier.constrainAs(bottomBar) {
                // Side margins apply only when deviceScreenHeight exceeds uiScreenHeight. For
                // example, 2400 against 2000 gives bigMargin on each side, while equal heights
                // give 0.dp.
                val footerMargin = if (deviceScreenHeight > uiScreenHeight) bigMargin else 0.dp
                start.linkTo(parent.start, margin = footerMargin)
                end.linkTo(parent.end, margin = footerMargin)
                // The footer's bottom sits normalMargin above the surface's bottom, and because it
                // is composed after the surface it is drawn on top of it.
                bottom.linkTo(bottomSurface.bottom, margin = normalMargin)
            },
            factory = ::TextView,
            update = { view ->
                view.movementMethod = LinkMovementMethod.getInstance()
                view.text = htmlContent
            }
        )

    }

}

/**
 * Composes the upgrade screen into a ConstraintLayoutScope supplied by the caller instead of
 * opening its own ConstraintLayout, so the surrounding layout measures whatever invoke emits. All
 * inputs are fixed at construction. contentTracker and onHelpersChanged are how the caller learns
 * that content was recomposed or that helpers changed. onUiStateChanged holds a nullable
 * SubscriptionUiState, but invoke dereferences it with !! when it builds the privacy text.
 */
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
     * Runs the body with(scope), so createRefs, createGuidelineFromTop and constrainAs all act on
     * the caller's scope; it must be called from composition each time the layout content
     * recomposes.
     */
    @Composable
    operator fun invoke() = with(scope) {
        // Written on every composition so that readers of this state, such as a measure policy
        // reading it as its layout tracker, can react to the content being recomposed.
        contentTracker.value = Unit
        // Captured before reset() so it can be compared with the scope's value once the whole body
        // has run.
        val helpersHashCode = scope.helpersHashCode
        // Clears the scope's references so that createRefs below hands out the same set on every
        // recomposition instead of adding new ones.
        reset()
        // Seven references. By their use below, bannerShadow and especialDivider hold the two
        // dividers, pushTip holds the "Select" text, normalDivider holds the detail surface and
        // scroller holds the footer TextView.
        val (title, banner, bannerShadow, especialDivider, pushTip, normalDivider, scroller) = createRefs()
        // The same 40% guideline as in the private composable: the banner ends above it and the
        // "Select" label starts on it.
        val titleBottomDivider = createGuidelineFromTop(0.4f)
        // Chosen by the system dark-theme setting and shared by every feature row in the banner.
        val checkMarkImage = if (isSystemInDarkTheme())
            R.drawable.zm_blue_checkmarks else R.drawable.zm_green_checkmarks

        // The constraint block comes from ConstrainFullWidthAboveRef, given banner, which is the
        // reference placed directly below the title.
        Column(
            modifier = Modifier.constrainAs(title, ConstrainFullWidthAboveRef(banner)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A one-line title with ellipsis and bigMargin above it; extendedMeetingLimits is the
            // format argument of the title string.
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
        // The banner takes title with bigMargin24dp as its upper link and the guideline with
        // bigMargin as its lower one. Clip before background gives the surface color 8.dp rounded
        // corners.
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
            // A single size shared by all checkmark images in the banner.
            val checkMarkSize = dimensionResource(id = R.dimen.zm_ui_kit_text_size_24sp)

            Text(
                text = stringResource(
                    id = R.string.zm_subscription_description_1_501873
                ),
                modifier = Modifier.padding(start = normalMargin, top = normalMargin, end = normalMargin),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Each feature row pairs the checkmark with one description (2 to 5) and pads start,
            // top and end by normalMargin.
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
            // The last row pads all four sides with normalMargin, which gives the banner its
            // bottom spacing.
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
        // Left divider, constrained through ConstrainTopAnchorAndReferenceStart from the
        // guideline, the toolbar-margin dimension, bigMargin, pushTip and normalMargin.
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
        // The "Select" text is positioned only from the guideline, through
        // ConstrainTopBarWrapContent.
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
        // Right divider, taking the same guideline and toolbar margin plus pushTip, normalMargin
        // and bigMargin.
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
        // The detail surface is placed relative to pushTip, and bigMargin is handed to the detail
        // content as fragmentBottomMargin.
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

        // The privacy text variant depends on whether either promotion value is above zero. The !!
        // reads mean a null state throws at this point, so the state must hold a value before this
        // composes.
        val privacyText =
            AbsDocsUIProxy.buildPrivacyText(
                LocalContext.current,
                (onUiStateChanged.value!!.monthlyPromotion() > 0 || onUiStateChanged.value!!.annualPromotion() > 0)
            )

        // The factory runs once, when the view is created. The update block runs after it and
        // again on recomposition, so only the text is reapplied there.
        AndroidView(
            factory = { context ->
                TextView(context).apply {
                    // A generated id that does not collide with the ids produced for resources.
                    id = View.generateViewId()
                    // Wrap-content layout params are set here; the Compose constraints decide the
                    // final placement.
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Left and right padding use the same dimension, and top and bottom stay at 0.
                    val paddingLeft = resources.getDimensionPixelSize(R.dimen.zm_padding_32)
                    val paddingRight = resources.getDimensionPixelSize(R.dimen.zm_padding_32)
                    setPadding(paddingLeft, 0, paddingRight, 0)
                    // The view's height stays between 5 and 7 lines of text whatever the length of
                    // the privacy text.
                    minLines = 5
                    maxLines = 7
                    // COMPLEX_UNIT_DIP fixes the size at 12 density-independent pixels, so it does
                    // not follow the user's font scale the way sp would.
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    setTextColor(ContextCompat.getColor(context, R.color.zm_v2_txt_primary))
                    // Link spans respond to taps through the LinkMovementMethod set on the next
                    // line.
                    linksClickable = true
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
                    // From API 24 (N) the flagged overload is used; FROM_HTML_MODE_LEGACY
                    // separates block-level elements with blank lines.
                    textView.text = Html.fromHtml(privacyText, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    // Older versions only have the one-argument form, which is deprecated from N,
                    // hence the suppression.
                    @Suppress("DEPRECATION")
                    textView.text = Html.fromHtml(privacyText)
                }
            }
        )
        // A changed hash means the helpers created in this pass differ from the previous ones, so
        // onHelpersChanged is scheduled to run after the composition is applied.
        if(scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}

/**
 * A content lambda of arity 2 (Composer and changed flags) that builds the plan detail screen in a
 * given ConstraintLayoutScope. It holds a title column with the plan title and price subtitle, a
 * feature card, a subscribe TextButton, a footer AndroidView and a Surface holding
 * SubscriptionStateContent. Every constrain block, the click wrapper, and the TextView factory and
 * updater are kept with composer.rememberedValue and rebuilt only when the values they are keyed
 * on change. Each UI node is emitted directly with startReusableNode and endNode, and a SideEffect
 * built from scope, start, end and channel runs after the body.
 */
class ConstraintLayoutContentLambda(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: gc.n<*>,
    private val start: MutableState<*>,
    private val end: MutableState<*>,
    private val normalMargin: Float,
    private val bigMargin24dp: Float,
    private val onSubscribeClicked: () -> Unit,
    private val isFreeTrial: Boolean,
    private val onUiStateChanged: State<SubscriptionUiState>,
    private val bigMargin: Float,
    private val onCallApi: () -> Unit,
    private val modifier: Modifier,
    private val onMonthlyClicked: () -> Unit,
    private val onAnnualClicked: () -> Unit,
    private val isAnnualSelected: Boolean
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Called by the runtime with the current Composer and changed flags. Every start call inside
     * must be matched by its end call in the same order, or the composer's group structure breaks.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, flags: Int) {
        // When the low two bits of flags equal 2 and the composer is skipping, nothing this body
        // depends on has changed, so the whole group is skipped.
        if ((flags and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace markers are emitted only while a trace is recording; traceEventEnd at the end
            // closes them.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-74958949, flags, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)")
            }
            // Written on every composition so that readers of this state can react to the content
            // being recomposed.
            contentTracker.value = Unit
            // Records the first composition as coming from the content; a source that is already
            // set is left as it is.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Clears the scope's references so createRefs below returns the same set on each
            // recomposition.
            scope.reset()
            // Opens a replace group around the whole layout body; it is closed by endReplaceGroup
            // just before the side effect.
            composer.startReplaceGroup(-403780700)
            val constraintLayoutScope: ConstraintLayoutScope = scope
            // Five references: component1 is the title column, component2 the feature card,
            // component3 the detail surface, component4 the subscribe button and component5 the
            // footer.
            val createRefs: ConstraintLayoutScope.ConstrainedLayoutReferences = constraintLayoutScope.createRefs()
            val component1: ConstrainedLayoutReference = createRefs.component1()
            val component2: ConstrainedLayoutReference = createRefs.component2()
            val component3: ConstrainedLayoutReference = createRefs.component3()
            val component4: ConstrainedLayoutReference = createRefs.component4()
            val component5: ConstrainedLayoutReference = createRefs.component5()
            // This body uses the green checkmark whatever the theme.
            val zm_green_checkmarks: Int = R.drawable.zm_green_checkmarks
            // The theme's background color as a packed Long, used for the surface.
            val background_0d7_KjU: Long = MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getBackground_0d7_KjU()
            val companion: Modifier.Companion = Modifier
            // This remember pattern is used throughout. changed() compares a value against the one
            // stored in its slot, and the block is rebuilt only when the value changed or nothing
            // has been stored yet (Composer.Empty).
            val changed: Boolean = composer.changed(component1)
            var rememberedValue: Any? = composer.rememberedValue()
            if (changed || rememberedValue === Composer.Empty) {
                rememberedValue = FillWidthFixedHeightConstraints(component1)
                composer.updateRememberedValue(rememberedValue)
            }
            // The surface is constrained relative to component1 and hosts
            // SubscriptionStateContent, whose composable lambda is remembered under its own key so
            // it is kept across recompositions.
            SurfaceKt.Surface_T9BRK9s(constraintLayoutScope.constrainAs(
                companion, component3, rememberedValue as Function1<ConstrainScope, Unit>
            ), null, background_0d7_KjU, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(-1037680070, true, SubscriptionStateContent(onUiStateChanged, onCallApi, modifier, normalMargin, onMonthlyClicked, onAnnualClicked, onSubscribeClicked), composer, 54), composer, 12582912, 122)
            // Uses or instead of || so every changed() call runs. Each call uses a slot, and
            // skipping some on short-circuit would shift the slots read afterwards.
            val changed2: Boolean = composer.changed(component3) or composer.changed(component2) or composer.changed(normalMargin)
            var rememberedValue2: Any? = composer.rememberedValue()
            if (changed2 || rememberedValue2 === Composer.Empty) {
                // The title column's constraint is built from component3, component2 and
                // normalMargin.
                rememberedValue2 = ConstrainBetween(component3, component2, normalMargin)
                composer.updateRememberedValue(rememberedValue2)
            }
            val modifier: Modifier = constraintLayoutScope.constrainAs(
                companion, component1, rememberedValue2 as Function1<ConstrainScope, Unit>
            )
            val companion2: Arrangement = Arrangement
            val arrangement2: Arrangement.HorizontalOrVertical = companion2.Center
            val companion3: Alignment.Companion = Alignment
            // Column measure policy: children are centered both vertically and horizontally.
            val columnMeasurePolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement2, companion3.CenterHorizontally, composer, 54)
            // The composite key hash and the current composition locals are read before the node
            // is emitted, so they can be handed to the node below.
            val currentCompositeKeyHashCode: Int = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
            // Turns any composed modifiers in the constraint modifier into a plain chain for the
            // node.
            val materializeModifier: Modifier = ComposedModifierKt.materializeModifier(composer, modifier)
            val companion4: ComposeUiNode.Companion = ComposeUiNode
            val constructor: Function0<ComposeUiNode> = companion4.Constructor
            // Emitting a UI node requires the UI applier; invalidApplier throws when none is
            // present.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            // Begins the title column node, which is matched by the endNode after the subtitle.
            composer.startReusableNode()
            // On the first composition a node is created from the constructor; on later ones the
            // existing node is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val constructor2: Composer = Updater.constructor_impl(composer)
            val setter = androidx.compose.animation.b_2.t(companion4, constructor2, columnMeasurePolicy, constructor2, currentCompositionLocalMap)
            // The key-hash block runs only when the node is new or the stored hash differs from
            // the current one.
            if (constructor2.inserting || constructor2.rememberedValue() != currentCompositeKeyHashCode) {
                androidx.camera.core.s.D(setter, currentCompositeKeyHashCode, constructor2, currentCompositeKeyHashCode)
            }
            // The materialized modifier is applied to the node last.
            Updater.set_impl(constructor2, materializeModifier, companion4.SetModifier)
            val columnScopeInstance: ColumnScopeInstance = ColumnScopeInstance
            val title: String
            // The title depends on annualFreeTrialDays(): above zero picks the trial title, and
            // zero or below picks the no-trial title. Each branch sits in its own replace group
            // with its own key, so the composer can tell which branch's slots it holds.
            if (onUiStateChanged.value.annualFreeTrialDays() > 0) {
                composer.startReplaceGroup(1579994219)
                title = StringResources_androidKt.stringResource(R.string.zm_subscription_plan_title_738041, composer, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1580151234)
                title = StringResources_androidKt.stringResource(R.string.zm_subscription_plan_title_no_trail_738041, composer, 0)
                composer.endReplaceGroup()
            }
            // Plan title with normalMargin above it, on one line with ellipsis, in the titleLarge
            // style.
            TextKt.Text_Nvy7gAk(
                    title, PaddingKt.padding_qDBjuR0(companion, Dp.constructor_impl(0.0f), normalMargin, Dp.constructor_impl(0.0f), Dp.constructor_impl(0.0f)), 0L, null, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).titleLarge, composer, 0, 24960, 110588)
            // The subtitle is composed only when the price is neither unavailable nor hidden. The
            // else branch opens an empty group so the group structure still matches.
            if (!onUiStateChanged.value.isPriceUnavailable() && !onUiStateChanged.value.isPriceHidden()) {
                composer.startReplaceGroup(1580837419)
                val str: String
                // The four subtitle forms follow from the selected plan and its trial days. Prices
                // are formatted with "%.2f" in the default locale, so 9.99 may appear as 9,99
                // under a comma-decimal locale.
                if (isAnnualSelected) {
                    composer.startReplaceGroup(1580861785)
                    if (onUiStateChanged.value.annualFreeTrialDays() > 0) {
                        composer.startReplaceGroup(-364644359)
                        // Annual with trial: the free-days text, then the currency symbol, then
                        // annualPrice() in the per-year text. For example, 7 days and 99.99 give
                        // the 7-day text followed by the symbol and 99.99.
                        str = StringResources_androidKt.stringResource(R.string.zm_subscription_plan_sub_title_free_738041, arrayOf<Any?>(onUiStateChanged.value.annualFreeTrialDays()), composer, 0) + onUiStateChanged.value.currencySymbol() + StringResources_androidKt.stringResource(R.string.zm_subscription_plan_sub_title_free_per_year_738041, arrayOf<Any?>(String.format("%.2f", *Arrays.copyOf(arrayOf<Any?>(onUiStateChanged.value.annualPrice()), 1))), composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-364619523)
                        // Annual without trial: annualPriceText() in the first per-year text, then
                        // the symbol, then annualPrice() divided by 12. For example, 119.88 / 12
                        // gives 9.99.
                        str = StringResources_androidKt.stringResource(R.string.zm_subscription_plan_sub_title_per_year_1_738041, arrayOf<Any?>(onUiStateChanged.value.annualPriceText()), composer, 0) + onUiStateChanged.value.currencySymbol() + StringResources_androidKt.stringResource(R.string.zm_subscription_plan_sub_title_per_year_2_738041, arrayOf<Any?>(String.format("%.2f", *Arrays.copyOf(arrayOf<Any?>(onUiStateChanged.value.annualPrice() / 12), 1))), composer, 0)
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1582482093)
                    if (onUiStateChanged.value.monthlyFreeTrialDays() > 0) {
                        composer.startReplaceGroup(-364591591)
                        // Monthly with trial: the free-days text with monthlyFreeTrialDays(), then
                        // the symbol, then monthlyPrice() in the same second-part resource that
                        // the annual no-trial text uses.
                        str = StringResources_androidKt.stringResource(R.string.zm_subscription_plan_sub_title_free_738041, arrayOf<Any?>(onUiStateChanged.value.monthlyFreeTrialDays()), composer, 0) + onUiStateChanged.value.currencySymbol() + StringResources_androidKt.stringResource(R.string.zm_subscription_plan_sub_title_per_year_2_738041, arrayOf<Any?>(String.format("%.2f", *Arrays.copyOf(arrayOf<Any?>(onUiStateChanged.value.monthlyPrice()), 1))), composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-364567224)
                        // Monthly without trial: only monthlyPriceText() in the per-month text,
                        // with no separate currency symbol.
                        str = StringResources_androidKt.stringResource(R.string.zm_subscription_plan_sub_title_per_month_738041, arrayOf<Any?>(onUiStateChanged.value.monthlyPriceText()), composer, 0)
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                }
                // The subtitle is one line with ellipsis in bodyMedium, with no extra padding.
                TextKt.Text_Nvy7gAk(
                        str, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).bodyMedium, composer, 0, 24960, 110590)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1560799267)
                composer.endReplaceGroup()
            }
            // Closes the title column node.
            composer.endNode()
            // The feature card's constraint, keyed on component1 and the two margins it uses.
            val changed3: Boolean = composer.changed(component1) or composer.changed(bigMargin24dp) or composer.changed(normalMargin)
            var rememberedValue3: Any? = composer.rememberedValue()
            if (changed3 || rememberedValue3 === Composer.Empty) {
                rememberedValue3 = ConstrainBelow(component1, bigMargin24dp, normalMargin)
                composer.updateRememberedValue(rememberedValue3)
            }
            val modifier2: Modifier = a3_2.f(constraintLayoutScope.constrainAs(companion, component2, rememberedValue3 as Function1<ConstrainScope, Unit>), 8)
            val colorResource: Long
            // The card color is a translucent gray in dark theme and white otherwise, read from
            // the system setting.
            if (DarkThemeKt.isSystemInDarkTheme(composer, 0)) {
                composer.startReplaceGroup(-1121147171)
                colorResource = ColorResources_androidKt.colorResource(R.color.zm_v1_gray_500_alpha15, composer, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1121143534)
                colorResource = ColorResources_androidKt.colorResource(R.color.zm_v1_white, composer, 0)
                composer.endReplaceGroup()
            }
            // The chosen color becomes the card background, applied over the constrained modifier.
            val backgroundModifier: Modifier = BackgroundKt.`background_bw27NRU$default`(modifier2, colorResource, null, 2, null)
            // The card stacks its children from the top, aligned to the start.
            val columnMeasurePolicy2: MeasurePolicy = ColumnKt.columnMeasurePolicy(companion2.Top, companion3.Start, composer, 0)
            val currentCompositeKeyHashCode2: Int = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap2: CompositionLocalMap = composer.currentCompositionLocalMap
            val materializeModifier3: Modifier = ComposedModifierKt.materializeModifier(composer, backgroundModifier)
            val constructor5: Function0<ComposeUiNode> = companion4.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor5)
            } else {
                composer.useNode()
            }
            val constructor6: Composer = Updater.constructor_impl(composer)
            val setter2 = androidx.compose.animation.b_2.t(companion4, constructor6, columnMeasurePolicy2, constructor6, currentCompositionLocalMap2)
            if (constructor6.inserting || constructor6.rememberedValue() != currentCompositeKeyHashCode2) {
                androidx.camera.core.s.D(setter2, currentCompositeKeyHashCode2, constructor6, currentCompositeKeyHashCode2)
            }
            Updater.set_impl(constructor6, materializeModifier3, companion4.SetModifier)
            // A checkmark size shared by all five rows below.
            val dimensionResource: Float = PrimitiveResources_androidKt.dimensionResource(R.dimen.zm_ui_kit_text_size_24sp, composer, 0)
            // Card heading at 20sp, padded normalMargin at start, top and end.
            TextKt.Text_Nvy7gAk(
                    StringResources_androidKt.stringResource(R.string.zm_subscription_plan_description_1_738041, composer, 0), PaddingKt.padding_qDBjuR0(companion, normalMargin, normalMargin, normalMargin, Dp.constructor_impl(0.0f)), 0L, null, TextUnitKt.getSp(20), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).bodyMedium, composer, 24576, 0, 131052)
            // Each of the five rows below is a Row node, start-arranged and vertically centered
            // and padded normalMargin at start, top and end. Each holds a checkmark and one
            // description (2 to 6).
            val rowMeasurePolicy: MeasurePolicy = RowKt.rowMeasurePolicy(companion2.Start, companion3.CenterVertically, composer, 48)
            val currentCompositeKeyHashCode3: Int = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap3: CompositionLocalMap = composer.currentCompositionLocalMap
            val materializeModifier4: Modifier = ComposedModifierKt.materializeModifier(composer, PaddingKt.padding_qDBjuR0(companion, normalMargin, normalMargin, normalMargin, Dp.constructor_impl(0.0f)))
            val constructor7: Function0<ComposeUiNode> = companion4.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor7)
            } else {
                composer.useNode()
            }
            val constructor8: Composer = Updater.constructor_impl(composer)
            val setter3 = androidx.compose.animation.b_2.t(companion4, constructor8, rowMeasurePolicy, constructor8, currentCompositionLocalMap3)
            if (constructor8.inserting || constructor8.rememberedValue() != currentCompositeKeyHashCode3) {
                androidx.camera.core.s.D(setter3, currentCompositeKeyHashCode3, constructor8, currentCompositeKeyHashCode3)
            }
            Updater.set_impl(constructor8, materializeModifier4, companion4.SetModifier)
            val rowScopeInstance: RowScopeInstance = RowScopeInstance
            // A checkmark at the shared size with zero padding.
            ImageKt.Image(PainterResources_androidKt.painterResource(zm_green_checkmarks, composer, 0), null, PaddingKt.`padding_VpY3zN4$default`(SizeKt.size_3ABfNKs(companion, dimensionResource), 0.0f, 0.0f, 3, null), null, null, 0.0f, null, composer, 48, 120)
            // The description text starts normalMargin after the checkmark.
            TextKt.Text_Nvy7gAk(
                    StringResources_androidKt.stringResource(R.string.zm_subscription_plan_description_2_738041, composer, 0), PaddingKt.padding_qDBjuR0(companion, normalMargin, Dp.constructor_impl(0.0f), Dp.constructor_impl(0.0f), Dp.constructor_impl(0.0f)), 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).bodyMedium, composer, 0, 0, 131068)
            // Closes the first row; the rows after it repeat the same node sequence.
            composer.endNode()
            val rowMeasurePolicy2: MeasurePolicy = RowKt.rowMeasurePolicy(companion2.Start, companion3.CenterVertically, composer, 48)
            val currentCompositeKeyHashCode4: Int = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap4: CompositionLocalMap = composer.currentCompositionLocalMap
            val materializeModifier5: Modifier = ComposedModifierKt.materializeModifier(composer, PaddingKt.padding_qDBjuR0(companion, normalMargin, normalMargin, normalMargin, Dp.constructor_impl(0.0f)))
            val constructor9: Function0<ComposeUiNode> = companion4.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor9)
            } else {
                composer.useNode()
            }
            val constructor10: Composer = Updater.constructor_impl(composer)
            val setter4 = androidx.compose.animation.b_2.t(companion4, constructor10, rowMeasurePolicy2, constructor10, currentCompositionLocalMap4)
            if (constructor10.inserting || constructor10.rememberedValue() != currentCompositeKeyHashCode4) {
                androidx.camera.core.s.D(setter4, currentCompositeKeyHashCode4, constructor10, currentCompositeKeyHashCode4)
            }
            Updater.set_impl(constructor10, materializeModifier5, companion4.SetModifier)
            ImageKt.Image(PainterResources_androidKt.painterResource(zm_green_checkmarks, composer, 0), null, PaddingKt.`padding_VpY3zN4$default`(SizeKt.size_3ABfNKs(companion, dimensionResource), 0.0f, 0.0f, 3, null), null, null, 0.0f, null, composer, 48, 120)
            TextKt.Text_Nvy7gAk(
                    StringResources_androidKt.stringResource(R.string.zm_subscription_plan_description_3_738041, composer, 0), PaddingKt.padding_qDBjuR0(companion, normalMargin, Dp.constructor_impl(0.0f), Dp.constructor_impl(0.0f), Dp.constructor_impl(0.0f)), 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).bodyMedium, composer, 0, 0, 131068)
            composer.endNode()
            val rowMeasurePolicy3: MeasurePolicy = RowKt.rowMeasurePolicy(companion2.Start, companion3.CenterVertically, composer, 48)
            val currentCompositeKeyHashCode5: Int = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap5: CompositionLocalMap = composer.currentCompositionLocalMap
            val materializeModifier6: Modifier = ComposedModifierKt.materializeModifier(composer, PaddingKt.padding_qDBjuR0(companion, normalMargin, normalMargin, normalMargin, Dp.constructor_impl(0.0f)))
            val constructor11: Function0<ComposeUiNode> = companion4.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor11)
            } else {
                composer.useNode()
            }
            val constructor12: Composer = Updater.constructor_impl(composer)
            val setter5 = androidx.compose.animation.b_2.t(companion4, constructor12, rowMeasurePolicy3, constructor12, currentCompositionLocalMap5)
            if (constructor12.inserting || constructor12.rememberedValue() != currentCompositeKeyHashCode5) {
                androidx.camera.core.s.D(setter5, currentCompositeKeyHashCode5, constructor12, currentCompositeKeyHashCode5)
            }
            Updater.set_impl(constructor12, materializeModifier6, companion4.SetModifier)
            ImageKt.Image(PainterResources_androidKt.painterResource(zm_green_checkmarks, composer, 0), null, PaddingKt.`padding_VpY3zN4$default`(SizeKt.size_3ABfNKs(companion, dimensionResource), 0.0f, 0.0f, 3, null), null, null, 0.0f, null, composer, 48, 120)
            TextKt.Text_Nvy7gAk(
                    StringResources_androidKt.stringResource(R.string.zm_subscription_plan_description_4_738041, composer, 0), PaddingKt.padding_qDBjuR0(companion, normalMargin, Dp.constructor_impl(0.0f), Dp.constructor_impl(0.0f), Dp.constructor_impl(0.0f)), 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).bodyMedium, composer, 0, 0, 131068)
            composer.endNode()
            val rowMeasurePolicy4: MeasurePolicy = RowKt.rowMeasurePolicy(companion2.Start, companion3.CenterVertically, composer, 48)
            val currentCompositeKeyHashCode6: Int = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap6: CompositionLocalMap = composer.currentCompositionLocalMap
            val materializeModifier7: Modifier = ComposedModifierKt.materializeModifier(composer, PaddingKt.padding_qDBjuR0(companion, normalMargin, normalMargin, normalMargin, Dp.constructor_impl(0.0f)))
            val constructor13: Function0<ComposeUiNode> = companion4.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor13)
            } else {
                composer.useNode()
            }
            val constructor14: Composer = Updater.constructor_impl(composer)
            val setter6 = androidx.compose.animation.b_2.t(companion4, constructor14, rowMeasurePolicy4, constructor14, currentCompositionLocalMap6)
            if (constructor14.inserting || constructor14.rememberedValue() != currentCompositeKeyHashCode6) {
                androidx.camera.core.s.D(setter6, currentCompositeKeyHashCode6, constructor14, currentCompositeKeyHashCode6)
            }
            Updater.set_impl(constructor14, materializeModifier7, companion4.SetModifier)
            ImageKt.Image(PainterResources_androidKt.painterResource(zm_green_checkmarks, composer, 0), null, PaddingKt.`padding_VpY3zN4$default`(SizeKt.size_3ABfNKs(companion, dimensionResource), 0.0f, 0.0f, 3, null), null, null, 0.0f, null, composer, 48, 120)
            TextKt.Text_Nvy7gAk(
                    StringResources_androidKt.stringResource(R.string.zm_subscription_plan_description_5_738041, composer, 0), PaddingKt.padding_qDBjuR0(companion, normalMargin, Dp.constructor_impl(0.0f), Dp.constructor_impl(0.0f), Dp.constructor_impl(0.0f)), 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).bodyMedium, composer, 0, 0, 131068)
            composer.endNode()
            val rowMeasurePolicy5: MeasurePolicy = RowKt.rowMeasurePolicy(companion2.Start, companion3.CenterVertically, composer, 48)
            val currentCompositeKeyHashCode7: Int = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap7: CompositionLocalMap = composer.currentCompositionLocalMap
            // Only the last row adds a bottom padding of normalMargin, closing the card.
            val materializeModifier8: Modifier = ComposedModifierKt.materializeModifier(composer, PaddingKt.padding_qDBjuR0(companion, normalMargin, normalMargin, normalMargin, normalMargin))
            val constructor15: Function0<ComposeUiNode> = companion4.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor15)
            } else {
                composer.useNode()
            }
            val constructor16: Composer = Updater.constructor_impl(composer)
            val setter7 = androidx.compose.animation.b_2.t(companion4, constructor16, rowMeasurePolicy5, constructor16, currentCompositionLocalMap7)
            if (constructor16.inserting || constructor16.rememberedValue() != currentCompositeKeyHashCode7) {
                androidx.camera.core.s.D(setter7, currentCompositeKeyHashCode7, constructor16, currentCompositeKeyHashCode7)
            }
            Updater.set_impl(constructor16, materializeModifier8, companion4.SetModifier)
            ImageKt.Image(PainterResources_androidKt.painterResource(zm_green_checkmarks, composer, 0), null, PaddingKt.`padding_VpY3zN4$default`(SizeKt.size_3ABfNKs(companion, dimensionResource), 0.0f, 0.0f, 3, null), null, null, 0.0f, null, composer, 48, 120)
            TextKt.Text_Nvy7gAk(
                    StringResources_androidKt.stringResource(R.string.zm_subscription_plan_description_6_738041, composer, 0), PaddingKt.padding_qDBjuR0(companion, normalMargin, Dp.constructor_impl(0.0f), Dp.constructor_impl(0.0f), Dp.constructor_impl(0.0f)), 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).bodyMedium, composer, 0, 0, 131068)
            // Closes the last feature row.
            composer.endNode()
            // Closes the feature card column; the nodes after this are siblings in the constraint
            // layout.
            composer.endNode()
            // The button height comes from a dimension resource and is part of the key for the
            // button's constraint.
            val dimensionResource2: Float = PrimitiveResources_androidKt.dimensionResource(R.dimen.zm_item_height_normal, composer, 0)
            val changed9: Boolean = composer.changed(normalMargin) or composer.changed(component2) or composer.changed(dimensionResource2)
            var rememberedValue9: Any? = composer.rememberedValue()
            if (changed9 || rememberedValue9 === Composer.Empty) {
                // The button's constraint is built from normalMargin, component2 and that height.
                rememberedValue9 = ConstrainFixedHeight(normalMargin, component2, dimensionResource2)
                composer.updateRememberedValue(rememberedValue9)
            }
            val modifier6: Modifier = constraintLayoutScope.constrainAs(companion, component4, rememberedValue9 as Function1<ConstrainScope, Unit>)
            // The button's container color is the theme's primary container; the other colors keep
            // their defaults.
            val colors: ButtonColors = ButtonDefaults.buttonColors_ro_MJ88(MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getPrimaryContainer_0d7_KjU(), 0L, 0L, 0L, composer, ButtonDefaults.`$stable` shl 12, 14)
            // Rounded corners with radius normalMargin.
            val shape: RoundedCornerShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(normalMargin)
            // The click handler is remembered with onSubscribeClicked and isFreeTrial, and rebuilt
            // when either of them changes.
            val changed11: Boolean = composer.changed(onSubscribeClicked) or composer.changed(isFreeTrial)
            var rememberedValue11: Any? = composer.rememberedValue()
            if (changed11 || rememberedValue11 === Composer.Empty) {
                rememberedValue11 = ClickActionWrapper(onSubscribeClicked, isFreeTrial)
                composer.updateRememberedValue(rememberedValue11)
            }
            // An always-enabled TextButton whose label, TrialButtonLabel, depends on
            // isAnnualSelected and the state.
            ButtonKt.TextButton(rememberedValue11 as Function0<Unit>, modifier6, true, shape, colors, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(475409368, true, TrialButtonLabel(isAnnualSelected, onUiStateChanged), composer, 54), composer, 805306752, 480)
            // Footer text from PriceFormatter; its variant depends on whether either plan has
            // free-trial days above zero, and the context is read through composer.consume.
            val str2: String = PriceFormatter.buildFooterText(composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()), onUiStateChanged.value.annualFreeTrialDays() > 0 || onUiStateChanged.value.monthlyFreeTrialDays() > 0)
            // The footer's constraint, keyed on bigMargin and component4, the button above it.
            val changed10: Boolean = composer.changed(bigMargin) or composer.changed(component4)
            var rememberedValue10: Any? = composer.rememberedValue()
            if (changed10 || rememberedValue10 === Composer.Empty) {
                rememberedValue10 = LinkStartEndTopConstraint(bigMargin, component4)
                composer.updateRememberedValue(rememberedValue10)
            }
            val modifier7: Modifier = constraintLayoutScope.constrainAs(companion, component5, rememberedValue10 as Function1<ConstrainScope, Unit>)
            val dp = Dp.constructor_impl(0.0f)

            // Only a bottom padding of normalMargin is added to the footer.
            val paddingModifier = PaddingKt.padding_qDBjuR0(
                modifier7, dp, dp, dp, normalMargin
            )

            // The factory has no keys, so it is stored on the first composition and reused
            // afterwards.
            var rememberedValue12: Any? = composer.rememberedValue()
            val companion5: Composer.Companion = Composer
            if (rememberedValue12 === companion5.Empty) {
                rememberedValue12 = TextViewFactory
                composer.updateRememberedValue(rememberedValue12)
            }
            val factory = rememberedValue12 as Function1<Context, View>
            // A new updater is made only when the footer text changes, which gives AndroidView a
            // new block to apply it.
            val changed12: Boolean = composer.changed(str2)
            var rememberedValue13: Any? = composer.rememberedValue()
            if (changed12 || rememberedValue13 === companion5.Empty) {
                rememberedValue13 = TextViewUpdater(str2)
                composer.updateRememberedValue(rememberedValue13)
            }

            // Hosts the footer TextView with the remembered factory and updater.
            AndroidView_androidKt.AndroidView(
                factory,
                paddingModifier,
                rememberedValue13 as Function1<View, Unit>,
                composer,
                6,
                0
            )
            // Closes the replace group opened before the references were created.
            composer.endReplaceGroup()
            // changedInstance compares by identity, so a new scope or channel object rebuilds the
            // side-effect block.
            val changed13: Boolean = composer.changedInstance(scope) or composer.changedInstance(channel)
            var rememberedValue14: Any? = composer.rememberedValue()
            if (changed13 || rememberedValue14 === companion5.Empty) {
                // The side-effect block receives the scope, the start and end states, and channel.
                rememberedValue14 = ConstraintLayoutSideEffect(scope, start, end, channel)
                composer.updateRememberedValue(rememberedValue14)
            }
            // SideEffect runs the block after each composition of this body is applied.
            EffectsKt.SideEffect(rememberedValue14 as Function0<Unit>, composer, 0)
            // Ends the trace section started at the top of the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
