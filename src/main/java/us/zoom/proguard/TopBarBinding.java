package us.zoom.proguard;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import us.zoom.videomeetings.databinding.LayoutZmFragmentCommMsgListBinding;
import us.zoom.videomeetings.databinding.ZmFragmentCommMsgListBinding;
import us.zoom.zmsg.list.MMListFilterBar;

/**
 * The views of a message list page (bookmarks, mentions, reminders, pinned...), from whichever of its two layouts
 * was inflated: the current one (a SwipeRefreshLayout around the list) or the legacy one (a SmartRefreshLayout).
 * Exactly one of the two bindings is given.
 */
public class TopBarBinding {
    @Nullable
    private final ZmFragmentCommMsgListBinding binding;
    @Nullable
    private final LayoutZmFragmentCommMsgListBinding legacyBinding;

    public TopBarBinding(@Nullable ZmFragmentCommMsgListBinding binding,
            @Nullable LayoutZmFragmentCommMsgListBinding legacyBinding) {
        this.binding = binding;
        this.legacyBinding = legacyBinding;
    }

    @NonNull
    public View getRoot() {
        return binding != null ? binding.getRoot() : legacy().getRoot();
    }

    @NonNull
    public RecyclerView getRecyclerView() {
        return binding != null ? binding.cmlListView : legacy().cmlListView;
    }

    /** The pull-to-refresh layout around the list: a SwipeRefreshLayout, or a SmartRefreshLayout in the legacy layout. */
    @NonNull
    public View getRefreshView() {
        return binding != null ? binding.cmlRefreshLayout : legacy().cmlRefreshLayout;
    }

    /** The stub the page inflates its top bar (header) into. */
    @NonNull
    public ViewStub getTopBarStub() {
        return binding != null ? binding.cmlVsHeader : legacy().cmlVsHeader;
    }

    /** The stub the page inflates its empty view into. */
    @NonNull
    public ViewStub getEmptyStub() {
        return binding != null ? binding.cmlVsEmpty : legacy().cmlVsEmpty;
    }

    @NonNull
    public MMListFilterBar getFilterBar() {
        return binding != null ? binding.filterBar : legacy().filterBar;
    }

    @NonNull
    private LayoutZmFragmentCommMsgListBinding legacy() {
        if (legacyBinding == null) {
            throw new IllegalStateException("TopBarBinding has no layout");
        }
        return legacyBinding;
    }
}
