/*
 * Full-screen dialog in which the user drags participant tiles in a grid to set the gallery order.
 * On view creation it copies the normal gallery users from ZmGalleryDataCache into the users list,
 * which the adapter reads and the drag callback reorders in place. Each real move sets
 * orderChanged. When the fragment is destroyed with that flag set, the new order is turned into
 * unique user ids and sent to the gallery manager, and the cache is told that the gallery data
 * changed. A configuration change simply dismisses the dialog, and onDestroy then commits any
 * reorder the same way.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryDataCache;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.BitmapFileUtil;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.MeetingSdkApi.ConfInstMgr;
import us.zoom.proguard.SessionTypeWrapperInfo;
import us.zoom.proguard.ShareUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.TextUtil;
import us.zoom.telemetry.jni.TelemetryHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * A dialog fragment that lets the user sort video items in the gallery view.
 */
public class ZmReorderGalleryFragment extends ZMDialogFragment implements View.OnClickListener {
    private static final String TAG = "ZmReorderGalleryFragment";
    /**
     * Grid column counts that onViewCreated picks by device class and orientation; phones and
     * tablets both use four columns in landscape.
     */
    private static final int SPAN_PHONE_PORTRAIT = 2;
    private static final int SPAN_PHONE_LANDSCAPE = 4;
    private static final int SPAN_TABLET_PORTRAIT = 3;
    private static final int SPAN_TABLET_LANDSCAPE = 4;

    // whether the user order is changed
    private boolean orderChanged;

    /**
     * Working copy of the gallery users in display order. Adapter positions index straight into
     * it, DragCallback moves entries within it, and notifyUserOrderChanged reads it in this order.
     */
    @NonNull
    private LinkedList<CmmUser> users = new LinkedList<>();

    // conf instance type
    private int confInstType;

    @Nullable
    private RecyclerView recyclerView;
    @Nullable
    private View closeButton;

