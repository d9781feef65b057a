package us.zoom.component.features.captions.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import us.zoom.proguard.CaptionDialogConfig
import us.zoom.proguard.CaptionDialogState
import us.zoom.proguard.CaptionDimens
import us.zoom.proguard.CaptionTheme

/**
 * Composable function responsible for rendering a stateful caption detail screen UI.
 * This component supports header rendering, empty state, loading state, and a list of captions.
 * It also handles event callbacks for user interactions like search, copy, etc.
 *
 * Used for displaying detailed caption content with advanced customization options.
 *
 * @param headerUIState Configuration for the caption header UI (title, icons, etc.)
 * @param uiState Current UI state for captions (empty, loading, messages, etc.)
 * @param onBackClick Callback for back button click
 * @param onLanguageSelected Callback for language selection, dropdown click
 * @param onSearchClick Callback for search button click
 * @param onOptionsClick Callback for options menu button click
 * @param onTranscriptClick Callback for transcript button click
 * @param onCopyClick Callback for copy message button click
 * @param onExportClick Callback for export message button click
 * @param onCloseClick Callback for close session button click
 * @param modifier Optional modifier for styling and positioning
 * @return Unit
 */
@Composable
fun CaptionDetailContentUI(
    headerUIState: CaptionDialogConfig,
    uiState: CaptionDialogState,
    onBackClick: () -> Unit = {},
    onSearchClick: () -> Unit = {},
    onOptionsClick: () -> Unit = {},
    onLanguageSelected: (String, String) -> Unit = { _, _ -> },
    onTranscriptClick: () -> Unit = {},
    onCopyClick: () -> Unit = {},
    onExportClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // The column takes the caller's modifier and fills all available space, so the content branch
    // below can stretch into the height left under the header.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // --- Header Section ---
        ZmCaptionAdvancedHeader(
            title = headerUIState.title,
            onBackClick = onBackClick,
            showSearchIcon = headerUIState.isSearchVisible,
            showSettingsIcon = headerUIState.isSettingsVisible,
            showLanguageIcon = headerUIState.isLanguageVisible,
            showCloseIcon = headerUIState.isCloseVisible,
            onSettingsClick = onOptionsClick,
            onSearchClick = onSearchClick,
            modifier = modifier,
        )
        // --- Content Section ---
        when {
            // Branch order decides precedence: the first matching condition wins, so a state that
            // reports both empty and loading shows the empty UI, not the loading indicator.
            uiState.isEmpty() -> {
                // The empty-state title is a fixed literal, so it does not follow the header title
                // or any language selection.
                CaptionEmptyStateUI(
                    title = "No captions available",
                    modifier = Modifier.fillMaxSize()
                )
            }
            // Reached only when the state is not empty, so the loading indicator never replaces an
            // empty state.
            uiState.isLoading() -> {
                // A fresh Modifier is used here rather than the caller's, so any padding or size
                // passed in is not applied twice to the content.
                captionLoadingUI(modifier = Modifier.fillMaxSize())
            }
            else -> {
                // Any state that is neither empty nor loading renders the message list, including
                // whatever uiState.messages holds at that moment. Language selection reaches the
                // list as its translate callback, so picking a language is reported with two
                // strings.
                captionMessageList(
                    messages = uiState.messages,
                    isAutoScrollEnabled = uiState.isAutoScrollEnabled,
                    onTransClick = onLanguageSelected,
                    onCopyClick = onCopyClick,
                    onExportClick = onExportClick,
                    onCloseClick = onCloseClick,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}

/**
 * Composable function responsible for rendering a header within the caption settings screen.
 *
 * This function displays a UI header with a title, icon, and a back navigation button.
 *
 * @param title The title string to be displayed in the header.
 * @param icon Drawable resource ID for the leading icon (e.g., back arrow).
 * @param onBackClick Callback invoked when the back button is clicked.
 * @param modifier Optional modifier for styling and positioning the header.
 * @return Unit
 */
@Composable
@result.TrackedMethod
fun CaptionSettingsHeader(
    title: String,
    icon: Int,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // --- Header Component ---
    ZmCaptionUIHeader(
        leadingIcon = icon,
        title = title,
        onBackClick = onBackClick,
        modifier = modifier
    )
}

//endregion

//region ENABLE SECTION COMPONENT

/**
 * Composable function responsible for rendering a toggle UI section for enabling a caption setting.
 *
 * This function displays a checkbox row with associated hint text,
 * allowing the user to enable or disable a specific caption feature.
 *
 * @param isChecked Boolean value representing the current enabled state of the caption setting.
 * @param hint String hint shown next to the toggle.
 * @param onToggleEnabled Callback invoked when the toggle state changes.
 * @param modifier Optional modifier for styling and positioning the component.
 */
@Composable
fun CaptionEnableSection(
    isChecked: Boolean,
    hint: String,
    onToggleEnabled: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // --- Compute card modifier and elevation ---
    val cardModifier = modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(CaptionDimens.instance.cornerRadius()))

    // Elevation, like the corner radius above, is read from the shared CaptionDimens instance on
    // every recomposition instead of being a fixed value.
    val cardElevation = CardDefaults.cardElevation(
        defaultElevation = CaptionDimens.instance.elevation(),
    )

    // --- Render enable section card ---
    Card(
        modifier = cardModifier,
        colors = CardDefaults.cardColors(
            containerColor = CaptionTheme.instance.colors().containerColor()
        ),
        elevation = cardElevation
    ) {
        // --- Toggle checkbox with hint ---
        ZmCaptionCheckboxRowWithHint(
            label = hint,
            checked = isChecked,
            onCheckedChange = onToggleEnabled,
            iconPainter = null
        )
    }
}

//endregion
