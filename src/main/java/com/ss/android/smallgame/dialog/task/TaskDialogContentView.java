/*
 * Body of the task dialog: an outer list of task items, topped by a header that holds a grid of
 * active-value items and a TaskProgressView. All data comes from ActiveValueManager; initView
 * fills both adapters at construction and refreshData rebuilds them later. showLoading, showEmpty
 * and showContent switch between the outer list, the loading animation and the empty layout, and
 * showContent also reloads the data. Task-item clicks reach the Listener passed to setListener,
 * while taps on the header grid come back to accept. Raw touches on the touch area and the message
 * button go to two tap listeners built around this view.
 */
package com.ss.android.smallgame.dialog.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.ui.view.RoundedBackgroundDrawable;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.dialog.checkin.BaseListAdapter;
import com.ss.android.task.bean.ActiveValueBean;
import com.ss.android.task.bean.TaskDisplayItem;
import com.ss.android.widget.a.HeaderFooterAdapter;

import java.util.List;

public class TaskDialogContentView extends FrameLayout implements BaseListAdapter.Consumer<ActiveValueBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    // RecyclerView 和 LottieAnimationView、emptyView 是相斥的
    private RecyclerView recyclerView;
    private LottieAnimationView loadingView;
    private View emptyView;
    private TaskItemAdapter adapter;
    private HeaderFooterAdapter wrapper;
    /**
     * Also handed to the item adapter as its click listener, which works because Listener is a
     * Consumer of TaskDisplayItem.
     */
    Listener listener;
    /**
     * Grid inside the header, separate from recyclerView; it shows the active-value beans.
     */
    private RecyclerView rlv;
    private TaskListAdapter activeAdapter;
    private TaskProgressView progressView;

    /**
     * Every constructor runs initView, so the adapters exist before any public method is called.
     */
    public TaskDialogContentView(@NonNull Context context) {
        super(context);
        initView();
    }

    public TaskDialogContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TaskDialogContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setListener(Listener listener) {
        // In each method guarded like this, a redirect registered on changeQuickRedirect takes the
        // call and the body is skipped.
        if (PatchProxy.isSupport(new Object[]{listener},
                this, changeQuickRedirect, false, 20609, new Class[]{Listener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener},
                    this, changeQuickRedirect, false, 20609, new Class[]{Listener.class}, Void.TYPE);
            return;
        }
        this.listener = listener;
        // Only the task adapter gets this listener; the header grid keeps this view as its
        // listener.
        adapter.setClickListener(this.listener);
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20610, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20610, new Class[0],
                    Void.TYPE);
            return;
        }
        View view =
                LayoutInflater.from(getContext()).inflate(R.layout.sg_task_dialog_content, this, true);
        recyclerView = view.findViewById(R.id.recycler_view);
        loadingView = view.findViewById(R.id.loading_animation);
        emptyView = view.findViewById(R.id.empty_layout);
        Button btnMsg = view.findViewById(R.id.message_button);
        adapter = new TaskItemAdapter();
        // A null result leaves the task adapter empty until a later refreshData.
        List<TaskDisplayItem> displayItems = ActiveValueManager.getInstance().buildTaskDescriptions();
        if (displayItems != null) {
            adapter.addItems(displayItems);
        }
        wrapper = new HeaderFooterAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // initHeader needs both wrapper and recyclerView already assigned: it inflates the header
        // with recyclerView as its layout parent and attaches it through wrapper.setHeader.
        initHeader();
        recyclerView.setAdapter(wrapper);

        // These listeners get raw touch events, not clicks, and each is built around this view.
        view.findViewById(R.id.touch_area).setOnTouchListener(new TaskContentPrimaryTapListener(this));
        btnMsg.setOnTouchListener(new TaskContentSecondaryTapListener(this));
    }

    private void initHeader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20611, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20611, new Class[0],
                    Void.TYPE);
            return;
        }
        // Inflated with recyclerView only for layout params and not attached here;
        // wrapper.setHeader attaches it later.
        View header =
                LayoutInflater.from(getContext()).inflate(R.layout.sg_task_dialog_header, recyclerView, false);

        header.setBackgroundResource(R.drawable.sg_task_header_background);

        rlv = header.findViewById(R.id.recycler_view);
        progressView = header.findViewById(R.id.task_progress_view);
        activeAdapter = new TaskListAdapter();
        List<ActiveValueBean> beans = ActiveValueManager.getInstance().buildActiveValueBeans();
        if (beans != null) {
            activeAdapter.addItems(beans);
            // One column per bean keeps all active-value items in a single row, e.g. 5 beans give
            // a 5-column grid.
            rlv.setLayoutManager(new GridLayoutManager(getContext(), beans.size()));
            // Thresholds go in before the current value, because TaskProgressView.setCurrent
            // returns early while its threshold list is null.
            progressView.setProgressList(ActiveValueManager.getInstance().getLevelValues());
            progressView.setCurrent(ActiveValueManager.getInstance().getActiveValue());
        }
        activeAdapter.setListener(this);
        rlv.setAdapter(activeAdapter);

        // The radius is 10dp converted to pixels; the white SRC_IN filter paints the rounded shape
        // white while keeping its alpha.
        RoundedBackgroundDrawable bgDrawable = new RoundedBackgroundDrawable(UIUtils2.dip2Px(getContext(), 10.0F));
        bgDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        header.findViewById(R.id.header_content).setBackground(bgDrawable);
        wrapper.setHeader(header);

    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Replaces rather than appends, so repeated refreshes do not stack duplicate task items.
     */
    public void setData(List<TaskDisplayItem> items) {
        if (PatchProxy.isSupport(new Object[]{items},
                this, changeQuickRedirect, false, 20612, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{items},
                    this, changeQuickRedirect, false, 20612, new Class[]{List.class}, Void.TYPE);
            return;
        }
        adapter.clearItems();
        adapter.addItems(items);
    }

    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20613, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20613, new Class[0],
                    Void.TYPE);
            return;
        }
        // After each of the three show methods exactly one of the three views is visible;
        // INVISIBLE keeps their layout space.
        recyclerView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
    }

    public void showEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20614, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20614, new Class[0],
                    Void.TYPE);
            return;
        }
        recyclerView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20615, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20615, new Class[0],
                    Void.TYPE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.INVISIBLE);

        // Showing content always reloads from ActiveValueManager, so callers need not call
        // refreshData first.
        refreshData();
    }

    /**
     * Repeats the loading done at construction but clears each adapter first; a null list from the
     * manager leaves that part as it was, e.g. null beans keep the old grid and progress.
     */
    public void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20616, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20616, new Class[0],
                    Void.TYPE);
            return;
        }
        List<TaskDisplayItem> items = ActiveValueManager.getInstance().buildTaskDescriptions();
        if (items != null) {
            setData(items);

        }

        final List<ActiveValueBean> beans = ActiveValueManager.getInstance().buildActiveValueBeans();
        if (beans != null) {
            activeAdapter.clearItems();
            activeAdapter.addItems(beans);
            // A new GridLayoutManager each time lets the span count follow the current bean count.
            rlv.setLayoutManager(new GridLayoutManager(getContext(), beans.size()));
            progressView.setProgressList(ActiveValueManager.getInstance().getLevelValues());
            progressView.setCurrent(ActiveValueManager.getInstance().getActiveValue());
        }
    }


    /**
     * Receives taps from the header grid; the body is empty, so those taps have no effect here.
     */
    @Override
    public void accept(ActiveValueBean bean) {

    }

    /**
     * Adds two callbacks to a Consumer of TaskDisplayItem whose accept the task adapter invokes.
     */
    public interface Listener extends BaseListAdapter.Consumer<TaskDisplayItem> {
        void onTasksLoaded();

        void onTasksRetry();
    }

}
