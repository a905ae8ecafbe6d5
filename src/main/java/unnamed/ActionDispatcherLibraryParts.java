package unnamed;

import android.content.res.Resources;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

/**
 * ActionDispatcher's type-21 constructor, moved out of it: a config SDK's key derivation from its
 * four hex-coded config parts (its minified hex codec); and its model-loader factory role (build),
 * Glide's own resource-id loader on Glide's unit loader. Nothing in the app calls them; left out of
 * the build.
 */
final class ActionDispatcherLibraryParts {
    final int type;
    Object target;

    ActionDispatcherLibraryParts(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Type 21 keeps a key derived from four hex-decoded inputs and the fixed value 5000. Decoding
     * or derivation failures propagate to the caller.
     */
    ActionDispatcherLibraryParts(String str, String str2, String str3, String str4) throws NoSuchAlgorithmException, InvalidKeySpecException {
        this.type = 21;
        this.target = FfmpegCommandRunner.deriveKey(HexCodec.hexToBytes(str), HexCodec.hexToBytes(str2), HexCodec.hexToBytes(str3), HexCodec.hexToBytes(str4), 5000);
    }

    public ModelLoader build(LoaderFactory factory) {
        // target must be a Resources. The factory argument is not used.
        return new ResourceLoader((Resources) this.target, ModelLoaderFactory.defaultInstance);
    }
}
