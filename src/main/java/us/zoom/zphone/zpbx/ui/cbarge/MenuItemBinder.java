/*
 * Draws one participant row of the barge menu from a CallAicSummaryItem wrapped in MenuItem2. bind
 * hides the divider on a group's last row and shows the name, tagged as "you" for the local user.
 * The description line is a company number with extension, a formatted phone number or a calling
 * label, and a verified badge follows. The dialog sets position and verified when it builds the
 * items; bind only reads them.
 */
package us.zoom.zphone.zpbx.ui.cbarge;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import us.zoom.proguard.CallAicSummaryItem;
import us.zoom.proguard.CallingSummaryItem;
import us.zoom.proguard.ItemBinder;
import us.zoom.proguard.ListItem;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.widget.recyclerview.ActionType;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.zpbx.server.CloudPBX;

public class MenuItemBinder extends ItemBinder {

    /**
     * Leaf entry for one participant with no children, listed under a TitleItem. position stays
     * POSITION_NORMAL (0) until setPosition marks the last row of a group.
     */
    public static class MenuItem2 extends ListItem {

        static final int POSITION_NORMAL = 0;
        static final int POSITION_LAST = 1;

        @NonNull
        private final CallAicSummaryItem metaInfo;
        private final boolean verified;
        private int position;

        public MenuItem2(@NonNull CallAicSummaryItem metaInfo, boolean verified) {
            this.metaInfo = metaInfo;
            this.verified = verified;
        }

        @Nullable
        @Override
        public ArrayList<ListItem> getChildren() {
            return null;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public static int getPosition(MenuItem2 menuItem2) {
            return menuItem2.position;
        }

        public static boolean isVerified(MenuItem2 menuItem2) {
            return menuItem2.verified;
        }

        public static CallAicSummaryItem getMetaInfo(MenuItem2 menuItem2) {
            return menuItem2.metaInfo;
        }
    }

    @Override
    public void bind(@NonNull ActionType viewHolder, ListItem data) {
        // Rows of any other type are left as they are.
        if (!(data instanceof MenuItem2)) {
            return;
        }
        MenuItem2 item = (MenuItem2) data;
        // The divider shows only for POSITION_NORMAL, so the last row of each group has none.
        viewHolder.setVisible(
                R.id.menu_divider, MenuItem2.getPosition(item) == MenuItem2.POSITION_NORMAL);

        String name =
                MenuItem2.getMetaInfo(item).getName();
        // An empty name falls back to the item's fallback name before any "you" formatting is
        // applied.
        if (StringUtils.isEmpty(name)) {
            name = MenuItem2.getMetaInfo(item).getFallbackName();
        }
        if (MenuItem2.getMetaInfo(item).isSelf()) {
            name =
                    viewHolder.itemView.getContext().getString(R.string.zm_pbx_you_100064, name);
        }
        viewHolder.setText(R.id.menu_text, name);

        String desc = "";
        // For the local user, the description becomes company number plus extension only when
        // Cloud PBX is enabled and the item's number equals the buddy's extension number. For
        // example, number 1001 that matches extension 1001, with a company number set, yields that
        // combined string.
        if (MenuItem2.getMetaInfo(item).isSelf()
                && MenuItem2.getMetaInfo(item).getId() != null) {
            ZmBuddyMetaInfo zmBuddyMetaInfo =
                    ZoomMessengerHolder.getInstance()
                            .getBuddySyncInstance()
                            .getBuddyByJid(MenuItem2.getMetaInfo(item).getId());

            if (CmmSIPCallManager.getInstance().isCloudPbxEnabled()
                    && zmBuddyMetaInfo != null
                    && zmBuddyMetaInfo.getBuddyExtendInfo() != null
                    && StringUtils.isSameString(
                            MenuItem2.getMetaInfo(item).getNumber(),
                            zmBuddyMetaInfo.getBuddyExtendInfo().getExtensionNumber())) {
                CloudPBX pbx = SipApi.getCloudPbx();
                String defaultNumber = SipLineManager.getInstance().getCompanyNumber();
                // Both a PBX object and a non-empty company number are needed; otherwise desc
                // stays empty and the formatted number below is used.
                if (pbx != null && !StringUtils.isEmpty(defaultNumber)) {
                    desc =
                            viewHolder
                                    .itemView
                                    .getContext()
                                    .getString(
                                            R.string.zm_pbx_number_with_ext_289112,
                                            defaultNumber,
                                            StringUtils.formatNumber(pbx.getExtension()));
                }
            }
        }
        if (TextUtils.isEmpty(desc)) {
            desc =
                    PhoneNumberFormatter.formatNumber(
                            MenuItem2.getMetaInfo(item).getNumber());
        }
        // A calling item replaces any description with the audio-calling label.
        boolean isCalling = false;
        CallAicSummaryItem metaInfo = MenuItem2.getMetaInfo(item);
        if (metaInfo instanceof CallingSummaryItem) {
            CallingSummaryItem callingSummaryItem = (CallingSummaryItem) metaInfo;
            isCalling = callingSummaryItem.isCalling();
            if (isCalling) {
                desc = viewHolder.itemView.getContext().getString(R.string.zm_msg_audio_calling);
            }
        }
        viewHolder.setText(R.id.menu_desc, desc);
        // The description is hidden only when the number is empty and the item is not calling, so
        // a calling row shows its label even without a number.
        viewHolder.setVisible(
                R.id.menu_desc,
                !(TextUtils.isEmpty(MenuItem2.getMetaInfo(item).getNumber())
                        && !isCalling));
        viewHolder.setVisible(R.id.tv_verified, MenuItem2.isVerified(item));
    }

    @Override
    public int getViewType() {
        return MenuAdapter.TYPE_ITEM;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.zm_item_conference_barge_menu_node_item;
    }
}
