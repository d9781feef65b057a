/*
 * Base class for message-list fragments that host a chat input child fragment. Subclasses supply
 * the input, its bounds, action items and a MessageSender. The base holds the current input in
 * chatInputFragment, requests one on demand through ensureChatInput and drops it through
 * removeChatInput, which runs a fragment transaction. Item actions from the header component
 * become onItemsSelected calls. Most other hooks are empty or return false, null or an empty
 * string, so subclasses can override them.
 */
package us.zoom.component.features.chat.UI.fragment;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.dispatch8.ObjectDispatcher;
import us.zoom.component.features.chat.UI.message.action.MessageItemAction;
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView;
import us.zoom.component.features.chat.UI.thread.input.CommandEditText;
import us.zoom.proguard.ChatMessageData;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.MessageActionParams;
import us.zoom.proguard.MessageItemActionHandler;
import us.zoom.proguard.ReactionItem;
import us.zoom.proguard.SideComponent;

public abstract class MMCommMsgInputFragment extends MMCommonMsgFragment {

    @Nullable
    protected MMChatInputFragment chatInputFragment;

    @Nullable
    protected InputOptions inputOptions;

    /**
     * Callbacks the input uses to send a command, report a selected message, or send text;
     * getMessageSender may return null.
     */
    public interface MessageSender {
        void onCommandSend(@Nullable String str, @Nullable String str2);

        void onMessageSelected(@NonNull ChatMessageData chatMessageData);

        void onTextSend(@Nullable CharSequence charSequence, @Nullable String str);
    }

    /**
     * Settings for the input panel. The constructor does not set visible, so it starts false.
     */
    public static class InputOptions {
        public boolean enableAttach;
        public boolean enableText;

        @Nullable
        public String sessionId;
        public long timeoutMs;
        public boolean visible;

        public InputOptions(boolean enableText, boolean enableAttach, @Nullable String sessionId, long timeoutMs) {
            this.enableText = enableText;
            this.enableAttach = enableAttach;
            this.sessionId = sessionId;
            this.timeoutMs = timeoutMs;
        }
    }

    public static class TextAndTime {

        @Nullable
        public String text;
        public long timestamp;

        public TextAndTime(@Nullable String text, long timestamp) {
            this.text = text;
            this.timestamp = timestamp;
        }
    }

    public abstract void openChatInput(@Nullable String sessionId, boolean isRequestFocus);

    public void attachRecyclerView(@Nullable RecyclerView recyclerView) {
    }

    public boolean canHandleInput(boolean z) {
        return false;
    }

    @Nullable
    public abstract ArrayList<ReactionItem> buildActionItems(@NonNull FragmentActivity activity, @Nullable ChatMessageData chatMessageData);

    @Nullable
    public abstract MessageSender getMessageSender();

    @Nullable
    public String getSessionId() {
        return getSessionArgs().getSessionId();
    }

    public void onInputHidden() {
    }

    public void onInputStarted(@Nullable String str) {
    }

    public void onInputStopped(@Nullable String str) {
    }

    public void onItemsSelected(@Nullable ChatMessageData chatMessageData, @Nullable List<Integer> list) {
    }

    /**
     * The base version sends nothing and always returns false.
     */
    public boolean sendTextMessage(@Nullable CharSequence charSequence, @Nullable String str, @NonNull CommandEditText.SendMsgType sendMsgType) {
        if (this.chatInputFragment != null) {
            this.chatInputFragment.isAdded();
        }
        return false;
    }

    @NonNull
    public MessageItemActionHandler createItemClickHandler() {
        // Every action that reaches this handler is forwarded to onItemsSelected with the message
        // and its selected items, and is reported as handled by returning true.
        return new MessageItemActionHandler(null) {
            @Override
            public boolean handleItemAction(@NonNull Fragment fragment, @NonNull AbsMessageView.OnMessageActionListener onMessageActionListener, @NonNull MessageItemAction messageItemAction, @NonNull MessageActionParams params) {
                MMCommMsgInputFragment.this.onItemsSelected(params.getMessage(), params.getSelectedItems());
                return true;
            }
        };
    }

    @Override
    @Nullable
    public MessageItemActionHandler createHeaderComponent() {
        // An anonymous subclass with no overrides, built around the handler from
        // createItemClickHandler.
        return new MessageItemActionHandler(createItemClickHandler()) {
        };
    }

    @Override
    @Nullable
    public SideComponent createSideComponent() {
        return null;
    }

    /**
     * Returns true only when a new input had to be requested, and asks openChatInput not to take
     * focus. This method does not assign chatInputFragment itself, so whether a later call returns
     * false depends on openChatInput setting it.
     */
    public boolean ensureChatInput() {
        if (this.chatInputFragment == null) {
            openChatInput(getSessionId(), false);
            return true;
        }
        return false;
    }

    @Nullable
    public abstract Rect getInputBounds(@Nullable ChatMessageData chatMessageData);

    @Nullable
    public String getInputText() {
        return "";
    }

    public abstract void onInputInitialized();

    public void onInputTextUpdated(@Nullable String text) {
        if (text != null) {
            if (this.chatInputFragment != null) {
                this.chatInputFragment.isAdded();
            }
        }
    }

    /**
     * Returns false when there is no input. Otherwise it runs a transaction on the fragment
     * manager of type 2 and clears the field. If that manager is null, the field is kept and true
     * is still returned.
     */
    public boolean removeChatInput() {
        if (this.chatInputFragment == null) {
            return false;
        }
        FragmentManager fragmentManagerByType = getFragmentManagerByType(2);
        if (fragmentManagerByType != null) {
            new FragmentTransactionRunner(fragmentManagerByType).run(new ObjectDispatcher(this, 10));
            this.chatInputFragment = null;
        }
        return true;
    }

    public abstract boolean sendMessage(@NonNull String str, @NonNull String str2, @Nullable String str3);

    public boolean shouldShowInputPanel() {
        return false;
    }

    /**
     * Static bridge that lets code outside this class run the private configureInput step on a
     * transaction.
     */
    public static void applyInputSettings(MMCommMsgInputFragment fragment, FragmentTransactionHelper fragmentTransactionHelper) {
        fragment.configureInput(fragmentTransactionHelper);
    }

    /**
     * Marks the transaction to allow state loss and to commit now, then removes the current input.
     * chatInputFragment must still be set when this runs, or the removal gets null.
     */
    private void configureInput(FragmentTransactionHelper fragmentTransactionHelper) {
        fragmentTransactionHelper.setAllowStateLoss(true);
        fragmentTransactionHelper.setCommitNow(true);
        fragmentTransactionHelper.remove(this.chatInputFragment);
    }
}
