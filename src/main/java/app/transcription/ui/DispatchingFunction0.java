/*
 * Binds one target object and one boolean into a Function0 whose invoke passes both to a static
 * callback picked by kind, so nine callbacks share this class. Each case casts target to the type
 * its callback takes, and a mismatched pair of kind and target throws ClassCastException when
 * invoke runs.
 */
package app.transcription.ui;

import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter;

import com.belrozo.videobox.conference.ui.share.delegate.ScreenShareStatusChangedListenerImpl;

import app.flow.f0_2;

import kotlin.jvm.functions.Function0;

import us.zoom.component.features.transcription.ui.dialog.RequestReceivedDialogFragment;
import us.zoom.component.features.transcription.ui.dialog.StopTranscriptionDialogFragment;
import us.zoom.feature.videoeffects.ui.avatar.create.ZmCreateAvatarPage;
import us.zoom.prism.badge.ZMPrismNotifierBadgeImageView;
import us.zoom.proguard.ds2;

public final class DispatchingFunction0 implements Function0 {
    // Selects which callback is invoked with target and flag.
    public final int kind;
    public final Object target;
    public final boolean flag;

    public DispatchingFunction0(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Stores the same three fields as the first constructor; only the parameter order differs,
     * giving a second signature.
     */
    public DispatchingFunction0(boolean flag, Object target, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return RequestReceivedDialogFragment.h((RequestReceivedDialogFragment) this.target, this.flag);
            case 1:
                return StopTranscriptionDialogFragment.g((StopTranscriptionDialogFragment) this.target, this.flag);
            case 2:
                return ContextMenuUi_androidKt.f((Function0) this.target, this.flag);
            case 3:
                // Cases 3 and 4 pass flag before target, matching the parameter order of those
                // callees.
                return BasicTextFieldKt.k(this.flag, (f0_2) this.target);
            case 4:
                return CoreTextFieldKt.o(this.flag, (LegacyPlatformTextInputServiceAdapter) this.target);
            case 5:
                return ScreenShareStatusChangedListenerImpl.r((ScreenShareStatusChangedListenerImpl) this.target, this.flag);
            case 6:
                return ZmCreateAvatarPage.L((ZmCreateAvatarPage) this.target, this.flag);
            case 7:
                return us.zoom.zmsg.view.mm.message.area.impl.body.rich.a.C((ds2) this.target, this.flag);
            // Kind 8 and any value outside 0 to 7 fall here, with target cast to the badge image
            // view.
            default:
                return ZMPrismNotifierBadgeImageView.f((ZMPrismNotifierBadgeImageView) this.target, this.flag);
        }
    }
}
