/*
 * Shows a contact list the user picks one entry from, leaving out any JIDs the caller passed in,
 * and hands the chosen JID back as the fragment result. openForResult packs the excluded JIDs into
 * the arguments, and onCreateView binds the views, applies the exclusion, registers on the event
 * bus and runs a first refresh. Typing and event-bus refreshes share one Handler and two
 * runnables, and each cancels the other's pending run, so only the latest request executes. A list
 * item click goes through onBuddySelected to finishWithSelection. The buddy-sync listener lives
 * from onStart to onStop, and the event bus registration lives from onCreateView to onDestroy.
 */
package com.belrozo.videobox.fragment.settings.ringtone;

import org.greenrobot.eventbus.Subscribe;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.view.ZMSearchBar;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.ZmEventBus;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.ListRefreshEvent;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;

public class SelectContactRingtoneFragment extends ZMDialogFragment implements View.OnClickListener,
		ZMBuddySyncInstance.ZMBuddyListListener, AdapterView.OnItemClickListener {
	public static final int REQUEST_CODE = 123;
	/**
	 * Holds the JIDs to exclude from the list; finishWithSelection copies all arguments into the
	 * result, so this list comes back to the caller too.
	 */
	public static final String ORIGINAL_BUDDY_JIDS_EXTRA = "original_buddy_jids";
	/**
	 * Result key carrying the selected contact's JID.
	 */
	public static final String BUDDY_JID_EXTRA = "buddy_jid";
	private ZMSearchBar searchBar;
	private ZMSearchBar contactSearchBar;
	private View searchBarContainer;
	private View searchBarDivider;
	private SelectContactListView contactListView;
	private View emptyView;
	private View titleBarPanel;
	private View foregroundView;
	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that
	 * constructed the fragment; all pending posts are dropped in onDestroy.
	 */
	@NonNull
	private Handler handler = new Handler();
	@NonNull
	private Runnable searchTextRunnable = new Runnable() {
		@Override
		public void run() {
			String text = searchBar.getText().trim();
			contactListView.filter(text);
			// Since && binds tighter than ||, this reads as (non-empty text with results) OR
			// search bar hidden OR empty view shown.
			if (text.length() > 0 && contactListView.hasSearchResult() || searchBarContainer.getVisibility() == View.GONE || emptyView.getVisibility() == View.VISIBLE) {
				foregroundView.setVisibility(View.GONE);
			} else {
				foregroundView.setVisibility(View.VISIBLE);
			}
		}
	};
	@NonNull
	private Runnable refreshListRunnable = new Runnable() {
		@Override
		public void run() {
			contactListView.reloadData();
			if (searchBar.getText().trim().length() > 0 && contactListView.hasSearchResult() || searchBarContainer.getVisibility() == View.GONE || emptyView.getVisibility() == View.VISIBLE) {
				foregroundView.setVisibility(View.GONE);
			} else {
				foregroundView.setVisibility(View.VISIBLE);
			}
		}
	};
	@Nullable
	private ZmBuddyMetaInfo selectedBuddyInfo;
	@Nullable
	private List<String> originalBuddyJids;

	/**
	 * A null fragment does nothing; a null list adds no extra, so no contacts are excluded.
	 */
	public static void openForResult(@Nullable Fragment fragment, @Nullable ArrayList<String> originalBuddyJids, int requestCode) {
		if (fragment == null) {
			return;
		}
		Bundle args = new Bundle();
		if (originalBuddyJids != null) {
			args.putStringArrayList(ORIGINAL_BUDDY_JIDS_EXTRA, originalBuddyJids);
		}
		SimpleActivity.show(fragment, SelectContactRingtoneFragment.class.getName(), args, requestCode, 3, false, 0);
	}

	/**
	 * Drops any pending filter or reload and schedules one reload 300 ms later, so a burst of
	 * events within that window causes a single reload.
	 */
	@Subscribe
	public void onSyncEvent(ListRefreshEvent event) {
		handler.removeCallbacks(searchTextRunnable);
		handler.removeCallbacks(refreshListRunnable);
		handler.postDelayed(refreshListRunnable, 300);
	}

	/**
	 * The view fields are bound in onCreateView, so this returns early when there is no view or
	 * the fragment is detached.
	 */
	private void showSearchMode() {
		if (getView() == null || !isAdded()) {
			return;
		}
		titleBarPanel.setVisibility(View.GONE);
		searchBarContainer.setVisibility(View.VISIBLE);
		if (searchBar.getEditText() != null) {
			searchBar.getEditText().requestFocus();
		}
		contactSearchBar.setVisibility(View.GONE);
		searchBarDivider.setVisibility(View.GONE);
		foregroundView.setVisibility(View.VISIBLE);
		KeyboardUtils.showSoftKeyboard(getActivity(), searchBar.getEditText());
		contactListView.refreshList();
	}


	/**
	 * Running refreshListRunnable synchronously after the container is set to GONE makes the
	 * overlay condition true, so the overlay is hidden at once.
	 */
	private void hideSearchMode() {
		if (!isAdded()) {
			return;
		}
		titleBarPanel.setVisibility(View.VISIBLE);
		searchBarContainer.setVisibility(View.GONE);
		contactSearchBar.setVisibility(View.VISIBLE);
		searchBarDivider.setVisibility(View.VISIBLE);
		KeyboardUtils.hideSoftKeyboard(getActivity(), searchBar.getEditText());
		searchBar.setText("");
		refreshListRunnable.run();
		contactListView.refreshList();
	}

	private void onBuddySelected(ZmBuddyMetaInfo buddyInfo) {
		selectedBuddyInfo = buddyInfo;
		finishWithSelection();
	}

	/**
	 * Does nothing until a contact is chosen; the result uses code -1 (the value of
	 * Activity.RESULT_OK), and on tablets the same arguments plus JID also go through
	 * setTabletFragmentResult.
	 */
	public void finishWithSelection() {
		if (selectedBuddyInfo != null) {
			Intent data = new Intent();
			if (getArguments() != null) {
				data.putExtras(getArguments());
			}
			if (selectedBuddyInfo != null) {
				data.putExtra(BUDDY_JID_EXTRA, selectedBuddyInfo.getJid());
			}
			finishFragment(-1, data);
			if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
				Bundle bundle = new Bundle(getArguments());
				if (selectedBuddyInfo != null) {
					bundle.putString(BUDDY_JID_EXTRA, selectedBuddyInfo.getJid());
				}
				setTabletFragmentResult(bundle);
			}
		}
	}

	/**
	 * On tablets inside a ZmContainerDialogFragment, it pops the back stack of the type-1 fragment
	 * manager if that stack has entries, or else dismisses the whole container; outside a
	 * container it dismisses itself; on other devices finishFragment(true) closes it.
	 */
	@Override
	public void dismiss() {
		if (ZmDeviceUtils.isTabletNew(getContext())) {
			Fragment fragment = getParentFragment();
			if (fragment instanceof ZmContainerDialogFragment) {
				FragmentManager rightFragmentManager = getFragmentManagerByType(1);
				if (rightFragmentManager != null && rightFragmentManager.getBackStackEntryCount() > 0) {
					rightFragmentManager.popBackStackImmediate();
				} else {
					((ZmContainerDialogFragment) fragment).dismissAllowingStateLoss();
				}
			} else {
				dismissAllowingStateLoss();
			}
			KeyboardUtils.hideSoftKeyboard(getActivity());
		} else {
			finishFragment(true);
		}
	}

	/**
	 * Checks for null because the list view exists only after onCreateView has run.
	 */
	@Override
	public void onBuddyInfoUpdate(List<String> buddyJids, List<String> googleBuddyJids) {
		if (contactListView != null) {
			contactListView.onBuddyInfoUpdate(buddyJids, googleBuddyJids);
		}
	}

	@Override
	public void onBuddyListUpdate() {
		if (contactListView != null) {
			contactListView.onBuddyListUpdate();
		}
	}

	/**
	 * Tapping the overlay leaves search mode and then hides the overlay explicitly.
	 */
	@Override
	public void onClick(@Nullable View view) {
		if (view == null) {
			return;
		}
		int viewId = view.getId();
		if (R.id.btnClose == viewId || R.id.btnBack == viewId) {
			dismiss();
		} else if (R.id.btnCancelSearch == viewId) {
			hideSearchMode();
		} else if (R.id.panelSearchBar == viewId) {
			showSearchMode();
		} else if (R.id.listForeground == viewId) {
			hideSearchMode();
			foregroundView.setVisibility(View.GONE);
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.zm_select_contact_ringtone_fragment, container, false);
		titleBarPanel = contentView.findViewById(R.id.panelTitleBar);
		searchBar = contentView.findViewById(R.id.panelSearch);
		contactSearchBar = contentView.findViewById(R.id.panelSearchBar);
		searchBarContainer = contentView.findViewById(R.id.searchBarContainer);
		searchBarDivider = contentView.findViewById(R.id.searchBarDivideLine);
		contactListView = contentView.findViewById(R.id.directoryListView);
		emptyView = contentView.findViewById(R.id.txtEmptyView);
		foregroundView = contentView.findViewById(R.id.listForeground);
		foregroundView.setOnClickListener(this);
		ImageView btnBack = contentView.findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		contentView.findViewById(R.id.btnClose).setOnClickListener(this);
		Button cancelSearchBtn = contentView.findViewById(R.id.btnCancelSearch);
		cancelSearchBtn.setOnClickListener(this);
		contactSearchBar.setOnClickListener(this);
		Resources res = getResources();
		// Tablets get light backgrounds and dark text, and show the close button in place of the
		// back button.
		if (ZmDeviceUtils.isTabletNew(getContext())) {
			searchBar.setOnDark(false);
			searchBar.setBackgroundColor(res.getColor(R.color.zm_white));
			titleBarPanel.setBackgroundColor(res.getColor(R.color.zm_white));
			contentView.findViewById(R.id.titleBar).setBackgroundColor(res.getColor(R.color.zm_white));
			TextView textTitle = contentView.findViewById(R.id.txtTitle);
			textTitle.setTextColor(res.getColor(R.color.zm_v2_txt_primary));
			cancelSearchBtn.setBackgroundResource(R.drawable.zm_v2_bg_small_text_btn_light);
			cancelSearchBtn.setTextColor(res.getColor(R.color.zm_v2_txt_primary));
			contentView.findViewById(R.id.btnClose).setVisibility(View.VISIBLE);
			btnBack.setVisibility(View.GONE);
		}
		searchBar.clearFocus();
		// The cast holds because the value comes from getStringArrayList, which returns an
		// ArrayList.
		if (getArguments() != null) {
			originalBuddyJids = getArguments().getStringArrayList(ORIGINAL_BUDDY_JIDS_EXTRA);
			contactListView.setExcludeBuddyJids((ArrayList<String>) originalBuddyJids);
		}
		searchBar.setOnSearchBarListener(new ZMSearchBar.OnSearchBarListener() {
			@Override
			public void onClearSearch() {
				hideSearchMode();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			// Each keystroke restarts a 100 ms delay and cancels any pending reload, so filtering
			// runs once typing pauses.
			@Override
			public void afterTextChanged(@NonNull Editable s) {
				handler.removeCallbacks(searchTextRunnable);
				handler.removeCallbacks(refreshListRunnable);
				handler.postDelayed(searchTextRunnable, 100);
			}

			// Hides the keyboard and consumes the action; no search is submitted.
			@Override
			public boolean onEditorAction(TextView v, int actionId, @Nullable KeyEvent event) {
				KeyboardUtils.hideSoftKeyboard(SelectContactRingtoneFragment.this.getActivity(), searchBar.getEditText());
				return true;
			}
		});

		contactListView.setOnItemClickListener(this);
		contactListView.setEmptyView(emptyView);

		// Registration happens here and is undone only in onDestroy, so an event arriving while no
		// view exists can still schedule a reload.
		ZmEventBus.getInstance().register(this);
		refreshListRunnable.run();

		return contentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears both runnables so neither can touch the views after destruction.
		handler.removeCallbacksAndMessages(null);
		ZmEventBus.getInstance().unregister(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		KeyboardUtils.hideSoftKeyboard(getActivity());
		// Only ZmBuddyMetaInfo items count as a selection; clicks on any other item type are
		// ignored.
		Object item = contactListView.getDataItem(position);
		if (item instanceof ZmBuddyMetaInfo) {
			onBuddySelected((ZmBuddyMetaInfo) item);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (contactListView != null) {
			contactListView.onParentResume();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with removal in onStop, so buddy updates arrive only while the fragment is
		// started.
		ZoomMessengerHolder.getInstance().getBuddySyncInstance().addListener(this);
	}


	@Override
	public void onStop() {
		ZoomMessengerHolder.getInstance().getBuddySyncInstance().removeListener(this);
		super.onStop();
	}
}
