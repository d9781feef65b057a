/*
 * Base bottom-sheet action sheet that shows a menu list, a cancel button and an optional title
 * area, and closes itself when its menu is empty or an item's action asks it to. Subclasses supply
 * the layout, the menu data and the click handling, and Android's fragment lifecycle drives the
 * rest. A retained helper fragment keeps an EventTaskManager alive across recreation, and the
 * sheet forwards its start, resume, pause, stop and destroy events to it. After the view is laid
 * out, a posted runnable measures the screen and tells the list how many rows fit. Show and
 * dismiss calls are guarded so they do not commit fragment transactions after state has been
 * saved.
 */
package us.zoom.uicommon.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

import us.zoom.proguard.ActionSheetAdapter;
import us.zoom.proguard.BaseBottomSheetDialog;
import us.zoom.proguard.DependencyInjector;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ScreenUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.model.ZMBaseBottomSheetBehavior;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

/**
 * This is the base class for action sheets.
 */
public abstract class ZmBaseActionSheet extends BottomSheetDialogFragment
		implements ListDataAdapter.OnItemClickListener, View.OnClickListener, EventTarget {

	private static final String TAG = "ZmBaseActionSheet";

	@Nullable
	public ActionSheetAdapter mMenuAdapter;

	@Nullable
	private EventTaskManager mTaskMgr = null;
	@Nullable
	private RetainFragment mRetainFragment = null;

	@Nullable
	private ZMRecyclerView mRecyclerView;
	@Nullable
	protected Button mCancelBtn;
	@Nullable
	private ConstraintLayout mActionSheetContainer;
	@NonNull
	private final Handler mHandler;
	/**
	 * Set when the dialog or view could not be built, so onStart can dismiss the sheet rather than
	 * show a broken one.
	 */
	private boolean mNeedDismissWhenShow = false;
	@Nullable
	private ZMBaseBottomSheetBehavior<FrameLayout> mBehavior;

	/**
	 * Registered in onResume and removed in onPause; both callbacks do nothing.
	 */
	@NonNull
	private final ZMBaseBottomSheetBehavior.BottomSheetCallback mCallback = new ZMBaseBottomSheetBehavior.BottomSheetCallback() {
		@Override
		public void onSlide(@NonNull View bottomSheet, float slideOffset) {
		}

		@Override
		public void onStateChanged(@NonNull View bottomSheet, int newState) {
		}
	};

	@NonNull
	private final Runnable mRunnable;

	public ZmBaseActionSheet() {
		mHandler = new Handler();
		// Held in a field so onDestroyView can remove the same instance that onViewCreated posts.
		mRunnable = new Runnable() {
			@Override
			public void run() {
				updateItemCount();
			}
		};
	}

	/**
	 * Reloads the menu through setData while the sheet is attached and visible, then dismisses it
	 * if the reload left no items.
	 */
	public void updateIfExists() {
		if (!isAdded() || isHidden()) {
			return;
		}

		Context ctx = getContext();
		if (ctx != null) {
			setData(ctx);

			if (mMenuAdapter == null || mMenuAdapter.getItemCount() < 1) {
				dismiss();
			}
		}
	}

	@Override
	public void dismiss() {
		// With no activity there is no FragmentManager to query, so the call does nothing.
		final FragmentActivity activity = getActivity();
		if (activity == null) {
			return;
		}

		FragmentManager fm = activity.getSupportFragmentManager();
		// Dismissing normally after onSaveInstanceState would throw, so that case drops the state
		// instead.
		if (fm.isStateSaved()) {
			dismissAllowingStateLoss();
		} else {
			super.dismiss();
		}
	}

	/**
	 * Outlives configuration changes because of setRetainInstance, so its taskMgr and any queued
	 * tasks survive the sheet being recreated.
	 */
	public static class RetainFragment extends Fragment {
		@NonNull
		EventTaskManager taskMgr = new EventTaskManager();

		public RetainFragment() {
			super();
			setRetainInstance(true);
		}
	}

	@Nullable
	private RetainFragment getRetainFragment() {
		// The cached instance wins even if its add transaction failed, so mTaskMgr still gets a
		// manager in that case.
		if (mRetainFragment != null) {
			return mRetainFragment;
		}

		FragmentManager fm = getFragmentManager();
		if (fm != null) {
			// One retained fragment per concrete sheet class, keyed by class name, so different
			// sheet types do not share a task manager.
			Fragment retainFragment = fm
					.findFragmentByTag(getClass().getName() + ":" + RetainFragment.class.getName());
			if (retainFragment instanceof RetainFragment) {
				return (RetainFragment) retainFragment;
			}
		}

		return null;
	}

	private void initRetainedFragment() {
		mRetainFragment = getRetainFragment();
		// A new retained fragment is added only when neither the cache nor the FragmentManager
		// holds one.
		if (mRetainFragment == null) {
			try {
				mRetainFragment = new RetainFragment();
				FragmentTransactionRunner fragmentTransactionRunner = new FragmentTransactionRunner(
						getFragmentManager());
				fragmentTransactionRunner.run(transaction -> configureRetainTransactionLocal(transaction));
			} catch (Exception e) {
				Logger2.warn(TAG, "initRetainedFragment exception");
			}
		}
	}

	/** Adds sheet's retained fragment in transaction (the callback form of the retain transaction). */
	public static void configureRetainTransaction(ZmBaseActionSheet sheet, FragmentTransactionHelper transaction) {
		sheet.configureRetainTransactionLocal(transaction);
	}

	private void configureRetainTransactionLocal(FragmentTransactionHelper transaction) {
		// Committed now so a later getRetainFragment lookup finds it at once, and it allows state
		// loss so it does not throw after state is saved.
		transaction.setAllowStateLoss(true);
		transaction.setCommitNow(true);

		// Same tag that getRetainFragment() looks up
		transaction.add(mRetainFragment, getClass().getName() + ":" + RetainFragment.class.getName());
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This must run before the lookup below so the first creation already has a task manager
		// to hand out.
		initRetainedFragment();

		RetainFragment retainFragment = getRetainFragment();
		if (retainFragment != null) {
			mTaskMgr = retainFragment.taskMgr;
		}
	}

	/**
	 * Runs after layout, posted from onViewCreated. It returns early unless the context is a
	 * ZMActivity and both views were found.
	 */
	private void updateItemCount() {
		Context ctx = getContext();
		if (!(ctx instanceof ZMActivity)) {
			return;
		}
		if (mRecyclerView == null || mCancelBtn == null) {
			return;
		}

		int containerHeight = getContainerHeight((ZMActivity) ctx);
		int extraHeight = getExtraHeight();
		int cancelHeight = 0;
		ViewGroup.MarginLayoutParams cancelParams = (ViewGroup.MarginLayoutParams) mCancelBtn.getLayoutParams();
		if (mCancelBtn.getVisibility() == View.VISIBLE) {
			// Measured with AT_MOST specs because the button may not have been laid out yet.
			mCancelBtn.measure(
					View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST));
			cancelHeight = mCancelBtn.getMeasuredHeight() + cancelParams.topMargin + cancelParams.bottomMargin;
		}

		// Space left for the menu is the container height minus the title area, the visible cancel
		// button and its margins, and 24dp of padding.
		float maxHeight = containerHeight - extraHeight - cancelHeight
				- DisplayUtils.dip2px(ctx, 24.0f);
		float menuMinHeight = getResources().getDimension(R.dimen.zm_action_sheet_menu_min_height);
		// Rounds down to a whole count and adds half a row, with 1 as the least. With maxHeight
		// 1000 and a row height of 150: 1000/150 - 0.5 = 6.17, floor 6, plus 0.5 gives 6.5. With
		// maxHeight 100: 0.17 floors to 0, giving 0.5, which is raised to 1.
		float menuCount = Math.max((float) Math.floor((maxHeight / menuMinHeight) - 0.5) + 0.5f, 1);
		mRecyclerView.setMenuCount(menuCount);
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Logger2.info(TAG, "onConfigurationChanged, object=" + this);
		try {
			// Closes the sheet on any configuration change, so its sizes, computed for the old
			// screen, are never shown again.
			dismiss();
		} catch (Exception ignored) {
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
		final Context context = getContext();
		if (context == null) {
			// Without a context the themed dialog cannot be built, so a default dialog is returned
			// and onStart dismisses it.
			this.mNeedDismissWhenShow = true;
			return super.onCreateDialog(savedInstanceState);
		}

		try {
			final BaseBottomSheetDialog dialog = new BaseBottomSheetDialog(context,
					R.style.ZMRoundBottomSheetDialogTheme) {

				@Override
				public void onCreate(Bundle savedInstanceState) {
					super.onCreate(savedInstanceState);

					// Uses half the screen width in landscape on a non-compact device, or on any
					// tablet, and full width otherwise.
					ZmBaseActionSheet.this.updateLayoutParams(
							!(DisplayUtils.isPortraitMode(context) || DisplayUtils.isCompactDevice(context)) ||
									DisplayUtils.isTablet(context));
				}
			};
			return dialog;
		} catch (Exception ex) {
			Logger2.error(TAG, "onCreateDialog Exception=" + ex);
			this.mNeedDismissWhenShow = true;
			return super.onCreateDialog(savedInstanceState);
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(onGetlayout(), container, false);
		initDataSet();
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mTaskMgr != null) {
			mTaskMgr.onDestroy(this);
		}
		Activity activity = getActivity();
		// Tasks are cleared only when this sheet is going away for good; on plain recreation the
		// retained manager keeps them.
		if ((activity != null && activity.isFinishing()) || this.isRemoving()) {
			if (mTaskMgr != null) {
				mTaskMgr.clear();
			}
		}
	}

	@Override
	public void onDestroyView() {
		View view = getView();
		if (view != null) {
			// Removes the pending row-count measurement so it cannot run against a torn-down view.
			view.removeCallbacks(mRunnable);
		}
		super.onDestroyView();
	}

	/**
	 * Return the layout ID.
	 */
	@LayoutRes
	public abstract int onGetlayout();

	/**
	 * Initialize menu item data.
	 */
	public abstract void initDataSet();

	@Override
	public void onItemClick(View view, int postion) {
		// Accepts the index only when it is not negative and an adapter exists; the sheet closes
		// only when the item is non-null and onActionClick returns true.
		if (postion >= 0 && mMenuAdapter != null && postion <= mMenuAdapter.getItemCount()) {
			Object obj = mMenuAdapter.getItem(postion);
			if (obj != null && onActionClick(obj)) {
				dismiss();
			}
		}
	}

	/**
	 * Triggered when clicking a menu item. Return true if the action sheet needs to be closed.
	 *
	 * @param obj Represents a menu item.
	 */
	public abstract boolean onActionClick(@NonNull Object obj);

	@Override
	public boolean onItemLongClick(View view, int position) {
		return false;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnCancel) {
			dismiss();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		try {
			if (mBehavior != null) {
				mBehavior.removeBottomSheetCallback(mCallback);
			}
		} catch (Exception ignored) {
		}

		// In multi-window mode the sheet stays visible while paused, so the task manager is not
		// told it paused.
		if (mTaskMgr != null && !this.isInMultWindowMode()) {
			mTaskMgr.onPause(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		try {
			// An empty or missing menu has nothing to show, so the sheet closes as soon as it
			// resumes.
			if (mMenuAdapter == null || mMenuAdapter.getItemCount() < 1) {
				dismiss();
			}
			if (mBehavior != null) {
				mBehavior.addBottomSheetCallback(mCallback);
			}
		} catch (Exception e) {
			Logger2.debug(TAG, "onResume: e " + e);
		}

		performResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (mNeedDismissWhenShow) {
			try {
				dismiss();
			} catch (Exception ignored) {
			}
		}

		if (mTaskMgr != null) {
			mTaskMgr.onStart(this);
		}

		// In multi-window mode a started sheet is visible, so resume work is triggered from
		// onStart as well.
		if (isInMultWindowMode()) {
			performResume();
		}
	}

	@Override
	public void onStop() {
		super.onStop();

		if (mTaskMgr != null) {
			mTaskMgr.onStop(this);
		}
	}

	private void performResume() {
		// Posted so the state check runs after the current lifecycle callback finishes. It
		// requires the sheet to be resumed in normal mode, or visible in multi-window mode.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if ((!isInMultWindowMode() && isResumed()) || (isInMultWindowMode() && isVisible())) {
					EventTaskManager taskMgr = mTaskMgr;
					if (taskMgr != null) {
						taskMgr.onResume(ZmBaseActionSheet.this);
					}
				}
			}
		});
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Dependencies are injected before the adapter is read below, so a subclass's mMenuAdapter
		// may be supplied here.
		DependencyInjector.INSTANCE.getDi().inject(this);
		try {
			final BaseBottomSheetDialog dialog = (BaseBottomSheetDialog) getDialog();
			if (dialog == null) {
				return;
			}
			mBehavior = dialog.getBaseBehavior();
			// Opens fully expanded and cannot be dragged, so it stays open until an explicit
			// dismiss.
			mBehavior.setSkipCollapsed(true);
			mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
			mBehavior.setDraggable(false);

			Context context = getContext();
			if (context == null) {
				return;
			}
			// Without an adapter the list is left unconfigured and no row-count measurement is
			// posted.
			if (mMenuAdapter != null) {
				mMenuAdapter.setOnRecyclerViewListener(this);
			} else {
				return;
			}
			mRecyclerView = view.findViewById(R.id.menu_list);
			mCancelBtn = view.findViewById(R.id.btnCancel);
			mActionSheetContainer = view.findViewById(R.id.action_sheet_container);

			if (DisplayUtils.isTablet(context)) {
				if (mActionSheetContainer != null) {
					mActionSheetContainer.setMaxWidth(DisplayUtils.getDisplayWidth(context) / 2);
				}
			}

			if (mCancelBtn != null) {
				mCancelBtn.setOnClickListener(this);
			}
			if (mRecyclerView != null) {
				mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
				mRecyclerView.setAdapter(mMenuAdapter);
				DisplayUtils.applyInset(mRecyclerView, DisplayUtils.dip2px((Context) getContext(), 16.0f));
				mRecyclerView.addItemDecoration(getItemDecoration(context));
			}
			// Posted to the view so the measurement runs after the first layout pass.
			view.post(mRunnable);
		} catch (Exception e) {
			// Any setup failure marks the sheet to be dismissed in onStart.
			mNeedDismissWhenShow = true;
		}
	}

	public int getContainerHeight(@NonNull ZMActivity zmActivity) {
		return DisplayUtils.getDisplayHeight(zmActivity);
	}

	/**
	 * Return the height of areas such as titles outside the menu blocks.
	 */
	public int getExtraHeight() {
		return 0;
	}

	public RecyclerView.ItemDecoration getItemDecoration(Context ctx) {
		DividerItemDecoration itemDecorator = new DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL);
		itemDecorator.setDrawable(getResources().getDrawable(R.drawable.zm_divider_line_decoration));

		return itemDecorator;
	}

	/**
	 * Input menu data. Also called by
	 * {@link ZmBaseActionSheet#updateIfExists()}.
	 */
	public abstract void setData(@NonNull Context ctx);

	/**
	 * Passing null as the listener turns off item clicks; passing this turns them back on.
	 */
	public void setItemClickable(boolean clickable) {
		if (mMenuAdapter == null) {
			return;
		}

		ListDataAdapter.OnItemClickListener listener = null;
		if (clickable) {
			listener = this;
		}

		mMenuAdapter.setOnRecyclerViewListener(listener);
	}

	@Override
	public void show(@NonNull FragmentManager manager, @Nullable String tag) {
		// Skips showing if the sheet or the manager has saved state, or the sheet is already
		// added, because committing then would throw or add it twice.
		if (this.isStateSaved()) {
			return;
		}
		if (manager.isStateSaved()) {
			return;
		}

		if (isAdded()) {
			return;
		}

		super.show(manager, tag);
	}

	@Override
	public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
		// Same guards as show, for the synchronous commit.
		if (this.isStateSaved()) {
			return;
		}
		if (manager.isStateSaved()) {
			return;
		}

		if (isAdded()) {
			return;
		}

		super.showNow(manager, tag);
	}

	@Nullable
	public final EventTaskManager getEventTaskManager() {
		RetainFragment retainFragment = getRetainFragment();
		if (retainFragment != null) {
			return retainFragment.taskMgr;
		}
		return null;
	}

	@NonNull
	public final EventTaskManager getNonNullEventTaskManagerOrThrowException() {
		RetainFragment dialog = getRetainFragment();
		if (dialog != null) {
			return dialog.taskMgr;
		}

		// Throws when no retained fragment exists, for example before onActivityCreated or when
		// there is no FragmentManager.
		throw new NullPointerException(
				"Exception in getNonNullEventTaskManagerOrThrowException. class=" + getClass().getName());
	}

	public static boolean shouldShow(@Nullable FragmentManager fragmentManager, @Nullable String tag,
			@Nullable Parcelable data) {
		return ZMDialogFragment.shouldShow(fragmentManager, tag, data);
	}

	/**
	 * Close the action sheet by tag.
	 *
	 * @param fragmentManager May be null.
	 * @param tag             The tag of the fragment.
	 * @return The result of dismissing the fragment. Return false if the fragment
	 *         cannot be found or exceptions occurs.
	 */
	public static boolean dismiss(@Nullable FragmentManager fragmentManager,
			@Nullable String tag) {
		if (fragmentManager == null || StringUtils.isEmpty(tag)) {
			return false;
		}

		try {
			// A tag that names a fragment of another type throws ClassCastException, which is
			// caught, so the method returns false.
			ZmBaseActionSheet fragment = (ZmBaseActionSheet) fragmentManager
					.findFragmentByTag(tag);
			if (fragment != null) {
				fragment.dismiss();
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	public boolean ignoreCapturePreventer() {
		return false;
	}

	@Override
	public void updateUIElement() {
	}

	public boolean isInMultWindowMode() {
		Activity activity = getActivity();
		if (activity == null) {
			return false;
		}
		return activity.isInMultiWindowMode();
	}

	private void updateLayoutParams(boolean halfWidth) {
		try {
			Dialog dialog = getDialog();
			Objects.requireNonNull(dialog);
			Window window = dialog.getWindow();
			Logger2.debug(TAG, "updateLayoutParams: window " + window);
			if (window != null) {
				Context context = getContext();
				if (context != null) {
					int width = DisplayUtils.getDisplayWidth(context) / 2;
					if (!halfWidth) {
						// -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the window fills the
						// width.
						width = -1;
					}
					window.setGravity(81);
					window.setLayout(width, ScreenUtils.getDialogHeight(context));
				}
			}
		} catch (Exception e) {
			Logger2.error(TAG, "updateLayoutParams: e " + e);
		}
	}
}
