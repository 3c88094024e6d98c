// Stand-in for ksoap2's HttpTransportSE (the library is not served): posts the envelope to the
// service URL over HTTP with the SOAPAction header and reads the answer into it.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {
    private final String url;
    public boolean debug;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(20000);
        conn.setReadTimeout(20000);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        conn.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        try (OutputStream out = conn.getOutputStream()) {
            envelope.write(out);
        }
        int status = conn.getResponseCode();
        // A SOAP fault comes with status 500 and is read like an answer.
        InputStream in = status == 500 ? conn.getErrorStream() : conn.getInputStream();
        if (in == null) throw new IOException("HTTP " + status);
        try {
            envelope.parse(in);
        } finally {
            in.close();
            conn.disconnect();
        }
    }
}
