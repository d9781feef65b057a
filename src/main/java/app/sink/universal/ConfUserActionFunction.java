/*
 * Forwards the captured id and user key, plus the argument cast to i22, to one of three
 * ZmConfUserActionUniversalUISink methods chosen by kind, and returns that method's result.
 */
package app.sink.universal;

import com.belrozo.videobox.confapp.ConfAppProtos;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmConfUserActionUniversalUISink;
import us.zoom.proguard.i22;

public final class ConfUserActionFunction implements Function1 {
    // Selects which sink callback this instance forwards to.
    public final int kind;
    public final int id;
    public final ConfAppProtos.UuiConfUserKeyProto key;

    public ConfUserActionFunction(int id, ConfAppProtos.UuiConfUserKeyProto uuiConfUserKeyProto, int kind) {
        this.kind = kind;
        this.id = id;
        this.key = uuiConfUserKeyProto;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        int id = this.id;
        ConfAppProtos.UuiConfUserKeyProto uuiConfUserKeyProto = this.key;
        switch (kind) {
            case 0:
                // Kind 0 calls a, 1 calls b, and any other value, such as 2 or 7, calls c. The i22
                // cast happens inside each case, on the chosen path only.
                return ZmConfUserActionUniversalUISink.a(id, uuiConfUserKeyProto, (i22) obj);
            case 1:
                return ZmConfUserActionUniversalUISink.b(id, uuiConfUserKeyProto, (i22) obj);
            default:
                return ZmConfUserActionUniversalUISink.c(id, uuiConfUserKeyProto, (i22) obj);
        }
    }
}
