/*
 * Lets the user pick one chat target for a document and reports the pick through a callback.
 * share() looks up any fragment tagged with this class name, then in one transaction removes it
 * and adds a fresh instance holding the callback plus file type and size arguments. Once the
 * activity exists, a main-thread post opens the selection screen, guarded by an isSharing flag
 * kept in saved state. The selector's result comes back through onActivityResult; a non-empty item
 * id reports code 1 with that id, every other outcome reports code 0, and the fragment then
 * removes itself.
 */
package us.zoom.zimmsg.chats;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.zimmsg.chats.session.MMSelectSessionAndBuddyFragment;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.ShareDocsCallback;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ShareDocsFileFragment extends ZMFragment {

    /**
     * Tags the selector launch so onActivityResult can tell its result from others; results with
     * any other request code are ignored.
     */
    private static final int REQUEST_CODE = 153;

    /**
     * Saved-state key under which isSharing survives recreation.
     */
    private static final String PARAMS_SHARING = "params_sharing";

    /**
     * Bound to the main looper so the deferred selector launch runs on the UI thread; onDestroy
     * clears whatever it still holds.
     */
    @NonNull
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Set only in addShareDocsFragmentImpl and kept in neither arguments nor saved state, so an
     * instance the framework recreates has null here and both close and sendMessage then report
     * nothing.
     */
    @Nullable
    private ShareDocsCallback mShareDocsFileCallback;

    /**
     * Becomes true once the selector launch is scheduled; restoring it from saved state keeps a
     * recreated fragment from opening the selector a second time.
     */
    private boolean isSharing = false;

    /**
     * Cancel outcome: result code 0 with no items and no third value.
     */
    private void close() {
        if (mShareDocsFileCallback != null) {
            mShareDocsFileCallback.onResult(0, null, null);
        }
    }

    /**
     * Runs its own transaction on the parent manager, because this is called from onActivityResult
     * rather than from inside a caller's transaction.
     */
    private void dismiss() {
        new FragmentTransactionRunner(getParentFragmentManager())
                .run(transaction -> removeSelf(this, transaction));
    }

    public static void addShareDocsFragment(Fragment srcFragment,
                                    ShareDocsCallback shareDocsFileCallback, String fileType,
                                    int fileSize, String tag,
                                    FragmentTransactionHelper fragmentTransactionHelper) {
        addShareDocsFragmentImpl(srcFragment, shareDocsFileCallback, fileType, fileSize,
                tag, fragmentTransactionHelper);
    }

    public static void removeSelf(ShareDocsFileFragment shareDocsFileFragment,
                                  FragmentTransactionHelper fragmentTransactionHelper) {
        shareDocsFileFragment.removeSelfFromTransaction(fragmentTransactionHelper);
    }

    public static void showSelectUIDeferred(ShareDocsFileFragment shareDocsFileFragment) {
        shareDocsFileFragment.showSelectUI();
    }

    private void removeSelfFromTransaction(FragmentTransactionHelper fragmentTransactionHelper) {
        fragmentTransactionHelper.setReorderingAllowed(true);
        fragmentTransactionHelper.remove(this);
    }

    /**
     * Removing the earlier instance in the same transaction that adds the new one means a second
     * share replaces the first. For example, if share runs while an earlier share is still open,
     * the tag lookup finds the earlier fragment, and this transaction drops it and adds the new
     * one.
     */
    private static void addShareDocsFragmentImpl(@Nullable Fragment srcFragment,
                                         @Nullable ShareDocsCallback shareDocsFileCallback, String fileType,
                                         int fileSize, String tag,
                                         @NonNull FragmentTransactionHelper fragmentTransactionHelper) {
        fragmentTransactionHelper.setReorderingAllowed(true);
        if (srcFragment != null) {
            fragmentTransactionHelper.remove(srcFragment);
        }

        ShareDocsFileFragment fragment = new ShareDocsFileFragment();
        fragment.mShareDocsFileCallback = shareDocsFileCallback;
        Bundle args = new Bundle();
        args.putString("params_file_type", fileType);
        args.putInt("params_file_size", fileSize);
        fragment.setArguments(args);
        fragmentTransactionHelper.add(fragment, tag);
    }

    /**
     * Success outcome: result code 1 with a single-element array holding the chosen id.
     */
    private void sendMessage(@NonNull String itemId) {
        if (mShareDocsFileCallback != null) {
            mShareDocsFileCallback.onResult(1, new String[]{itemId}, null);
        }
    }

    public static void share(@NonNull Fragment srcFragment, @NonNull String fileType, int fileSize, @NonNull ShareDocsCallback shareDocsFileCallback) {
        String tag = ShareDocsFileFragment.class.getName();
        FragmentManager fragmentManager = srcFragment.getParentFragmentManager();
        // The lookup happens before the transaction runs, so the lambda captures whichever
        // instance was present at call time, or null.
        Fragment existingFragment = fragmentManager.findFragmentByTag(tag);
        new FragmentTransactionRunner(fragmentManager)
                .run(transaction -> addShareDocsFragment(existingFragment, shareDocsFileCallback, fileType,
                        fileSize, tag, transaction));
    }

    private void showSelectUI() {
        // The post can run after the fragment is detached, so it does nothing unless the fragment
        // is still added to an activity.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        // Hands this fragment's arguments, which hold the file type and size, to the selector, and
        // uses REQUEST_CODE so the choice returns to onActivityResult here.
        MMSelectSessionAndBuddyFragment.show(this, getArguments(), false, false, true, zoomMessenger.isForwardMessageEnabled(),
                0, false, REQUEST_CODE, false, false, null, null, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            isSharing = savedInstanceState.getBoolean(PARAMS_SHARING, false);
        }

        // On a first start the flag is false, so the launch is scheduled. After recreation the
        // restored flag is true, so nothing is scheduled and the fragment waits for the pending
        // result.
        if (!isSharing) {
            isSharing = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showSelectUIDeferred(ShareDocsFileFragment.this);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // Outcomes: OK with a non-empty "selectedItem" sends it, and OK with an empty or
            // missing id cancels. Any other result code, or a null intent, also cancels. Every
            // branch then dismisses.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String itemId = data.getStringExtra("selectedItem");
                if (!StringUtils.isEmpty(itemId)) {
                    sendMessage(itemId);
                } else {
                    close();
                }
                dismiss();
            } else {
                close();
                dismiss();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a selector launch that was posted but has not run yet, so it cannot fire on a
        // destroyed fragment.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(PARAMS_SHARING, isSharing);
    }
}
