/*
 * Shows an action sheet for one member of a subgroup, offering a single remove-member item. show()
 * puts the group id, screen name and join index into the fragment arguments, and onViewCreated
 * reads them back into fields and finds the header view. onResume then either dismisses the sheet
 * or calls refresh, which sets the header to the screen name and fills the adapter from
 * buildMenuItems. A click on the item reaches handleItemAction, which asks SubChatMgr to remove
 * the member when participant sub chat is allowed.
 */
package com.belrozo.videobox.chat.external.meetingchat;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.mlkit_common.a;
import us.zoom.proguard.ActionSheetAdapter;
import com.belrozo.videobox.confapp.subchat.SubChatMgr;
import com.belrozo.videobox.fragment.ZmBaseClientActionSheet;

import java.util.ArrayList;

import us.zoom.proguard.MenuActionItem;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.videomeetings.R;

public class SubgroupMemberActionSheet extends ZmBaseClientActionSheet {
    protected static final String KEY_GROUP_ID = "groupId";
    protected static final String KEY_USER_JOIN_INDEX = "userJoinIndex";
    protected static final String KEY_USER_SCREEN_NAME = "userScreenName";
    private static final String TAG = "SubgroupMemberActionSheet";

    @Nullable
    private Button cancelButton;

    @Nullable
    private String groupId;

    @Nullable
    private TextView headerTextView;
    /**
     * Join index of the member the sheet acts on; it is the only entry in the list handed to
     * deleteSubChatGroupMembers.
     */
    private long userJoinIndex;

    @Nullable
    private String userScreenName;

    public static void show(@NonNull FragmentManager fragmentManager, @Nullable String groupId, @Nullable String screenName, long joinIndex) {
        // A null group id shows nothing, since onResume would dismiss a sheet without a group id
        // straight away.
        if (groupId == null) {
            return;
        }
        SubgroupMemberActionSheet subgroupMemberActionSheet = new SubgroupMemberActionSheet();
        Bundle bundle = a.e("groupId", groupId, KEY_USER_SCREEN_NAME, screenName);
        bundle.putLong(KEY_USER_JOIN_INDEX, joinIndex);
        subgroupMemberActionSheet.setArguments(bundle);
        subgroupMemberActionSheet.showNow(fragmentManager, TAG);
    }

    private void findHeader(@NonNull View view) {
        this.headerTextView = (TextView) view.findViewById(R.id.header);
    }

    private void setHeaderText(@NonNull String text) {
        TextView textView = this.headerTextView;
        if (textView != null) {
            textView.setText(text);
        }
    }

    private ArrayList<MenuActionItem> buildMenuItems() {
        ArrayList<MenuActionItem> arrayList = new ArrayList<>();
        // Without a context the list stays empty. The remove item is added even when participant
        // sub chat is not allowed; only its colour switches to the disabled one, and
        // handleItemAction then returns false for it.
        if (getContext() != null) {
            arrayList.add(new MenuActionItem(getString(R.string.zm_change_subgroup_remove_member_action_649291), 0, getContext().getResources().getColor(SubChatMgr.getInstance().allowParticipantSubChat() ? R.color.zm_v2_btn_desctructive : R.color.zm_v2_btn_desctructive_disabled)));
        }
        return arrayList;
    }

    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        return ZmBaseActionSheet.dismiss(fragmentManager, TAG);
    }

    public SubgroupMemberActionSheet() {
        setCancelable(true);
    }

    @Override
    public void initDataSet() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The adapter starts empty and is filled by setData during refresh; with no context it
        // stays null and setData does nothing.
        this.mMenuAdapter = new ActionSheetAdapter<>(context);
    }

    private boolean handleItemAction(@NonNull MenuActionItem item) {
        // Only action 0, the id buildMenuItems gives the remove item, is handled. The permission
        // is checked again at click time rather than relying on the colour chosen when the menu
        // was built.
        if (item.getAction() != 0) {
            return false;
        }
        if (SubChatMgr.getInstance().allowParticipantSubChat()) {
            ArrayList<Long> arrayList = new ArrayList<>();
            arrayList.add(Long.valueOf(this.userJoinIndex));
            return SubChatMgr.getInstance().deleteSubChatGroupMembers(this.groupId, arrayList);
        }
        return false;
    }

    @Override
    public boolean onActionClick(@NonNull Object obj) {
        if (!(obj instanceof MenuActionItem)) {
            return false;
        }
        return handleItemAction((MenuActionItem) obj);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnCancel) {
            dismiss();
        }
    }

    @Override
    public int onGetlayout() {
        return R.layout.zm_subgroup_member_action;
    }

    @Override
    public void onResume() {
        // groupId is set in onViewCreated, which runs before onResume; it stays null when
        // arguments or activity were missing there, and the sheet then closes.
        if (this.groupId != null) {
            refresh();
        } else {
            dismiss();
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentActivity activity = getActivity();
        Bundle arguments = getArguments();
        // When this check fails, the three values and the header lookup are all skipped, so
        // headerTextView stays null and setHeaderText becomes a no-op.
        if (arguments != null && activity != null) {
            this.groupId = arguments.getString("groupId");
            this.userScreenName = arguments.getString(KEY_USER_SCREEN_NAME);
            this.userJoinIndex = arguments.getLong(KEY_USER_JOIN_INDEX);
            findHeader(view);
        }
    }

    public void refresh() {
        String screenName = this.userScreenName;
        // A null screen name leaves both the header and the menu unset, so the sheet then shows no
        // remove item.
        if (screenName != null) {
            setHeaderText(screenName);
            if (getActivity() != null) {
                setData(getActivity());
            }
        }
    }

    @Override
    public void setData(@NonNull Context context) {
        if (this.mMenuAdapter != null) {
            this.mMenuAdapter.setData(buildMenuItems());
        }
    }
}
