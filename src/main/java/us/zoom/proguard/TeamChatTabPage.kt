package us.zoom.proguard

import android.view.View

/** A team chat tab page with tabs of its own: their tab row, which the team chat page shows or hides with its bar. */
interface TeamChatTabPage {
    val tabLayout: View?
}
