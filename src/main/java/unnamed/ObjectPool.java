/*
 * Keeps up to four reusable AudioResampler instances in a fixed array, guarded by locking on that
 * array. obtain takes the first filled slot and empties it, or builds a new AudioResampler(1) when
 * all four slots are empty. recycle copies out the items, clears the collections and the buffer,
 * resets pending and inUse, and stores the instance in the first empty slot. If all slots are
 * full, the instance is not kept.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class ObjectPool {
    public static final AudioResampler[] POOL = new AudioResampler[4];
    public static final ConcurrentHashMap MAP_POOL = new ConcurrentHashMap<>();

    public static ArrayList recycle(AudioResampler audioResampler) {
        // The items are copied before the clear, so the returned list keeps them after the
        // instance is reset.
        ArrayList arrayList = new ArrayList((ArrayList) audioResampler.items);
        ((ArrayList) audioResampler.items).clear();
        ((HashMap) audioResampler.keyMap).clear();
        ((HashMap) audioResampler.valueMap).clear();
        ((StringBuilder) audioResampler.buffer).setLength(0);
        audioResampler.pending = null;
        audioResampler.inUse = false;
        synchronized (POOL) {
            int i = 0;
            while (true) {
                if (i < 4) {
                    AudioResampler[] audioResamplerArr = POOL;
                    if (audioResamplerArr[i] == null) {
                        audioResamplerArr[i] = audioResampler;
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
        }
        return arrayList;
    }

    public static AudioResampler obtain() {
        synchronized (POOL) {
            int i = 0;
            while (true) {
                if (i < 4) {
                    AudioResampler[] audioResamplerArr = POOL;
                    if (audioResamplerArr[i] != null) {
                        AudioResampler audioResampler = audioResamplerArr[i];
                        audioResamplerArr[i] = null;
                        return audioResampler;
                    }
                    i++;
                } else {
                    break;
                }
            }
        }
        return new AudioResampler(1);
    }
}
