/*
 * Fragment UI for the docs web view. onCreateView inflates a tablet or phone layout, wires the
 * close button, shows a local progress bar and records the window's status bar color for full
 * screen mode. Web callbacks feed two progress displays: the local bar, clamped to at least 10,
 * and the Docs tab's top bar found through the navigation view model, which takes over from the
 * first progress report onward. A finished page hides the local bar and forces the tab to 100. A
 * page start shows the web view container again after showErrorPage has hidden it.
 */
package us.zoom.docs.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;

import us.zoom.docs.ui.view.ZmDocsWebErrorView;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.screenshot.ZmShotLayout;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.android.navigation.ZmNavigationViewModel;
import us.zoom.proguard.ItemTapBar;
import us.zoom.proguard.NavigationItem;
import us.zoom.proguard.NavigationUtils;
import us.zoom.proguard.SystemBarUtils;
import us.zoom.unite.logic.FragmentUniteLogic;
import us.zoom.unite.logic.UniteBaseUi;
import us.zoom.videomeetings.R;

import kotlin.Unit;

/**
 * Fragment-hosted docs UI. It owns the title bar, close button, progress bar and error view, and
 * mirrors web page progress into the loading state of the Docs tab (its top bar progress).
 */
public class ZoomDocsUniteUI extends FragmentUniteLogic<Fragment> implements View.OnClickListener {

	protected static final String LOG_TAG = "ZoomDocsUniteUI";

	/**
	 * A value of 0 means no color is known yet, and applyStatusBarStyle then falls back to the
	 * zm_v2_head color.
	 */
	private int statusBarColor = 0;

	@Nullable
	protected ViewGroup titleBar;

	@Nullable
	protected ZmDocsWebErrorView errorView;

	@Nullable
	protected TextView titleView;

	@Nullable
	private AppCompatButton closeButton;

	@Nullable
	private ProgressBar progressBar;

	@NonNull
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view;
		// Both layouts are read through the same ids below, and any view a layout lacks stays
		// null, which every later use checks.
		if (ZmDeviceUtils.isTabletNew()) {
			view = inflater.inflate(R.layout.zm_fragment_zoomdocs_main_pad, container, false);
		} else {
			view = inflater.inflate(R.layout.zm_fragment_zoomdocs_main, container, false);
		}

		webViewContainer = view.findViewById(R.id.zoomdocs_container_webview);
		progressBar = view.findViewById(R.id.zoomdocs_progress);
		closeButton = view.findViewById(R.id.zm_docs_btn_close);
		titleBar = view.findViewById(R.id.zm_docs_title_bar);
		errorView = view.findViewById(R.id.zoomdocs_web_error);

