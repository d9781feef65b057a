/*
 * Draws the full-screen waiting state of a meeting: a column centred both ways that holds a
 * spinner above the given text. All colours come from the current LocalZmColors.
 */
package us.zoom.proguard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The meeting screen while the meeting starts: a spinner over the overlay backdrop with [text] under it. */
@Composable
fun ConnectingScreen(text: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so any padding it carries sits outside the
    // filled backdrop.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(LocalZmColors.current.overlayBackground),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(40.dp),
            color = LocalZmColors.current.primaryColor()
        )
        // A 16 dp gap separates the 40 dp spinner from the 16 sp text below it.
        Spacer(modifier = Modifier.height(16.dp))
        Text(text = text, color = LocalZmColors.current.textPrimary, fontSize = 16.sp)
    }
}
