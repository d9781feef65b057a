/*
 * Puts the drive-mode fragment into a compose scene. Its overrides give the base fragment page a
 * fixed tag, a new fragment without arguments, and a main page that composes the base content and
 * then the fragment.
 */
package us.zoom.proguard

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsFragmentComposePage
import us.zoom.component.features.driver.business.fragment.ZmDriverFragment

/** The phone's drive-mode scene: the driver fragment over the whole scene. */
class DriverScenePage(
    controller: ScenePageController,
    host: PageHost,
    parent: ZmAbsComposePage?,
) : ZmAbsFragmentComposePage(controller, host, parent) {

    companion object {
        private const val FRAGMENT_TAG = "ZmDriverFragment"
    }

    override fun getFragmentTag(): String = FRAGMENT_TAG

    override fun createFragment(): Fragment = ZmDriverFragment()

    override fun createArguments(): Bundle? = null

    @Composable
    override fun MainPage() {
        super.MainPage()
        // The fragment's content fills all the space the scene gives this page.
        FragmentContent(Modifier.fillMaxSize())
    }
}
