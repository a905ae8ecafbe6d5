/*
 * Wraps a synchronized pool so that acquire never returns null: when the pool is empty, the
 * factory creates a new object. Objects that expose a scope have their released flag cleared on
 * acquire and set on release, and release runs the resetter before it hands the object back.
 */
package unnamed;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPool implements Pools.Pool {

  public final ObjectFactory factory;
  public final ObjectResetter resetter;
  public final Pools.SynchronizedPool pool;

  public FactoryPool(Pools.SynchronizedPool pool, ObjectFactory factory, ObjectResetter resetter) {
    this.pool = pool;
    this.factory = factory;
    this.resetter = resetter;
  }

  @Override
  public final Object acquire() {
    Object result = pool.acquire();
    if (result == null) {
      result = factory.create();
      if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
        Log.v("FactoryPools", "Created new " + result.getClass());
      }
    }
    if (result instanceof ScopeProvider) {
      ((ScopeProvider) result).getScope().isReleased = false;
    }
    return result;
  }

  @Override
  public final boolean release(Object instance) {
    if (instance instanceof ScopeProvider) {
      ((ScopeProvider) instance).getScope().isReleased = true;
    }
    resetter.reset(instance);
    // Returns false when the pool is already full, though the instance has still been reset and
    // flagged as released.
    return pool.release(instance);
  }

}
