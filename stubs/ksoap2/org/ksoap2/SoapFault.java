/* Part of the ksoap2 stand-in (see SoapEnvelope): a SOAP Fault or a missing reply. */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    public SoapFault(String message) {
        super(message);
    }
}
