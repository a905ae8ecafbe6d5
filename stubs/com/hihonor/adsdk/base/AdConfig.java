// Stand-in for the Honor ad SDK (not served): the SDK's switches for fake-click detection (off, as without
// a remote configuration).
package com.hihonor.adsdk.base;

public class AdConfig {
    public static final Item<Boolean> FAKE_CLICK_DETECT_ENABLED = new Item<>(false);
    public static final Item<Integer> FAKE_CLICK_STACK_DEPTH = new Item<>(0);
    public static final Item<Integer> FAKE_CLICK_STRATEGY = new Item<>(0);

    public static class Item<T> {
        private final T value;

        public Item(T value) {
            this.value = value;
        }

        public T getValue() {
            return value;
        }
    }
}
