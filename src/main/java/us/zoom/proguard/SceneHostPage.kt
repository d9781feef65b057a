package us.zoom.proguard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

/** A phone meeting scene that shows the page its feature registers in SceneRoutes under [route] (empty until one does). */
abstract class SceneHostPage(
    controller: ScenePageController,
    private val host: PageHost,
    parent: ZmAbsComposePage?,
    private val route: String,
) : ZmAbsComposePage(controller, host, parent) {

    private val page: ZmAbsComposePage? by lazy {
        SceneRoutes.createPage(route, host, this)?.also { childPages = mutableMapOf(route to it) }
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        Box(modifier = Modifier.fillMaxSize()) {
            page?.MainPage()
        }
    }
}
