/*
 * Static helpers that keep a LinkedList of RequestTask ordered by each task's ws retry limit, from
 * lowest to highest. insertSorted places a task after every task whose limit is equal or lower, so
 * tasks with the same limit keep their arrival order. peekFirst and pollFirst read from the head,
 * so the lowest limit comes out first. Each helper treats null arguments as a no-op, returning
 * false, -1 or null, or doing nothing. No locking is done here, and the type parameter T is not
 * used by any member.
 */
package com.ss.android.chat.sdk.queue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.LinkedList;

public class RequestQueueHelper<T> {
    public static ChangeQuickRedirect patchRedirect;

    public static boolean insertSorted(RequestTask task, LinkedList<RequestTask> queue) {
        if (PatchProxy.isSupport(new Object[]{task, queue}, null, patchRedirect, true, 13883, new Class[]{RequestTask.class, LinkedList.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{task, queue}, null, patchRedirect, true, 13883, new Class[]{RequestTask.class, LinkedList.class}, Boolean.TYPE)).booleanValue();
        } else if (task == null || queue == null) {
            return false;
        } else {
            // When both arguments are non-null, indexForInsert returns a value from 0 to size, and
            // queue.add accepts size as appending at the end.
            int index = indexForInsert(task, queue);
            if (index < 0 || index > queue.size()) {
                return false;
            }
            queue.add(index, task);
            return true;
        }
    }

    public static boolean removeRequest(RequestTask task, LinkedList<RequestTask> queue) {
        if (PatchProxy.isSupport(new Object[]{task, queue}, null, patchRedirect, true, 13885, new Class[]{RequestTask.class, LinkedList.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{task, queue}, null, patchRedirect, true, 13885, new Class[]{RequestTask.class, LinkedList.class}, Boolean.TYPE)).booleanValue();
        } else if (task == null || queue == null) {
            return false;
        } else {
            // RequestTask does not override equals, so this removes only this exact task object.
            // It does not remove a task that merely carries a matching request; containsSame is
            // the helper that matches by request.
            return queue.remove(task);
        }
    }

    public static void clearQueue(LinkedList<RequestTask> queue) {
        if (PatchProxy.isSupport(new Object[]{queue}, null, patchRedirect, true, 13886, new Class[]{LinkedList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{queue}, null, patchRedirect, true, 13886, new Class[]{LinkedList.class}, Void.TYPE);
        } else if (queue != null) {
            queue.clear();
        }
    }

    // Position after all tasks whose value is not greater than the task's own
    public static int indexForInsert(RequestTask task, LinkedList<RequestTask> queue) {
        if (PatchProxy.isSupport(new Object[]{task, queue}, null, patchRedirect, true, 13887, new Class[]{RequestTask.class, LinkedList.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{task, queue}, null, patchRedirect, true, 13887, new Class[]{RequestTask.class, LinkedList.class}, Integer.TYPE)).intValue();
        } else if (task == null || queue == null) {
            return -1;
        } else {
            int size = queue.size();
            for (int i = 0; i < size; i++) {
                // Strictly greater is what keeps ties in arrival order. For limits [1,2,2,3] and a
                // new task with limit 2, the scan stops at index 3, and the task lands after both
                // existing 2s.
                if (queue.get(i).getWsRetryLimit() > task.getWsRetryLimit()) {
                    return i;
                }
            }
            // No larger limit was found, including the empty queue case, so the task goes at the
            // tail.
            return size;
        }
    }

    public static RequestTask peekFirst(LinkedList<RequestTask> queue) {
        if (PatchProxy.isSupport(new Object[]{queue}, null, patchRedirect, true, 13888, new Class[]{LinkedList.class}, RequestTask.class)) {
            return (RequestTask) PatchProxy.accessDispatch(new Object[]{queue}, null, patchRedirect, true, 13888, new Class[]{LinkedList.class}, RequestTask.class);
        } else if (queue == null || queue.size() <= 0) {
            return null;
        } else {
            // The head stays in the queue; pollFirst below is the call that removes it.
            return queue.peek();
        }
    }

    public static RequestTask pollFirst(LinkedList<RequestTask> queue) {
        if (PatchProxy.isSupport(new Object[]{queue}, null, patchRedirect, true, 13889, new Class[]{LinkedList.class}, RequestTask.class)) {
            return (RequestTask) PatchProxy.accessDispatch(new Object[]{queue}, null, patchRedirect, true, 13889, new Class[]{LinkedList.class}, RequestTask.class);
        } else if (queue == null || queue.size() <= 0) {
            return null;
        } else {
            return queue.poll();
        }
    }

    // A queued task counts as the same when its request has the same command and hash code
    public static boolean containsSame(LinkedList<RequestTask> queue, RequestTask task) {
        if (PatchProxy.isSupport(new Object[]{queue, task}, null, patchRedirect, true, 13890, new Class[]{LinkedList.class, RequestTask.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{queue, task}, null, patchRedirect, true, 13890, new Class[]{LinkedList.class, RequestTask.class}, Boolean.TYPE)).booleanValue();
        } else if (queue == null || task == null) {
            return false;
        } else {
            Iterator<RequestTask> it = queue.iterator();
            while (it.hasNext()) {
                RequestTask Task = it.next();
                // Null entries and tasks without a request are skipped rather than matched. equals
                // is never called, so a match rests on cmd plus the request's hashCode alone.
                if (!(Task == null || task.getRequest() == null || Task.getRequest() == null || Task.getRequest().getCmd() != task.getRequest().getCmd() || Task.getRequest().hashCode() != task.getRequest().hashCode())) {
                    return true;
                }
            }
            return false;
        }
    }
}
