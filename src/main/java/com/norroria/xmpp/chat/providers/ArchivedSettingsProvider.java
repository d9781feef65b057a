/*
 * Reads just two attributes, status and type, from the start tag into a new
 * ResponseArchivedSettings; the parser is left where it was.
 */
package com.norroria.xmpp.chat.providers;

import com.norroria.xmpp.chat.iqresponse.ResponseArchivedSettings;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.xml.XmlPullParser;

/**
 * Reads a change of the archived-chats setting.
 */
public class ArchivedSettingsProvider extends ExtensionElementProvider<ResponseArchivedSettings> {

    @Override
    public ResponseArchivedSettings parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) {
        ResponseArchivedSettings element = new ResponseArchivedSettings();
        element.setStatus(attribute(parser, "status"));
        element.setType(attribute(parser, "type"));
        return element;
    }

    /**
     * A lookup with a null namespace matches the attribute without a prefix; when it is absent,
     * the null is swapped for "", so neither setter ever gets null.
     */
    private static String attribute(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value;
    }
}
