/*
 * Pins ApiSignatureUtil.getSignature to one known digest for a fixed body and timestamp. Any
 * change in how the signed string is built or hashed makes it fail.
 */
package com.telnenia.xningmedia.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiSignatureUtilTest {
    @Test
    public void signatureIsLowerHexMd5OfBodyNonceAndTimestamp() {
        // md5('{"a":"b/c"}' + 'YOUR_API_SIGNATURE_NONCE' + '1700000000000'), computed outside Java
        assertEquals("2c3608268edc21a0afd9f72149c2e0ed", ApiSignatureUtil.getSignature("{\"a\":\"b/c\"}", "1700000000000"));
    }
}
