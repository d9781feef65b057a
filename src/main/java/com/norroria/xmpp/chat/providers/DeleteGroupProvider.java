/*
 * Turns a group-deleted notice into a ResponseDelete carrying the notice's group_id attribute.
 * Only the start tag's attributes are read, and parse itself does not move the parser.
 */
package com.norroria.xmpp.chat.providers;

import com.norroria.xmpp.chat.iqresponse.ResponseDelete;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.xml.XmlPullParser;

/**
 * Reads a group-deleted notice.
 */
public class DeleteGroupProvider extends ExtensionElementProvider<ResponseDelete> {

    @Override
    public ResponseDelete parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) {
        ResponseDelete element = new ResponseDelete();
        element.setGroupId(attribute(parser, "group_id"));
        return element;
    }

    /**
     * A missing attribute reads as an empty string, so setGroupId gets "" rather than null.
     */
    private static String attribute(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value;
    }
}
