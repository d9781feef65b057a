/*
 * Builds the meeting's share menu. Each option is a ZmIncomingMenuItem with an action id, added
 * only when its capability or setting allows it; custom items from MeetingConfigHelper are
 * appended after the built-in ones. A tap maps the action id to a ShareActionType through
 * getShareType, which also tracks an event for some ids, and passes the type to the subclass's
 * onShareTypeSelected; custom items run their own action instead. After the view is created, the
 * sheet can add a custom-screen entry whose handler class is named in config, and it observes
 * device status changes to refresh itself. Permission results are timed from permissionRequestTime
 * and forwarded as an event task to handlePermissionResult.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.uvc.USBMonitor;
import com.belrozo.videobox.VideoBoxApplication;
import us.zoom.proguard.ActionSheetAdapter;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.moreactionhelper.ZmMoreActionMultiInstHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.fragment.ZmBaseClientActionSheet;
import com.belrozo.videobox.util.IShareCustomScreenHandler;

import java.util.ArrayList;
import java.util.HashMap;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.CustomShareItem;
import us.zoom.proguard.ConfStatusEvent;
import us.zoom.proguard.RenderApiHolder;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ProctoringHelper;
import us.zoom.proguard.ZmEventTracker;
import us.zoom.proguard.ConfigFlags;
import us.zoom.proguard.MeetingConfigHelper;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.ShareUtils;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.ZmIncomingMenuItem;
import us.zoom.proguard.ShareActionType;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.AppSettingsOpener;
import us.zoom.videomeetings.R;

public abstract class ZmBaseShareActionSheet extends ZmBaseClientActionSheet {
    public static final int REQUEST_CODE_START = 3001;
    public static final int REQUEST_CODE_STOP = 3002;
    public static final int REQUEST_CODE_SHARE = 3003;
    @Nullable
    private ViewGroup containerView;

    @NonNull
    protected ConfLiveDataRegistry sinkManager = new ConfLiveDataRegistry();

    /**
     * Start time in milliseconds, read in onRequestPermissionsResult to compute the elapsed cost
     * and then reset to 0.
     */
    protected long permissionRequestTime;

    /**
     * Without a context no adapter is created, so setData's null check returns early on later
     * calls.
     */
    @Override
    public void initDataSet() {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }

        mMenuAdapter = new ActionSheetAdapter<ZmIncomingMenuItem>(ctx);
        setData(ctx);
    }

    /**
     * Only command value 16 rebuilds the sheet through sinkUpdateActionSheet; every other device
     * status is logged and ignored. The observers are bound to this fragment's lifecycle owner.
     */
    private void observeDeviceStatus() {
        HashMap<ZmConfUICmdType, Observer> map = new HashMap<ZmConfUICmdType, Observer>();
        map.put(ZmConfUICmdType.DEVICE_STATUS_CHANGED, new Observer<ConfStatusEvent>() {
            @Override
            public void onChanged(ConfStatusEvent event) {
                if (event == null) {
                    return;
                }
                int status = event.getCmd();
                Logger2.log(getTag(), "DEVICE_STATUS_CHANGED value=" + event.toString());
                switch (status) {
                    case 16:
                        sinkUpdateActionSheet();
                        break;
                    default:
                        break;
                }
            }
        });

        sinkManager.addConfUICmdObservers(getActivity(),
                DisplayUtils.getLifecycleOwner(this), map);
    }

    private boolean isWebviewShareEnabled(@NonNull Context context) {
        // The config flag is inverted: it defaults to false, so webview sharing is offered unless
        // the flag is set.
        return !ConfigFlags.getBoolean(context, R.bool.zm_config_no_share_webview, false);
    }

    /**
     * Items appear in the order they are added. Each numeric action id must match a case in
     * getShareType for a tap to resolve a share type. Local file is the one option added
     * unconditionally.
     */
    @Override
    public void setData(@NonNull Context context) {
        if (mMenuAdapter == null) {
            return;
        }
        int itemTextColor = context.getResources().getColor(R.color.zm_v2_txt_primary);
        ArrayList<ZmIncomingMenuItem> items = new ArrayList<ZmIncomingMenuItem>();

        if (RenderApiHolder.INSTANCE.getDi().getShareCapability().isShareTypeSupported(ShareActionType.OneDrive.INSTANCE)) {
            ZmIncomingMenuItem onedrive = new ZmIncomingMenuItem(
                    context.getString(R.string.zm_btn_share_one_drive), 1, itemTextColor);
            items.add(onedrive);
        }

        if (RenderApiHolder.INSTANCE.getDi().getShareCapability().isShareTypeSupported(ShareActionType.SharePoint.INSTANCE)) {
            ZmIncomingMenuItem file = new ZmIncomingMenuItem(
                    context.getString(R.string.zm_btn_share_share_point_139850), 98, itemTextColor);
            items.add(file);
        }

        if (RenderApiHolder.INSTANCE.getDi().getShareCapability().isShareTypeSupported(ShareActionType.GoogleDrive.INSTANCE)) {
            ZmIncomingMenuItem google = new ZmIncomingMenuItem(
                    context.getString(R.string.zm_btn_share_google_drive), 2, itemTextColor);
            items.add(google);
        }

        if (RenderApiHolder.INSTANCE.getDi().getShareCapability().isShareTypeSupported(ShareActionType.Box.INSTANCE)) {
            ZmIncomingMenuItem box = new ZmIncomingMenuItem(
                    context.getString(R.string.zm_btn_share_box), 3, itemTextColor);
            items.add(box);
        }

        if (AppSettingsOpener.isShareImageEnabled(context)) {
            ZmIncomingMenuItem picture = new ZmIncomingMenuItem(
                    context.getString(R.string.zm_btn_share_image), 4, itemTextColor);
            items.add(picture);
        }

        if (AppSettingsOpener.isShareImageFromFileEnabled(context)) {
            ZmIncomingMenuItem image = new ZmIncomingMenuItem(
                    context.getString(R.string.zm_btn_share_image_from_file_436057), 139, itemTextColor);
            items.add(image);
        }

        ZmIncomingMenuItem localfile = new ZmIncomingMenuItem(
                context.getString(R.string.zm_btn_share_local_file), 5, itemTextColor);
        items.add(localfile);

        // Share web url
        final boolean isShareWebviewEnabled = isWebviewShareEnabled(context);
        if (isShareWebviewEnabled) {
            ZmIncomingMenuItem shareUrl = new ZmIncomingMenuItem(
                    context.getString(R.string.zm_btn_share_url), 6, itemTextColor);
            items.add(shareUrl);

            // The bookmark option is offered only when URL sharing is enabled.
            if (ShareUtils.isBookmarkShareEnabled()) {
                ZmIncomingMenuItem bookmarkUrl = new ZmIncomingMenuItem(
                        context.getString(R.string.zm_btn_share_from_bookmark), 7, itemTextColor);
                items.add(bookmarkUrl);
            }
        }

        // Share screen
        if (RenderApiHolder.INSTANCE.getDi().getShareCapability().isScreenShareSupported()) {
            ZmIncomingMenuItem screen = new ZmIncomingMenuItem(
                    context.getString(R.string.zm_btn_share_screen), 8, itemTextColor);
            items.add(screen);
        }

        // Share Camera
        if (isCameraShareAvailable()) {
            ZmIncomingMenuItem camera = new ZmIncomingMenuItem(
                    context.getString(R.string.zm_btn_share_camera_179638), 9, itemTextColor);
            items.add(camera);
        }

        // Share whiteboard
        if (isWhiteboardAvailable()) {
            // The cloud whiteboard (action 143) appears only when all three cloud checks pass; if
            // any fails, the webview whiteboard (action 10) is offered instead.
            if (!ProctoringHelper.isCloudWhiteboardEnabled() || !ProctoringHelper.isCloudWhiteboardAvailable() || !ProctoringHelper.isCloudWhiteboardAllowed()) {
                ZmIncomingMenuItem whiteboard = new ZmIncomingMenuItem(
                        context.getString(R.string.zm_btn_share_webview_whiteboard_623182), 10, itemTextColor);
                items.add(whiteboard);
            } else {
                Logger2.log(getClass().getName(), "isCloudWhiteboardSupported: ");
                ZmIncomingMenuItem whiteboard = new ZmIncomingMenuItem(
                        context.getString(R.string.zm_btn_share_whiteboard), 143, itemTextColor);
                items.add(whiteboard);
            }

        }
        // Replaces the list with one that has the custom share items appended after the built-in
        // ones.
        items = MeetingConfigHelper.getInstance().appendCustomShareItems(items, itemTextColor);

        mMenuAdapter.setData(items);
    }

    /**
     * All four conditions must hold; they short-circuit left to right, so a device with no cameras
     * never reaches the later checks.
     */
    private boolean isCameraShareAvailable() {
        Context context = ZmBaseApplication.a();
        return ZMCameraMgr.getNumberOfCameras() > 0
                && ZmMoreActionMultiInstHelper.getInstance().isShareCameraOn()
                && context != null
                && USBMonitor.c().b().isEmpty();
    }

    /**
     * check if the whiteboard feature is enabled in the meeting
     *
     * @return check result
     */
    private boolean isWhiteboardAvailable() {
        IDefaultConfContext context = ConfContext2.getInstance().getDefaultConfContext();
        return context != null
                && !context.isWBFeatureOFF();
    }

    @Nullable
    private ShareActionType getShareType(int actionId) {
        ShareActionType shareActionType = null;
        ConfAppProtos.MeetingInteractInfo.newBuilder();
        boolean ret = true;
        Logger2.log(getClass().getName(), "getShareType: ");
        int shareActionId = 0;
        switch (actionId) {
            case 0:
                shareActionType = ShareActionType.Dropbox.INSTANCE;
                shareActionId = 96;
                break;
            case 5:
                shareActionType = ShareActionType.LocalFile.INSTANCE;
                break;
            case 9:
                shareActionType = ShareActionType.Camera.INSTANCE;
                break;
            case 4:
                shareActionType = ShareActionType.Image.INSTANCE;
                break;
            case 139:
                shareActionType = ShareActionType.ImageFromFile.INSTANCE;
                break;
            case 2:
                shareActionType = ShareActionType.GoogleDrive.INSTANCE;
                shareActionId = 129;
                break;
            case 98:
                shareActionId = 191;
                shareActionType = ShareActionType.SharePoint.INSTANCE;
                break;
            case 1:
                shareActionId = 190;
                shareActionType = ShareActionType.OneDrive.INSTANCE;
                break;
            case 3:
                shareActionId = 34;
                shareActionType = ShareActionType.Box.INSTANCE;
                break;
            case 6:
                shareActionType = ShareActionType.Url.INSTANCE;
                break;
            case 7:
                shareActionType = ShareActionType.Bookmark.INSTANCE;
                break;
            case 10:
                shareActionType = ShareActionType.WebviewWhiteboard.INSTANCE;
                break;
            case 143:
                shareActionType = ShareActionType.Whiteboard.INSTANCE;
                break;
            case 8:
                shareActionType = ShareActionType.ScreenShare.INSTANCE;
                break;

            default:
                ret = false;
                break;
        }
        // The default branch clears ret, so unknown ids are never tracked; types with no tracking
        // id stay at 0 and are skipped.
        if (ret && shareActionId != 0) {
            ZmEventTracker.trackShareEvent(shareActionId);
        }

        return shareActionType;
    }

    @Override
    public boolean onActionClick(@NonNull Object adapter) {
        if (!(adapter instanceof ZmIncomingMenuItem)) {
            return false;
        }
        ZmIncomingMenuItem item = (ZmIncomingMenuItem) adapter;
        ShareActionType shareType = getShareType(item.getAction());
        if (shareType != null) {
            onShareTypeSelected(shareType);
        }

        // custom share item
        if (item.getAction() == 62233) {
            // Custom items carry a CustomShareItem in their extra data, and that item's own action
            // handles the click.
            CustomShareItem actionItem = (CustomShareItem) item.getExtraData();
            if (actionItem != null) {
                actionItem.getAction().onClick(getContext(), actionItem);
            }
            return true;
        }
        return false;
    }

    public abstract void onShareTypeSelected(ShareActionType shareType);

    /**
     * init share custom screen items with share page.
     */
    private void initShareCustomScreen() {
        Context context = getContext();
        if (context == null && containerView == null) {
            return;
        }
        Logger2.log(getClass().getName(), "initShareCustomScreen: ");
        String className = ConfigFlags.getString(context, R.string.zm_config_share_custom_screen_handler);
        if (StringUtils.isEmpty(className)) {
            return;
        }

        String shareCustomText = "";
        try {
            Class<?> clsHandler = Class.forName(className);
            IShareCustomScreenHandler handler = (IShareCustomScreenHandler) clsHandler.newInstance();

            shareCustomText = handler.getShareCustomScreenName(VideoBoxApplication.getNonNullInstance());
        } catch (Exception ex) {
            // keep the empty name when the handler cannot be created
        }
        View shareCustom = View.inflate(context, R.layout.zm_share_custom_tip_item, null);
        TextView textView = shareCustom.findViewById(R.id.share_custom);

        textView.setText(shareCustomText);
        // Clicks go to this fragment's own click handling.
        textView.setOnClickListener(this);
        containerView.addView(shareCustom);
    }

    public abstract void handlePermissionResult(int requestCode, @Nullable String[] permissions, @Nullable int[] grantResults, long cost);

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // Elapsed time since the request. Resetting the start time keeps a later result from
        // reusing a stale start.
        long cost = System.currentTimeMillis() - permissionRequestTime;
        permissionRequestTime = 0;
        // The result is handled through an event task rather than directly. If the task's target
        // is not a share sheet, the case is reported and nothing else happens.
        getNonNullEventTaskManagerOrThrowException().addTask("sinkShareBottomSheetPermissionResult",
                new EventTask("sinkShareBottomSheetPermissionResult") {
                    @Override
                    public void run(@NonNull EventTarget target) {
                        if (target instanceof ZmBaseShareActionSheet) {
                            ((ZmBaseShareActionSheet) target).handlePermissionResult(requestCode, permissions, grantResults, cost);
                        } else {
                            ErrorReporter.report("onRequestPermissionsResult");
                        }
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the root as a ViewGroup so initShareCustomScreen can append the custom entry to
        // it.
        containerView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        return containerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // super runs first so the base view setup is done before the custom entry is added and the
        // observers are registered.
        super.onViewCreated(view, savedInstanceState);
        initShareCustomScreen();
        observeDeviceStatus();
    }

    @Override
    public void onDestroyView() {
        // Observers are removed before the base teardown, so no device event can update a sheet
        // whose view is gone.
        this.sinkManager.removeObservers();
        super.onDestroyView();
    }

    @Override
    public int onGetlayout() {
        return R.layout.zm_action_sheet;
    }
}
