package com.briretra.audiorecord.utils;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.Test;

public class MyWavHeaderTest {

    @Test
    public void headerDescribesPcmWithSizesTakenFromTheWholeFile() {
        byte[] h = new MyWavHeader(44100, 2, (byte) 16, 1044).toBytes();
        ByteBuffer b = ByteBuffer.wrap(h).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(44, h.length);
        assertEquals("RIFF", new String(h, 0, 4));
        assertEquals(1036, b.getInt(4));          // whole file less 8
        assertEquals("WAVEfmt ", new String(h, 8, 8));
        assertEquals(1, b.getShort(20));          // PCM
        assertEquals(2, b.getShort(22));
        assertEquals(44100, b.getInt(24));
        assertEquals(176400, b.getInt(28));       // byte rate
        assertEquals(4, b.getShort(32));          // block align
        assertEquals(16, b.getShort(34));
        assertEquals("data", new String(h, 36, 4));
        assertEquals(1000, b.getInt(40));         // whole file less the header
    }
}
