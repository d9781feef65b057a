/*
 * Builds a ResponseBusySettings from the start tag's status, type and busy_message attributes,
 * touching nothing else in the stream.
 */
package com.norroria.xmpp.chat.providers;

import com.norroria.xmpp.chat.iqresponse.ResponseBusySettings;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.xml.XmlPullParser;

/**
 * Reads a change of the busy status.
 */
public class BusySettingsProvider extends ExtensionElementProvider<ResponseBusySettings> {

    @Override
    public ResponseBusySettings parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) {
        ResponseBusySettings element = new ResponseBusySettings();
        element.setStatus(attribute(parser, "status"));
        element.setType(attribute(parser, "type"));
        // busy_message is read even when the tag lacks it, so a change that carries no message
        // stores "" as the busy message.
        element.setBusyMessage(attribute(parser, "busy_message"));
        return element;
    }

    /**
     * A null from the parser means the attribute is missing and is turned into "", for every field
     * alike.
     */
    private static String attribute(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value;
    }
}
