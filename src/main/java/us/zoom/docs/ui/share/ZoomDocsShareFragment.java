/*
 * An in-meeting scene fragment that shows a shared Docs document through a DocsUniteLogic delegate
 * and forwards each lifecycle callback to it. When its view is created, it observes the meeting's
 * display-doc info, blocks gesture-based activity finishing, swallows back presses and then runs
 * the delegate's navigation work. Each change in doc info resolves the share URL through
 * ZoomDocsManager. A URL equal to the delegate's current one is skipped; otherwise the share
 * source id is updated, the web view's cache and history are cleared, and the new URL is stored
 * and loaded.
 */
package us.zoom.docs.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import us.zoom.docs.bridge.tocpp.IConfZoomDocs;
import us.zoom.docs.ui.DocsUniteLogic;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingDiHolder;
import us.zoom.proguard.MeetingState;
import us.zoom.proguard.ZoomDocsManager;
import us.zoom.switchscene.fragment.BaseInsideSceneFragment;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

public class ZoomDocsShareFragment extends BaseInsideSceneFragment<MainInsideScene> {

    private static final String LOG_TAG = "ZoomDocsShareFragment";

    /**
     * Built when the fragment is constructed, using the constructor without a navigation logic, so
     * it is never null and no forwarding method checks for it.
     */
    private final DocsUniteLogic shareDelegate = new DocsUniteLogic(this);

    @NonNull
    @Override
    public String getTAG() {
        return LOG_TAG;
    }

    @Override
    public void initLiveData() {

    }

    @NonNull
    public static ZoomDocsShareFragment newInstance(@NonNull Bundle bundle) {
        ZoomDocsShareFragment fragment = new ZoomDocsShareFragment();
        fragment.setArguments(bundle);
        Logger2.d(LOG_TAG, bundle.toString());
        return fragment;
    }

    @Override
    public @NonNull String getFragmentTAG() {
        // Fixed tag that identifies this fragment within the scene container.
        return "zoom_docs_fragment";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void registerUIs() {

    }

    @Override
    public void unRegisterUIs() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The delegate inflates the content, and the fragment only sets the white background.
        View view = shareDelegate.onCreateView(inflater, container, savedInstanceState);
        view.setBackgroundColor(getResources().getColor(AppResources.color.zm_white));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        shareDelegate.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The delegate cleans up before super.onDestroyView removes the fragment's view.
        shareDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        shareDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        shareDelegate.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed; they
        // are registered before the navigation work starts at the end of this method.
        registerObservers();

        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof ZMActivity) {
            ZMActivity zmActivity = (ZMActivity) fragmentActivity;
            // Stops gestures from finishing the host activity while Docs is shown.
            zmActivity.disableFinishActivityByGesture(true);

            // An enabled callback consumes each back press, and this one only logs, so back
            // presses neither pop nor finish while the view exists; it is removed with the view
            // lifecycle.
            zmActivity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    Logger2.d(LOG_TAG, "handleOnBackPressed");
                } // end handleOnBackPressed()
            });
        }
        shareDelegate.executeBusinessForNavigate();
    }

    @Override
    public @NonNull MainInsideScene getCurrentInsideScene() {
        return MainInsideScene.ZoomDocsShareScene;
    }

    private void registerObservers() {
        Logger2.d(LOG_TAG, "DocsShareFragment registerObservers");
        // Each emission switches the displayed document to the share source it describes.
        MeetingDiHolder.INSTANCE.getStates().getDisplayDocInfoLiveData().observe(getViewLifecycleOwner(),
                new Observer<MeetingState.DisplayDocInfo>() {
                    @Override
                    public void onChanged(@Nullable MeetingState.DisplayDocInfo displayDocInfo) {
                        // Null emissions are ignored and the current document stays loaded.
                        if (displayDocInfo == null) {
                            return;
                        }
                        Logger2.e(LOG_TAG, "[DisplayDocInfoLiveData] instanceType:" + displayDocInfo.getInstanceType()
                                + ", shareSourceId:" + displayDocInfo.getShareSourceId()
                                + ", presenterId:" + displayDocInfo.getPresenterId());

                        IConfZoomDocs docs = ZoomDocsManager.getDocs();
                        if (docs != null) {
                            // Skips reloading when the resolved URL equals the delegate's current
                            // one. For example, a repeat emission for the same shareSourceId
                            // yields the same URL and returns early, so the page keeps its state.
                            String docsUrl = docs.getShareDocUrl(displayDocInfo.getShareSourceId());
                            if (docsUrl.equals(shareDelegate.getUrl2())) {
                                Logger2.d(LOG_TAG, "registerObservers:loadUrlWithDocsUrl url == CurURL");
                                return;
                            }
                            // The source id is updated only after the URL turns out to differ.
                            docs.setShareSourceId(displayDocInfo.getShareSourceId());
                            WebView webView = shareDelegate.getSafeWebView();
                            // Without a web view nothing is changed, including the stored URL.
                            if (webView != null) {
                                // Clearing history stops back navigation inside the web view from
                                // returning to the previous shared document.
                                webView.clearCache(true);
                                webView.clearHistory();
                                Logger2.d(LOG_TAG, "registerObservers:loadUrlWithDocsUrl url =" + docsUrl);
                                // The new URL is stored on the delegate first and then loaded.
                                shareDelegate.setUrl(docsUrl);
                                shareDelegate.loadFromData(docsUrl);
                            }
                        } // end if
                    }// end onChanged(...)
                });
    }
}