    /**
     * Created together with the fragment; onViewCreated attaches it to the grid so that drags on
     * items reach DragCallback.
     */
    @NonNull
    private ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new DragCallback());

    public ZmReorderGalleryFragment() {
    }

    /**
     * Shows this dialog.
     */
    public static void show(@Nullable Activity activity, int instType) {
        Logger2.debug(TAG, "show() called with: activity = [" + activity + "], confInstType = ["
                            + instType + "]");
        // Only a FragmentActivity has a support fragment manager; any other activity, or null,
        // shows nothing.
        if (activity instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity)activity).getSupportFragmentManager();

            ZMDialogFragment.DialogParams params = new ZMDialogFragment.DialogParams(instType);

            // shouldShow decides from the manager, the tag and the params whether to go on; when
            // it says no, nothing is shown.
            if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, params)) {
                return;
            }

            Bundle args = new Bundle();
            // The params travel under this key, and onCreate reads their type back into
            // confInstType.
            args.putParcelable("dialog_fragment_parameters", params);

            ZmReorderGalleryFragment fragment = new ZmReorderGalleryFragment();
            fragment.setArguments(args);
            // showNow commits the transaction immediately, so the fragment can be found by TAG as
            // soon as this returns.
            fragment.showNow(fragmentManager, TAG);
        }
    }

    /**
     * Hides this dialog.
     */
    public static void dismiss(@Nullable FragmentManager fragmentMgr) {
        Logger2.debug(TAG, "dismiss() called with: fragmentMgr = [" + fragmentMgr + "]");
        if (fragmentMgr == null) {
            return;
        }

        // Looks the fragment up by the same TAG that show uses; a missing fragment, or one of
        // another type, is left alone.
        Fragment fragment = fragmentMgr.findFragmentByTag(TAG);
        if (fragment instanceof ZmReorderGalleryFragment) {
            ((ZmReorderGalleryFragment)fragment).dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.debug(TAG, "onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");

        Bundle args = getArguments();
        // With no arguments or no params, confInstType stays 0 and the full-screen style is not
        // applied.
        if (args == null) {
            return;
        }
        ZMDialogFragment.DialogParams params = args.getParcelable("dialog_fragment_parameters");
        if (params == null) {
            return;
        }
        confInstType = params.type;

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ZmDialogFragmentFullScreen);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The grid is not re-laid out for the new orientation; the dialog closes instead, and
        // onDestroy still commits any reorder.
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Logger2.debug(TAG, "onCreateView() called");
        return inflater.inflate(R.layout.zm_fragment_reorder_gallery, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Commits only when a move happened: the order is sent to the SDK first, then the cache is
        // told that the gallery data for this conference type changed.
        if (orderChanged) {
            notifyUserOrderChanged();
            ZmGalleryDataCache.getInstance().onGalleryDataChanged(confInstType);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger2.debug(TAG, "onViewCreated() called");
        // Each new view starts with no pending change, so only moves made in this view are
        // committed.
        orderChanged = false;
        recyclerView = view.findViewById(R.id.recyclerView);
        closeButton = view.findViewById(R.id.btnClose);
        if (recyclerView != null) {
            List<CmmUser> normalGalleryUsers = ZmGalleryDataCache.getInstance()
                                                                 .getNormalGalleryUsers(confInstType, true);
            // The cache's users are copied into this fragment's own linked list, so reordering
            // here leaves the cache's list as it was.
            users.addAll(normalGalleryUsers);
            itemTouchHelper.attachToRecyclerView(recyclerView);

            boolean isLandscape = false;
            Point screenSize = DisplayUtils.getDisplaySize(VideoBoxApplication.getNonNullInstance());
            // Landscape means the display is wider than it is tall, and a missing size counts as
            // portrait. For example, a phone at 2340x1080 is landscape and gets 4 columns, and at
            // 1080x2340 it gets 2.
            if (screenSize != null && screenSize.x > screenSize.y) {
                isLandscape = true;
            }

            int spanCount;
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                if (isLandscape) {
                    spanCount = SPAN_TABLET_LANDSCAPE;
                } else {
                    spanCount = SPAN_TABLET_PORTRAIT;
                }
            } else {
                if (isLandscape) {
                    spanCount = SPAN_PHONE_LANDSCAPE;
                } else {
                    spanCount = SPAN_PHONE_PORTRAIT;
                }
            }
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new GalleryAdapter());
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnClose) {
            onCloseClicked();
        }
    }

    private void onCloseClicked() {
        Logger2.debug(TAG, "onClickBtnClose() called");
        dismiss();
    }

    private void notifyUserOrderChanged() {
        int count = users.size();
        // An empty list sends nothing, so the order held by the SDK is left unchanged.
        if (count == 0) {
            return;
        }

        ArrayList userIds = new ArrayList<>();
        long[] userIdsArr = new long[count];
        for (CmmUser user : users) {
            if (user == null) {
                continue;
            }
            // Each user's id and native handle are turned into a unique id for this conference
            // type, in list order, so the ids sent below follow the dragged order; null entries
            // are skipped.
            userIds.add(ZmMeetingSDKMgr.INSTANCE.getApi().getUserHelper()
                                              .getUserUniqueId(confInstType, 65535, user.getZmUserInfo().getUserID(),
                                                 user.getZmUserInfo().getNativeHandle()));
        }
        ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
        ConfInstMgr instMgr = sdkMgr.getApi().getConfInstMgr();
        // setUserOrderList receives the conference context for confInstType and the ordered ids;
        // its result is only logged.
        Logger2.debug(TAG, "setUserOrderList called, ret=" + sdkMgr.getApi().getVideoMgr().getGalleryMgr()
                .setUserOrderList(instMgr.getConfContext(confInstType, 65535), userIds));
    }

    /**
     * Adapter over the users list; the item count and positions come straight from it, so each
     * move made in DragCallback has to be reported with notifyItemMoved.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<UserViewHolder> {

        @NonNull
        @Override
        public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_view_reorder_gallery_item,
                            parent, false);
            return new UserViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
            // Guards against a position past the end of users; it is reported and the holder is
            // left unbound.
            if (position >= users.size()) {
                ErrorReporter.report("invalid position!");
                return;
            }
            CmmUser user = users.get(position);
            if (user == null) {
                ErrorReporter.report("invalid user!");
                return;
            }
            holder.bind(user, position);
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        private ImageView avatarView;
        @Nullable
        private TextView nameView;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.imgAvatar);
            nameView = itemView.findViewById(R.id.txtName);
        }

        public void bind(@NonNull CmmUser user, int position) {

            if (avatarView == null || nameView == null) {
                return;
            }
            // Holders are recycled, so the avatar and name are reset first; without this, a user
            // with no name or picture would show the previous user's.
            avatarView.setImageResource(R.drawable.zm_transparent);
            nameView.setText("");

            String screenName = user.getScreenName();
            // The name and the accessibility description are set only when the screen name is
            // non-empty.
            if (!TextUtil.isEmptyOrNull(screenName)) {
                nameView.setText(screenName);
                itemView.setContentDescription(screenName);
            }
            boolean avatarLoaded = false;

            // When avatars are allowed, the local picture path is tried, then the small picture
            // path; Glide loads the picture only if that file exists.
            if (ShareUtils.isAvatarAllowed()) {
                String pictureFile = user.getLocalPicPath();
                if (TextUtil.isEmptyOrNull(pictureFile)) {
                    pictureFile = user.getSmallPicPath();
                }

                if (BitmapFileUtil.fileExists(pictureFile)) {

                    com.bumptech.glide.Glide.with(VideoBoxApplication.getNonNullInstance())
                                          .load(pictureFile)
                                          .into(avatarView);
                    avatarLoaded = true;
                    Logger2.debug(TAG, "bind(): " + "user = [" + user.getScreenName() + "], use real avatar");
                }
            }

            // The fallback picks a bundled image by user kind, checked in this order: phone
            // call-in user, then H.323 user, then the generic no-avatar image.
            if (!avatarLoaded) {
                int defaultAvatarResId;
                if (user.isPureCallInUser()) {
                    defaultAvatarResId = R.drawable.avatar_phone_green;
                } else if (user.isH323User()) {
                    defaultAvatarResId = R.drawable.zm_h323_avatar;
                } else {
                    defaultAvatarResId = R.drawable.zm_conf_no_avatar;
                }
                if (defaultAvatarResId != 0) {
                    com.bumptech.glide.Glide.with(VideoBoxApplication.getNonNullInstance())
                                          .load(defaultAvatarResId)
                                          .into(avatarView);
                    avatarLoaded = true;
                    Logger2.debug(TAG, "bind(): " + "user = [" + user.getScreenName() + "], use default avatar");
                }
            }

            if (!avatarLoaded) {
                Logger2.debug(TAG, "bind(): " + "user = [" + user.getScreenName() + "], use no avatar");
            }
        }
    }

    /**
     * Drags can move in all four directions and swipes are off, so onSwiped has nothing to handle.
     */
    public class DragCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                @NonNull RecyclerView.ViewHolder target) {
            // Positions come from the binding adapter; a position out of range, including -1 for a
            // holder that has none, rejects the move.
            int fromPosition = source.getBindingAdapterPosition();
            int toPosition = target.getBindingAdapterPosition();
            int userCount = users.size();
            if (fromPosition < 0 || fromPosition >= userCount || toPosition < 0 || toPosition >= userCount) {
                ErrorReporter.report("invalid drag position!");
                return false;
            }
            if (fromPosition == toPosition) {
                return true;
            }
            CmmUser sourceUser = users.get(fromPosition);
            // Moving down inserts the user after the target before removing the original, so
            // indices before fromPosition do not shift. For example, moving A,B,C,D,E from 1 to 3
            // gives A,B,C,D,B,E and then A,C,D,B,E, with B at 3. Moving up removes first and then
            // inserts: 3 to 1 gives A,D,B,C,E.
            if (fromPosition < toPosition) {
                users.add(toPosition + 1, sourceUser);
                users.remove(fromPosition);
            } else {
                users.remove(fromPosition);
                users.add(toPosition, sourceUser);
            }
            // The flag makes onDestroy send the new order, and notifyItemMoved keeps the grid in
            // step with users.
            orderChanged = true;
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyItemMoved(fromPosition, toPosition);
            }
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            Logger2.info(TAG, "onSelectedChanged actionState=" + actionState);
            // Only the start of a drag sends a telemetry event, with a newly created session type
            // info object.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                // report the drag start to telemetry
                SessionTypeWrapperInfo sessionTypeWrapperInfo = new SessionTypeWrapperInfo();
                TelemetryHelper.getInstance().report(644, 82, 124, 263, 10, sessionTypeWrapperInfo);
            }
        }
    }
}
