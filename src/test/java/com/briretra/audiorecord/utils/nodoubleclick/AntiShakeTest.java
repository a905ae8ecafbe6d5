package com.briretra.audiorecord.utils.nodoubleclick;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The click throttle behind MiscUtils3.allowClick: a repeat within 500 ms on the same key is dropped. */
public class AntiShakeTest {

    @Test
    public void repeatOnSameKeyIsDroppedOtherKeysPass() {
        assertFalse(AntiShake.check("antishake-a"));
        assertTrue(AntiShake.check("antishake-a"));
        assertFalse(AntiShake.check("antishake-b"));
    }

    @Test
    public void oldestKeyIsForgottenAfterTwentyOthers() {
        assertFalse(AntiShake.check("antishake-first"));
        for (int i = 0; i < 20; i++) {
            AntiShake.check("antishake-other-" + i);
        }
        // The queue keeps 20 keys, so the first one starts a fresh window.
        assertFalse(AntiShake.check("antishake-first"));
    }
}
