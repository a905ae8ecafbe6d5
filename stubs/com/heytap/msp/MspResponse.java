// Stand-in for the OPPO (heytap) MSP SDK's missing pieces (not served): the answer of a call to the MSP service (code, message, data).
package com.heytap.msp;

import android.os.Bundle;

public class MspResponse {
    public int b;
    public String c;
    public Bundle d;
}
