/*
 * Memory cache whose entryRemoved casts the removed key to PooledItem and hands it back to the
 * shared PooledItem.pool deque; the old value is ignored.
 */
package unnamed;

import java.util.ArrayDeque;

public final class RecyclePool extends LruMemoryCache {
   @Override
   public final void entryRemoved(Object key, Object oldValue) {
      PooledItem pooledItem = (PooledItem)key;
      pooledItem.getClass();
      ArrayDeque<PooledItem> pool = (ArrayDeque)PooledItem.pool;
      // 在共享池上加锁
      synchronized(pool) {
         pool.offer(pooledItem);
      }
   }

   public RecyclePool(long maxSize) {
      super(maxSize);
   }
}
