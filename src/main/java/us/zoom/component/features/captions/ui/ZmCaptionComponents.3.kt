package us.zoom.component.features.captions.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import us.zoom.proguard.CaptionDimens
import us.zoom.proguard.CaptionSettingsState
import us.zoom.proguard.CaptionText
import us.zoom.proguard.CaptionTheme
import us.zoom.proguard.CaptionToggle
import us.zoom.proguard.CaptionData
import us.zoom.proguard.ZmTextStyle

// Card content of the caption enable section: a "Show Captions" toggle row and an optional subtitle.
@Composable
private fun ColumnScope.enableSection(
    subtitle: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(CaptionDimens.contentPadding()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the label all width left after the toggle, keeping the toggle at
            // the row's end; long labels are clipped instead of pushing it out.
            CaptionText(
                text = "Show Captions",
                style = ZmTextStyle.BodyStyle,
                modifier = Modifier.weight(1f),
                color = CaptionTheme.colors().l2(),
                overflow = TextOverflow.Clip
            )
            CaptionToggle(
                checked,
                onCheckedChange,
                false,
                true
            )
        }

        // An empty subtitle draws neither the spacer nor the text, so no blank gap follows the
        // toggle row.
        if (subtitle.isNotEmpty()) {
            Spacer(modifier = Modifier.height(CaptionDimens.smallSpacing()))
            CaptionText(
                text = subtitle,
                color = CaptionTheme.colors().h2(),
                style = ZmTextStyle.DetailStyle,
                overflow = TextOverflow.Clip
            )
        }
    }
}

/**
 * Full transcript view: a header, then exactly one of empty state, loading indicator or caption
 * list, chosen from uiState.
 */
@Composable
fun FullTranscriptContentUI(
    uiState: CaptionSettingsState,
    onHeaderClick: () -> Unit = { },
    onHeaderAction: () -> Unit = { },
    onItemAction: (CaptionData, Boolean) -> Unit = { _, _ -> },
    onAction3: () -> Unit = { },
    onAction4: () -> Unit = { },
    onAction5: () -> Unit = { },
    onAction6: () -> Unit = { },
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ZmCaptionUIHeader(
            "Full Transcript",
            onHeaderClick
        )

        when {
            // Branch order matters: the empty check runs before the loading check, so an empty
            // transcript shows the empty state even while isLoading() is true, and only a
            // non-empty, loaded state reaches the list.
            uiState.isTranscriptEmpty() -> {
                CaptionEmptyStateUI(
                    "No transcript available",
                    Modifier.fillMaxSize()
                )
            }

            uiState.isLoading() -> {
                CaptionLoadingUI(Modifier.fillMaxSize())
            }

            else -> {
                // onAction4, onAction5 and onAction6 are passed on as the reset-search,
                // enter-full-transcript and close handlers.
                CaptionListPanel(
                    captions = uiState.transcripts(),
                    showHeader = uiState.showHeader(),
                    onItemAction = onItemAction,
                    onResetSearch = onAction4,
                    onEnterFullTranscript = onAction5,
                    onClose = onAction6,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}
