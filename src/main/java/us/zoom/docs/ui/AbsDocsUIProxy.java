/*
 * Bridges a docs view model's LiveData streams to the hosting fragment and its web page.
 * observeViewModel looks up the view model scoped to logic's fragment, binds the shared observers,
 * then hands the model to the subclass through onViewModelReady. Most events end as a script
 * passed to logic.setViewModelUrl through showAction, whether they come from JS responses, insets
 * requests, confirm answers or action sheet picks. The JS response stream is observed forever
 * rather than tied to the fragment lifecycle, so unobserveViewModel must later be called with the
 * same class to remove proxyObserver.
 */
package us.zoom.docs.ui;

import android.app.Activity;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

import kotlin.Unit;
import us.zoom.docs.view.ZmDocActionSheet;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.proguard.DocsArgsUtils;
import us.zoom.proguard.DocsBaseViewModel;
import us.zoom.proguard.DocsRequestHandler;
import us.zoom.proguard.JsResponse;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.SystemBarUtils;

public abstract class AbsDocsUIProxy {

	private static final String TAG = "AbsDocsUIProxy";


	@NonNull
	protected final DocsUniteLogic logic;

	/**
	 * A single shared instance, so unobserveViewModel removes exactly the observer that
	 * bindViewModel attached with observeForever.
	 */
	@NonNull
	protected final Observer<JsResponse> proxyObserver = new Observer<JsResponse>() {
		@Override
		public void onChanged(JsResponse response) {
			onShareStatusChanged(response);
		}
	};

	public AbsDocsUIProxy(@NonNull DocsUniteLogic logic) {
		this.logic = logic;
	}

	/**
	 * These static entry points let ActionType and ActionSheetClickCallback reach handlers that
	 * are private or package-private to this class.
	 */
	public static void dispatchShowAction(AbsDocsUIProxy proxy, DocsBaseViewModel.Action action) {
		proxy.showAction(action);
	}

	public static void dispatchActionSheet(AbsDocsUIProxy proxy, ArrayList<String> menuList) {
		proxy.showActionSheet(menuList);
	}

	public static void dispatchDocsEvent(AbsDocsUIProxy proxy, DocsBaseViewModel.SaveFileRequest event) {
		proxy.handleDocsEvent(event);
	}

	public static void dispatchRequest(AbsDocsUIProxy proxy, DocsBaseViewModel.ConfirmRequest request) {
		proxy.handleRequest(request);
	}

	/**
	 * A response without a script is ignored; otherwise the script goes straight to the page.
	 */
	public void onShareStatusChanged(@NonNull JsResponse response) {
		String url = response.getScript();
		if (url != null) {
			logic.setViewModelUrl(url);
		}
	}

	/**
	 * A ViewModelProvider on the same fragment returns the instance that observeViewModel bound,
	 * as long as the fragment's store still holds it.
	 */
	public final <V extends DocsBaseViewModel> void unobserveViewModel(@NonNull Class<V> cls) {
		new ViewModelProvider(logic.getFragment()).get(cls).getJsResponse().removeObserver(proxyObserver);
	}

	public final <V extends DocsBaseViewModel> void observeViewModel(@NonNull Class<V> cls) {
		V viewModel = new ViewModelProvider(logic.getFragment()).get(cls);
		bindViewModel(viewModel);
		// Base observers are registered before the subclass hook runs, so subclass observers are
		// added after them.
		onViewModelReady(viewModel);
	}

