/*
 * Shares one Function2 shape among six composables that each take a target object plus two int
 * values before the Composer and changed flags. invoke casts target to the type the chosen kind
 * expects and passes flagsA and flagsB through unchanged. The general constructor takes the kind
 * explicitly, while the String constructor fixes kind to 5 so the label renderer is used.
 */
package us.zoom.component.businessline.meeting.feature.bar.top.menu;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.ZmCreateBOElementUIKt;
import us.zoom.feature.videoeffects.ui.avatar.create.ZmCreateAvatarPage;
import us.zoom.meeting.inperson.ui.ZmLttContentElementUIKt;
import us.zoom.proguard.BoItemState;
import us.zoom.proguard.ChatItem;
import us.zoom.proguard.LabelUI;

public final class TopMenuItemLambda implements Function2 {
    public final int kind;
    public final Object target;
    public final int flagsA;
    public final int flagsB;

    /**
     * target must match kind: LayoutModeMenu for 0, BoItemState for 1, ZmCreateAvatarPage for 2,
     * ChatItem.SpeakerItem for 3, ChatItem.SpeakerNameItem for 4 and String otherwise, or invoke
     * throws ClassCastException.
     */
    public TopMenuItemLambda(int flagsA, int flagsB, int i, Object target) {
        this.kind = i;
        this.target = target;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }
    public TopMenuItemLambda(int flagsA, String str, int flagsB) {
        this.kind = 5;
        this.flagsA = flagsA;
        this.target = str;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object argZ, Object argInt) {
        int kind = this.kind;
        Composer composer = (Composer) argZ;
        int changed = ((Integer) argInt).intValue();
        switch (kind) {
            case 0:
                return LayoutModeMenu.renderIconDefault((LayoutModeMenu) target, flagsA, flagsB, composer, changed);
            case 1:
                return ZmCreateBOElementUIKt.BoItemWithCount((BoItemState) target, flagsA, flagsB, composer, changed);
            case 2:
                return ZmCreateAvatarPage.renderAvatarContent((ZmCreateAvatarPage) target, flagsA, flagsB, composer, changed);
            case 3:
                return ZmLttContentElementUIKt.renderSpeakerItem((ChatItem.SpeakerItem) target, flagsA, flagsB, composer, changed);
            case 4:
                return ZmLttContentElementUIKt.renderSpeakerNameItem((ChatItem.SpeakerNameItem) target, flagsA, flagsB, composer, changed);
            default:
                // Unlike the other branches, renderLabel takes flagsA before the target, so the
                // argument order differs here.
                return LabelUI.renderLabel(flagsA, (String) target, flagsB, composer, changed);
        }
    }
}
