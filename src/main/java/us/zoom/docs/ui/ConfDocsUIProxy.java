/*
 * Proxy subclass for docs in a meeting; it acts only on a ConfDocsViewModel. When logic's
 * webViewInstanceTag is 3, it also follows the activity-scoped ZoomDocsShareViewModel's active URL
 * and reloads the web view when that URL equals logic's url2. For every such view model it
 * observes open link events, which are forwarded to the current conference as internal navigate
 * messages, and contact selection events, which go to the meeting service.
 */
package us.zoom.docs.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.docs.viewmodel.share.ZoomDocsShareViewModel;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.proguard.AccountManagerProvider;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfDocsViewModel;
import us.zoom.proguard.DocsBaseViewModel;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ServiceLocator2;

public class ConfDocsUIProxy extends AbsDocsUIProxy {

	private static final String TAG = "ConfZoomDocsUIProxy";

	public ConfDocsUIProxy(@NonNull DocsUniteLogic logic) {
		super(logic);
	}

	@Override
	public <V extends DocsBaseViewModel> void onViewModelReady(@NonNull V viewModel) {
		if (!(viewModel instanceof ConfDocsViewModel)) {
			return;
		}

		// Only tag 3 follows the shared active URL; any other tag gets just the common observers.
		if (logic.webViewInstanceTag == 3) {
			initShareDataObservers();
		}

		initCommonObservers();
	}

	private void initShareDataObservers() {
		Logger2.i(TAG, "initShareDataObservers");

		FragmentActivity activity = logic.getFragment().getActivity();
		if (activity == null) {
			return;
		}

		// The share view model is scoped to the activity, so other fragments of the same activity
		// see the same active URL.
		ZoomDocsShareViewModel viewModel = (ZoomDocsShareViewModel) androidx.appcompat.widget.a.e(activity, ZoomDocsShareViewModel.class);
		viewModel.getActiveUrlLive().observe(logic.getFragment(), new Observer<String>() {

			@Override
			public void onChanged(String docsUrl) {
				Logger2.i(TAG, "initShareDataObservers:onChanged url =" + docsUrl);
				String docsUrl2 = logic.getUrl2();
				// Only a URL equal to url2 reloads the page; cache and history are cleared first
				// so the reload fetches fresh content and back navigation does not return to the
				// earlier page.
				if (docsUrl.equals(docsUrl2)) {
					ZmSafeWebView webView = logic.getSafeWebView();
					if (webView != null) {
						webView.clearCache(true);
						webView.clearHistory();
						Logger2.i(TAG, "initShareDataObservers:loadUrlWithDocsUrl url =".concat(docsUrl));
						logic.setUrl(docsUrl);
						logic.loadDocsUrl(activity, webView, docsUrl);
					}
				} else {
					Logger2.i(TAG, "initShareDataObservers:loadUrlWithDocsUrl url != equal");
				}
			}

		});
	}

	private void openLinkInMeetingDoc(@NonNull String url) {
		int zoomURLType = AccountManagerProvider.getInstance().getNavigator().getZoomInternalNavigateURLType(url);
		// A type of 0 sends nothing; any other type is passed along with the URL to the current
		// conference instance.
		if (zoomURLType == 0) {
			return;
		}
		ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().sendZoomInternalNavigateURLMsg(
				ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo(), zoomURLType, url);
	}


	private void selectContact(@NonNull String argument) {
		IZmMeetingService service = ServiceLocator2.getInstance().getService(IZmMeetingService.class);
		if (service != null) {
			// With no meeting service registered, the selection is dropped.
			service.docShareSelectContact(argument);
		}
	}

	private void initCommonObservers() {
		Logger2.i(TAG, "initCommonObservers");
		Fragment fragment = logic.getFragment();
		// The view model is looked up again from the fragment's store instead of using the
		// instance passed to onViewModelReady.
		ConfDocsViewModel docsViewModel = new ViewModelProvider(fragment).get(ConfDocsViewModel.class);
		docsViewModel.getOpenLinkEvent().observe(fragment, new Observer<ConfDocsViewModel.OpenLinkInfo>() {
			@Override
			public void onChanged(ConfDocsViewModel.OpenLinkInfo openLinkInfo) {
				Logger2.i(TAG, "initCommonObservers:openLinkInMeetingDoc url=" + openLinkInfo.getUrl());
				openLinkInMeetingDoc(openLinkInfo.getUrl());
			}

		});

		docsViewModel.getSelectContactEvent().observeEvent(logic.getFragment(), new Observer<String>() {

			// shareDocSelectContact
			@Override
			public void onChanged(String s) {
				Logger2.i(TAG, "initCommonObservers:shareDocSelectContact s=" + s);
				selectContact(s);
			}
		});
	}

}
