package us.zoom.proguard;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.view.mm.MMConnectAlertView;

/**
 * Puts the chat's "no connection" banner (MMConnectAlertView, hidden until the connection drops) in place of the
 * ViewStub a page leaves for it; the banner takes the stub's place, layout parameters and the given id.
 */
public class ConnectionAlertHelper {

    /** The banner now standing in root for the stub stubId (the one already there when it was replaced before); null without either. */
    @Nullable
    public MMConnectAlertView inflateConnectionAlert(@NonNull View root, int stubId, int inflatedId) {
        View stub = root.findViewById(stubId);
        if (!(stub instanceof ViewStub) || !(stub.getParent() instanceof ViewGroup)) {
            View existing = root.findViewById(inflatedId);
            return existing instanceof MMConnectAlertView ? (MMConnectAlertView) existing : null;
        }
        ViewGroup parent = (ViewGroup) stub.getParent();
        int index = parent.indexOfChild(stub);
        ViewGroup.LayoutParams params = stub.getLayoutParams();
        parent.removeViewInLayout(stub);
        MMConnectAlertView view = new MMConnectAlertView(root.getContext());
        view.setId(inflatedId);
        if (params != null) {
            parent.addView(view, index, params);
        } else {
            parent.addView(view, index);
        }
        return view;
    }
}
