/*
 * Holds a key, a callback and an item list that is always empty. The constructor passes the key
 * and the callback to CodecUtils.requireNonNull before storing them.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.util.Collections;
import java.util.List;

public final class EntryBundle {

   public final DataFetcherRequest callback;
   public final Key key;
   public final List items;


   public EntryBundle(Key key, DataFetcherRequest callback) {
      // Collections.emptyList is immutable, so adding to items throws
      // UnsupportedOperationException.
      List emptyItems = Collections.emptyList();
      this.items = emptyItems;
      CodecUtils.requireNonNull(key, "Argument must not be null");
      this.key = key;
      CodecUtils.requireNonNull(emptyItems, "Argument must not be null");
      CodecUtils.requireNonNull(callback, "Argument must not be null");
      this.callback = callback;
   }
}
