// Stand-in for ksoap2's SoapSerializationEnvelope (the library is not served): writes bodyOut as a
// SOAP 1.1 request and reads the answer's first body element into bodyIn as a SoapObject.
package org.ksoap2.serialization;

import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET services read the parameters in the method's namespace; others unqualified. */
    public boolean dotNet;

    /**
     * The version is ignored, and every request is written as SOAP 1.1, unlike ksoap2, which keeps
     * the version and writes the matching envelope namespace.
     */
    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    @Override
    public void write(OutputStream out) throws IOException {
        SoapObject call = (SoapObject) bodyOut;
        String tag = dotNet ? call.name : "n0:" + call.name;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:v=\"")
                .append(ENV).append("\"><v:Body><").append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
                .append(escape(call.namespace)).append("\">");
        for (int i = 0; i < call.names.size(); i++) {
            String name = call.names.get(i);
            xml.append('<').append(name).append('>').append(escape(String.valueOf(call.values.get(i))))
                    .append("</").append(name).append('>');
        }
        xml.append("</").append(tag).append("></v:Body></v:Envelope>");
        out.write(xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void parse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser p = Xml.newPullParser();
        p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        p.setInput(in, null);
        while (p.next() != XmlPullParser.START_TAG || !ENV.equals(p.getNamespace()) || !"Body".equals(p.getName())) {
            if (p.getEventType() == XmlPullParser.END_DOCUMENT) throw new XmlPullParserException("no SOAP body");
        }
        p.nextTag();
        boolean fault = ENV.equals(p.getNamespace()) && "Fault".equals(p.getName());
        Object body = read(p);
        if (fault) throw new IOException("SOAP fault: " + ((SoapObject) body).getProperty("faultstring"));
        bodyIn = body;
    }

    /** The element at the parser: its text, or a SoapObject of the elements it holds. */
    private static Object read(XmlPullParser p) throws IOException, XmlPullParserException {
        SoapObject object = new SoapObject(p.getNamespace(), p.getName());
        StringBuilder text = new StringBuilder();
        boolean nested = false;
        for (int e = p.next(); e != XmlPullParser.END_TAG; e = p.next()) {
            if (e == XmlPullParser.TEXT) {
                text.append(p.getText());
            } else if (e == XmlPullParser.START_TAG) {
                nested = true;
                object.addProperty(p.getName(), read(p));
            }
        }
        // Leaf elements come back as plain Strings here, unlike ksoap2, which gives SoapPrimitive
        // objects for simple values.
        return nested ? object : text.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
