/*
 * Builds the online file viewer's screen on top of DefaultUniteUI for a
 * ZmOnlineFileViewerFragment. When attached, it inflates a top bar whose back action dismisses the
 * viewer and whose more-option button opens a context menu. Menu items come from the fragment, and
 * a picked item's action code is routed back to the fragment's delete, share or refresh method.
 * Web page callbacks feed ViewerAnalytics marks, and a report is sent only once a page reaches
 * full progress. The top bar and button fields stay null until onAttached runs, so setTopBarTitle
 * and setMoreButtonVisible do nothing before then.
 */
package us.zoom.zmsg.view.mm.onlinefileviewer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ViewerAnalytics;
import us.zoom.unite.logic.DefaultUniteUI;
import us.zoom.unite.logic.UniteBaseUi;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zmsg.view.SimpleContextMenuDialog;

public class OnlineFileViewerController extends DefaultUniteUI<ZmOnlineFileViewerFragment>
    implements View.OnClickListener {

    /**
     * More option button at titlebar
     */
    @Nullable
    private ZMPrismButton moreOptionButton;
    /**
     * titlebar
     */
    @Nullable
    private ZMPrismDefaultTopBar topBar3;

    // more option menu
    @Nullable
    private WeakReference<SimpleContextMenuDialog> contextMenuDialog;

    public OnlineFileViewerController(@NonNull ZmOnlineFileViewerFragment fragment) {
        super(fragment);
    }

    public OnlineFileViewerController(@NonNull ZmOnlineFileViewerFragment fragment,
        @NonNull UniteBaseUi.Builder<ZmOnlineFileViewerFragment> builder) {
        super(fragment, builder);
    }

    /**
     * Closes the menu opened by showMoreContextMenu and drops the reference. If no menu was shown
     * or the weak reference has been cleared, it returns without changing anything.
     */
    private void dismissContextMenu() {
        if (contextMenuDialog == null || contextMenuDialog.get() == null) {
            return;
        }
        contextMenuDialog.get().dismiss();
        contextMenuDialog = null;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {

        // The view hierarchy comes entirely from the base class; only the root's background is
        // changed here.
        View root = super.onCreateView(inflater, viewGroup, bundle);
        root.setBackgroundResource(R.color.zm_white);

        return root;
    }

    /**
     * dispatch menu click
     */
    private void dispatchMenuItem(BaseListAdapter2 adapter, View view, int position) {
        // The cast relies on the adapter holding only FileViewerMenuItem objects, which
        // showMoreContextMenu ensures by filling it from getMoreContextMenuItems. A null item at
        // the tapped position ends the click with no action.
        FileViewerMenuItem item = (FileViewerMenuItem) adapter.getItem(position);
        if (item == null) {
            return;
        }
        performMenuAction(item);
    }

    private void performMenuAction(@NonNull FileViewerMenuItem item) {
        // Codes match the FileViewerMenuItem constants. For example, an item built with action 2
        // calls fragment.shareFile(), and any code other than 1, 2 or 3 is ignored.
        switch (item.getAction()) {
            case FileViewerMenuItem.ACTION_DELETE:
                fragment.deleteFile();
                break;
            case FileViewerMenuItem.ACTION_SHARE:
                fragment.shareFile();
                break;
            case FileViewerMenuItem.ACTION_REFRESH:
                fragment.refresh();
                break;
            default:
                break;
        }
    }

    private void showMoreContextMenu() {
        FragmentActivity activity = fragment.getActivity();
        // No menu is shown without an activity or with a null or empty item list.
        if (activity == null) {
            return;
        }
        List<FileViewerMenuItem> menuItemList = fragment.getMoreContextMenuItems();
        if (menuItemList == null || menuItemList.isEmpty()) {
            return;
        }
        // Closing any earlier menu first keeps at most one more-option menu open at a time.
        dismissContextMenu();
        BaseListAdapter2 adapter = new BaseListAdapter2(activity) {
            @NonNull
            @Override
            public String getItemText(@Nullable Object t) {
                // Row labels are resolved through AvatarUtils with the fragment's messenger
                // instance rather than read directly from the item.
                return AvatarUtils.getMenuText(fragment.getMessengerInst(), t);
            }
        };
        adapter.addAll(menuItemList);
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        // Each tap passes its position back through dispatchMenuItem, which looks the item up in
        // this same adapter.
        SimpleContextMenuDialog dialog = SimpleContextMenuDialog.builder(
                Objects.requireNonNull(fragment.getActivity()))
            .setAdapter(adapter, (view, position) -> dispatchMenuItem(adapter, view, position))
            .build();
        dialog.showDialog(fragmentManager);
        // Only a weak reference is kept, so this controller does not keep a closed dialog
        // reachable.
        contextMenuDialog = new WeakReference<>(dialog);
    }

    public void setTopBarTitle(@Nullable String title) {
        if (topBar3 == null) {
            return;
        }
        // A null title is passed through StringUtils.safeString before it reaches the top bar.
        topBar3.setTitle(StringUtils.safeString(title));
    }

    @Override
    public void dismiss() {
        if (moreOptionButton != null) {
            // Clearing the listener before the base dismissal means a later click no longer
            // reaches onClick and cannot open a menu.
            moreOptionButton.setOnClickListener(null);
        }
        super.dismiss();
    }

    public void setMoreButtonVisible(boolean visible) {
        if (moreOptionButton == null) {
            return;
        }
        // GONE rather than INVISIBLE, so a hidden button takes no space in the top bar.
        moreOptionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttached() {
        // Without the base class's title bar container or an activity, no top bar is built, and
        // topBar3 and moreOptionButton stay null.
        if (this.titleBarLayout == null) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        View titleBar = LayoutInflater.from(activity)
            .inflate(R.layout.zm_online_file_viewer_titlebar, null);
        // Passing -1 for both sizes is MATCH_PARENT, so the inflated bar fills the container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        this.titleBarLayout.addView(titleBar, params);

        this.titleBarLayout.setVisibility(View.VISIBLE);
        // init titlebar
        topBar3 = (ZMPrismDefaultTopBar) titleBar;
        if (topBar3 != null) {
            topBar3.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    // Back from the top bar runs this controller's dismiss, which also detaches
                    // the more-option listener.
                    OnlineFileViewerController.this.dismiss();
                }
            });
            ZMPrismTextView titleView = topBar3.findViewById(R.id.title);
            titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        // initialize more buttons
        moreOptionButton = this.titleBarLayout.findViewById(R.id.btnMoreOption);
        if (moreOptionButton != null) {
            // The controller is the listener itself, and onClick routes the click by view id.
            moreOptionButton.setOnClickListener(this);
        }

        if (progressHolder != null) {
            // Replaces the progress bar's look with the blue-on-gray drawable whenever the base
            // class supplied a progress holder.
            progressHolder.setProgressDrawable(fragment.getResources()
                .getDrawable(R.drawable.zm_progress_bar_drawable_zoom_blue_on_gray, null));
        }
        // Called only after the top bar, more button and progress drawable are all set up.
        onTitleBarCreated();
    }

    @Override
    public void insertWebViewLayout(@Nullable ZmSafeWebView webView) {
        super.insertWebViewLayout(webView);
        // Both the container and the web view are set to white after the base class inserts the
        // view.
        if(webViewContainer != null){
            webViewContainer.setBackgroundResource(R.color.zm_white);
        }
        if(webView != null){
            webView.setBackgroundResource(R.color.zm_white);
        }
    }

    @Override
    public void onClick(@NonNull View v) {
        if (v.getId() == R.id.btnMoreOption) {
            showMoreContextMenu();
        }
    }

    @Override
    public void onPageFinished(@NonNull WebView view, @NonNull String url) {
        super.onPageFinished(view, url);
        // Only a page at progress 100 closes the timing. It marks web_finish, reports, then
        // resets, so the next load measures afresh from its own web_start mark.
        if (view.getProgress() == 100) {
            ViewerAnalytics.mark("web_finish");
            ViewerAnalytics.report();
            ViewerAnalytics.reset();
        }
        Logger2.e("ZmOnlineFileViewer", "onPageFinished url: %s", url);
    }

    @Override
    public void onPageStart(@NonNull WebView view, @NonNull String url,
        @Nullable Bitmap favicon) {
        super.onPageStart(view, url, favicon);
        // Sets the start point that onPageFinished pairs with web_finish.
        ViewerAnalytics.mark("web_start");
        Logger2.e("ZmOnlineFileViewer", "onPageStart url: %s", url);
    }

    @Override
    public void onProgressChanged(@NonNull WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Logger2.e("ZmOnlineFileViewer", "onProgressChanged newProgress: %d", newProgress);
    }

    public static class FileViewerMenuItem extends BaseMenuItem {

        /**
         * Action codes read by performMenuAction and resolveIcon.
         */
        public static final int ACTION_DELETE = 1;
        public static final int ACTION_SHARE = 2;
        public static final int ACTION_REFRESH = 3;

        public FileViewerMenuItem(@Nullable String label, int action) {
            // Items built without an enabled flag are enabled.
            this(label, action, true);
        }

        public FileViewerMenuItem(@Nullable String label, int action, boolean enabled) {
            super(action, label, enabled, resolveIcon(action));
        }

        public FileViewerMenuItem(@Nullable String label, int action, int color) {
            // Variant that passes a color instead of an enabled flag; the icon is still chosen by
            // action.
            super(action, label, color, resolveIcon(action));
        }

        @DrawableRes
        private static int resolveIcon(int action) {
            // Only ACTION_SHARE gets an icon; delete, refresh and any other code get -1.
            switch (action) {
                case ACTION_SHARE:
                    return BaseMenuItem.ICON_SHARE;
                default:
                    return -1;
            }
        }
    }
}
