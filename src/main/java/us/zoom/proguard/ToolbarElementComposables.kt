/*
 * Maps each FeatureItem's fields onto the toolbar button composables, so a row can draw any item
 * without knowing the button's parameters. The full-width and floating rows share one mapping. The
 * round button of the second floating style uses the accessibility text as its state text and the
 * selected flag as its selection instead of a dot, and it gets no countInfo. The previews below
 * build every row type from the same sample items and the same more item.
 */
package us.zoom.proguard

import androidx.compose.runtime.Composable
import us.zoom.component.businessline.meeting.feature.bar.tool.ui.FloatingToolbar
import us.zoom.component.businessline.meeting.feature.bar.tool.ui.FloatingToolbarV2
import us.zoom.component.businessline.meeting.feature.bar.tool.ui.FullWidthToolbar
import us.zoom.component.businessline.meeting.feature.bar.tool.ui.ToolbarButton
import us.zoom.component.businessline.meeting.feature.bar.tool.ui.ToolbarButtonV2
import us.zoom.videomeetings.R

/** The meeting toolbar's buttons as its rows draw them, and the previews of the buttons and rows. */
object ToolbarElementComposables {
    /** One button of the full-width (phone) toolbar. */
    val fullWidthContent: @Composable (FeatureItem) -> Unit = { item ->
        ToolbarButton(
            iconRes = item.icon,
            titleRes = item.label,
            stateText = item.labelText,
            contentDescription = item.accessibilityText,
            badgeCount = item.count,
            count = item.countInfo,
            showDot = item.selected,
            enabled = item.enabled,
            extra = item.tip,
            onClick = item.onClick,
            badge = item.menu,
        )
    }

    /** One button of the floating (tablet) toolbar. */
    val floatingContent: @Composable (FeatureItem) -> Unit = fullWidthContent

    /** One round button of the second floating toolbar. */
    val floatingContentV2: @Composable (FeatureItem) -> Unit = { item ->
        ToolbarButtonV2(
            iconRes = item.icon,
            titleRes = item.label,
            stateText = item.accessibilityText,
            badgeCount = item.count,
            selected = item.selected,
            enabled = item.enabled,
            extra = item.tip,
            onClick = item.onClick,
            badge = item.menu,
        )
    }

    /**
     * Four sample buttons: participants sets countInfo 29 and chat sets a badge count of 12, so
     * both count styles appear; the other two show only an icon and a label.
     */
    private fun previewItems(): List<FeatureItem> = listOf(
        FeatureItem(icon = R.drawable.icon_toolbar_mic_off, label = R.string.zm_btn_unmute, onClick = {}),
        FeatureItem(icon = R.drawable.icon_toolbar_video_on, label = R.string.zm_btn_stop_video, onClick = {}),
        FeatureItem(icon = R.drawable.icon_toolbar_plist, label = R.string.zm_btn_participants, countInfo = 29, onClick = {}),
        FeatureItem(icon = R.drawable.icon_toolbar_chat, label = R.string.zm_btn_chat_109011, count = 12, onClick = {}),
    )

    /**
     * The sample more button passed as itemMore to every row preview.
     */
    private fun previewMore(): FeatureItem =
        FeatureItem(icon = R.drawable.icon_toolbar_more, label = R.string.zm_btn_more_3943, onClick = {})

    /**
     * The chat button with a badge of 12, drawn the same way in both button styles so the two can
     * be compared.
     */
    val previewToolbarButton: @Composable () -> Unit = {
        ToolbarButton(iconRes = R.drawable.icon_toolbar_chat, titleRes = R.string.zm_btn_chat_109011, badgeCount = 12, onClick = {})
    }

    val previewToolbarButtonV2: @Composable () -> Unit = {
        ToolbarButtonV2(iconRes = R.drawable.icon_toolbar_chat, titleRes = R.string.zm_btn_chat_109011, badgeCount = 12, onClick = {})
    }

    /**
     * An empty lastFixedItems leaves only the dynamic items and the more button to lay out; the
     * visible count the row reports is ignored.
     */
    val previewFullWidthToolbar: @Composable () -> Unit = {
        FullWidthToolbar(dynamicItems = previewItems(), lastFixedItems = emptyList(), itemMore = previewMore(), onVisibleCountChanged = {})
    }

    /**
     * Same inputs as the full-width preview, so only the row's own layout differs.
     */
    val previewFloatingToolbar: @Composable () -> Unit = {
        FloatingToolbar(dynamicItems = previewItems(), lastFixedItems = emptyList(), itemMore = previewMore(), onVisibleCountChanged = {})
    }

    val previewFloatingToolbarV2: @Composable () -> Unit = {
        FloatingToolbarV2(dynamicItems = previewItems(), lastFixedItems = emptyList(), itemMore = previewMore(), onVisibleCountChanged = {})
    }
}
