/*
 * Keeps running sums of long values, grouped first by a group key and then by a value key. record
 * finds or creates the group under the outer lock, then adds two key/value pairs under that
 * group's own lock, so callers on different groups contend only on the brief lookup.
 */
package com.huawei.hms.audioeditor.sdk.c;

import java.util.HashMap;
import java.util.Map;

class CountAccumulator {
    private Map<String, CounterGroup> counterGroups = new HashMap();

    private final Object lock = new Object();

    public static class CounterGroup {

        private Map<String, Long> values = new HashMap();

        private final Object lock;

        private CounterGroup() {
            this.lock = new Object();
        }

        /**
         * A missing key starts at the given value. A null key is ignored, and sums wrap on long
         * overflow like plain Java addition.
         */
        private void addValue(String key, long value) {
            if (key == null) {
                return;
            }
            Long current = this.values.get(key);
            this.values.put(key, current == null ? Long.valueOf(value) : Long.valueOf(current.longValue() + value));
        }

        public void add(String firstKey, long firstValue, String secondKey, long secondValue) {
            synchronized (this.lock) {
                addValue(firstKey, firstValue);
                addValue(secondKey, secondValue);
            }
        }
    }

    public CountAccumulator() {
    }

    public void record(String groupKey, String firstKey, long firstValue, String secondKey, long secondValue) {
        CounterGroup counterGroup;
        synchronized (this.lock) {
            counterGroup = this.counterGroups.get(groupKey);
            if (counterGroup == null) {
                counterGroup = new CounterGroup();
                this.counterGroups.put(groupKey, counterGroup);
            }
        }
        // Runs outside the outer lock; the group's own lock makes the two additions a single step
        // for other callers of the same group.
        counterGroup.add(firstKey, firstValue, secondKey, secondValue);
    }
}
