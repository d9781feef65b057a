/*
 * Holds the launching screen's composable as a value: a full-size column that centres a progress
 * spinner over the connecting text.
 */
package us.zoom.proguard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import us.zoom.videomeetings.R

/** What ZmBLLaunchingActivity shows while the meeting process starts: a spinner over "Connecting". */
object LaunchingComposables {
    /**
     * A lambda property rather than a function, so a caller can hand it on as content.
     */
    val content: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator()
            // The top padding spaces the text 16 dp below the spinner.
            Text(stringResource(R.string.zm_msg_connecting), modifier = Modifier.padding(top = 16.dp))
        }
    }
}
