/* Part of the ksoap2 stand-in (see org.ksoap2.SoapEnvelope): SOAP 1.1 over HttpURLConnection. */
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HttpTransportSE {
    public final String url;
    /** Set by the callers; this stand-in keeps no dumps. */
    public boolean debug;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws Exception {
        // Unlike ksoap2, whose call accepts any SoapEnvelope, this stub casts to
        // SoapSerializationEnvelope, so any other envelope type fails with ClassCastException.
        byte[] request = ((SoapSerializationEnvelope) envelope).write().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(request);
        }
        // A fault comes back with status 500 and its envelope on the error stream.
        InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream stream = in) {
            stream.transferTo(reply);
        }
        envelope.parseReply(reply.toByteArray());
    }
}
