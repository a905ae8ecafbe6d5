/*
 * Static helpers that set options on an Android ImageDecoder before it decodes: a low-RAM memory
 * policy, or hardware or software pixel allocation.
 */
package unnamed;

import android.graphics.ImageDecoder;

public abstract class ImageDecoderConfigurator {
    // Only casts the source; the result is not used.
    public static void checkImageSource(Object source) {
        ImageDecoder.Source imageSource = (ImageDecoder.Source) source;
    }

    public static void useDefaultMemoryPolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

    /**
     * Requests ALLOCATOR_HARDWARE, whose bitmaps are immutable and cannot be drawn on a software
     * Canvas.
     */
    public static void useDefaultAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    public static void useSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
