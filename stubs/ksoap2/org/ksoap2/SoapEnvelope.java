/*
 * Stand-in for the ksoap2 library, which no package registry reached here serves: only the members
 * that the app calls, written from those calls. HttpTransportSE.call() posts a real SOAP 1.1 envelope
 * and the envelope reads the reply.
 */
package org.ksoap2;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** A SOAP envelope: the request to write and, after a call, the result or fault read back. */
public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** The text of the first element inside the response element, or the fault to throw. */
    protected String result;
    protected SoapFault fault;

    /** Only SOAP 1.1 (VER11) is written. */
    public SoapEnvelope(int version) {
    }

    /** Reads a reply: a Fault in the Body is kept to throw, otherwise the response's first child text. */
    public void parseReply(byte[] reply) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element body = (Element) factory.newDocumentBuilder().parse(new ByteArrayInputStream(reply))
                .getElementsByTagNameNS(ENV, "Body").item(0);
        Element response = firstElement(body);
        if (response != null && "Fault".equals(response.getLocalName())) {
            Node text = response.getElementsByTagName("faultstring").item(0);
            fault = new SoapFault(text != null ? text.getTextContent() : "SOAP fault");
        } else {
            Element value = response == null ? null : firstElement(response);
            result = value == null ? null : value.getTextContent();
        }
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }
}
