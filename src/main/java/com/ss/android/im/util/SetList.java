/*
 * Keeps distinct elements in a chosen order, with an ArrayList for position and a HashSet for fast
 * membership. Single adds check the set first and then append or prepend. Bulk adds run each
 * element through itemSet.add, which both tests and records it, then splice the survivors into the
 * list in one call, so the batch keeps its own order. Removal by element finds the position with a
 * linear indexOf. Each method first asks PatchProxy whether a patch takes over the call.
 */
package com.ss.android.im.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * An ordered list without duplicates. orderedItems keeps the order and itemSet answers
 * membership, so every change must touch both. The single-element adds reject null.
 */
public class SetList<E> {
    /**
     * Handed to every PatchProxy.isSupport call; when a patch is reported, the accessDispatch
     * result is returned instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected List<E> orderedItems = new ArrayList();
    /**
     * HashSet lookup uses equals and hashCode, so changing an element's hash after it is stored
     * breaks contain and the duplicate checks.
     */
    protected Set<E> itemSet = new HashSet();

    public List<E> getList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17527, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17527, new Class[0], List.class);
        }
        // Returns a copy, so callers cannot unbalance orderedItems and itemSet.
        return new ArrayList(this.orderedItems);
    }

    public List<E> getOriginalList() {
        // This is the live list. Any change made through it must be matched in itemSet.
        return this.orderedItems;
    }

    public int indexOf(E e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 17528, new Class[]{Object.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 17528, new Class[]{Object.class}, Integer.TYPE)).intValue();
        }
        // A linear scan of orderedItems; returns -1 when no equal element is stored.
        return this.orderedItems.indexOf(e);
    }

    public E remove(int index) {
        E e;
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 17529, new Class[]{Integer.TYPE}, Object.class)) {
            e = (E) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 17529, new Class[]{Integer.TYPE}, Object.class);
        } else {
            // An index out of range throws from orderedItems before itemSet is touched, so both
            // stay in step.
            e = this.orderedItems.remove(index);
            this.itemSet.remove(e);
        }
        return e;
    }

    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17530, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17530, new Class[0], Void.TYPE);
            return;
        }
        // Both collections are emptied together so membership and order stay matched.
        this.orderedItems.clear();
        this.itemSet.clear();
    }

    /**
     * Rejects null and repeats, then inserts at position 0, which shifts every stored element one
     * place right.
     */
    public boolean addToHead(E e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 17531, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 17531, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
        if (e == null || this.itemSet.contains(e)) {
            return false;
        }
        this.orderedItems.add(0, e);
        this.itemSet.add(e);
        return true;
    }

    public void clearAndAddAll(List<E> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 17532, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 17532, new Class[]{List.class}, Void.TYPE);
            return;
        }
        this.orderedItems.clear();
        this.itemSet.clear();
        // A null list throws here, after both collections have been emptied. Null elements pass
        // through, since HashSet accepts one null.
        List newItems = new ArrayList(list.size());
        for (E e : list) {
            // itemSet.add returns false for repeats, so the first occurrence wins: [a, b, a, c]
            // leaves orderedItems as [a, b, c].
            if (this.itemSet.add(e)) {
                newItems.add(e);
            }
        }
        this.orderedItems.addAll(newItems);
    }

    public int addAllToHead(List<E> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 17533, new Class[]{List.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 17533, new Class[]{List.class}, Integer.TYPE)).intValue();
        } else if (list == null) {
            return 0;
        } else {
            List newItems = new ArrayList(20);
            for (E e : list) {
                // Elements already stored are skipped and the rest go to the front in input order:
                // with [x, y] stored, input [b, x, a] gives [b, a, x, y] and returns 2.
                if (this.itemSet.add(e)) {
                    newItems.add(e);
                }
            }
            // The count of elements actually added, not the input size.
            int size = newItems.size();
            this.orderedItems.addAll(0, newItems);
            return size;
        }
    }

    public int addAllToEnd(List<E> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 17534, new Class[]{List.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 17534, new Class[]{List.class}, Integer.TYPE)).intValue();
        } else if (list == null) {
            return 0;
        } else {
            List newItems = new ArrayList(20);
            for (E e : list) {
                // Same filtering as addAllToHead, but the survivors are appended: with [x, y]
                // stored, input [y, z] gives [x, y, z] and returns 1.
                if (this.itemSet.add(e)) {
                    newItems.add(e);
                }
            }
            int size = newItems.size();
            this.orderedItems.addAll(newItems);
            return size;
        }
    }

    public boolean add(E e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 17535, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 17535, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
        // Delegates, so null and duplicates are refused exactly as in addToEnd.
        return addToEnd(e);
    }

    /**
     * Collections.sort is stable, so elements the comparator treats as equal keep their current
     * relative order.
     */
    public void sort(Comparator<E> comparator) {
        if (PatchProxy.isSupport(new Object[]{comparator}, this, changeQuickRedirect, false, 17536, new Class[]{Comparator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{comparator}, this, changeQuickRedirect, false, 17536, new Class[]{Comparator.class}, Void.TYPE);
        } else {
            // Only the order changes, so itemSet needs no update.
            Collections.sort(this.orderedItems, comparator);
        }
    }

    public boolean addToEnd(E e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 17537, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 17537, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (e == null || this.itemSet.contains(e)) {
            return false;
        } else {
            this.orderedItems.add(e);
            this.itemSet.add(e);
            return true;
        }
    }

    /**
     * For SetList<Integer>, a call with an int argument resolves to remove(int) and removes by
     * position, since that overload needs no boxing.
     */
    public int remove(E e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 17538, new Class[]{Object.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 17538, new Class[]{Object.class}, Integer.TYPE)).intValue();
        } else if (e == null) {
            return -1;
        } else {
            // Checking the set first skips the linear scan for absent elements. Returns the former
            // position: removing b from [a, b, c] returns 1 and leaves [a, c].
            if (this.itemSet.contains(e)) {
                this.itemSet.remove(e);
                int indexOf = this.orderedItems.indexOf(e);
                this.orderedItems.remove(indexOf);
                return indexOf;
            }
            return -1;
        }
    }

    public boolean contain(E e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 17539, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 17539, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
        // Null answers false without querying the set.
        return e != null ? this.itemSet.contains(e) : false;
    }

    /**
     * Replaces the stored element with an equal one at the same position. itemSet keeps the earlier
     * instance.
     */
    public boolean updateItem(E e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 17540, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 17540, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (this.itemSet.contains(e)) {
            int indexOf = this.orderedItems.indexOf(e);
            if (indexOf >= 0) {
                // The incoming instance takes the slot of the stored equal element, so later get
                // calls see its state; false is returned when nothing equal is stored.
                this.orderedItems.set(indexOf, e);
                return true;
            }
        }
        return false;
    }

    public E get(int index) {
        // Delegates to ArrayList.get, which throws IndexOutOfBoundsException for an index outside
        // 0 to size() - 1.
        return PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 17541, new Class[]{Integer.TYPE}, Object.class) ? (E) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 17541, new Class[]{Integer.TYPE}, Object.class) : this.orderedItems.get(index);
    }

    public int size() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17542, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17542, new Class[0], Integer.TYPE)).intValue();
        }
        return this.orderedItems.size();
    }

    public boolean isEmpty() {
        // Goes through size(), so a patch dispatched for size also decides this result.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17543, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17543, new Class[0], Boolean.TYPE)).booleanValue() : size() == 0;
    }
}
