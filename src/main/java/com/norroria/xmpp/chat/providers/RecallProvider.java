/*
 * Turns a recall notice into a ResponseRecall that names the recalled message by the id attribute
 * of the start tag. parse does not move the parser.
 */
package com.norroria.xmpp.chat.providers;

import com.norroria.xmpp.chat.iqresponse.ResponseRecall;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.xml.XmlPullParser;

/**
 * Reads a recall of a message.
 */
public class RecallProvider extends ExtensionElementProvider<ResponseRecall> {

    @Override
    public ResponseRecall parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) {
        ResponseRecall element = new ResponseRecall();
        element.setMessageId(attribute(parser, "id"));
        return element;
    }

    /**
     * A notice without an id attribute yields a ResponseRecall whose message id is "".
     */
    private static String attribute(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value;
    }
}
