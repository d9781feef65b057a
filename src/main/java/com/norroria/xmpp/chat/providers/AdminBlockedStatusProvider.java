/*
 * Builds a ResponseAdminBlockedStatus from the start tag it is given, copying its status, jid and
 * type attributes; no child content is read.
 */
package com.norroria.xmpp.chat.providers;

import com.norroria.xmpp.chat.iqresponse.ResponseAdminBlockedStatus;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.xml.XmlPullParser;

/**
 * Reads an admin block or unblock.
 */
public class AdminBlockedStatusProvider extends ExtensionElementProvider<ResponseAdminBlockedStatus> {

    @Override
    public ResponseAdminBlockedStatus parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) {
        ResponseAdminBlockedStatus element = new ResponseAdminBlockedStatus();
        // The wire names differ from the model's: status goes to adminBlockedStatus and jid to
        // adminBlockedJid.
        element.setAdminBlockedStatus(attribute(parser, "status"));
        element.setAdminBlockedJid(attribute(parser, "jid"));
        element.setType(attribute(parser, "type"));
        return element;
    }

    /**
     * An attribute the tag lacks comes back from the parser as null and is replaced by "", so a
     * missing status reaches the model as an empty string, not null.
     */
    private static String attribute(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value;
    }
}
