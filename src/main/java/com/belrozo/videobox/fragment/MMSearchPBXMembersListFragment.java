/*
 * Lets the user pick one member of a phone message session and returns that choice to the caller.
 * show either opens the tablet dialog variant or hosts this fragment in SimpleActivity, passing
 * the group id, UI mode and preselected id as arguments. The list comes from a local search
 * through the message search API and is rebuilt on resume and whenever the debounced search text
 * changes. Each found number becomes a PBXMemberItem for the adapter. Picking an item builds a
 * result id, puts it in the activity result (and on tablets in the fragment result), then closes
 * the screen.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.qa.BundleBuilder;
import com.belrozo.videobox.fragment.tablet.chats.MMSearchPBXMembersListDialogFragment;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.view.ZMSearchBar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.LocaleUtils;
import us.zoom.proguard.PBXMemberItem;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IPBXMessageSearchAPI;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;

public class MMSearchPBXMembersListFragment extends ZMDialogFragment implements 
View.OnClickListener, MMSearchPBXMembersAdapter.OnMemberSelectListener {

    /**
     * Argument keys that onActivityCreated reads back. They also end up in the tablet result,
     * because onMemberSelected copies getArguments.
     */
    public static final String GROUP_JID_KEY = "groupJid";
    public static final String UI_MODE_KEY = "uiMode";
    public static final String SELECTED_BUDDY_JID_KEY = "selectedBuddyJid";

    protected static final String TAG = "MMSessionMembersListFragment";


    // UI
    private ZMIOSStyleTitlebarLayout panelTitleBar;
    private View backButton;
    private TextView titleText;

    private RelativeLayout searchBarPanel;
    private ZMSearchBar searchBar;
    private Button cancelButton;
    private ZMSearchBar dummySearchBar;

    private RecyclerView membersRecyclerView;
    private MMSearchPBXMembersAdapter membersAdapter;
    @Nullable
    private View emptyView;

    /**
     * Created in onCreateView; the search text watcher posts searchRunnable on it.
     */
    @Nullable
    private Handler handler;

    @Nullable
    private String groupJid;
    /**
     * Last trimmed, lower-cased query. It is null until the first search and is treated as empty
     * when compared.
     */
    @Nullable
    private String searchKeyword;

    /**
     * Read from the arguments and only forwarded to the adapter.
     */
    private int uiMode;
    @Nullable
    private String selectedBuddyJid;

    /**
     * Shows the member search screen, as a dialog fragment on tablets.
     *
     * @param fragment            the hosting fragment
     * @param groupJid            the group Jid
     * @param uiMode              the UI mode
     * @param selectedBuddyJid    the selected contact Jid
     * @param requestCode         the request code
     * @param newSessionGroupName passed on to the tablet dialog fragment
     */
    public static void show(@Nullable Fragment fragment, @NonNull String groupJid,
                            int uiMode, @Nullable String selectedBuddyJid,
                            int requestCode, String newSessionGroupName) {
        // Shows nothing when the host fragment is null or the group id is empty.
        if (fragment == null || StringUtils.isEmpty(groupJid)) {
            return;
        }
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.a())) {
            MMSearchPBXMembersListDialogFragment.showMembersList(
                fragment, groupJid, uiMode, selectedBuddyJid, requestCode, newSessionGroupName);
        } else {
            // The selected id is added separately and may be null.
            Bundle args = BundleBuilder.createBundle(uiMode, GROUP_JID_KEY, groupJid, UI_MODE_KEY);
            args.putString(SELECTED_BUDDY_JID_KEY, selectedBuddyJid);
            SimpleActivity.show(fragment, MMSearchPBXMembersListFragment.class.getName(),
                args, requestCode, false, 1);
        }
    }

    @Override
    public void onMemberClicked(PBXMemberItem item) {
    }

    @Override
    public void onMemberSelected(@Nullable PBXMemberItem item) {
        if (item == null) {
            return;
        }
        Intent intent = new Intent();
        // Starts from a copy of the launch arguments, so the tablet result carries groupJid,
        // uiMode and selectedBuddyJid along with the pick.
        Bundle resultBundle = new Bundle(getArguments());

        // The "anyone" item returns a fixed marker instead of a contact id.
        if (item.isAnyone()) {
            intent.putExtra("memberSelectedBuddyJid",
                "search_member_selected_type_anyone_jid");
            resultBundle.putString("memberSelectedBuddyJid",
                "search_member_selected_type_anyone_jid");
        } else if (item.getContact() != null){
            String buddyJid = "";
            // The user's own entry is identified by its jid and every other contact by its phone
            // number. For example, a contact with number "123" yields "pbx_contact#123".
            if (item.getContact().isSelf()) {
                buddyJid = item.getContact().getJid() ;
            } else {
                buddyJid = item.getContact().getPhoneNumber() ;
            }

            // An empty id returns early, leaving the screen open with no result set.
            if (StringUtils.isEmpty(buddyJid)) {
                return;
            }

            String buddyJidResult = "pbx_contact#" + buddyJid;
            intent.putExtra("memberSelectedBuddyJid", buddyJidResult);
            resultBundle.putString("memberSelectedBuddyJid", buddyJidResult);
        }
        // An item that is neither "anyone" nor has a contact arrives here with no extra, yet
        // RESULT_OK is still set.
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, intent);
        }
        // On tablets the bundle is also delivered through setTabletFragmentResult. The activity
        // result is set whenever an activity exists.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.a())) {
            setTabletFragmentResult(resultBundle);
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the adapter already exists and receives the mode and
        // preselected id.
        Bundle args = getArguments();
        groupJid = args.getString(GROUP_JID_KEY);
        uiMode = args.getInt(UI_MODE_KEY);
        selectedBuddyJid = args.getString(SELECTED_BUDDY_JID_KEY);
        if (membersAdapter != null) {
            membersAdapter.setUiMode(uiMode);
            membersAdapter.setSelectedBuddyJid(selectedBuddyJid);
        }
    }

    @Override
    public void onClick(@Nullable View v) {
        if (v == null) {
            return;
        }

        // Tapping the dummy bar swaps the title bar for the real search panel and opens the
        // keyboard. Cancel clears the text, which makes the watcher reset the search at once, and
        // restores the title layout.
        if (v == backButton) {
            dismiss();
        } else if (v == dummySearchBar) {
            panelTitleBar.setVisibility(View.GONE);
            dummySearchBar.setVisibility(View.GONE);
            searchBarPanel.setVisibility(View.VISIBLE);
            searchBar.requestFocus();
            showKeyboard();
        } else if (v == cancelButton) {
            searchBar.setText("");
            hideKeyboard();
            searchBarPanel.setVisibility(View.GONE);
            panelTitleBar.setVisibility(View.VISIBLE);
            dummySearchBar.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On phones the window pans rather than resizes while typing. onDestroyView restores
        // resize mode with the keyboard hidden.
        if (getActivity() != null && !ZmDeviceUtils.isTabletNew(getActivity())) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        View view = inflater.inflate(AppResources.layout.zm_mm_search_members, container, false);

        panelTitleBar = view.findViewById(AppResources.ViewIds.panelTitleBar);
        backButton = view.findViewById(AppResources.ViewIds.btnBack);
        titleText = view.findViewById(AppResources.ViewIds.txtTitle);

        searchBarPanel = view.findViewById(AppResources.ViewIds.panelSearchBar);
        searchBar = view.findViewById(AppResources.ViewIds.edtSearch);
        cancelButton = view.findViewById(AppResources.ViewIds.btnCancel);

        dummySearchBar = view.findViewById(AppResources.ViewIds.edtSearchDummy);
        dummySearchBar.clearFocus();

        membersRecyclerView = view.findViewById(AppResources.ViewIds.members_recycler_view);
        membersAdapter = new MMSearchPBXMembersAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        membersRecyclerView.setLayoutManager(layoutManager);
        membersRecyclerView.setAdapter(membersAdapter);
        emptyView = view.findViewById(AppResources.ViewIds.emptyLinear);
        this.membersAdapter.setEmptyView(emptyView);

        // add listeners
        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        dummySearchBar.setOnClickListener(this);
        membersAdapter.setOnRecyclerViewListener(this);

        handler = new Handler();
        TextView edtSearch = searchBar.getEditText();
        if (edtSearch != null) {
            edtSearch.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Do nothing
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Do nothing
                }

                @Override
                public void afterTextChanged(@Nullable Editable s) {
                    // Each edit cancels the pending search and schedules a new one: 300 ms after
                    // the last keystroke for non-empty text, or immediately when the field is
                    // emptied. Typing "abc" quickly therefore runs one search, for "abc".
                    handler.removeCallbacks(searchRunnable);
                    handler.postDelayed(searchRunnable, s != null && s.length() != 0 ? 300 : 0);
                }
            });
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null && !ZmDeviceUtils.isTabletNew(getActivity())) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Title and list are recomputed on each resume, so they reflect changes made while paused.
        updateTitle();
        updateMembersList();

        hideKeyboard();
    }

    public void onSearchTextChanged(@Nullable String text) {
        // Null becomes empty, and the text is trimmed and lower-cased with LocaleUtils' locale. So
        // " Bob " after "bob" compares equal and skips the refresh.
        if (text == null) {
            text = "";
        }
        String query = text.trim();
        query = query.toLowerCase(LocaleUtils.getLocale());

        String oldQuery = searchKeyword != null ? searchKeyword : "";

        searchKeyword = query;
        final boolean isSame = StringUtils.isSameString(oldQuery, query);
        if (isSame) {
            // no need refresh
            return;
        }
        membersAdapter.setSearchKeyword(query);
        updateMembersList();
    }

    private void hideKeyboard() {
        if (getActivity() == null) {
            return;
        }
        searchBar.clearFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm && imm.isActive()) {
            KeyboardUtils.hideSoftInputFromWindow(imm, searchBar.getWindowToken(), 0);
        }
    }

    private void updateMembersList() {
        if (!isAdded()) {
            return;
        }

        // Cleared before searching, so a missing API or an empty result leaves the list empty.
        membersAdapter.clearData();
        IPBXMessageSearchAPI searchAPI = CmmSIPMessageManager.getInstance().getMessageSearchAPI();
        // Searches within groupJid using the current keyword; the last argument, 1, is passed as
        // is. A null search API counts as no results.
        List<String> contactObjList = searchAPI == null ? null : searchAPI.localSearchSessionOrSender(searchKeyword, groupJid, 1);
        if (CollectionUtils.isEmpty((Collection) contactObjList)) {
            membersAdapter.setData((List<PBXMemberItem>) null);
        } else {
            ArrayList<PBXMemberItem> contacts = new ArrayList();
            for (String jid: contactObjList) {
                PhoneProtos.PBXMessageContact protoContact = CmmSIPMessageManager.getInstance().getContactByNumber(jid);
                // Numbers with no contact record are skipped silently, so the list can be shorter
                // than the search result.
                if (protoContact == null) {
                    continue;
                }
                PBXMessageContact contact = PBXMessageContact.fromProto(protoContact, FeatureToggle.getNumberTypeLabel(protoContact.getNumberType()));
                boolean isMyself = CmmSIPMessageManager.getInstance().isMySelf(jid);
                contact.setSelf(isMyself);
                // Only the user's own entry gets a jid set. onMemberSelected relies on this to
                // return a jid for self and a phone number for everyone else.
                if (isMyself) {
                    contact.setJid(jid);
                }
                contacts.add(new PBXMemberItem(contact));
            }
            membersAdapter.setData(contacts);
        }
    }

    private void showKeyboard() {
        if (getActivity() != null && searchBar != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(searchBar.getEditText(), InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    private void updateTitle() {
        // The title keeps its layout value unless the group id names an existing session.
        if (StringUtils.isEmpty(groupJid) || getContext() == null) {
            return;
        }

        if (CmmSIPMessageManager.getInstance().getSession(groupJid) == null) {
            return;
        }
        titleText.setText(AppResources.string.zm_lbl_filters_sent_from_365159);
    }

    @NonNull
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the bar's text when the runnable runs rather than when it was posted, so a
            // delayed run always sees the latest edit.
            String q = searchBar.getText();
            onSearchTextChanged(q);
        }
    };
}
