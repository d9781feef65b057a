/*
 * Turns a mute notice into a ResponseMuteDetails from three start-tag attributes: mute_settings,
 * user_ids and action. Each is stored as the raw string, so user_ids is not split into separate
 * ids here.
 */
package com.norroria.xmpp.chat.providers;

import com.norroria.xmpp.chat.iqresponse.ResponseMuteDetails;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.xml.XmlPullParser;

/**
 * Reads a mute change made on another session.
 */
public class MuteStatusProvider extends ExtensionElementProvider<ResponseMuteDetails> {

    @Override
    public ResponseMuteDetails parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) {
        ResponseMuteDetails element = new ResponseMuteDetails();
        element.setMuteSettings(attribute(parser, "mute_settings"));
        element.setUserIds(attribute(parser, "user_ids"));
        element.setMuteAction(attribute(parser, "action"));
        return element;
    }

    /**
     * Missing attributes become "", so each of the three setters receives a non-null string.
     */
    private static String attribute(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value;
    }
}
