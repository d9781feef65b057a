/*
 * Routes single-value change events of a ZmCreateBOPage through one Function1 class; invoke casts
 * its argument to the type the chosen kind expects and passes it with the captured page to a
 * static handler.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page;

import kotlin.jvm.functions.Function1;

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmPreCreateRadioEnum;
import us.zoom.proguard.BoItemState;

public final class CreateBOValueLambda implements Function1 {
    /**
     * The argument type depends on kind: String for 0, 1, 2, 7 and the default,
     * ZmPreCreateRadioEnum for 3 to 6, BoItemState for 8 and Boolean for 9; any other type throws
     * ClassCastException.
     */
    public final int kind;
    public final ZmCreateBOPage page;

    public CreateBOValueLambda(ZmCreateBOPage page, int kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                return ZmCreateBOPage.onNameChanged(this.page, (String) arg);
            case 1:
                return ZmCreateBOPage.onSearchTextChanged2(this.page, (String) arg);
            case 2:
                return ZmCreateBOPage.onTextChanged(this.page, (String) arg);
            case 3:
                return ZmCreateBOPage.onRadioClick(this.page, (ZmPreCreateRadioEnum) arg);
            case 4:
                return ZmCreateBOPage.onRadioChanged(this.page, (ZmPreCreateRadioEnum) arg);
            case 5:
                return ZmCreateBOPage.selectRadio(this.page, (ZmPreCreateRadioEnum) arg);
            case 6:
                return ZmCreateBOPage.onRadioSelected(this.page, (ZmPreCreateRadioEnum) arg);
            case 7:
                return ZmCreateBOPage.onTitleChanged(this.page, (String) arg);
            case 8:
                return ZmCreateBOPage.onRoomUserClicked(this.page, (BoItemState) arg);
            case 9:
                // The Boolean is unboxed, so a null argument throws NullPointerException here,
                // unlike the reference casts in the other branches.
                return ZmCreateBOPage.onSwitchChanged(this.page, ((Boolean) arg).booleanValue());
            default:
                return ZmCreateBOPage.onSearchTextChanged(this.page, (String) arg);
        }
    }
}
