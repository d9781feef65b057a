package us.zoom.proguard

import androidx.fragment.app.Fragment
import us.zoom.unite.logic.DefaultUniteUI

/** The screen of a main-tab web app fragment: the default unite layout (title bar, progress, error page). */
open class HybridFragmentCallback<F : Fragment>(fragment: F) : DefaultUniteUI<F>(fragment)
