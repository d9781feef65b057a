/*
 * Proxy subclass that acts only on a PtDocsViewModel. It registers that view model as a PT UI
 * listener with the main service, then observes its events and turns them into dismissing the UI,
 * sharing text or a docs file through the chat service, showing a contact's details, or opening a
 * doc in a new ZoomDocsPtFragment. Services are looked up through ServiceLocator2 on each event,
 * and a missing service is skipped without error. Both the open doc event and the share file
 * result end in openPtDoc, which passes its string to the new fragment as the url argument.
 */
package us.zoom.docs.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.qa.BundleBuilder;

import us.zoom.docs.bridge.tocpp.IZoomDocsCommon;
import us.zoom.docs.ui.pt.ZoomDocsPtFragment;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.module.api.contacts.IContactsService;
import us.zoom.proguard.DocsBaseViewModel;
import us.zoom.proguard.PtDocsViewModel;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.ShareDocsCallback;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ZoomDocsManager;
import us.zoom.uicommon.activity.ZMActivity;

public class BigPictureContent extends AbsDocsUIProxy {

	public BigPictureContent(@NonNull DocsUniteLogic logic) {
		super(logic);
	}

	@Override
	public <V extends DocsBaseViewModel> void onViewModelReady(@NonNull V viewModel) {

		// Other view model types get no extra observers here.
		if (!(viewModel instanceof PtDocsViewModel)) {
			return;
		}

		PtDocsViewModel ptViewModel = (PtDocsViewModel) viewModel;

		IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
		if (null != mainService) {
			mainService.addPTUIListener(ptViewModel);
		}

		ptViewModel.getPtEvent().observeEvent(logic.getFragment(), new Observer<Integer>() {
			@Override
			public void onChanged(Integer eventId) {
				// Only event id 126 is acted on, and the UI is dismissed only when docs common
				// exists and reports itself available.
				if (126 == eventId.intValue()) {
					IZoomDocsCommon zoomDocsCommon = ZoomDocsManager.getZoomDocsCommon();
					if (zoomDocsCommon != null && zoomDocsCommon.isZoomDocsAvailable()) {
						logic.dismissUi();
					}
				}
			}
		});

		ptViewModel.getShareTextEvent().observeEvent(logic.getFragment(), new Observer<String>() {
			@Override
			public void onChanged(String s) {
				// Empty text is skipped, and the fragment must still be added because shareText is
				// given the fragment itself.
				if (!StringUtils.isEmpty(s)) {
					if (logic.getFragment().isAdded()) {
						IIMChatService service = ServiceLocator2.getInstance().getService(IIMChatService.class);
						if (null != service) {
							service.shareText(logic.getFragment(), s, false);
						}
					}
				}
			}
		});

		ptViewModel.getShowContactEvent().observeEvent(logic.getFragment(), new Observer<String>() {
			@Override
			public void onChanged(String s) {
				IContactsService service = ServiceLocator2.getInstance().getService(IContactsService.class);
				if (null != service) {
					service.showAddrBookItemDetails(logic.getFragment(), s, 101);
				}
			}
		});

		ptViewModel.getOpenDocEvent().observeEvent(logic.getFragment(), new Observer<PtDocsViewModel.OpenDocInfo>() {
			@Override
			public void onChanged(PtDocsViewModel.OpenDocInfo shareData) {
				openPtDoc(shareData.getUrl());
			}
		});

		// shareDocsFile
		ptViewModel.getShareFileEvent().observeEvent(logic.getFragment(), new Observer<PtDocsViewModel.ShareFileInfo>() {
			@Override
			public void onChanged(PtDocsViewModel.ShareFileInfo shareData) {
				if (logic.getFragment().isAdded()) {
					IIMChatService chatService = ServiceLocator2.getInstance().getService(IIMChatService.class);
					if (null != chatService) {
						chatService.shareDocsFile(logic.getFragment(), shareData.getFileId(), shareData.getFileName(), new ShareDocsCallback() {

							@Override
							public void onResult(int willShareCount, @Nullable String[] excludeCids, @Nullable String file) {
								// The result JSON, built from the share count, excluded ids, the
								// original callback id and the file, is opened as a doc through
								// openPtDoc.
								String jsonStr = PtDocsViewModel.buildShareResult(willShareCount, excludeCids, shareData.getCallbackId(), file);
								openPtDoc(jsonStr);
							}
						});
					}
				}
			}
		});
	}

	private void openPtDoc(@NonNull String argument) {
		// Without a front activity nothing is opened.
		ZMActivity act = ZMActivity.getFrontActivity();

		if (act == null) {
			return;
		}

		// The argument is stored under the key url, and process and from are set to fixed values
		// before the fragment is shown.
		Bundle bundle = BundleBuilder.createBundle(9, "url", argument, "module_type");
		bundle.putInt("process", 0);
		bundle.putInt("from", 3);

		SimpleActivity.show(act, ZoomDocsPtFragment.class.getName(), bundle, -1, 3, false, 1);
	}

}
