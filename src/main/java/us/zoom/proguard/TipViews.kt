/*
 * Compose views for the meeting's tip layer, with no state of their own: each view draws what it
 * is handed and reports taps through the caller's callbacks. All three start from tipModifier, so
 * they share the full width, the 12 dp rounded corners and the l2 background. A summary line shows
 * only when it is non-null and non-empty, and an action button only when its text is non-null. The
 * disclaimer's checkbox shows the checked value the caller passes in. A tick only reports the new
 * value, so the caller must store it and recompose for the box to change.
 */
package us.zoom.proguard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The views of the meeting's tip layer: a banner at the top, a tip with an icon, and a disclaimer. */
object TipViews {
    /**
     * Kept as one shared shape so that every tip clips to the same corners.
     */
    private val shape = RoundedCornerShape(12.dp)

    /**
     * The clip comes before the background, so the background is painted inside the rounded
     * corners. Callers append clickable and then padding, so the tap ripple fills the whole
     * rounded area, padding included.
     */
    @Composable
    private fun tipModifier(): Modifier = Modifier
        .fillMaxWidth()
        .clip(shape)
        .background(LocalZmColors.current.l2)

    /** A banner across the top: title and summary, an optional button and an optional close button. */
    @Composable
    fun ClockTopTipView(
        title: String,
        summary: String?,
        onClick: () -> Unit,
        btnText: String?,
        onBtnClick: () -> Unit,
        onClose: () -> Unit,
        showClose: Boolean,
    ) {
        // Because clickable comes before padding, the whole banner is tappable, including its 12
        // dp padding.
        Row(
            modifier = tipModifier().clickable(onClick = onClick).padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the text column all the width the buttons leave, which keeps the
            // buttons at the end at their natural width.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = title, color = LocalZmColors.current.textPrimary, fontSize = 15.sp)
                // A null or empty summary drops the second line, so the banner shows the title
                // alone.
                if (!summary.isNullOrEmpty()) {
                    Text(text = summary, color = LocalZmColors.current.secondaryText, fontSize = 13.sp)
                }
            }
            // The button handles its own tap through onBtnClick, so a tap on it is taken by the
            // button and does not reach the banner's onClick.
            if (btnText != null) {
                TextButton(onClick = onBtnClick) {
                    Text(text = btnText, color = LocalZmColors.current.primaryColor())
                }
            }
            // The close button uses a text glyph here, where IconTipView uses an icon button.
            if (showClose) {
                TextButton(onClick = onClose) {
                    Text(text = "\u00D7", color = LocalZmColors.current.textPrimary, fontSize = 18.sp)
                }
            }
        }
    }

    /** A tip: icon, text and summary, an optional action, and an optional close button with [buttonIcon]. */
    @Composable
    fun IconTipView(
        icon: @Composable () -> Unit,
        text: String,
        desc: String,
        summary: String?,
        contentDesc: String,
        onTap: () -> Unit,
        actionText: String?,
        onAction: () -> Unit,
        showClose: Boolean,
        buttonIcon: ImageVector,
        buttonContentDescription: String,
        onClose: () -> Unit,
    ) {
        // contentDesc labels the whole tappable row for accessibility, and desc below labels only
        // the text column.
        Row(
            modifier = tipModifier()
                .clickable(onClick = onTap)
                .semantics { contentDescription = contentDesc }
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            icon()
            Spacer(modifier = Modifier.width(8.dp))
            // The weight keeps the icon and the buttons at their natural width, while the text
            // takes the rest of the row.
            Column(modifier = Modifier.weight(1f).semantics { contentDescription = desc }) {
                Text(text = text, color = LocalZmColors.current.textPrimary, fontSize = 15.sp)
                if (!summary.isNullOrEmpty()) {
                    Text(text = summary, color = LocalZmColors.current.secondaryText, fontSize = 13.sp)
                }
            }
            if (actionText != null) {
                TextButton(onClick = onAction) {
                    Text(text = actionText, color = LocalZmColors.current.primaryColor())
                }
            }
            // The close icon and its spoken label come from the caller, and the tint comes from
            // the theme's icon colour.
            if (showClose) {
                IconButton(onClick = onClose) {
                    Icon(
                        imageVector = buttonIcon,
                        contentDescription = buttonContentDescription,
                        tint = LocalZmColors.current.iconColor()
                    )
                }
            }
        }
    }

    /**
     * A disclaimer: its text, a checkbox (ticking it hands the new value to [onTextCheckBoxClick]) and an action that
     * gets the checkbox state; [onClose] closes it.
     */
    @Composable
    fun DisclaimerTipView(
        text: String,
        checked: Boolean,
        checkBoxText: String?,
        isDisabled: Boolean,
        actionText: String?,
        onTextCheckBoxClick: (Boolean) -> Unit,
        onAction: (Boolean) -> Unit,
        onClose: () -> Unit,
    ) {
        // This column is not clickable, so only the checkbox and the two buttons react to taps.
        Column(modifier = tipModifier().padding(12.dp)) {
            Text(text = text, color = LocalZmColors.current.textPrimary, fontSize = 14.sp)
            if (checkBoxText != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // When isDisabled is true the checkbox greys out and ignores taps, but it
                    // still shows the checked value it was given.
                    Checkbox(checked = checked, onCheckedChange = onTextCheckBoxClick, enabled = !isDisabled)
                    Text(text = checkBoxText, color = LocalZmColors.current.secondaryText, fontSize = 13.sp)
                }
            }
            // End arrangement places the close button and then the action at the right edge of the
            // row.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onClose) {
                    Text(text = "\u00D7", color = LocalZmColors.current.textPrimary)
                }
                if (actionText != null) {
                    // The action receives the checked value this composition was drawn with. If
                    // the caller stored a tick, tapping the action calls onAction(true).
                    TextButton(onClick = { onAction(checked) }) {
                        Text(text = actionText, color = LocalZmColors.current.primaryColor())
                    }
                }
            }
        }
    }
}
