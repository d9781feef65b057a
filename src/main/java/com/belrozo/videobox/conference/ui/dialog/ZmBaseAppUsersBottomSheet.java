/*
 * Builds its content in code as a single RecyclerView backed by an adapter that holds at most one
 * app. onViewCreated looks that app up from the arguments and the default conference instance's
 * app manager, and closes the sheet when the lookup finds nothing. Once the app is set, the
 * adapter shows a header row followed by one row per user of the app. onAppIconUpdated passes a
 * new icon path into the app item the adapter holds.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.conference.helper.ZmConfAppUIHelper;
import com.belrozo.videobox.view.AvatarView;

import java.util.List;

import us.zoom.proguard.ConfAppIconUpdate;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

/**
 * The people who use one app with real-time access: the app (icon and name) on top, then one row per
 * user. The app is the one at argument "postion" of the apps sheet's list; without it the sheet closes.
 */
public abstract class ZmBaseAppUsersBottomSheet extends ZMBaseBottomSheetFragment {
    /**
     * Created along with the fragment; it has zero rows until setApp is called.
     */
    @NonNull
    protected final UsersAdapter adapter = new UsersAdapter();

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The list view is made in code, with no layout file of its own.
        ZMRecyclerView list = new ZMRecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ZmConfAppUIHelper.AppItemHelper app = findApp();
        // With no matching app the sheet closes right away instead of showing an empty list.
        if (app == null) {
            dismissSheet();
            return;
        }
        adapter.setApp(app);
    }

    @Nullable
    private ZmConfAppUIHelper.AppItemHelper findApp() {
        Bundle args = getArguments();
        CmmConfAppMgr confAppMgr = ConfContext2.getInstance().getDefaultConfInst().getConfAppMgr();
        // Missing arguments or a missing app manager both end in null, which makes onViewCreated
        // close the sheet.
        if (args == null || confAppMgr == null) {
            return null;
        }
        // The key is read as spelled, "postion", so callers have to store the index under that
        // exact key. When the key is absent the index is -1, which fails the range check below.
        int position = args.getInt("postion", -1);
        List<ZmConfAppUIHelper.AppItemHelper> apps = ZmConfAppUIHelper.getConfAppItemHelpers(confAppMgr, true);
        // The index is checked against the app list fetched just now. For example, position 3 with
        // only 2 apps gives null.
        return position >= 0 && position < apps.size() ? apps.get(position) : null;
    }

    /** A stored app icon arrived: the app on top takes it when it is this sheet's app. */
    public void onAppIconUpdated(@NonNull ConfAppIconUpdate iconUpdate) {
        // The outer class can read the nested adapter's private field directly.
        ZmConfAppUIHelper.AppItemHelper app = adapter.app;
        // Updates with an empty path, or for a different app id, are ignored.
        if (app != null && !StringUtils.isEmpty(iconUpdate.getIconPath())
                && StringUtils.isSameString(app.getItem().getId(), iconUpdate.getAppId())) {
            app.setIconLocalPath(iconUpdate.getIconPath());
        }
    }

    public void dismissSheet() {
        dismiss();
    }

    /** Row 0 is the app; the users follow. */
    public static class UsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The view types tell the single header row apart from the user rows.
         */
        private static final int TYPE_APP = 0;
        private static final int TYPE_USER = 1;

        @Nullable
        private ZmConfAppUIHelper.AppItemHelper app;

        @SuppressWarnings("NotifyDataSetChanged")
        void setApp(@NonNull ZmConfAppUIHelper.AppItemHelper app) {
            this.app = app;
            // The whole list is redrawn, because both the header and the number of user rows
            // depend on the app.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // The extra row is the app header. With no app the count is zero, so nothing is bound.
            return app == null ? 0 : app.getUserInfos().size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_APP : TYPE_USER;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType == TYPE_APP ? R.layout.zm_app_users_bottom_sheet_header
                    : R.layout.zm_app_with_real_time_access_people_item;
            // ViewHolder is abstract, so an empty anonymous subclass is made. Its views are looked
            // up with findViewById when it is bound.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (app == null) {
                return;
            }
            View row = holder.itemView;
            if (position == 0) {
                ((AvatarView) row.findViewById(R.id.imgAppIcon)).setAvatar(app.getAvatarInfo());
                ((TextView) row.findViewById(R.id.txtAppInfo)).setText(StringUtils.safeString(app.getItem().getName()));
                return;
            }
            // Subtracting 1 skips the header, so position 1 shows the first user.
            ZmConfAppUIHelper.UserInfo user = app.getUserInfos().get(position - 1);
            ((AvatarView) row.findViewById(R.id.imgUserIcon)).setAvatar(user.getAvatarInfo());
            ((TextView) row.findViewById(R.id.txtUserName)).setText(user.getDisplayName());
        }
    }
}
