package us.zoom.zimmsg.chats.session;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.BuddyMetaHelper;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * The share page: the chats and people to share with ({@link MMSelectSessionAndBuddyListView}) under a
 * note field that previews what is shared ({@link MMShareInputView}: a message of sessionId, a file, or
 * nothing for text the opener keeps). On phones a page started for the opener's activity result; on tablets
 * a dialog answering the opener's fragment-result target, under the same request code. The result holds the
 * chats picked ({@link #RESULT_SELECTED_ITEMS}, the first also as "selectedItem"), the note
 * ({@link BuddyMetaHelper#KEY_SHARE_MESSAGE}) and the opener's resultData.
 */
public class MMSelectSessionAndBuddyFragment extends ZMDialogFragment
        implements MMShareInputView.ShareInputListener, View.OnClickListener, SimpleActivity.SimpleActivityCallback {

    public static final String RESULT_SELECTED_ITEMS = "selectedItems";
    public static final String RESULT_SELECTED_ITEM = "selectedItem";

    private static final String TAG = "MMSelectSessionAndBuddyFragment";
    private static final String ARG_RESULT_DATA = "resultData";
    private static final String ARG_CONTAIN_E2E = "containE2E";
    private static final String ARG_CONTAIN_BLOCK = "containBlock";
    private static final String ARG_CONTAIN_MY_NOTES = "containMyNotes";
    private static final String ARG_SESSION_ID = "sessionId";
    private static final String ARG_MESSAGE_ID = "messageId";
    private static final String ARG_FILE_ID = "fileId";

    @Nullable
    private MMSelectSessionAndBuddyListView sessionsListView;
    @Nullable
    private MMShareInputView shareInputView;
    @Nullable
    private ZMSearchBar searchBar;

    /**
     * Opens the page for from under requestCode. resultData comes back with the result; containE2E,
     * containBlock and containMyNotes say whether encrypted chats, blocked contacts and the user's notes
     * are offered; sessionId/messageId name a message to share, fileId a file. The other flags are the
     * callers' (forwardEnabled, isVideo, gifEnabled, uiMode, option): the page takes them, nothing in the
     * tree says what they change here (the note view reads the file's kind itself).
     */
    public static void show(@Nullable Fragment from, @Nullable Bundle resultData, boolean containE2E,
            boolean containBlock, boolean containMyNotes, boolean forwardEnabled, int uiMode, boolean isVideo,
            int requestCode, boolean gifEnabled, boolean option, @Nullable String sessionId,
            @Nullable String messageId, @Nullable String fileId) {
        if (from == null) {
            return;
        }
        Bundle args = new Bundle();
        if (resultData != null) {
            args.putBundle(ARG_RESULT_DATA, resultData);
        }
        args.putBoolean(ARG_CONTAIN_E2E, containE2E);
        args.putBoolean(ARG_CONTAIN_BLOCK, containBlock);
        args.putBoolean(ARG_CONTAIN_MY_NOTES, containMyNotes);
        args.putString(ARG_SESSION_ID, sessionId);
        args.putString(ARG_MESSAGE_ID, messageId);
        args.putString(ARG_FILE_ID, fileId);
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            FragmentManager fm = from.getParentFragmentManager();
            if (!ZMDialogFragment.shouldShow(fm, TAG, null)) {
                return;
            }
            FragmentResultHelper.putResultTarget(args, FragmentResultHelper.getFragmentResultId(from), requestCode);
            MMSelectSessionAndBuddyFragment page = new MMSelectSessionAndBuddyFragment();
            page.setArguments(args);
            page.showNow(fm, TAG);
            return;
        }
        SimpleActivity.show(from, MMSelectSessionAndBuddyFragment.class.getName(), args, requestCode, 3, false, 1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.zm_mm_share_session_buddy_list, container, false);
        sessionsListView = view.findViewById(AppResources.ViewIds.sessionsListView);
        shareInputView = view.findViewById(AppResources.ViewIds.shareInputView);
        searchBar = view.findViewById(AppResources.ViewIds.searchBar);
        view.findViewById(AppResources.ViewIds.btnClose).setOnClickListener(this);

        Bundle args = requireArguments();
        sessionsListView.setParentFragment(this);
        sessionsListView.setEmptyView(view.findViewById(AppResources.ViewIds.emptyLinear));
        sessionsListView.setContainsE2E(args.getBoolean(ARG_CONTAIN_E2E));
        sessionsListView.setContainsBlock(args.getBoolean(ARG_CONTAIN_BLOCK));
        sessionsListView.setContainMyNotes(args.getBoolean(ARG_CONTAIN_MY_NOTES));
        // Picking a row keeps it picked; the note view's buttons follow the selection.
        sessionsListView.setOnSelectSessionAndBuddyListListener((obj, sessionId, isGroup) -> {
            sessionsListView.post(this::updateShareButtons);
            return true;
        });

        shareInputView.setFragment(this);
        shareInputView.setSessionsListView(sessionsListView);
        shareInputView.setShareInputListener(this);
        shareInputView.updateShareInfo(args.getString(ARG_SESSION_ID), args.getString(ARG_MESSAGE_ID),
                args.getString(ARG_FILE_ID));

        if (searchBar != null) {
            searchBar.setOnSearchBarListener(new ZMSearchBar.OnSearchBarListener() {
                @Override
                public void afterTextChanged(@NonNull Editable s) {
                    sessionsListView.filter(s.toString());
                }
            });
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (sessionsListView != null) {
            sessionsListView.onParentStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sessionsListView != null) {
            sessionsListView.onParentResume();
        }
        updateShareButtons();
    }

    private void updateShareButtons() {
        if (shareInputView != null) {
            shareInputView.updateShareButtons(requireArguments().getString(ARG_SESSION_ID), true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.ViewIds.btnClose) {
            dismiss();
        }
    }

    /** Back first closes what the note field has open (its popups). */
    @Override
    public boolean onBackPressed() {
        return shareInputView != null && shareInputView.handleBackPressed();
    }

    @Override
    public void onNoteFocusLost() {
        updateShareButtons();
    }

    /** The chats picked and the note go back to the opener. */
    @Override
    public void onShare(@Nullable ArrayList<String> tosJids, @Nullable Editable input) {
        if (tosJids == null || tosJids.isEmpty()) {
            return;
        }
        Bundle result = new Bundle();
        Bundle resultData = requireArguments().getBundle(ARG_RESULT_DATA);
        if (resultData != null) {
            result.putAll(resultData);
        }
        result.putStringArrayList(RESULT_SELECTED_ITEMS, tosJids);
        result.putString(RESULT_SELECTED_ITEM, tosJids.get(0));
        result.putCharSequence(BuddyMetaHelper.KEY_SHARE_MESSAGE, input == null ? null : new Editable.Factory().newEditable(input));
        if (getShowsDialog()) {
            FragmentResultHelper.sendResult(this, result);
            dismiss();
            return;
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtras(result));
            activity.finish();
        }
    }
}
