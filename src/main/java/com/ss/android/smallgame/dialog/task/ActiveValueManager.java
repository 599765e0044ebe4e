/*
 * Keeps one shared store of the active-value reward tiers, the user's active-value status, task
 * configurations and per-task progress, and turns them into lists for display. registerListeners
 * starts the network fetches, and the setters fill the fields. The tier list can also come from
 * JSON cached in SettingsStore under "active_value", which persistActiveValue writes.
 * buildActiveValueBeans and buildTaskDescriptions join these lists and return null until the lists
 * they read are set. setProgressList, updateProgress and advanceProgress tell each registered
 * DataChangeListener, and advanceProgress can also add a task's reward to the in-memory active
 * value.
 */
package com.ss.android.smallgame.dialog.task;

import android.text.TextUtils;

import com.bytedance.article.adapter.GsonManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.prefs.SettingsStore;
import com.ss.android.task.bean.ActiveValueBean;
import com.ss.android.task.bean.ActiveValueConf;
import com.ss.android.task.bean.ActiveValueStatus;
import com.ss.android.task.bean.TaskConfig;
import com.ss.android.task.bean.TaskDisplayItem;
import com.ss.android.task.bean.TaskProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ActiveValueManager {

    /**
     * Volatile so that a thread which reads a non-null instance outside the lock also sees a fully
     * constructed object, which the double-checked locking in getInstance relies on.
     */
    private static volatile ActiveValueManager instance;
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Reward tiers in their configured order; filled by setActiveValueConfs or, if still null,
     * from the cache on the first buildActiveValueBeans call.
     */
    List<ActiveValueConf> activeValueConfs;
    /**
     * Holds the current active value and the levels whose reward was already accepted; applyReward
     * changes its value in place.
     */
    ActiveValueStatus status;
    private List<TaskConfig> taskItems;
    private List<TaskProgress> progressList;
    /**
     * Created on the first addListener, so null simply means no listener was ever added.
     */
    private List<DataChangeListener> listeners;


    private ActiveValueManager() {
    }


    public static ActiveValueManager getInstance() {

        // When PatchProxy.isSupport reports a redirect for this method's id, the call goes through
        // accessDispatch and the body below is skipped; every guarded method in these files
        // follows this pattern.
        if(PatchProxy.isSupport(new Object[0], (Object)null, patchRedirect, true, 20507, new Class[0], ActiveValueManager.class)){
            return (ActiveValueManager)PatchProxy.accessDispatch(new Object[0], (Object)null, patchRedirect, true, 20507, new Class[0], ActiveValueManager.class);
        }else {
            // The outer check skips the lock once the instance exists; the inner check stops a
            // second thread that also saw null from building another instance.
            if (instance == null) {
                synchronized (ActiveValueManager.class) {
                    if (instance == null) {
                        instance = new ActiveValueManager();
                    }
                }
            }
            return instance;
        }

    }

    /**
     * Starts four requests: the tier and status requests get callbacks built around this instance,
     * while the task config and task status requests pass null as their callback.
     */
    public void registerListeners() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20508, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20508, new Class[0], Void.TYPE);
        }else {
            TaskRequests.fetchActiveValueConf(new ActiveValueConfCallback(this));
            TaskRequests.fetchActiveValueStatus(new ActiveValueStatusCallback(this));
            TaskRequests.fetchTaskConfig(null);
            TaskRequests.fetchAllTaskStatus(null);
        }
    }

    /**
     * Empty or null JSON is ignored, so an empty value never replaces the cached tiers that
     * loadConfigsFromCache reads back.
     */
    void persistActiveValue(String json) {

        if(PatchProxy.isSupport(new Object[]{json}, this, patchRedirect, false, 20509, new Class[]{String.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{json}, this, patchRedirect, false, 20509, new Class[]{String.class}, Void.TYPE);
        }else if (!TextUtils.isEmpty(json)) {
            SettingsStore.getInstance().putString("active_value", json);
        }
    }

    private List<ActiveValueConf> loadConfigsFromCache() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20510, new Class[0], List.class)){
            return (List)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20510, new Class[0], List.class);
        }else {
            String cached = SettingsStore.getInstance().getString("active_value", "");
            // Gson needs the full generic type from ActiveValueConfTypeToken because a bare List
            // loses its element type to erasure; with nothing cached the method returns null.
            return !TextUtils.isEmpty(cached) ? (List) GsonManager.getInstance()
                    .fromJson(cached, (new ActiveValueConfTypeToken(this)).getType()) : null;
        }
    }

    public List<ActiveValueBean> buildActiveValueBeans() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20511, new Class[0], List.class)){
            return (List)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20511, new Class[0], List.class);
        }else {
            // The cache is read only while no tiers are held, so after one load or one
            // setActiveValueConfs call, later calls reuse that list.
            if (this.activeValueConfs == null) {
                this.activeValueConfs = this.loadConfigsFromCache();
            }

            // Both parts are needed: with tiers but no status the result is null, not a list of
            // locked tiers.
            if (this.activeValueConfs != null && this.status != null) {
                ArrayList beans = new ArrayList();
                Iterator iterator = this.activeValueConfs.iterator();

                while (iterator.hasNext()) {
                    ActiveValueConf conf = (ActiveValueConf) iterator.next();
                    ActiveValueBean bean = new ActiveValueBean(conf.getLevel());
                    bean.setActiveValue(conf.getValue());
                    bean.setItemNum(conf.getItem().getNum());
                    // The threshold is inclusive; with an active value of 40 and tiers at 30 and
                    // 60, the first can be claimed and the second cannot.
                    if (this.status.getActive_value() >= conf.getValue()) {
                        bean.setCanGet(true);
                    } else {
                        bean.setCanGet(false);
                    }

                    // Claimed state comes only from the accepted-levels list and is set
                    // independently of canGet.
                    if (this.status.getAccept_active_value_reward().contains(conf.getLevel())) {
                        bean.setHasGet(true);
                    } else {
                        bean.setHasGet(false);
                    }

                    beans.add(bean);
                }

                return beans;
            } else {
                return null;
            }
        }
    }

    /**
     * Returns the tier thresholds in tier order; unlike buildActiveValueBeans it never loads the
     * cache, and it returns null while status is unset even though status is not read.
     */
    public List<Integer> getLevelValues() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20512, new Class[0], List.class)){
            return (List)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20512, new Class[0], List.class);
        }else {
            if (this.activeValueConfs != null && this.status != null) {
                ArrayList values = new ArrayList();
                Iterator iterator = this.activeValueConfs.iterator();

                while (iterator.hasNext()) {
                    ActiveValueConf conf = (ActiveValueConf) iterator.next();
                    values.add(conf.getValue());
                }

                return values;
            } else {
                return null;
            }
        }
    }

    public int getActiveValue() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20513, new Class[0], Integer.TYPE)){
            return (Integer)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20513, new Class[0], Integer.TYPE);
        }else {
            // Reports 0 until both status and tiers are set, and clamps a negative value to 0, so
            // -5 is shown as 0.
            int value = this.status != null && this.activeValueConfs != null ? this.status.getActive_value() : 0;
            return value < 0 ? 0 : value;
        }
    }

    /**
     * Only stores the list; unlike setProgressList it does not notify listeners.
     */
    public void setTaskItems(List<TaskConfig> taskItems) {
        this.taskItems = taskItems;
    }

    public List<TaskConfig> getTaskItems() {
        return this.taskItems;
    }

    /**
     * Replaces the whole list, null included, and always notifies listeners.
     */
    public void setProgressList(List<TaskProgress> progressList) {
        if(PatchProxy.isSupport(new Object[]{progressList}, this, patchRedirect, false, 20514, new Class[]{List.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{progressList}, this, patchRedirect, false, 20514, new Class[]{List.class}, Void.TYPE);
        }else {
            this.progressList = progressList;
            this.notifyListeners();
        }
    }

    public List<TaskProgress> getProgressList() {
        return this.progressList;
    }

    /**
     * Copies status and params onto the first entry with the same taskId; a null argument does
     * nothing, but listeners are notified even when no entry matches or no list is held.
     */
    public void updateProgress(TaskProgress progress) {
        if(PatchProxy.isSupport(new Object[]{progress}, this, patchRedirect, false, 20515, new Class[]{TaskProgress.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{progress}, this, patchRedirect, false, 20515, new Class[]{TaskProgress.class}, Void.TYPE);
        }else if (progress != null) {
            if (this.progressList != null) {
                Iterator iterator = this.progressList.iterator();

                while (iterator.hasNext()) {
                    TaskProgress item = (TaskProgress) iterator.next();
                    if (item.taskId == progress.taskId) {
                        item.status = progress.status;
                        item.params = progress.params;
                        break;
                    }
                }
            }

            this.notifyListeners();
        }
    }

    public void advanceProgress(int taskId, int newStatus, boolean addReward) {
        if(PatchProxy.isSupport(new Object[]{new Integer(taskId), new Integer(newStatus), new Byte((byte)(addReward?1:0))}, this, patchRedirect, false, 20516, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{new Integer(taskId), new Integer(newStatus), new Byte((byte)(addReward?1:0))}, this, patchRedirect, false, 20516, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
        }else if (this.progressList != null) {
            Iterator iterator = this.progressList.iterator();

            while (iterator.hasNext()) {
                TaskProgress item = (TaskProgress) iterator.next();
                if (item.taskId == taskId) {
                    // Status only moves forward: an entry at 2 asked to go to 1 stays at 2.
                    if (newStatus > item.status) {
                        item.status = newStatus;
                    }

                    // The reward is added whenever addReward is set, even if the status did not
                    // change, so two such calls add it twice.
                    if (addReward) {
                        this.applyReward(taskId);
                    }

                    // Listeners hear only about a matched task; an unknown taskId leaves
                    // everything untouched and sends no notification.
                    this.notifyListeners();
                    break;
                }
            }
        }

    }

    /**
     * Walks the live ArrayList, so a listener must not add or remove listeners inside
     * onDataChanged, or the iterator throws ConcurrentModificationException.
     */
    private void notifyListeners() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20517, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20517, new Class[0], Void.TYPE);
        }else if (this.listeners != null) {
            Iterator iterator = this.listeners.iterator();

            while (iterator.hasNext()) {
                DataChangeListener listener = (DataChangeListener) iterator.next();
                listener.onDataChanged();
            }
        }

    }

    /**
     * Changes only the in-memory status; nothing here persists it. With an active value of 40 and
     * a task reward of 10 the new value is 50; with no matching task config the value is written
     * back unchanged.
     */
    private void applyReward(int taskId) {
        if(PatchProxy.isSupport(new Object[]{new Integer(taskId)}, this, patchRedirect, false, 20518, new Class[]{Integer.TYPE}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{new Integer(taskId)}, this, patchRedirect, false, 20518, new Class[]{Integer.TYPE}, Void.TYPE);
        }else if (this.progressList != null && this.status != null) {
            int activeValue = this.status.getActive_value();
            TaskConfig config = this.findTaskItem(taskId);
            int newValue = activeValue;
            if (config != null) {
                newValue = activeValue + config.rewards.activeValue;
            }

            this.status.setActive_value(newValue);
        }

    }

    /**
     * Linear search returning the first config with this taskId, or null when none matches or no
     * configs are held.
     */
    private TaskConfig findTaskItem(int taskId) {
        if(PatchProxy.isSupport(new Object[]{new Integer(taskId)}, this, patchRedirect, false, 20519, new Class[]{Integer.TYPE}, TaskConfig.class)){
            return (TaskConfig)PatchProxy.accessDispatch(new Object[]{new Integer(taskId)}, this, patchRedirect, false, 20519, new Class[]{Integer.TYPE}, TaskConfig.class);
        }else {
            if (this.taskItems != null) {
                Iterator iterator = this.taskItems.iterator();

                while (iterator.hasNext()) {
                    TaskConfig config = (TaskConfig) iterator.next();
                    if (config.taskId == taskId) {
                        return config;
                    }
                }
            }

            return null;
        }
    }

    public ActiveValueStatus getStatus() {
        return this.status;
    }

    public List<ActiveValueConf> getActiveValueConfs() {

        return this.activeValueConfs;
    }

    public List<TaskDisplayItem> buildTaskDescriptions() {

        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20520, new Class[0], List.class)){
            return (List)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20520, new Class[0], List.class);
        }else {
            // Needs both lists; progress entries decide which items exist and their order before
            // sorting, while configs supply title, icon and description.
            if (this.taskItems != null && this.progressList != null) {
                ArrayList items = new ArrayList();
                Iterator iterator = this.progressList.iterator();

                // The nested loops amount to one pass over progressList: an entry is skipped when
                // no config has its taskId, or when its status is 2 and its config's
                // displayAfterDone is 0; every other entry becomes one TaskDisplayItem.
                while (true) {
                    while (true) {
                        TaskConfig config;
                        TaskProgress progress;
                        do {
                            do {
                                if (!iterator.hasNext()) {
                                    // Sorting happens only on a non-empty list; when every entry
                                    // is skipped an empty list, not null, is returned.
                                    if (items.size() > 0) {
                                        Collections.sort(items, TaskBeanComparator.INSTANCE);
                                    }

                                    return items;
                                }

                                progress = (TaskProgress) iterator.next();
                                config = this.findTaskItem(progress.taskId);
                            } while (config == null);
                        } while (progress.status == 2 && config.displayAfterDone == 0);

                        String template = config.description;
                        String text = template;
                        // Fill the $1, $2, ... placeholders with the task's parameters
                        if (progress.params != null) {
                            for (int index = 0; index < progress.params.size(); ++index) {
                                // With description "Win $1 of $2" and params [2, 5], the text
                                // becomes "Win 2 of 5"; a placeholder without a matching param
                                // stays as written.
                                text = text.replace("$" + (index + 1), String.valueOf(progress.params.get(index)));
                            }
                        }

                        TaskDisplayItem item = new TaskDisplayItem(progress.taskId, config.title, config.icon, progress.status, text);
                        items.add(item);
                    }
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Orders status 1 first, then the rest by ascending status, so statuses 2, 1, 0 sort to 1, 0,
     * 2; two items with status 1 compare equal.
     */
    final static int  compareTaskDescriptions(TaskDisplayItem first, TaskDisplayItem second) {
        return (first.getStatus() == 1) ? ((second.getStatus() == 1) ? 0 : -1) : ((second.getStatus() == 1) ? 1 : ((first.getStatus()
                < second.getStatus()) ? -1 : ((first.getStatus() > second.getStatus()) ? 1 : 0)));
    }

    /**
     * A non-null list here stops buildActiveValueBeans from reading the cache; no listener is
     * notified.
     */
    public void setActiveValueConfs(List<ActiveValueConf> activeValueConfs) {
        this.activeValueConfs = activeValueConfs;
    }

    /**
     * Stores the status without notifying listeners.
     */
    public void setStatus(ActiveValueStatus status) {
        this.status = status;
    }

    /**
     * Duplicates are allowed, so a listener added twice is called twice per change.
     */
    public void addListener(DataChangeListener listener) {
        if(PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, 20521, new Class[]{DataChangeListener.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, 20521, new Class[]{DataChangeListener.class}, Void.TYPE);
        }else {
            if (this.listeners == null) {
                this.listeners = new ArrayList();
            }

            this.listeners.add(listener);
        }
    }

    /**
     * ArrayList.remove drops only the first occurrence of a listener that was added more than
     * once.
     */
    public void removeListener(DataChangeListener listener) {
        if(PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, 20522, new Class[]{DataChangeListener.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, 20522, new Class[]{DataChangeListener.class}, Void.TYPE);
        }else if (this.listeners != null) {
            this.listeners.remove(listener);
        }

    }

    /**
     * Counts entries whose isCompleted is true, and returns 0 when no progress list is held.
     */
    public int countCompletedTasks() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20523, new Class[0], Integer.TYPE)){
            return (Integer)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20523, new Class[0], Integer.TYPE);
        }else {
            if (this.progressList != null) {
                int count = 0;
                Iterator iterator = this.progressList.iterator();

                while (iterator.hasNext()) {
                    TaskProgress progress = (TaskProgress) iterator.next();
                    if (progress.isCompleted()) {
                        ++count;
                    }
                }

                return count;
            } else {
                return 0;
            }
        }
    }

    /**
     * Called through notifyListeners after setProgressList, updateProgress or an advanceProgress
     * that matched a task.
     */
    public interface DataChangeListener {
        void onDataChanged();
    }
}
