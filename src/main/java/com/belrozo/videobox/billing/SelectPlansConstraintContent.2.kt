package com.belrozo.videobox.billing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R

/**
 * Content of the plan selection ConstraintLayout
 */
class SelectPlansConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: gc.n<*>,
    private val start: MutableState<*>,
    private val end: MutableState<*>,
    private val isAnnualSelected: Boolean,
    private val normalMargin: Float,
    private val month: String,
    private val onUiStateChanged: State<SubscriptionUiState>
) {

    /**
     * Writing the tracker on every pass, even with the same Unit value, lets whatever reads it
     * notice that the content was composed again.
     */
    @Composable
    operator fun invoke() {
        // Track content invocation
        contentTracker.value = Unit
        
        // Mark the composition source as content
        if (compositionSource.value == CompositionSource.Unknown) {
            // Only an Unknown source is replaced, so a source already set before this content runs
            // is kept.
            compositionSource.value = CompositionSource.Content
        }
        
        // reset() has to come before createRefs() so each pass hands out the same references
        // instead of piling up new ones.
        with(scope) {
            // Reset constraints for this layout
            reset()
            val (image, text) = createRefs()
            // Both references are created even when the image is skipped, so the text always gets
            // the second reference. With the annual plan selected, the image reference has no
            // composable.
            if (!isAnnualSelected) {
                // 显示小图标
                Image(
                    painter = painterResource(id = R.drawable.ic_subscriptiopn_checkmark),
                    contentDescription = null,
                    modifier = Modifier.constrainAs(
                        image,
                        remember(normalMargin) { SelectPlansImageConstraints(normalMargin = normalMargin) }
                    ).clearAndSetSemantics(properties = SelectPlansClearSemantics),
                )
            }

            // 显示文本标题
            Column(
                Modifier.constrainAs(
                    text,
                    remember(normalMargin) { SelectPlansTextConstraints(normalMargin = normalMargin) }
                ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The month and the localized current-plan label share one line. Anything that
                // does not fit is cut with an ellipsis rather than wrapped.
                Text(
                    text = "$month (${stringResource(id = R.string.zm_subscription_period_current_plan_738041)})",
                    modifier = Modifier.padding(dimensionResource(R.dimen.zm_margin_smallest)),
                    maxLines = 1,
                    softWrap = false,
                    overflow = TextOverflow.Ellipsis,
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium
                )
                // Reading onUiStateChanged.value here recomposes this content whenever the UI
                // state changes the monthly price.
                Text(
                    text = stringResource(
                        id = R.string.zm_subscription_monthly_price_501873,
                        onUiStateChanged.value.monthlyPrice()
                    ),
                    modifier = Modifier.padding(start = dimensionResource(R.dimen.zm_margin_smallest)),
                    maxLines = 1,
                    softWrap = false,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            
            // Execute side effect after composition
            val sideEffect = remember(this, channel) { 
                // Only scope and channel are keys, so a change to start or end alone keeps the
                // earlier side effect instance.
                SelectPlansSideEffect(this, start, end, channel) 
            }
            // SideEffect runs only after a composition is applied, on every such pass.
            SideEffect(sideEffect)
        }
    }
}
