/*
 * Captures every input one scaffold call needs, so that call can be passed as a Compose content
 * slot taking (Composer, Integer). The inputs are a controller, an activity, a page, two strings,
 * thirteen State holders, a LazyListState and a CoroutineScope. Unlike the indexed dispatch
 * classes, it has a single target: invoke casts its two arguments, forwards them after every
 * captured value to pageScaffoldContent and returns that result unchanged.
 */
package us.zoom.meeting.inperson.page;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import us.zoom.meeting.inperson.controller.ZmPersonalMeetingPageController;

public final class TopBarComposeFunction2 implements Function2 {
    public final ZmPersonalMeetingPageController controller;
    public final FragmentActivity activity;
    public final ZmPersonalMeetingPage page;
    public final String title;
    public final String subtitle;
    /**
     * Only constructor position decides which slot each State fills, whatever its field name. For
     * example, state6 becomes deleteState and is the thirteenth argument to pageScaffoldContent.
     */
    public final State topicState;
    public final State topicEditState;
    public final State loadingState;
    public final State aiCompanionState;
    public final State closeOtherState;
    public final LazyListState listState;
    public final CoroutineScope scope;
    public final State deleteState;
    public final State archiveState;
    public final State recordingState;
    public final State enableState;
    public final State pausedState;
    public final State miniBarState;
    public final State bottomBarState;
    public final State endingState;

    /**
     * Parameters map to fields in order, except that lazyListState and coroutineScope sit between
     * state5 and state6. Adding or moving a State therefore means changing this signature, the
     * assignments and the forwarding call together.
     */
    public TopBarComposeFunction2(ZmPersonalMeetingPageController reference, FragmentActivity activity1, ZmPersonalMeetingPage page1, String str, String str2, State state, State state2, State state3, State state4, State state5, LazyListState lazyListState, CoroutineScope coroutineScope, State state6, State state7, State state8, State state9, State state10, State state11, State state12, State state13) {
        controller = reference;
        activity = activity1;
        page = page1;
        title = str;
        subtitle = str2;
        topicState = state;
        topicEditState = state2;
        loadingState = state3;
        aiCompanionState = state4;
        closeOtherState = state5;
        listState = lazyListState;
        scope = coroutineScope;
        deleteState = state6;
        archiveState = state7;
        recordingState = state8;
        enableState = state9;
        pausedState = state10;
        miniBarState = state11;
        bottomBarState = state12;
        endingState = state13;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        // A non-Composer first argument throws ClassCastException, and a null second argument
        // throws NullPointerException on unboxing, before any field is read.
        Composer composer1 = (Composer) composer;
        int intValue1 = (Integer) intValue;
        ZmPersonalMeetingPageController reference = controller;
        FragmentActivity activity = this.activity;
        ZmPersonalMeetingPage page = this.page;
        String title = this.title;
        String subtitle = this.subtitle;
        State topicState = this.topicState;
        State topicEditState = this.topicEditState;
        State loadingState = this.loadingState;
        State aiCompanionState = this.aiCompanionState;
        State closeOtherState = this.closeOtherState;
        LazyListState listState = this.listState;
        CoroutineScope scope = this.scope;
        State deleteState = this.deleteState;
        State archiveState = this.archiveState;
        State recordingState = this.recordingState;
        State enableState = this.enableState;
        State pausedState = this.pausedState;
        State miniBarState = this.miniBarState;
        State bottomBarState = this.bottomBarState;
        State endingState = this.endingState;
        // Argument order must match pageScaffoldContent exactly: all captured values in
        // constructor order, then the Composer, then the int.
        return ZmPersonalMeetingPage.pageScaffoldContent(
            reference,
            activity,
            page,
            title,
            subtitle,
            topicState,
            topicEditState,
            loadingState,
            aiCompanionState,
            closeOtherState,
            listState,
            scope,
            deleteState,
            archiveState,
            recordingState,
            enableState,
            pausedState,
            miniBarState,
            bottomBarState,
            endingState,
            composer1,
            intValue1
        );
    }
}
