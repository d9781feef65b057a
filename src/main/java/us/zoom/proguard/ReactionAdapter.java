package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu list of a message's reaction context menu: the menu items, headed (when shown) by the message's quick
 * reactions.
 */
public class ReactionAdapter<T extends BaseMenuItem> extends BaseListAdapter2<T> {
    @NonNull
    private final List<ReactionItem> reactions = new ArrayList<>();
    private boolean showHeader;

    public ReactionAdapter(@Nullable Context context) {
        super(context);
    }

    public void setData(@Nullable List<ReactionItem> reactions) {
        this.reactions.clear();
        if (reactions != null) {
            this.reactions.addAll(reactions);
        }
    }

    @NonNull
    public List<ReactionItem> getReactions() {
        return reactions;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    /** The reactions header is shown when asked for and there are reactions to show. */
    @Override
    public boolean hasHeader() {
        return showHeader && !reactions.isEmpty();
    }
}