	private <V extends DocsBaseViewModel> void bindViewModel(@NonNull V model) {
		// observeForever keeps delivering even while the fragment is stopped, until
		// unobserveViewModel removes it.
		model.getJsResponse().observeForever(proxyObserver);
		model.getInsetsRequest().observeEvent(logic.getFragment(), new Observer<String>() {
			@Override
			public void onChanged(String url) {
				Activity activity = logic.getFragment().getActivity();
				if (activity != null) {
					Window window = activity.getWindow();
					if (window != null) {
						int statusBarHeight = SystemBarUtils.getStatusBarHeight(window.getDecorView());
						// When the arguments say to ignore the status bar, its height is sent as
						// 0, so a 24 px status bar becomes 0 while navigation bar height and
						// cutout insets are still passed.
						if (DocsArgsUtils.ignoresStatusBar(logic.getFragment().getArguments())) {
							statusBarHeight = 0;
						}
						showAction(DocsBaseViewModel.createInsetsAction(url, statusBarHeight,
								SystemBarUtils.NavigationBar.getHeight(window.getDecorView()),
								SystemBarUtils.Cutout.getInsets(window.getDecorView())));
					}
				}
			}
		});
		model.getCaptureEnabled().observeEvent(logic.getFragment(), new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean aBoolean) {
				logic.setCaptureEnabled(aBoolean);
			}
		});
		model.getDismissEvent().observeEvent(logic.getFragment(), new Observer<String>() {
			@Override
			public void onChanged(String s) {
				logic.dismissUi();
			}
		});
		model.getKeyboardVisible().observeEvent(logic.getFragment(), new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean isKeyboardShow) {
				ZmSafeWebView webView = logic.getSafeWebView();
				if (webView != null) {
					if (isKeyboardShow) {
						KeyboardUtils.showSoftKeyboard(webView);
					} else {
						KeyboardUtils.hideSoftKeyboard(webView);
					}
				}
			}
		});
		// The index picks the handler inside ActionType: 0 confirm request, 1 action, 2 save file
		// request, 3 action sheet items.
		model.getConfirmRequest().observeEvent(logic.getFragment(), new ActionType(this, 0));
		model.getAction().observeEvent(logic.getFragment(), new ActionType(this, 1));
		model.getSaveFileRequest().observeEvent(logic.getFragment(), new ActionType(this, 2));
		model.getActionSheetItems().observeEvent(logic.getFragment(), new ActionType(this, 3));
		// A file the page registers before downloading it; a storage permission answer reads the
		// same request again.
		model.getFileRequest().observe(logic.getFragment(), request -> {
			if (request != null) {
				logic.registerFilePath(request.getFileName(), request.getUri());
			}
		});

	}

	public abstract <V extends DocsBaseViewModel> void onViewModelReady(@NonNull V viewModel);

	private void handleRequest(DocsBaseViewModel.ConfirmRequest args) {
		// The confirm request is shown through DocsRequestHandler, and its answer is later sent
		// back to the page by handleFlagValue.
		DocsRequestHandler.Companion.request(logic.getFragment(), args.getType(), args.getContent())
				.onResult(value -> handleFlagValue(args, value));
	}

	private Unit handleFlagValue(DocsBaseViewModel.ConfirmRequest args, Boolean value) {
		// The answer is paired with the request's callback id so the page can match it to its
		// request; Unit is returned because the result lambda is a Kotlin function.
		showAction(DocsBaseViewModel.createResultAction(value, args.getCallbackId()));
		return Unit.INSTANCE;
	}

	/**
	 * Every action, including insets, confirm results and menu picks, goes to the page as the
	 * action's script.
	 */
	void showAction(DocsBaseViewModel.Action args) {
		String script = args.toScript();
		if (script != null) {
			logic.setViewModelUrl(script);
		}
	}

	private void handleDocsEvent(DocsBaseViewModel.SaveFileRequest event) {
		logic.saveToFiles(event.getFileName(), event.getFileData());
	}

	private void showActionSheet(ArrayList<String> menuList) {
		// An empty list shows no sheet, and the callback is set only if show returned a sheet; a
		// pick comes back through ActionSheetClickCallback as a menu action.
		if (!menuList.isEmpty()) {
			ZmDocActionSheet actionSheet = ZmDocActionSheet.Companion.show(logic.getFragment().getParentFragmentManager(), menuList);
			if (actionSheet != null) {
				actionSheet.setCallback(new ActionSheetClickCallback(this));
			}
		}
	}


}
