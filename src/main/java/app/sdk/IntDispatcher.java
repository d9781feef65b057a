/*
 * Maps a small integer to one of thirty parameterless ZmMessengerUISink calls, so one class can
 * stand for many distinct observer callbacks. Each instance carries only its selector. invoke
 * casts its argument to MessengerUIObserver, passes it as the sole argument to the method that
 * number selects, and returns whatever that method returns. Selectors 0 to 28 each have their own
 * case; every other value goes to ZmMessengerUISink.m3.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.proguard.MessengerUIObserver;

public final class IntDispatcher implements Function1 {
    /**
     * The only state held. Because it is final and set once, an instance always dispatches to the
     * same method however often it is invoked.
     */
    public final int selector;

    /**
     * No range check happens here. An out-of-range value such as 42 or -1 is accepted and later
     * routed to the default branch.
     */
    public IntDispatcher(int selector) {
        this.selector = selector;
    }

    /**
     * Every branch casts instance the same way, so any argument other than a MessengerUIObserver
     * throws ClassCastException whatever selector is set. For example, selector 10 calls
     * ZmMessengerUISink.I, while selector 42 falls through to m3.
     */
    @Override
    public final Object invoke(Object instance) {
        // The case numbers are the contract with the code that creates instances. Renumbering a
        // case changes which method those instances call. So does adding a case for a value that
        // now reaches the default.
        switch (selector) {
            case 0: {
                return ZmMessengerUISink.p0((MessengerUIObserver) instance);
            }
            case 1: {
                return ZmMessengerUISink.V0((MessengerUIObserver) instance);
            }
            case 2: {
                return ZmMessengerUISink.q1((MessengerUIObserver) instance);
            }
            case 3: {
                return ZmMessengerUISink.l4((MessengerUIObserver) instance);
            }
            case 4: {
                return ZmMessengerUISink.e1((MessengerUIObserver) instance);
            }
            case 5: {
                return ZmMessengerUISink.J1((MessengerUIObserver) instance);
            }
            case 6: {
                return ZmMessengerUISink.y1((MessengerUIObserver) instance);
            }
            case 7: {
                return ZmMessengerUISink.o1((MessengerUIObserver) instance);
            }
            case 8: {
                return ZmMessengerUISink.l1((MessengerUIObserver) instance);
            }
            case 9: {
                return ZmMessengerUISink.D1((MessengerUIObserver) instance);
            }
            case 10: {
                return ZmMessengerUISink.I((MessengerUIObserver) instance);
            }
            case 11: {
                return ZmMessengerUISink.G2((MessengerUIObserver) instance);
            }
            case 12: {
                return ZmMessengerUISink.S((MessengerUIObserver) instance);
            }
            case 13: {
                return ZmMessengerUISink.z3((MessengerUIObserver) instance);
            }
            case 14: {
                return ZmMessengerUISink.q2((MessengerUIObserver) instance);
            }
            case 15: {
                return ZmMessengerUISink.i3((MessengerUIObserver) instance);
            }
            case 16: {
                return ZmMessengerUISink.b1((MessengerUIObserver) instance);
            }
            case 17: {
                return ZmMessengerUISink.V2((MessengerUIObserver) instance);
            }
            case 18: {
                return ZmMessengerUISink.C2((MessengerUIObserver) instance);
            }
            case 19: {
                return ZmMessengerUISink.E((MessengerUIObserver) instance);
            }
            case 20: {
                return ZmMessengerUISink.k1((MessengerUIObserver) instance);
            }
            case 21: {
                return ZmMessengerUISink.v1((MessengerUIObserver) instance);
            }
            case 22: {
                return ZmMessengerUISink.S0((MessengerUIObserver) instance);
            }
            case 23: {
                return ZmMessengerUISink.c3((MessengerUIObserver) instance);
            }
            case 24: {
                return ZmMessengerUISink.w2((MessengerUIObserver) instance);
            }
            case 25: {
                return ZmMessengerUISink.T3((MessengerUIObserver) instance);
            }
            case 26: {
                return ZmMessengerUISink.p1((MessengerUIObserver) instance);
            }
            case 27: {
                return ZmMessengerUISink.r0((MessengerUIObserver) instance);
            }
            case 28: {
                return ZmMessengerUISink.e((MessengerUIObserver) instance);
            }
            // Handles selector 29 and any value outside 0 to 28.
            default: {
                return ZmMessengerUISink.m3((MessengerUIObserver) instance);
            }
        }
    }
}
