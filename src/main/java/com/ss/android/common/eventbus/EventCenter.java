/*
 * Main-thread event bus keyed by event type string. register adds a Callback to the
 * ObserverContainer stored for event.type, unregister removes it, and dispatch calls each
 * registered callback in turn with the given parameters. Distinct Event objects with the same type
 * string share one listener list, because the map key is the string. dispatch logs and drops the
 * event if the event rejects its parameters or the caller is not on the main thread. Both fields
 * are static, so every caller shares one registry.
 */
package com.ss.android.common.eventbus;

import android.os.Looper;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.ObserverContainer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Iterator;

public class EventCenter {
    public static ChangeQuickRedirect redirect;
    /**
     * Checked before each callback. When true, dispatch returns and the remaining callbacks are
     * skipped. It is reset to false at the start of each dispatch, so a stop affects only the
     * current dispatch.
     */
    private static boolean aborted = false;
    /**
     * Plain HashMap from type string to its listeners. dispatch checks for the main thread, but
     * register and unregister do not.
     */
    private static HashMap<String, ObserverContainer<Callback>> listeners = new HashMap<>();

    public EventCenter() {
    }

    public static void dispatch(EventCenter.Event event, Object... params) {
        if (PatchProxy.isSupport(new Object[]{event, params}, (Object) null, redirect, true, 14509, new Class[]{EventCenter.Event.class, Object[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event, params}, (Object) null, redirect, true, 14509, new Class[]{EventCenter.Event.class, Object[].class}, Void.TYPE);
        } else if (event != null) {
            if (!event.isValid(params)) {
                Logger.e("type:" + event.type + "; params is not valid:" + params);
            } else if (Looper.myLooper() != Looper.getMainLooper()) {
                Logger.e("must be in the main thread !");
            } else {
                ObserverContainer<Callback> eventListeners = listeners.get(event.type);
                // With no listener list, or an empty one, dispatch does nothing and leaves aborted
                // unchanged.
                if (eventListeners != null && !eventListeners.isEmpty()) {
                    aborted = false;
                    Iterator callback = eventListeners.iterator();

                    while (callback.hasNext()) {
                        if (aborted) {
                            return;
                        }

                        Callback callback1 = (Callback) callback.next();
                        // Null entries in the container are skipped.
                        if (callback1 != null) {
                            // Exceptions from one callback are caught and logged, so later
                            // callbacks still run. Logger.debug chooses between Logger and
                            // printing the stack trace. Errors that are not Exceptions propagate
                            // and end the dispatch.
                            try {
                                callback1.onCallback(params);
                            } catch (Exception e) {
                                if (Logger.debug()) {
                                    Logger.logException(e);
                                } else {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    public static void register(EventCenter.Event event, Callback callback) {
        if (PatchProxy.isSupport(new Object[]{event, callback}, (Object) null, redirect, true, 14510, new Class[]{EventCenter.Event.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event, callback}, (Object) null, redirect, true, 14510, new Class[]{EventCenter.Event.class, Callback.class}, Void.TYPE);
        } else if (event != null && callback != null) {
            // The container is created the first time a type is registered. Containers are not
            // removed from the map, even when they become empty.
            ObserverContainer<Callback> eventListeners = listeners.get(event.type);
            if (eventListeners == null) {
                eventListeners = new ObserverContainer<>();
                listeners.put(event.type, eventListeners);
            }

            eventListeners.add(callback);
        }
    }

    public static void unregister(EventCenter.Event event, Callback callback) {
        if (PatchProxy.isSupport(new Object[]{event, callback}, (Object) null, redirect, true, 14511, new Class[]{EventCenter.Event.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event, callback}, (Object) null, redirect, true, 14511, new Class[]{EventCenter.Event.class, Callback.class}, Void.TYPE);
        } else if (event != null && callback != null) {
            ObserverContainer<Callback> eventListeners = listeners.get(event.type);
            // Unregistering a type that was never registered does nothing.
            if (eventListeners != null) {
                eventListeners.remove(callback);
            }
        }
    }


    /**
     * An event's identity is its type string. isValid accepts any parameters by default. A
     * subclass can override it, for example using checkParams, so that dispatch logs and drops bad
     * parameters.
     */
    public static class Event {
        public static ChangeQuickRedirect redirect;
        /**
         * Not checked for null. A null type makes hashCode and equals throw NullPointerException.
         */
        private final String type;

        public Event(String type) {
            this.type = type;
        }

        public boolean isValid(Object... params) {
            return true;
        }

        /**
         * Returns true when each of the first paramsCount entries is non-null and an instance of
         * the matching type. Extra entries are ignored. Example: params {"a", 1}, types
         * {String.class, Integer.class}: count 2 gives true, count 3 gives false because the
         * arrays are too short. A count of 0 or less gives true even with null arrays.
         */
        public static boolean checkParams(Object[] params, int paramsCount, Class<?>... paramTypes) {
            if (PatchProxy.isSupport(new Object[]{params, new Integer(paramsCount), paramTypes}, (Object) null, redirect, true, 14514, new Class[]{Object[].class, int.class, Class[].class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{params, new Integer(paramsCount), paramTypes}, (Object) null, redirect, true, 14514, new Class[]{Object[].class, Integer.TYPE, Class[].class}, Boolean.TYPE)).booleanValue();
            } else {
                boolean boo = true;
                Object param;
                if (paramsCount > 0 && (params == null || paramTypes == null || params.length < paramsCount || paramTypes.length < paramsCount)) {
                    return false;
                } else {
                    for (int i = 0; i < paramsCount; ++i) {
                        param = params[i];
                        Class<?> paramType = paramTypes[i];
                        // isInstance accepts subclasses, but it is false for primitive classes
                        // such as int.class. Boxed types like Integer.class must be passed
                        // instead.
                        if (param == null || paramType == null || !paramType.isInstance(param)) {
                            return false;
                        }
                    }

                    return boo;
                }
            }
        }

        public int hashCode() {
            // Hashes the type string, which is consistent with equals.
            return PatchProxy.isSupport(new Object[0], this, redirect, false, 14515, new Class[0], Integer.TYPE)? ((Integer) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 14515, new Class[0], Integer.TYPE)).intValue() : this.type.hashCode();
        }

        public boolean equals(Object obj) {
            boolean boo = true;
            if(PatchProxy.isSupport(new Object[]{obj}, this, redirect, false, 14513, new Class[]{Object.class}, Boolean.TYPE)) {
                return ((Boolean)PatchProxy.accessDispatch(new Object[]{obj}, this, redirect, false, 14513, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
            } else if (this == obj) {
                return boo;
            } else if (obj != null && this.getClass() == obj.getClass()) {
                EventCenter.Event event = (EventCenter.Event) obj;
                return this.type.equals(event.type);
            } else {
                return false;
            }
        }
    }
}
