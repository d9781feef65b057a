package us.zoom.proguard;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.view.PresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

/**
 * Puts the chat's own views in place of the empty ViewStubs that list rows and titles leave for them
 * (session titles, presence badges): the view takes the stub's place, layout parameters and the
 * given id. A stub that was already replaced gives back the view that stands there.
 */
public class ChatViewFactory {

    /** The session title of a title row. */
    @Nullable
    public ZMSimpleEmojiTextView createView(@NonNull ViewGroup parent, int stubId, int inflatedId) {
        return replaceStub(parent, stubId, inflatedId, ZMSimpleEmojiTextView.class,
                new ZMSimpleEmojiTextView(parent.getContext()));
    }

    /** The session title of a slim title row. */
    @Nullable
    public ZMSimpleEmojiTextView createSessionTitleView(@NonNull ViewGroup parent, int stubId, int inflatedId) {
        return createView(parent, stubId, inflatedId);
    }

    /** The emoji of an emoji row (the ":" popup), shown as the emoji table draws it. */
    @Nullable
    public CommonEmojiTextView createEmojiTextView(@NonNull View itemView, int stubId, int inflatedId) {
        return replaceStub(itemView, stubId, inflatedId, CommonEmojiTextView.class,
                new CommonEmojiTextView(itemView.getContext()));
    }

    /** The presence badge of a member row. */
    @Nullable
    public PresenceStateView inflatePresenceStateView(@NonNull View itemView, int stubId, int inflatedId) {
        return replaceStub(itemView, stubId, inflatedId, PresenceStateView.class,
                new PresenceStateView(itemView.getContext()));
    }

    @Nullable
    private static <T extends View> T replaceStub(@NonNull View root, int stubId, int inflatedId,
                                                  @NonNull Class<T> type, @NonNull T view) {
        View stub = root.findViewById(stubId);
        if (!(stub instanceof ViewStub) || !(stub.getParent() instanceof ViewGroup)) {
            View existing = root.findViewById(inflatedId);
            return type.isInstance(existing) ? type.cast(existing) : null;
        }
        ViewGroup parent = (ViewGroup) stub.getParent();
        int index = parent.indexOfChild(stub);
        ViewGroup.LayoutParams params = stub.getLayoutParams();
        parent.removeViewInLayout(stub);
        view.setId(inflatedId);
        if (params != null) {
            parent.addView(view, index, params);
        } else {
            parent.addView(view, index);
        }
        return view;
    }
}
