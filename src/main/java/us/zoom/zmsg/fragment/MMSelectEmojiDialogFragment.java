/*
 * Abstract bottom-sheet dialog for picking an emoji, which subclasses fill through setupContent,
 * optionally supplying a sticker input fragment that is then placed in the emoji panel. The host
 * sets the selected emoji, listeners and layout mode before showing. onCreateDialog builds the
 * sheet with that layout mode. onViewCreated wires the remove button, calls setupContent and
 * embeds the sticker fragment with a child transaction. show and dismiss both check added and
 * saved state and catch exceptions, so calls at the wrong lifecycle moment are ignored rather than
 * thrown, and pausing dismisses the sheet.
 */
package us.zoom.zmsg.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.BottomSheetDialog;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.model.ZMBaseBottomSheetBehavior;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.sticker.stickerV2.StickerInputViewFragment;

public abstract class MMSelectEmojiDialogFragment extends BottomSheetDialogFragment {

    public static final String TAG = "MMSelectEmojiDialogFragment";

    public interface EmojiClickListener {
        void onEmojiClick(@Nullable CharSequence emojiName);
    }

    public interface RemoveClickListener {
        void onClick(View v);
    }

    @Nullable
    protected FrameLayout emojiPanel;
    @Nullable
    protected StickerInputViewFragment mStickerInputFragment;
    @Nullable
    private String selectedEmoji;

    @Nullable
    private RemoveClickListener removeClickListener;

    @Nullable
    private ZMPrismButton removeButton;

    @Nullable
    protected MMSelectEmojiDialogFragment.EmojiClickListener emojiClickListener;

