/*
 * Groups seven fixed int constants. No code here reads them.
 */
package us.zoom.zmsg.view.mm.message.codes;

public final class MessageCodes {

    public static final int CODE_1 = 1226781862;
    public static final int CODE_2 = -152271740;
    public static final int CODE_3 = 1337562824;
    public static final int CODE_4 = -1897988464;
    public static final int CODE_5 = -718145299;
    public static final int CODE_6 = 1104269901;
    public static final int CODE_7 = 1116806706;
}
