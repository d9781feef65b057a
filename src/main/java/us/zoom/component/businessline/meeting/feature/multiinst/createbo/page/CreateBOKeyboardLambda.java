/*
 * Handles two single-argument callbacks of ZmCreateBOPage, and the constructor used decides which:
 * the keyboard-controller constructor sets kind 0 for a keyboard action, the BoCreateModel one
 * sets kind 1 for a text value. invoke casts its argument to KeyboardActionScope or String
 * accordingly.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.BoCreateModel;

public final class CreateBOKeyboardLambda implements Function1 {
    /**
     * Fixed by the constructor, which keeps the type held in controller consistent with the branch
     * that casts it.
     */
    public final int kind;
    // SoftwareKeyboardController for kind 0, BoCreateModel for kind 1.
    public final Object controller;
    public final ZmCreateBOPage page;

    public CreateBOKeyboardLambda(SoftwareKeyboardController softwareKeyboardController, ZmCreateBOPage zmCreateBOPage) {
        this.kind = 0;
        this.controller = softwareKeyboardController;
        this.page = zmCreateBOPage;
    }

    public CreateBOKeyboardLambda(ZmCreateBOPage zmCreateBOPage, BoCreateModel boCreateModel) {
        this.kind = 1;
        this.page = zmCreateBOPage;
        this.controller = boCreateModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ZmCreateBOPage zmCreateBOPage = this.page;
                KeyboardActionScope keyboardActionScope = (KeyboardActionScope) obj;
                // The controller is passed first here, ahead of the page.
                return ZmCreateBOPage.onKeyboardAction((SoftwareKeyboardController) this.controller, zmCreateBOPage, keyboardActionScope);
            default:
                return ZmCreateBOPage.onUserLabel(this.page, (BoCreateModel) this.controller, (String) obj);
        }
    }
}
