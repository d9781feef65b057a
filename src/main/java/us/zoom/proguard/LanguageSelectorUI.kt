/*
 * Draws a caption language page from a LanguageSelectionState as a stateless composable. The top
 * row holds back, the title and save. Below it comes either a spinner, while isLoading is set, or
 * a scrolling list with one row per LanguageOption. Clicks are only reported through the
 * callbacks; the marked row changes only when the caller passes a new state with updated selected
 * flags.
 */
package us.zoom.proguard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import us.zoom.videomeetings.R

/** A caption language page: back, its title and save on top, then the languages offered, the chosen one marked. */
object LanguageSelectorUI {
    @Composable
    fun Content(
        uiState: LanguageSelectionState,
        onBackClick: () -> Unit,
        onLanguageClick: (LanguageOption) -> Unit,
        onSaveClick: () -> Unit,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onBackClick) {
                    Text(text = stringResource(R.string.zm_btn_back))
                }
                // The weight gives the title the width left over, which pushes save to the far
                // end.
                Text(text = uiState.title, modifier = Modifier.weight(1f))
                TextButton(onClick = onSaveClick) {
                    Text(text = stringResource(R.string.zm_btn_save))
                }
            }
            // While loading, the list is not drawn at all, so stale languages stay hidden.
            if (uiState.isLoading) {
                CircularProgressIndicator(modifier = Modifier.padding(16.dp))
            } else {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Rows are keyed by languageId, and Compose requires those keys to be unique,
                    // so a list holding the same id twice fails.
                    items(uiState.languages, key = { it.languageId }) { language ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onLanguageClick(language) }
                                .padding(horizontal = 16.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(text = language.languageName, modifier = Modifier.weight(1f))
                            // The radio button reports the same click as its row, so tapping
                            // either gives one onLanguageClick call.
                            RadioButton(selected = language.selected, onClick = { onLanguageClick(language) })
                        }
                    }
                }
            }
        }
    }
}
