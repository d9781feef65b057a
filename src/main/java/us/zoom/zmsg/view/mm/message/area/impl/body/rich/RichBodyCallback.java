/*
 * Routes one callback argument, together with two values captured at construction, to one of nine
 * static handlers chosen by caseId. invoke casts target, extra and its argument to the types that
 * handler expects, then returns the handler's result unchanged. If the stored values do not match
 * the chosen case, invoke throws ClassCastException rather than failing at construction.
 */
package us.zoom.zmsg.view.mm.message.area.impl.body.rich;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import java.util.List;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.DocsUniteParams;
import us.zoom.proguard.EventWrapper;
import us.zoom.proguard.ImageItemEntry;
import us.zoom.zphone.zpbx.chatmail.CmmChatMailGroupMemberBean;
import us.zoom.zphone.zpbx.fragment.PhoneSettingReceiveSharedCallsDetailFragment;
import us.zoom.zphone.zpbx.history.CallLogEntry;
import us.zoom.zphone.zpbx.ui.chatmail.PBXChatMailGroupMemberFragment;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxCreateFragment;
import us.zoom.zphone.zpbx.ui.history.PhonePBXHistoryNewFragment;
import us.zoom.zphone.zpbx.ui.sms.PbxSmsFragment;
import us.zoom.zphone.zpbx.ui.sms.SmsItem;
import us.zoom.zphone.zpbx.ui.sms.SmsLabelItem;
import us.zoom.zphone.zpbx.ui.sms.SmsPreviewAdapter;
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailPrioritizationManageFragment;
import us.zoom.zphone.zpbx.viewmodel.PhoneSettingReceiveSharedCallsViewModel;
import us.zoom.zphone.zpsi.ui.PSIPhoneCallBaseFragment;

// Shared single-argument callback; caseId selects which handler receives the captured values.
public final class RichBodyCallback implements Function1 {
    /**
     * Passed as the handler's first argument; its expected type depends on caseId.
     */
    public final Object target;
public final Object extra;


    /**
     * The caller must pair caseId with matching target and extra types, because nothing is checked
     * here.
     */
    public RichBodyCallback(int caseId, Object target, Object extra) {
        this.target = target;
this.extra = extra;
        this.caseId = caseId;
    }

    @Override
public final Object invoke(Object input) {    
    // For example, caseId 3 with a List target and a PBXFaxCreateFragment extra makes
    // invoke(labelItem) call onFromNumberChosen(list, fragment, labelItem).
    switch (caseId) {
        case 0: {
            return RichBodyBinder.createFileCard((ChatMessageItem) target, (View) extra, (ViewStub) input);
        }
        case 5: {
            return PbxSmsFragment.handleSmsItemText((PbxSmsFragment) target, (SmsItem) extra, (String) input);
        }
        case 2: {
            return PBXChatMailGroupMemberFragment.showRemoveMemberDialog((Context) target, (PBXChatMailGroupMemberFragment) extra, (CmmChatMailGroupMemberBean) input);
        }
        case 3: {
            return PBXFaxCreateFragment.onFromNumberChosen((List) target, (PBXFaxCreateFragment) extra, (SmsLabelItem) input);
        }
        case 7: {
            return PBXVoicemailPrioritizationManageFragment.bindPrioritizationList((PBXVoicemailPrioritizationManageFragment) target, (View) extra, (List) input);
        }
        case 6: {
            // The input must be a non-null Integer; unboxing null throws NullPointerException.
            return SmsPreviewAdapter.PhotoItemViewHolder.removeItemAndRefreshBridge((SmsPreviewAdapter) target, (ImageItemEntry) extra, ((Integer) input).intValue());
        }
        case 4: {
            return PhonePBXHistoryNewFragment.setTranslationLanguageEvent((CallLogEntry) target, (PhonePBXHistoryNewFragment) extra, (String) input);
        }
        case 1: {
            return PhoneSettingReceiveSharedCallsDetailFragment.onCallQueueUpdated((PhoneSettingReceiveSharedCallsViewModel) target, (PhoneSettingReceiveSharedCallsDetailFragment) extra, (EventWrapper) input);
        }
        // Any caseId outside 0 to 7, such as 8 or -1, lands here, so this branch expects the
        // PSIPhoneCallBaseFragment, View and DocsUniteParams types.
        default: {
            return PSIPhoneCallBaseFragment.initTabLayout((PSIPhoneCallBaseFragment) target, (View) extra, (DocsUniteParams) input);
        }
    }
}
    /**
     * Fixed at construction and read only by invoke, so one instance always takes the same branch.
     */
    public final int caseId;
}
