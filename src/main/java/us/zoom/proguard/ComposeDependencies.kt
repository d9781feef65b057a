package us.zoom.proguard

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** What a compose page of the meeting list is built with: the app's scope, a context and the meeting list's repository. */
class ComposeDependencies(
    val appScope: CoroutineScope,
    val ctx: Context,
    val repository: MeetingListRepository
)
