/*
 * Dialog for changing the participant-list appearance. It subscribes to the session-branding
 * appearance result command while visible. onResume registers a UiCommandHandler for the static
 * command set under the Dialog session type, and onPause unregisters the same handler and set, so
 * they stay paired. showAppearanceDialog packs the appearance type, template id and a fixed type
 * value into arguments for the base dialog.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.dialog.ZmBaseChangePlistAppearanceDialog;

import java.util.HashSet;

import us.zoom.proguard.InnerMsgRegistrar;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.UICommand;
import us.zoom.proguard.UICmdListenerBase;

public class ChangePlistAppearanceDialog extends ZmBaseChangePlistAppearanceDialog {

    private static final String TAG = "ChangePlistAppearanceDialog";

    private UiCommandHandler handler;

    /**
     * Built once in the static block with a single command type, and shared by every register and
     * unregister call.
     */
    private static final HashSet<ZmConfUICmdType> uiCommands;

    static {
        uiCommands = new HashSet<>();
        uiCommands.add(ZmConfUICmdType.ON_SESSIONBRANDING_APPEARANCEINFO_SET_RESULT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // One handler instance is kept across resumes and pointed back at this dialog, so onPause
        // unregisters the same object.
        if (handler == null) {
            handler = new UiCommandHandler(this);
        } else {
            handler.setTarget(this);
        }
        if (handler != null) {
            InnerMsgRegistrar.register(this, ZmUISessionType.Dialog, handler, uiCommands);
        }
    }

    public static void showAppearanceDialog(@Nullable FragmentManager fragmentManager, long appearanceType, @Nullable String setTemplateId) {
        // A null manager skips showing the dialog altogether.
        if (fragmentManager == null) {
            return;
        }

        ChangePlistAppearanceDialog dlg = new ChangePlistAppearanceDialog();
        Bundle args = new Bundle();
        args.putLong("userId", appearanceType);
        args.putString("templateid", setTemplateId);
        args.putInt("type", 1);
        dlg.setArguments(args);
        dlg.show(fragmentManager, TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            // Drops the registration made in onResume.
            InnerMsgRegistrar.unregister(this, ZmUISessionType.Dialog, handler, uiCommands);
        }
    }

    public static class UiCommandHandler extends UICmdListenerBase<ChangePlistAppearanceDialog> {
        public UiCommandHandler(@NonNull ChangePlistAppearanceDialog target) {
            super(target);
        }

        @Override
        public <T> boolean handleUICommand(@NonNull UICommand<T> rc) {
            Logger2.log(getClass().getName(), "handleUICommand cmd=%s", rc.toString());
            // Returns false when the reference is absent or the dialog has been collected; every
            // path through this method returns false.
            if (mRef == null) {
                return false;
            }
            if (mRef.get() == null) {
                return false;
            }
            // the command type and data are read but no command is handled here
            rc.getInfo().getCmdType();
            rc.getData();
            return false;
        }
    }
}
