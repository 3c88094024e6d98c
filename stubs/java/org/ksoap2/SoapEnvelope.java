// Stand-in for ksoap2's SoapEnvelope (the library is not served): the body that goes out and the
// one that comes back; a subclass writes and reads the XML.
package org.ksoap2;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class SoapEnvelope {
    /** SOAP 1.1, the only version spoken here. */
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public Object bodyOut;
    public Object bodyIn;

    public abstract void write(OutputStream out) throws IOException;

    /** Reads an answer into bodyIn; a SOAP fault is thrown as an IOException. */
    public abstract void parse(InputStream in) throws IOException, XmlPullParserException;
}
