/*
 * Binds one contact row in phone-oriented search lists, building on the row layout and binding of
 * BuddyItemView. bindBuddyInfo first runs the superclass binding and then reads dataItem to show
 * or hide the email line. It picks one phone number and label, taken from the query match, the
 * cloud default number or the extension. It then builds the secondary text with a "more" count and
 * hands the number to setNumberWithType. bindBuddyAndReset wraps bindBuddyInfo and can then hide
 * the call icon and avatar. onAttachContext separately sets the badge from the same dataItem.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.regex.Pattern;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.prism.badge.TextBadgeDrawable;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.PbxNumberMatch;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.StringUtils;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.model.pbx.PhoneBean;
import us.zoom.zmsg.view.BuddyItemView;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;

public class IMAddrPbxSearchItemView extends BuddyItemView {

    public IMAddrPbxSearchItemView(Context context) {
        super(context,
                ChatInputFactory.getInstance(),
                ZoomMessengerHolder.getInstance());
    }

    public IMAddrPbxSearchItemView(Context context, AttributeSet attrs) {
        super(context, attrs,
                ChatInputFactory.getInstance(),
                ZoomMessengerHolder.getInstance());
    }

    /**
     * The superclass binding must run first because every later step reads dataItem; when dataItem
     * is still null, or has no extend info, the method returns before touching the number text,
     * setNumberWithType or the action listener.
     */
    public void bindBuddyInfo(ZmBuddyMetaInfo bean, @Nullable String query, boolean showAvatar,
                              boolean showStatus, boolean showPresence, boolean showPBXNumber, int displayModeCall,
                              ActionListener onActionClickListener) {
        super.setBuddyInfoWithMode(bean, showAvatar, showStatus, showPresence, displayModeCall);
        if (dataItem == null) {
            return;
        }
        String email = dataItem.getAccountEmail();
        int classify = dataItem.getContactType();
        // The email line appears only for a non-empty email on a contact whose type is 8 or 10,
        // with each occurrence of the query coloured; every other contact hides it.
        if (!StringUtils.isEmpty(email) && (classify == 8 || classify == 10)) {
            if (emailView != null) {
                emailView.setVisibility(VISIBLE);
                emailView.setText(highlightMatches(email, query));
            }
        } else {
            if (emailView != null) {
                emailView.setVisibility(GONE);
            }
        }
        String number = null;
        int type = 0;
        String label = null;
        String extension = null;
        IBuddyExtendInfo buddyExtendInfo = dataItem.getBuddyExtendInfo();
        if (buddyExtendInfo == null) {
            return;
        }
        // The second argument is true for every display mode except 2; anything returned that is
        // not a PbxNumberMatch counts as no match.
        Object obj = buddyExtendInfo.getMatchedPBXNumberObj(query, displayModeCall != 2);
        PbxNumberMatch match = obj instanceof PbxNumberMatch ? (PbxNumberMatch) obj : null;
        String strippedQuery = "";
        // Only queries starting with "(" or "+" are stripped of spaces, plus signs, brackets and
        // dashes, e.g. "(555) 123-4567" becomes "5551234567", so a formatted number can still pass
        // the digits-only test below.
        if (query != null && (query.startsWith("(") || query.startsWith("+"))) {
            strippedQuery = query.replaceAll("[ +()-]", "");
        }
        // search to match pbx phone number
        if (showPBXNumber
                && (!StringUtils.isEmpty(query) && TextUtils.isDigitsOnly(query)
                || !StringUtils.isEmpty(strippedQuery) && TextUtils.isDigitsOnly(strippedQuery)
                || PhoneNumberFormatter.isValidNumber(query))
                && match != null
                && !TextUtils.isEmpty(match.number)) {
            // The matched number wins only when PBX numbers are shown, the match has a number, and
            // the query is digits only, is digits only after stripping, or is a valid number to
            // the formatter.
            number = match.number;
            type = match.type;
            label = match.label;
        } else {
            // Without a usable match, mode 2 always shows the cloud default number, taking type
            // and label from the phone bean, or type 2 with no label when there is none.
            if (displayModeCall == 2) {
                number = buddyExtendInfo.getCloudDefaultPhoneNo();
                Object phoneObj = buddyExtendInfo.getPhoneBeanObj();
                if (phoneObj instanceof PhoneBean) {
                    PhoneBean phoneBean = (PhoneBean) phoneObj;
                    type = phoneBean.getType();
                    label = phoneBean.getLabel();
                } else {
                    type = 2;
                }
            } else {
                extension = buddyExtendInfo.getExtensionNumber();
                // The extension is preferred only when it is non-empty and the contact is in the
                // same account or a linked org; it then gets type 0 and the extension label
                // string.
                if (!StringUtils.isEmpty(extension) && (buddyExtendInfo.isReallySameAccountContact() || buddyExtendInfo.isInLinkedOrg())) {
                    number = extension;
                    type = 0;
                    label = getContext().getString(us.zoom.videomeetings.R.string.zm_pbx_ext_131613);
                } else {
                    number = buddyExtendInfo.getCloudDefaultPhoneNo();
                    Object phoneObj = buddyExtendInfo.getPhoneBeanObj();
                    if (phoneObj instanceof PhoneBean) {
                        PhoneBean phoneBean = (PhoneBean) phoneObj;
                        type = phoneBean.getType();
                        label = phoneBean.getLabel();
                    } else {
                        type = 2;
                    }
                }
            }
        }
        // Type 0 joins label and number with a space, any other type with ": ", so label "Mobile"
        // with type 2 gives "Mobile: "; mode 5 never shows the label.
        String separator = type == 0 ? " " : ": ";
        String labelShow = "";
        if (displayModeCall != 5 && !StringUtils.isEmpty(label)) {
            labelShow = label + separator;
        }

        String additionalText = "";
        // The count is the phone bean total plus one when an extension exists outside mode 2; a
        // total of 2 plus an extension gives 3, shown as "· 2 " followed by the "more" string.
        int phoneCount = 0;
        Object phoneBeanObj = buddyExtendInfo.getPhoneBeanObj();
        if (phoneBeanObj instanceof PhoneBean) {
            PhoneBean phoneBean = (PhoneBean) phoneBeanObj;
            phoneCount = phoneBean.getTotal();
        }
        if (displayModeCall != 2
                && !StringUtils.isEmpty(buddyExtendInfo.getExtensionNumber())) {
            phoneCount += 1;
        }
        if (phoneCount > 1) {
            additionalText = String.format("· %d %s", phoneCount - 1,
                    getContext().getString(us.zoom.videomeetings.R.string.zm_more_131613));
        }

        if (!StringUtils.isEmpty(number)) {
            // Formatting applies only to strings the formatter sees as phone numbers, so an
            // extension is left as typed; when number is empty the previous message text is kept.
            if (PhoneNumberFormatter.isPhoneNumber(number)) {
                number = PhoneNumberFormatter.formatNumber(number);
            }
            if (!StringUtils.isEmpty(AvatarUtils.getDisplayTitle(dataItem))) {
                if (customMessageView != null) {
                    customMessageView.setText(
                            labelShow + number + "  " + AvatarUtils.getDisplayTitle(dataItem) + "  " + additionalText);
                }
            } else {
                if (customMessageView != null) {
                    customMessageView.setText(labelShow + number + "  " + additionalText);
                }
            }
        }

        if (customMessageView != null) {
            // Two lines are allowed only in mode 5 when the text exceeds 20 characters, e.g. 25
            // characters in mode 5 gives 2 lines, while any length in other modes gives 1.
            customMessageView.setMaxLines(displayModeCall != 5 || customMessageView.getText().length() <= 20 ? 1 : 2);
        }
        // Receives the formatted number, or null when no source produced one, together with the
        // type chosen above.
        setNumberWithType(number, type);
        setOnActionClickListner(onActionClickListener);
    }

    public void bindPbxContact(PBXMessageContact contact, String keyword, boolean showPBXNumber, int displayMode, ActionListener onActionListner) {
        // Sets only the screen name, the display mode, a hidden email line and the listener,
        // without the number logic of bindBuddyInfo.
        this.setScreenName(contact.getDisplayName());
        this.displayMode = displayMode;
        if (emailView != null) {
            emailView.setVisibility(GONE);
        }
        setOnActionClickListner(onActionListner);
    }

    /**
     * 绑定buddy 数据,同时复位
     */
    public void bindBuddyAndReset(ZmBuddyMetaInfo bean, @Nullable String keyword, boolean showAvatar, boolean showStatus, boolean showPresence, boolean showPBXNumber, int displayMode, ActionListener onActionListner, boolean resetCallView) {
        bindBuddyInfo(bean, keyword, showAvatar, showStatus, showPresence, showPBXNumber, displayMode, onActionListner);
        // Resetting after binding makes the hidden call icon and avatar override whatever the
        // binding just set.
        if (resetCallView) {
            if (callView != null) {
                callView.setVisibility(GONE);
            }
            hideAvatar();
        }
    }

    /**
     * set keyword highlight
     *
     * @param keyword target keyword
     */
    @NonNull
    private CharSequence highlightMatches(@NonNull String content, @Nullable String keyword) {
        // An empty keyword returns the content unstyled.
        if (StringUtils.isEmpty(keyword)) {
            return content;
        }
        ArrayList<Integer> positions = new ArrayList<>();
        SpannableString spannable = new SpannableString(content);
        // The search is case-sensitive and skips past each match, so "aaaa" with keyword "aa"
        // marks positions 0 and 2, not 1.
        int matchPosStart = content.indexOf(keyword);
        while (matchPosStart != -1) {
            positions.add(matchPosStart);
            matchPosStart = content.indexOf(keyword, matchPosStart + keyword.length());
        }
        for (Integer position : positions) {
            // A new span object is needed per match because setting the same span again on a
            // Spannable moves it rather than adding a second one.
            ForegroundColorSpan emailColor = new ForegroundColorSpan(getResources().getColor(us.zoom.videomeetings.R.color.zm_bg_blue));
            spannable.setSpan(emailColor, position, position + keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    @Override
    public void onAttachContext(Context context) {
        // A recent-dial contact takes priority over an original callee; with neither flag, or no
        // dataItem, the badge is hidden.
        super.onAttachContext(context);
        if (this.recentBadge != null) {
            if (dataItem != null && dataItem.isRecentDialContact()) {
                this.recentBadge.setColorStyle(TextBadgeDrawable.BadgeColors.RECENT.INSTANCE);
                this.recentBadge.setText(context.getString(us.zoom.videomeetings.R.string.zm_contact_label_recent_1041195));
                this.recentBadge.setVisibility(View.VISIBLE);
            } else if (dataItem != null && dataItem.isOriginalCallee()) {
                this.recentBadge.setColorStyle(TextBadgeDrawable.BadgeColors.ORIGINAL_CALLEE.INSTANCE);
                this.recentBadge.setText(context.getString(us.zoom.videomeetings.R.string.zm_contact_label_original_callee_1041195));
                this.recentBadge.setVisibility(View.VISIBLE);
            } else {
                this.recentBadge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 判断字符串中是否含有非数字、正负以外的其他字符
     *
     * @return false:含有其他字符 true:均是数字
     */
    public static boolean isNumeric(@NonNull String str) {
        // Allows one optional leading sign followed by any number of digits, so "-123" is true and
        // "12a" is false, while "" and "+" alone are also true.
        Pattern pattern = Pattern.compile("^[-+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }
}
