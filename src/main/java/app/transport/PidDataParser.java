package app.transport;

import android.util.Xml;

import java.io.StringReader;

import kotlin.Pair;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the result of an RD service capture: errCode and errInfo of the Resp element of the
 * PID_DATA XML. errCode "0" means the capture succeeded; XML that cannot be read gives "-1" and
 * the parser's message.
 */
public final class PidDataParser {
    private PidDataParser() {
    }

    public static Pair parse(String pidXml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(pidXml));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "Resp".equals(parser.getName())) {
                    String errCode = parser.getAttributeValue(null, "errCode");
                    String errInfo = parser.getAttributeValue(null, "errInfo");
                    return new Pair(errCode == null ? "-1" : errCode, errInfo == null ? "" : errInfo);
                }
            }
            return new Pair("-1", "Resp not found in PID data");
        } catch (Exception e) {
            return new Pair("-1", String.valueOf(e.getMessage()));
        }
    }
}
