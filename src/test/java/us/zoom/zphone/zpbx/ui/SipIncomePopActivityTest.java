package us.zoom.zphone.zpbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.NosSIPCallItem;

/** The pushed incoming call opens the popup its kind needs: the emergency popup, else the cloud PBX popup. */
@RunWith(RobolectricTestRunner.class)
public class SipIncomePopActivityTest {

    private SipIncomePopActivity open(int callType) {
        NosSIPCallItem item = new NosSIPCallItem();
        item.setSid("sid-1");
        item.setFrom("+14085550100");
        item.setCallType(callType);
        Intent intent = new Intent().putExtra(SipIncomePopActivity.ARG_NOS_SIP_CALL_ITEM, item);
        ActivityController<SipIncomePopActivity> controller =
                Robolectric.buildActivity(SipIncomePopActivity.class, intent).create();
        return controller.get();
    }

    @Test
    public void incomingCallOpensThePopupOfItsKind() {
        SipIncomePopActivity emergency = open(NosSIPCallItem.CALL_TYPE_EMERGENCY);
        emergency.getSupportFragmentManager().executePendingTransactions();
        assertTrue(emergency.getSupportFragmentManager().findFragmentByTag("SipIncomeEmergencyPopFragment")
                instanceof SipIncomeEmergencyPopFragment);

        SipIncomePopActivity normal = open(NosSIPCallItem.CALL_TYPE_NORMAL);
        normal.getSupportFragmentManager().executePendingTransactions();
        assertTrue(normal.getSupportFragmentManager().findFragmentByTag("SipIncomePopBaseFragment")
                instanceof PBXIncomePopFragment);
    }

    @Test
    public void endButtonDeclinesThePushedCall() {
        NosSIPCallItem item = new NosSIPCallItem();
        item.setSid("sid-2");
        item.setFrom("+14085550101");
        Intent intent = new Intent().putExtra(SipIncomePopActivity.ARG_NOS_SIP_CALL_ITEM, item);
        SipIncomePopActivity activity =
                Robolectric.buildActivity(SipIncomePopActivity.class, intent).create().start().resume().get();
        PBXIncomePopFragment popup =
                (PBXIncomePopFragment) activity.getSupportFragmentManager().findFragmentByTag("SipIncomePopBaseFragment");

        popup.getView().findViewById(AppResources.ViewIds.btnEndCall).performClick();

        assertEquals("decline", popup.callItem.getReleaseReason());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void intentWithoutCallItemClosesThePopup() {
        SipIncomePopActivity activity = Robolectric.buildActivity(SipIncomePopActivity.class, new Intent()).create().get();
        assertTrue(activity.isFinishing());
    }
}
