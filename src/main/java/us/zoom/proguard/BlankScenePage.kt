/*
 * Composes a scene page that runs the base page's own content, then adds one full-size Box with no
 * children.
 */
package us.zoom.proguard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

/** The phone's scene before the meeting is ready: nothing shows. */
class BlankScenePage(
    controller: ScenePageController,
    host: PageHost,
    parent: ZmAbsComposePage?,
) : ZmAbsComposePage(controller, host, parent) {

    @Composable
    override fun MainPage() {
        super.MainPage()
        // A Box with no children still takes all the space it is given, so the page fills its area
        // without drawing anything.
        Box(modifier = Modifier.fillMaxSize())
    }
}
