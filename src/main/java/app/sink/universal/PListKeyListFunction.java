/*
 * Binds an a22 sink and a node key list, then forwards both with the k82 argument to one
 * ZmPListUniversalUISink method selected by kind. The method's result is returned unchanged.
 */
package app.sink.universal;

import com.belrozo.videobox.confapp.ConfAppProtos;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmPListUniversalUISink;
import us.zoom.proguard.a22;
import us.zoom.proguard.k82;

public final class PListKeyListFunction implements Function1 {
    // Selects which sink callback this instance forwards to.
    public final int kind;
    /**
     * The sink and key list are captured at construction and passed in that order to every
     * callback.
     */
    public final a22 sink;
    public final ConfAppProtos.UuiPListNodeKeyListProto keyList;

    public PListKeyListFunction(a22 sink, ConfAppProtos.UuiPListNodeKeyListProto uuiPListNodeKeyListProto, int kind) {
        this.kind = kind;
        this.sink = sink;
        this.keyList = uuiPListNodeKeyListProto;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        a22 sink = this.sink;
        ConfAppProtos.UuiPListNodeKeyListProto uuiPListNodeKeyListProto = this.keyList;
        switch (kind) {
            case 0:
                return ZmPListUniversalUISink.o(sink, uuiPListNodeKeyListProto, (k82) obj);
            case 1:
                return ZmPListUniversalUISink.w(sink, uuiPListNodeKeyListProto, (k82) obj);
            case 2:
                return ZmPListUniversalUISink.d(sink, uuiPListNodeKeyListProto, (k82) obj);
            case 3:
                return ZmPListUniversalUISink.r(sink, uuiPListNodeKeyListProto, (k82) obj);
            // Kind values 0 to 3 pick o, w, d and r; any other value, such as 4, picks B.
            default:
                return ZmPListUniversalUISink.B(sink, uuiPListNodeKeyListProto, (k82) obj);
        }
    }
}
