/*
 * Shows a prompt for an incoming meeting call described by an InvitationItem that arrives as
 * serialized bytes in the fragment arguments, and routes the user's choice to accept or decline.
 * onCreateDialog parses the item into the shared invitationItem field, picks the prompt text, and
 * builds either a plain title-and-message alert or a custom view with canned decline replies and a
 * free-text box when the caller can be chatted with. Cancelling the dialog, including through its
 * Decline button, declines the parsed call, while a canned reply or typed text declines with that
 * message and then dismisses. Subclasses supply acceptCall and getCallTitle.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrozo.videobox.IntegrationActivity;
import us.zoom.proguard.ActionSheetAdapter;
import com.belrozo.videobox.ptapp.PTAppProtos.InvitationItem;
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ZmConfPolicyManager;
import us.zoom.proguard.ZmIncomingMenuItem;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

/**
 * 这个文件将zoom服务器通知的会议信息，显示在弹窗上
 */
public abstract class ZmBaseIncomingCallDialog extends ZMDialogFragment {

	// bundle参数的key
    private static final String INVITATION_KEY = "invitation";

    /**
     * 这个对象中存放的是服务器的会议信息
     */
    @Nullable
    protected InvitationItem invitationItem;

    public ZmBaseIncomingCallDialog() {
        // Cancellation goes through onCancel, so a cancelled dialog declines the call instead of
        // only hiding it.
        setCancelable(true);
    }

