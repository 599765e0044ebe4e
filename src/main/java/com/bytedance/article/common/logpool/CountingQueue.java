/*
 * Wraps a ConcurrentLinkedQueue and keeps its own element count in an AtomicInteger, so size()
 * returns a stored number instead of walking the linked nodes as ConcurrentLinkedQueue.size does.
 * add and offer raise the count when the inner queue accepts the element, and poll, remove() and
 * remove(Object) lower it when an element actually leaves. The bulk methods and clear go straight
 * to the inner queue and leave the count as it is. Every other query forwards to the inner queue
 * after the PatchProxy redirect check that each patched method makes.
 */
package com.bytedance.article.common.logpool;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class CountingQueue<E> implements Queue<E>
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Holds the elements; every read and write lands here.
   */
  private ConcurrentLinkedQueue<E> queue = new ConcurrentLinkedQueue<E>();
  /**
   * Counts elements taken in through add and offer, minus those taken out by poll and both remove
   * forms. The queue and the counter are updated in separate steps, so a concurrent size() can
   * differ by operations still in progress.
   */
  private AtomicInteger count = new AtomicInteger();

  @Override
  public int size()
  {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 375, new Class[0], Integer.TYPE)) {
      return ((Integer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 375, new Class[0], Integer.TYPE)).intValue();
    }
    // AdLogSink compares this value with 5000 on every recorded worker event, so the read does not
    // depend on queue length.
    return this.count.intValue();
  }

  @Override
  public boolean isEmpty()
  {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 376, new Class[0], Boolean.TYPE)) {
      return ((Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 376, new Class[0], Boolean.TYPE)).booleanValue();
    }
    // Answers from the queue itself rather than the counter, so the result holds even while the
    // counter is between updates.
    return this.queue.isEmpty();
  }

  @Override
  public boolean contains(Object o)
  {
    if (PatchProxy.isSupport(new Object[] { o }, this, changeQuickRedirect, false, 377, new Class[] { Object.class }, Boolean.TYPE)) {
      return ((Boolean)PatchProxy.accessDispatch(new Object[] { o }, this, changeQuickRedirect, false, 377, new Class[] { Object.class }, Boolean.TYPE)).booleanValue();
    }
    return this.queue.contains(o);
  }

  @Override
  public Iterator<E> iterator()
  {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 378, new Class[0], Iterator.class)) {
      return ((Iterator)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 378, new Class[0], Iterator.class));
    }
    return this.queue.iterator();
  }

  @Override
  public Object[] toArray()
  {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 379, new Class[0], Object[].class)) {
      return ((Object[])PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 379, new Class[0], Object[].class));
    }
    return this.queue.toArray();
  }

  @Override
  public <T> T[] toArray(T[] ts)
  {
    if (PatchProxy.isSupport(new Object[] { ts }, this, changeQuickRedirect, false, 380, new Class[] { Object[].class }, Object[].class)) {
      return (T[])PatchProxy.accessDispatch(new Object[] { ts }, this, changeQuickRedirect, false, 380, new Class[] { Object[].class }, Object[].class);
    }
    return this.queue.toArray(ts);
  }

  @Override
  public boolean add(E e)
  {
    if (PatchProxy.isSupport(new Object[] { e }, this, changeQuickRedirect, false, 381, new Class[] { Object.class }, Boolean.TYPE)) {
      return ((Boolean)PatchProxy.accessDispatch(new Object[] { e }, this, changeQuickRedirect, false, 381, new Class[] { Object.class }, Boolean.TYPE)).booleanValue();
    }
    // The count rises only after a successful add. ConcurrentLinkedQueue rejects null with a
    // NullPointerException, which leaves the count unchanged.
    boolean ok = this.queue.add(e);
    if (ok) {
      this.count.incrementAndGet();
    }
    return ok;
  }

  @Override
  public boolean remove(Object o)
  {
    if (PatchProxy.isSupport(new Object[] { o }, this, changeQuickRedirect, false, 382, new Class[] { Object.class }, Boolean.TYPE)) {
      return ((Boolean)PatchProxy.accessDispatch(new Object[] { o }, this, changeQuickRedirect, false, 382, new Class[] { Object.class }, Boolean.TYPE)).booleanValue();
    }
    // The count drops only when an equal element was found and removed; at most one occurrence is
    // removed.
    boolean ok = this.queue.remove(o);
    if (ok) {
      this.count.decrementAndGet();
    }
    return ok;
  }

  @Override
  public boolean containsAll(Collection<?> collection)
  {
    if (PatchProxy.isSupport(new Object[] { collection }, this, changeQuickRedirect, false, 383, new Class[] { Collection.class }, Boolean.TYPE)) {
      return ((Boolean)PatchProxy.accessDispatch(new Object[] { collection }, this, changeQuickRedirect, false, 383, new Class[] { Collection.class }, Boolean.TYPE)).booleanValue();
    }
    return this.queue.containsAll(collection);
  }

  /**
   * Bypasses the counter: after this call, size() keeps its previous value whatever was added.
   */
  @Override
  @Deprecated
  public boolean addAll(Collection<? extends E> collection)
  {
    return this.queue.addAll(collection);
  }

  @Override
  @Deprecated
  public boolean removeAll(Collection<?> collection)
  {
    return this.queue.removeAll(collection);
  }

  @Override
  @Deprecated
  public boolean retainAll(Collection<?> collection)
  {
    return this.queue.retainAll(collection);
  }

  /**
   * Also bypasses the counter, so size() keeps reporting the old count after the queue is emptied.
   */
  @Override
  @Deprecated
  public void clear()
  {
    this.queue.clear();
  }

  @Override
  public boolean offer(E e)
  {
    if (PatchProxy.isSupport(new Object[] { e }, this, changeQuickRedirect, false, 384, new Class[] { Object.class }, Boolean.TYPE)) {
      return ((Boolean)PatchProxy.accessDispatch(new Object[] { e }, this, changeQuickRedirect, false, 384, new Class[] { Object.class }, Boolean.TYPE)).booleanValue();
    }
    // An unbounded ConcurrentLinkedQueue accepts any non-null element, so every non-null offer is
    // counted.
    boolean ok = this.queue.offer(e);
    if (ok) {
      this.count.incrementAndGet();
    }
    return ok;
  }

  @Override
  public E remove()
  {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 385, new Class[0], Object.class)) {
      return (E)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 385, new Class[0], Object.class);
    }
    // On an empty queue this throws NoSuchElementException and the count is left alone; otherwise
    // ret is non-null and the count drops by one.
    E ret = this.queue.remove();
    if (ret != null) {
      this.count.decrementAndGet();
    }
    return ret;
  }

  @Override
  public E poll()
  {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 386, new Class[0], Object.class)) {
      return (E)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 386, new Class[0], Object.class);
    }
    // Returns null on an empty queue, in which case the count is left alone.
    E ret = this.queue.poll();
    if (ret != null) {
      this.count.decrementAndGet();
    }
    return ret;
  }

  @Override
  public E element()
  {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 387, new Class[0], Object.class)) {
      return (E)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 387, new Class[0], Object.class);
    }
    // element throws on an empty queue and peek returns null; neither changes the count.
    return this.queue.element();
  }

  @Override
  public E peek()
  {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 388, new Class[0], Object.class)) {
      return (E)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 388, new Class[0], Object.class);
    }
    return this.queue.peek();
  }
}
