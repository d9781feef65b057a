/*
 * Renders the current-plan row inside a ConstraintLayout scope: an optional checkmark image and a
 * column with a title and monthly price. It also reports when composing this content changed the
 * scope's helpers. Each call writes contentTracker, records the helpers hash, resets the scope and
 * then declares the children. If declaring the children changed the hash, onHelpersChanged runs as
 * a SideEffect once the composition is applied. Constraint objects are remembered per
 * normalMargin, so they are rebuilt only when the margin changes.
 */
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
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayoutScope
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R

/**
 * Content of the plan selection ConstraintLayout that reports changes of the scope's helpers
 */
class SelectPlansHelpersContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val isAnnualSelected: Boolean,
    private val normalMargin: Float,
    private val month: String,
    private val onUiStateChanged: State<SubscriptionUiState>
) {
    @Composable
    operator fun invoke() {
        // Track content invocation
        contentTracker.value = Unit
        with(scope) {
            // Captured before reset() and the constraint declarations so the check at the end can
            // tell whether this pass altered the scope's helpers.
            val helpersHashCode = scope.helpersHashCode
            // Clears the references handed out on the previous pass, so createRefs() below yields
            // references for this pass only.
            reset()
            val (image, text) = createRefs()
            // The checkmark is emitted only when annual is not selected; otherwise the image
            // reference is created but no child is constrained to it.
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
                // Joins the month with the current-plan label in parentheses, kept to one
                // unwrapped line and ellipsized when too long.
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
                // Reading onUiStateChanged.value here subscribes this composition to the state, so
                // a new price recomposes the text.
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
            if (scope.helpersHashCode != helpersHashCode) {
                // SideEffect defers the callback until the composition is applied; when the hash
                // is unchanged, no callback is scheduled.
                SideEffect(onHelpersChanged)
            }
        }
    }
}