    /**
     * 显示有会议发起人呼叫我的弹窗
     * @param callerName 呼叫你的用户姓名
     * @param tipMsg 显示的自定义提示信息
     */
    @NonNull
    private View createMessageView(@NonNull final FragmentActivity activity, @Nullable String callerName, @Nullable String tipMsg) {
    	// 创建会议发起人文案以及带输入框的布局
        final View contentView = View.inflate(activity, R.layout.zm_incoming_call_msg_view, null);

        // 呼叫者姓名
        final TextView tvTitle = contentView.findViewById(R.id.alertTitle);
        // 弹窗主体部分信息
        final TextView tvMessage = contentView.findViewById(R.id.alertdialogmsg);
        // 这个是默认隐藏的按钮，如果服务器开启了这个功能则显示
        final TextView txSendMessage = contentView.findViewById(R.id.txSendMessage);
        final View panelBottom = contentView.findViewById(R.id.bottomPanel);
        // 服务器开启“发送消息” 功能，弹窗选项
        final ZMRecyclerView rvActions = contentView.findViewById(R.id.menu_list);
        // 服务器开启“发送消息” 功能，对应的输入框
        // 服务器开启“发送消息” 功能，对应的发送按钮
        final EditText edtMessage = contentView.findViewById(R.id.edtMessage);
        final ImageButton btnSend = contentView.findViewById(R.id.btnSend);
        // Both views are passed straight into @NonNull parameters, so the layout must contain
        // them; unlike the other views they get no null check.
        bindMessageInput(edtMessage, btnSend);

        final ActionSheetAdapter<ZmIncomingMenuItem> adapter = new ActionSheetAdapter<>(activity);
        // 选择预设消息后拒绝呼叫
        ListDataAdapter.OnRecyclerViewListener itemClickListener = new ListDataAdapter.OnRecyclerViewListener() {

            @Override
            public void onItemClick(View view, int position) {
                Object obj = adapter.getItem(position);
                // getItem may return null or another type for a position, and either case is
                // ignored.
                if (obj == null || !(obj instanceof ZmIncomingMenuItem)) {
                    return;
                }
                ZmIncomingMenuItem label = (ZmIncomingMenuItem) obj;

                // The label text shown on the row is sent verbatim as the decline message.
                declineWithMessage(ZmBaseIncomingCallDialog.this, label.getLabel());
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                // Returning false leaves long presses unconsumed, so they do nothing here.
                return false;
            }
        };

        // Four canned replies share the id 101 and the primary text colour; they are added as
        // action1, action3, action2, action4, so the visible order differs from resource-name
        // order.
        List<ZmIncomingMenuItem> list = new ArrayList<>();
        int txtColor = activity.getResources().getColor(R.color.zm_v2_txt_primary);
        
        list.add(new ZmIncomingMenuItem(activity.getString(R.string.zm_invite_call_send_msg_action1_393647), 101, txtColor));
        list.add(new ZmIncomingMenuItem(activity.getString(R.string.zm_invite_call_send_msg_action3_393647), 101, txtColor));
        list.add(new ZmIncomingMenuItem(activity.getString(R.string.zm_invite_call_send_msg_action2_393647), 101, txtColor));
        list.add(new ZmIncomingMenuItem(activity.getString(R.string.zm_invite_call_send_msg_action4_944913), 101, txtColor));
        
        adapter.setData(list);
        
        adapter.setOnRecyclerViewListener(itemClickListener);
        if (rvActions != null) {
            rvActions.setLayoutManager(new LinearLayoutManager(activity));
            rvActions.setAdapter(adapter);
            // The 8dp offset is converted to pixels for the current screen density before it is
            // applied.
            DisplayUtils.applyOffset(rvActions, DisplayUtils.dip2px(activity, 8.0f));
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.zm_divider_line_decoration));
            rvActions.addItemDecoration(dividerItemDecoration);
        }

        if (tvTitle != null) {
            tvTitle.setText(StringUtils.safeString(callerName));
        }
        if (tvMessage != null) {
            tvMessage.setText(StringUtils.safeString(tipMsg));
        }

        // The send-message link only appears when the policy allows decline messages; otherwise it
        // stays hidden and cannot open the bottom panel.
        if (txSendMessage != null) {
        	// 服务器开启发送消息功能
            if (ZmConfPolicyManager.getInstance().isSendDeclineMsgEnabled()) {
            	txSendMessage.setVisibility(View.VISIBLE);
            	txSendMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	// The link hides itself on tap, so revealing the bottom panel is a one-way
                    	// step for this dialog.
                    	txSendMessage.setVisibility(View.GONE);
                        if (panelBottom != null) {
                            panelBottom.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
            	txSendMessage.setVisibility(View.GONE);
            	// Clearing the listener keeps the hidden view from reacting even if something
            	// makes it visible again.
            	txSendMessage.setOnClickListener(null);
            }
        }
        
        return contentView;
    }

    /**
     * 服务器开启了“发送消息”功能，对应的输入框管理
     * @param edtMessage 输入框
     * @param btnSend 输入框对应的发送按钮
     */
    private void bindMessageInput(@NonNull EditText edtMessage, @NonNull ImageButton btnSend) {
        // The button starts disabled, and afterTextChanged re-checks on every edit, so it is
        // enabled only while the box holds text; clearing the box disables it again.
        btnSend.setEnabled(false);
        edtMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(s)) {
                    btnSend.setEnabled(true);
                } else {
                    btnSend.setEnabled(false);
                }
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent as typed, with no trimming in this method.
                String message = edtMessage.getText().toString();
                declineWithMessage(ZmBaseIncomingCallDialog.this, message);
            }
        });
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // onCancel runs both for system cancellation and for the Decline button's dialog.cancel().
        super.onCancel(dialog);
        // 弹窗被取消时，拒绝会议呼叫
        if (invitationItem != null) {
            declineCall(invitationItem);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        Bundle args = getArguments();
        // Without arguments or an activity nothing can be parsed, so invitationItem stays unset
        // and cancelling declines nothing.
        if (args == null || activity == null) {
        	// 创建空的弹窗
            return createEmptyDialog();
        }

        // Any parse failure is swallowed and leaves invitationItem as it was, null on first
        // creation, which the next check turns into an empty alert.
        try {
        	// 从参数中解析邀请信息
            invitationItem = InvitationItem.parseFrom(args.getByteArray(INVITATION_KEY));
        } catch (Exception e) {
            // ignore exception;
        }
        if (invitationItem == null) {
            return new ZmAlertDialog.AlertDialogBuilder(activity).create();
        }
        String tipMsg;
        // 邀请信息中有群ID和群名称时，显示群呼叫的提示
        if (!TextUtils.isEmpty(invitationItem.getGroupID()) && !TextUtils.isEmpty(invitationItem.getGroupName())) {
            tipMsg = getResources().getString(R.string.zm_msg_calling_new_group_54639,
            		invitationItem.getGroupName(),
            		invitationItem.getGroupmembercount());
        } else {
            tipMsg = getCallingMessage();
        }
        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(activity);
        String callerName2 = invitationItem.getFromUserScreenName();
        // The sender's JID decides the layout: a chattable sender gets the custom view with
        // decline replies, anyone else gets the plain title and message.
        if (PTAppDelegation.getInstance().isCanChatBuddy(invitationItem.getSenderJID())) {
        	// 可以和会议的发起人聊天时，显示带消息选项的布局
        	builder.setView(createMessageView(activity, callerName2, tipMsg));
        } else {
            builder.setTitle((CharSequence) invitationItem.getFromUserScreenName())
                    .setMessage((CharSequence) tipMsg);
        }
        builder.setNegativeButton(R.string.zm_btn_decline, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel() rather than dismiss() is used so that onCancel runs and
                        // actually declines the call.
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.zm_btn_accept, new DialogInterface.OnClickListener() {
                    @Override

                    // 接受会议呼叫
                    public void onClick(DialogInterface dialog, int which) {
                        // Accepting is left entirely to the subclass; this class sends nothing to
                        // the caller on accept.
                        acceptCall(invitationItem);
                    }
                });
        return builder.create();
    }

    /**
     * 根据当前、下达会议的各种状态，拼接页面上展示的文案信息
     */
    @NonNull
    private String getCallingMessage() {
    	// 没有邀请信息
        if (invitationItem == null) {
            // onCreateDialog calls this only after its own null check, so this fallback is not
            // reached from there.
            return getResources().getString(R.string.zm_msg_calling_new_11_54639);
        }

        // The text depends on two flags: whether the current session is a webinar and whether the
        // invitation is one; for example, being in a webinar and invited to a regular meeting
        // picks the webinar_to_meeting string.
        boolean isWebinar = BOConfigHelper.isWebinar(); // 当前参会状态
        if (isWebinar) {
        	// 网络研讨会 或者 普通会议
        	if(invitationItem.getIsWebinarMeeting()) {
        		return getResources().getString(R.string.zm_msg_calling_new_webinar_to_webinar_769317);
        	}else {
        		return getResources().getString(R.string.zm_msg_calling_new_webinar_to_meeting_769317);
        	}
        } else {
        	if (invitationItem.getIsWebinarMeeting()) {
        		return getResources().getString(R.string.zm_msg_calling_new_meeting_to_webinar_769317);
        	} else {
        		return getResources().getString(R.string.zm_msg_calling_new_meeting_to_meeting_769317);
        	}
        }
    }

    /**
     * 接受会议呼叫
     */
    public abstract void acceptCall(InvitationItem item);

    /**
     * 拒绝新的会议呼叫
     */
    private void declineCall(InvitationItem item) {
        // If the fragment is detached the decline is silently skipped.
        Context context = getActivity();
        if (context == null) {
            return;
        }
        // The application context is passed here, whereas sendDeclineAndDismiss passes the
        // activity itself.
        IntegrationActivity.declineNewIncomingCall(context.getApplicationContext(), item);
    }

    public static void declineWithMessage(ZmBaseIncomingCallDialog callDialog, String message) {
        // A static entry point that forwards to the given dialog instance, used by both the
        // canned-reply rows and the send button.
        callDialog.sendDeclineAndDismiss(message);
    }

    private void sendDeclineAndDismiss(@Nullable String message) {
        FragmentActivity ctx = getActivity();
        // Without an activity or a parsed invitation nothing is sent and the dialog stays open.
        if (ctx == null || invitationItem == null) {
            return;
        }
        // 通知会议发起人拒绝这个会议并且发送一些消息
        PTAppDelegation.getInstance().doSendDeclineMsg(invitationItem.getSenderJID(), message);
        // 拒绝这个会议呼叫
        IntegrationActivity.declineNewIncomingCall(ctx, invitationItem);
        // 关闭这个弹窗
        dismiss();
    }

    /**
     * Subclasses must return a non-null title.
     */
    @NonNull
    public abstract String getCallTitle();
}
