/*
 * A ConfChatBuddyChooseFragment variant that shows a sub-chat buddy list layout and is started
 * through SimpleActivity. Both launchers pass the session type's ordinal and the request code
 * along with the same fixed display arguments; showWithBuddyInfo also puts EXTRA_NEED_BUDDY_INFO
 * into the arguments. findOrInflateBuddyListView reuses a list view that is already inflated, or
 * inflates the stub the first time.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.confapp.qa.BundleBuilder;
import com.belrozo.videobox.view.ConfChatBuddyListView;

import us.zoom.proguard.DisplayUtils;
import us.zoom.videomeetings.AppResources;

public class ConfMeetingSubChatBuddyChooseFragment extends ConfChatBuddyChooseFragment {

    public static void show(Fragment fragment, @NonNull ZmContextGroupSessionType contextGroupSessionType, int requestCode) {
        Bundle args = new Bundle();
        // The session type travels as its enum ordinal, so reordering the
        // ZmContextGroupSessionType constants changes the value the host receives.
        SimpleActivity.show(fragment, contextGroupSessionType.ordinal(), ConfMeetingSubChatBuddyChooseFragment.class.getName(), args, requestCode, 3, false, 2);
    }

    public static void showWithBuddyInfo(Fragment fragment, @NonNull ZmContextGroupSessionType contextGroupSessionType, int requestCode, boolean needBuddyInfo) {
        Bundle args = new Bundle();
        args.putBoolean("EXTRA_NEED_BUDDY_INFO", needBuddyInfo);
        SimpleActivity.show(fragment,
                contextGroupSessionType.ordinal(),
                ConfMeetingSubChatBuddyChooseFragment.class.getName(), args, requestCode, 3, false, 2);
    }


    /**
     * Returns the list view already in the tree under inflatedId. Otherwise it inflates the stub
     * with the sub-chat layout, and when the stub has no inflated id the method returns null.
     */
    @Override
    @NonNull
    public ConfChatBuddyListView findOrInflateBuddyListView(@NonNull View rootView, @IdRes int viewStubId, @IdRes int inflatedId) {
        // Once an earlier call has replaced the stub, the view is found by its inflated id and the
        // stub is not looked up.
        ConfChatBuddyListView inflatedView = rootView.findViewById(inflatedId);
        if (inflatedView != null) {
            return inflatedView;
        }

        ViewStub stub = (ViewStub) rootView.findViewById(viewStubId);
        if (DisplayUtils.hasInflatedId(stub)) {
            inflatedView = (ConfChatBuddyListView) BundleBuilder.inflateViewStub(stub,
                    AppResources.layout.viewstub_subchat_buddy_choose_list_view, rootView, inflatedId);
        } else {
            com.google.android.gms.internal.mlkit_common.a.w("viewStub has no inflated id");
        }
        return inflatedView;
    }
}
