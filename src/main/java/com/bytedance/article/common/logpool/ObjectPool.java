/*
 * Recycles instances through one static free list per concrete class, keyed by class name and
 * guarded by a single lock. recycle marks an object as pooled, resets it and pushes it onto the
 * head of its class's list. obtain pops the head or, when the list is empty, builds a new instance
 * by reflection. Each list holds at most 5000 objects.
 */
package com.bytedance.article.common.logpool;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public abstract class ObjectPool<T extends ObjectPool> {

  /**
   * Link to the next pooled object of the same class; null while the object is handed out.
   */
  ObjectPool next;

  /**
   * Synchronization lock for the pool.
   */
  private static final Object poolLock = new Object();

  private static HashMap<String, ObjectPool> sPools = new HashMap<>();

  /**
   * Count for each class's list, kept in step with pushes and pops.
   */
  private static HashMap<String, Integer> sPoolSizes = new HashMap<>();

  /**
   * 1 while the object sits in a pool and 0 once obtain hands it out; newly built objects start at
   * 0.
   */
  int recycled;

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Puts this object back into the pool of its class. Throws if the object is already pooled.
   */
  public void recycle() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 400, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 400, new Class[0], Void.TYPE);
      return;
    }
    if (recycled == 1) {
      throw new IllegalStateException("This item cannot be recycled because it is still in use by cache pool.");
    }
    pushToPool();
  }

  /**
   * Marks this object as pooled, resets it and links it in front of its class's pool,
   * unless that pool already holds 5000 objects.
   */
  void pushToPool() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 402, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 402, new Class[0], Void.TYPE);
      return;
    }
    int time = 0;
    // Set before the size check, so an object refused by a full pool is still marked pooled, and a
    // second recycle of it throws.
    recycled = 1;
    synchronized (poolLock) {
      ObjectPool pool = sPools.get(getClass().getName());
      if (sPoolSizes.containsKey(getClass().getName())) {
        time = sPoolSizes.get(getClass().getName());
      }
      // At the 5000 cap the object is neither reset nor linked into the list.
      if (time < 5000) {
        this.next = pool;
        reset();
        sPools.put(getClass().getName(), this);
        sPoolSizes.put(getClass().getName(), time + 1);
      }
    }
  }

  public abstract void reset();

  public static ObjectPool obtain(Class clazz) {
    if (PatchProxy.isSupport(new Object[] {clazz}, null, changeQuickRedirect, true, 403, new Class[] {Class.class}, ObjectPool.class)) {
      return (ObjectPool) PatchProxy.accessDispatch(new Object[] {clazz}, null, changeQuickRedirect, true, 403, new Class[] {Class.class}, ObjectPool.class);
    }
    if (clazz == null) return null;
    synchronized (poolLock) {
      String className = clazz.getName();
      ObjectPool instance = sPools.get(className);
      int size = 0;
      if (sPoolSizes.containsKey(className)) {
        size = sPoolSizes.get(className);
      }
      // With list A then B and a count of 2, this returns A, leaves B at the head and the count at
      // 1.
      if (instance != null) {
        ObjectPool nextInstance = instance.next;
        instance.next = null;
        instance.recycled = 0;
        sPools.put(className, nextInstance);
        sPoolSizes.put(className, size - 1);
        return instance;
      } else {
        try {
          // Needs an accessible no-argument constructor; if reflection fails, the method returns
          // null.
          instance = (ObjectPool) clazz.newInstance();
        } catch (IllegalAccessException e) {
          e.printStackTrace();
          instance = null;
        } catch (InstantiationException e) {
          e.printStackTrace();
          instance = null;
        }
        return instance;
      }
    }
  }

}
