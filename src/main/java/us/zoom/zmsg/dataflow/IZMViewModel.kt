/*
 * Declares a view-model contract in which only the reaction stream and instance registration must
 * be implemented; every other member defaults to a no-op or null. postReaction lets a ViewModel
 * set a reaction's background flag and then push it into reactionFlow.
 */
package us.zoom.zmsg.dataflow

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import us.zoom.proguard.SessionUpdate
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.SharedState
import us.zoom.proguard.TeamChatEvent
import us.zoom.proguard.UiReaction

interface IZMViewModel {
    val reactionFlow: SharedFlow<Any?>

    fun registerInst(inst: MessengerInstance)
    fun unregisterInst(inst: MessengerInstance)

    fun setPageLocator(pageLocator: TeamChatEvent) { }
    fun onSaveInstanceState(outState: Bundle) { }

    val pageLocatorLiveData: LiveData<TeamChatEvent>?
        get() = null

    val reactionListLiveData: LiveData<List<SessionUpdate>>?
        get() = null

    val sharedState: SharedState?
        get() = null

    /**
     * The emit runs in a coroutine on viewModelScope because emit may suspend; once that scope is
     * cancelled, posted reactions are dropped.
     */
    fun ViewModel.postReaction(reaction: UiReaction, doInBackground: Boolean = false) {
        reaction.setDoInBackground(doInBackground)
        // The exposed flow is expected to be mutable by the implementation.
        viewModelScope.launch { (reactionFlow as MutableSharedFlow<UiReaction>).emit(reaction) }
    }

    val viewBundle: Bundle?
        get() = null
}
