package com.lorradex.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AdTemplatesTest {

    @Test
    public void layoutIsChosenByIndexAlone() {
        AdTemplates templates = new AdTemplates();
        // 3 falls through to 5, and any index without a case gets the default row layout.
        assertEquals(templates.getTemplate(null, 0, 5), templates.getTemplate(null, 1, 3));
        assertEquals(templates.getTemplate(null, 0, 0), templates.getTemplate(null, 7, 99));
        assertNotEquals(templates.getTemplate(null, 0, 4), templates.getTemplate(null, 0, 15));
        assertTrue(templates.getTemplate(null, 0, 4).contains("\"sdk_version\": \"2.0.0\""));
    }
}