    /**
     * Starts as 1 on tablets and 0 otherwise, and is read only when the dialog is created, so
     * setLayoutMode must be called before showing to take effect.
     */
    private int layoutMode = ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext()) ? 1 : 0;
    // Set when the fallback dialog is used; the fragment then dismisses itself on start.
    private boolean delayDismiss = false;

    /**
     * Used when no context exists at dialog creation: it flags delayDismiss so onStart closes the
     * fragment, and returns a plain alert dialog so onCreateDialog still returns non-null.
     */
    @NonNull
    public Dialog createFallbackDialog() {
        this.delayDismiss = true;
        return new ZmAlertDialog.AlertDialogBuilder(this.getActivity()).create();
    }

    public void setLayoutMode(int mode) {
        this.layoutMode = mode;
    }

    /**
     * The selection sets the remove button's enabled state only once, in onViewCreated, so it must
     * be set before the view is created.
     */
    public void setSelectedEmoji(@Nullable String emoji) {
        this.selectedEmoji = emoji;
    }

    private int getLayoutMode() {
        return layoutMode;
    }

    @Nullable
    public String getSelectedEmoji() {
        return selectedEmoji;
    }

    public void showEmojiDialog(@Nullable FragmentManager fragmentManager) {
        this.show(fragmentManager, TAG);
    }

    @Override
    public void dismiss() {
        // Dismisses only while attached and before state is saved, using dismissAllowingStateLoss;
        // an exception is logged, not propagated, so a call after detach does nothing.
        if (this.isAdded() && !this.isStateSaved()) {
            try {
                super.dismissAllowingStateLoss();
            } catch (Exception e) {
                Logger2.logException(TAG, e, "dismissAllowingStateLoss exception");
            }
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (this.getContext() == null) {
            return this.createFallbackDialog();
        } else {
            BottomSheetDialog dialog = new BottomSheetDialog(this.getContext(), R.style.ZMDialog_Material_Transparent, getLayoutMode());
            // The behavior is configured on show, once the sheet exists; any failure is logged and
            // leaves the default behavior in place.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    try {
                        BottomSheetDialog d = (BottomSheetDialog)dialogInterface;
                        ZMBaseBottomSheetBehavior<FrameLayout> zmBaseBottomSheetDialogBehavior = d.getBehavior();
                        // Sets the sheet to state 3, skips the collapsed state and turns off
                        // dragging, so user gestures do not move the sheet.
                        zmBaseBottomSheetDialogBehavior.setState(3);
                        zmBaseBottomSheetDialogBehavior.setSkipCollapsed(true);
                        zmBaseBottomSheetDialogBehavior.setDraggable(false);
                        zmBaseBottomSheetDialogBehavior.addBottomSheetCallback(new ZMBaseBottomSheetBehavior.BottomSheetCallback() {
                            @Override
                            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                                // 5: the sheet has been hidden
                                if (newState == 5) {
                                    // Dismissing the dialog here keeps it in step with the hidden
                                    // sheet.
                                    d.dismiss();
                                }

                            }

                            @Override
                            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                                // Slide offsets are forwarded to onSheetSlide, whose body is empty
                                // here.
                                MMSelectEmojiDialogFragment.dispatchSheetSlide(MMSelectEmojiDialogFragment.this, bottomSheet, slideOffset);
                            }
                        });
                    } catch (Exception e) {
                        Logger2.logFormat(TAG, "onShow exception : %s", e.toString());
                    }

                }
            });
            return dialog;
        }
    }

    private void onSheetSlide(@NonNull View bottomSheet, float slideOffset) {
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_select_emoji_dialog, container, false);
    }

    /**
     * Called from onViewCreated after the remove button is wired; implementations fill the content
     * and may set mStickerInputFragment, which is embedded right after this returns.
     */
    public abstract void setupContent();

    @Override
    public void onPause() {
        // The sheet is dismissed before the base pause runs, so it does not stay open across a
        // pause.
        this.dismiss();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set only by createFallbackDialog, so a fragment created without a context closes itself
        // as soon as it starts.
        if (this.delayDismiss) {
            this.dismiss();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.removeButton = view.findViewById(R.id.removeBtn);
        this.emojiPanel = view.findViewById(R.id.emojiPanel);
        if (this.removeButton != null) {
            this.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the selection before notifying the listener, then dismisses; with no
                    // listener set, the click does nothing and the sheet stays open.
                    RemoveClickListener removeClickListener = MMSelectEmojiDialogFragment.getRemoveClickListener(MMSelectEmojiDialogFragment.this);
                    if (removeClickListener != null) {
                        MMSelectEmojiDialogFragment.clearSelectedEmoji(MMSelectEmojiDialogFragment.this);
                        removeClickListener.onClick(v);
                        MMSelectEmojiDialogFragment.this.dismiss();
                    }

                }
            });
            // A null or empty selection leaves the button disabled, since there is nothing to
            // remove.
            this.removeButton.setEnabled(!StringUtils.isEmpty(this.selectedEmoji));
        }

        this.setupContent();
        StickerInputViewFragment mStickerInputFragment = this.mStickerInputFragment;
        // The sticker fragment is embedded only if setupContent provided one, using the child
        // fragment manager so it is tied to this dialog's lifecycle.
        if (mStickerInputFragment != null) {
            FragmentManager childFragmentManager = this.getChildFragmentManager();
            (new FragmentTransactionRunner(childFragmentManager)).execute(new StickerPanelCallback(this));
        }

    }

    public void setEmojiClickListener(@Nullable MMSelectEmojiDialogFragment.EmojiClickListener emojiClickListener) {
        this.emojiClickListener = emojiClickListener;
    }

    public void setRemoveClickListener(@Nullable MMSelectEmojiDialogFragment.RemoveClickListener listener) {
        this.removeClickListener = listener;
    }

    @Override
    public void show(@Nullable FragmentManager manager, @Nullable String tag) {
        // Shows only with a manager, when neither this fragment nor the manager has saved state
        // and the fragment is not already added, so repeated calls while showing are ignored.
        if (manager != null && !this.isStateSaved() && !manager.isStateSaved() && !this.isAdded()) {
            try {
                // A null or empty tag falls back to TAG; showNow commits synchronously, and any
                // failure is swallowed so the caller sees no error.
                String nextTag = StringUtils.isEmpty(tag) ? TAG : tag;
                showNow(manager, nextTag);
            } catch (Exception e) {
                return;
            }

        }
    }

    /**
     * Needs mStickerInputFragment to be non-null, which onViewCreated checks before starting the
     * transaction.
     */
    private void showEmojiPanel(FragmentTransactionHelper transactionHelper) {
        transactionHelper.setReorderingAllowed(true);
        transactionHelper.setTransition(4097);
        // An already-added sticker fragment is shown again instead of being added a second time,
        // which the fragment manager would reject for the same instance.
        if (mStickerInputFragment.isAdded()) {
            transactionHelper.show(mStickerInputFragment);
        } else {
            transactionHelper.add(R.id.emojiPanel, mStickerInputFragment);
        }
    }

    /**
     * These static bridges let listeners and other callers reach private members and methods of a
     * given instance.
     */
    public static void performShowEmojiPanel(MMSelectEmojiDialogFragment instance, FragmentTransactionHelper transactionHelper) {
        instance.showEmojiPanel(transactionHelper);
    }

    public static RemoveClickListener getRemoveClickListener(MMSelectEmojiDialogFragment instance) {
        return instance.removeClickListener;
    }

    public static void clearSelectedEmoji(MMSelectEmojiDialogFragment instance) {
        instance.selectedEmoji = null;
    }

    public static void dispatchSheetSlide(MMSelectEmojiDialogFragment instance, View bottomSheet, float slideOffset) {
        instance.onSheetSlide(bottomSheet, slideOffset);
    }
}