		if (closeButton != null) {
			closeButton.setOnClickListener(this);
		}

		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}

		// Because of the clamp in setProgress, this shows the bar at 10 rather than 0.
		setProgress(0);

		Activity activity = fragment.getActivity();
		if (activity != null) {
			Window window = activity.getWindow();
			if (window != null) {
				// Read before any full screen styling, so it holds the window's own color.
				statusBarColor = window.getStatusBarColor();
			}
		}

		return view;
	}

	public void setTitleBarVisible(boolean visible) {
		if (titleBar != null) {
			titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public ZoomDocsUniteUI(@NonNull Fragment fragment) {
		super(fragment);
	}

	public ZoomDocsUniteUI(@NonNull Fragment fragment, @NonNull UniteBaseUi.Builder<Fragment> builder) {
		super(fragment, builder);
	}

	/**
	 * ONLY_BACK falls through to default and leaves the title bar as it is.
	 */
	public void setTitleUi(DocsDefaultTitleUI ui) {
		switch (ui) {
		case TITLE_WITH_BACK:
			if (titleBar != null) {
				titleBar.setVisibility(View.VISIBLE);
			}
			break;
		case NONE:
			if (titleBar != null) {
				titleBar.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	public enum DocsDefaultTitleUI {
		TITLE_WITH_BACK,
		ONLY_BACK,
		NONE
	}

	private void setProgress(int progress) {
		if (progressBar != null) {
			// Values below 10 are raised to 10: 0 or 5 shows 10, while 40 shows 40.
			progressBar.setProgress(Math.max(progress, 10));
		}
	}

	/**
	 * The first progress callback hides the local bar, and the loading state takes over. Only
	 * 100 counts as finished.
	 */
	private Unit updateProgress(int newProgress, ItemTapBar loadingState) {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
		loadingState.setProgress(newProgress);
		if (newProgress == 100) {
			finishLoad(loadingState);
		}
		return Unit.INSTANCE;
	}

	private static Unit finishLoad(ItemTapBar loadingState) {
		// A full bar ends the tab's loading indicator.
		loadingState.setProgress(100);
		return Unit.INSTANCE;
	}

	/**
	 * The loading state of the Docs tab is its top bar's progress. Nothing happens when the page is not
	 * in the main screen's Docs tab.
	 */
	private static void runWithDocsTab(@NonNull Fragment fragment, @NonNull kotlin.jvm.functions.Function1<ItemTapBar, Unit> block) {
		ZmNavigationViewModel viewModel = NavigationUtils.findViewModel(fragment);
		// The tab is looked up under the key docs; a missing view model, item or top bar means the
		// block never runs.
		NavigationItem item = viewModel != null ? viewModel.getItem("docs") : null;
		ItemTapBar topBar = item != null ? item.getItemTopBar() : null;
		if (topBar != null) {
			block.invoke(topBar);
		}
	}

	@Override
	public void setProgressShown(boolean shown) {
		if (closeButton != null) {
			// Only the close button is toggled here; INVISIBLE keeps its layout space, so the
			// title bar does not shift.
			if (shown) {
				closeButton.setVisibility(View.VISIBLE);
			} else {
				closeButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void showErrorPage(ZmHybridProtos.ShowErrorPageParam param, Runnable actionCallback) {
		if (errorView != null) {
			// The error replaces the web view container, and onPageStart makes the container
			// visible again on the next load.
			errorView.setVisibility(View.VISIBLE);
			errorView.showError(param, actionCallback);
		}
		if (webViewContainer != null) {
			webViewContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void setFullScreen(boolean fullScreen) {
		// The title bar is shown in full screen mode and hidden otherwise, together with the
		// matching status bar style.
		setTitleBarVisible(fullScreen);
		applyStatusBarStyle(fullScreen);
	}

	public void applyStatusBarStyle(boolean fullScreen) {
		Activity activity = fragment.getActivity();
		if (activity == null) {
			return;
		}

		Window window = activity.getWindow();
		if (window == null) {
			return;
		}

		WindowCompat.getInsetsController(window, window.getDecorView());
		if (fullScreen) {
			// The fallback color is resolved once and then kept in the field for later calls.
			if (statusBarColor == 0) {
				statusBarColor = fragment.getResources().getColor(R.color.zm_v2_head);
			}
			SystemBarUtils.StatusBar.applyHeadStyle(window);
			window.setStatusBarColor(statusBarColor);
		} else {
			SystemBarUtils.StatusBar.restoreStyle(window);
		}
	}

	@Nullable
	public ZmShotLayout getShotLayout() {
		// Null when the layout's container is not a ZmShotLayout.
		return webViewContainer instanceof ZmShotLayout ? (ZmShotLayout) webViewContainer : null;
	}

	@Override
	public void insertWebViewLayout(@Nullable ZmSafeWebView webView) {
		super.insertWebViewLayout(webView);

		if (webView != null) {
			// The white background is set after the base class has inserted the view.
			webView.setBackgroundResource(R.color.zm_white);
		}
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		// The close button is the only view this listener handles.
		if (viewId == R.id.zm_docs_btn_close) {
			dismiss();
		}
	}

	@Override
	public void onPageFinished(@NonNull WebView view, @NonNull String url) {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
		// Loading is marked finished here even if onProgressChanged never reported 100.
		runWithDocsTab(fragment, params -> finishLoad(params));
	}

	@Override
	public void onPageStart(@NonNull WebView view, @NonNull String url, @Nullable Bitmap favicon) {
		super.onPageStart(view, url, favicon);

		if (webViewContainer == null) {
			return;
		}

		// The container is made visible only when it is not already shown.
		if (!webViewContainer.isShown()) {
			webViewContainer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onProgressChanged(@NonNull WebView view, int newProgress) {
		// When a Docs tab exists, updateProgress hides the local bar right after this call, so the
		// clamped value matters only outside the tab; the tab gets the raw value, for example 35
		// rather than 35 clamped.
		setProgress(newProgress);
		runWithDocsTab(fragment, params -> updateProgress(newProgress, params));
	}
}
