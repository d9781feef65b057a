package us.zoom.proguard

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.FakeStatusViewOwner

/**
 * A meeting status view whose visibility requests go through its [viewDispatcher] and are applied
 * through [reallyVisibility].
 */
interface ViewStatusHost : FakeStatusViewOwner {
    val viewDispatcher: VisibilityDispatcher

    /** The activity the view is shown in (null while it is not attached to one). */
    val activity: FragmentActivity?
}
