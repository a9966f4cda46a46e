package app.util;

/**
 * Wraps a request XML in the SOAP 1.2 envelope of the back end's AppService: the method is the
 * body element and the XML goes, escaped, into its xmlRequest parameter.
 */
public final class SoapEnvelopeBuilder {

    public static String build(String xml, String method) {
        String escaped = xml.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap12:Envelope xmlns:soap12=\"http://www.w3.org/2003/05/soap-envelope\"><soap12:Body>"
                + "<" + method + " xmlns=\"http://tempuri.org/\"><xmlRequest>" + escaped + "</xmlRequest></" + method + ">"
                + "</soap12:Body></soap12:Envelope>";
    }

    public static String buildEnvelope(String xml, String method) {
        return build(xml, method);
    }
}
