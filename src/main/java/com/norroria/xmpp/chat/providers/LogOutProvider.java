/*
 * Reads a logout element into a ResponseLogOut holding the device id and the list of socket ids it
 * names; an element with any other name gives null.
 */
package com.norroria.xmpp.chat.providers;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.parsing.SmackParsingException;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.xml.XmlPullParser;
import org.jivesoftware.smack.xml.XmlPullParserException;
import com.norroria.xmpp.chat.iqresponse.ResponseLogOut;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class LogOutProvider extends ExtensionElementProvider<ResponseLogOut> {

    @Override
    public ResponseLogOut parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) throws XmlPullParserException, IOException, SmackParsingException {
        ResponseLogOut logOut = null;

        if ("logout".equals(parser.getName())) {
            logOut = new ResponseLogOut();
            String socketId = parser.getAttributeValue(null, "socket_id");
            String deviceId = parser.getAttributeValue(null, "device_id");

            // A missing or empty attribute leaves the matching field unset.
            if (deviceId != null && !deviceId.isEmpty()) {
                logOut.setDeviceId(deviceId);
            }

            if (socketId != null && !socketId.isEmpty()) {
                // Comma-separated ids are split, so "s1,s2" gives [s1, s2]. Copying into an
                // ArrayList gives a list that can grow, unlike the fixed-size Arrays.asList view.
                logOut.setSocketIds(new ArrayList<>(Arrays.asList(socketId.split(","))));
            }
        }
        return logOut;
    }
}
