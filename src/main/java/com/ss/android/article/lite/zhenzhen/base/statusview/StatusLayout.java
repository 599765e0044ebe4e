/*
 * A FrameLayout that holds one content child and, once that child is added, builds a StatusView
 * around it through StatusViewBuilder. The builder receives the status type read from the
 * status_type attribute, or the default. Later calls are forwarded to that StatusView: setStatus
 * switches the state with a new StatusActionListener bound to this layout, and the text, icon and
 * retry setters change what the states show. Until the first child is added, statusView is null,
 * so setStatus only reports an exception and the other setters do nothing; configuration therefore
 * has to happen after inflation or addView.
 */
package com.ss.android.article.lite.zhenzhen.base.statusview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.utils.ViewUtils;
import com.ss.android.statusview.R;

/**
 * ================================================
 * 使用 {@link StatusLayout}
 * <p>
 * <p>
 * 方法／Method：
 * 1、必须包含子类 ---｛{@link #addView(View, int, LayoutParams)}}
 *  2、设置状态布局 ---｛{@link #setStatus(Status)}}
 * 3、设置重试按钮点击监听 ---｛{@link #setOnRetryBtnClickListener(OnRetryBtnClickListener)}}
 * 4、设置加载文字 ---｛{@link #setLoadingText(int)}｝／｛{@link #setLoadingText(String)}｝
 * 5、无数据相关图片 ---｛{@link #setEmptyViewIcon(int)}｝
 * 6、出错相关图片 ---｛{@link #setErrorViewIcon(int)}｝
 * <p>
 * <p>
 * 2、设置无数据基本信息
 * <p>
 * 设置无数据 主标题 ---｛{@link #setEmptyTitle(int)}｝／｛{@link #setEmptyTitle(String)}｝
 * 设置无数据 内容说明 ---｛{@link #setEmptySubheading(int)}｝／｛{@link #setEmptySubheading(String)}｝
 * <p>
 * <p>
 * 2、设置出错基本信息
 * <p>
 * <p>
 * 设置错误 主标题 ---｛{@link #setErrorTitle(int)}｝／｛{@link #setErrorTitle(String)}｝
 * 设置错误 内容说明 ---｛{@link #setErrorSubheading(int)}}}｝／｛{@link #setErrorSubheading(String)}}｝
 * <p>
 * <p>
 * 设置错误 按键文字 ---｛{@link #setErrorButton(int)}｝／｛{@link #setErrorButton(String)}｝
 * <p>
 * <p>
 * <p>
 * <p>
 * ================================================
 */
public class StatusLayout extends FrameLayout {

    /**
     * Every guarded method checks this field through PatchProxy on entry. When PatchProxy reports
     * a redirect, the call goes to PatchProxy.accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at StatusConstants.DEFAULT.value and may be replaced from the status_type attribute.
     * It is read only when the first child is added, so changes after that point are not passed on
     * to the StatusView.
     */
    protected int statusType;
    /**
     * Null until the first child is added; every public setter checks it before forwarding.
     */
    protected StatusView statusView;

    public StatusLayout(@NonNull Context context) {
        super(context);
        statusType = StatusConstants.DEFAULT.value;
        // No attribute set is given here, so statusType stays at the default.
        initAttributes(context, null);
    }

    public StatusLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        statusType = StatusConstants.DEFAULT.value;
        // LayoutInflater uses this two-argument constructor, so this is the path where status_type
        // from XML is read.
        initAttributes(context, attrs);
    }

    public StatusLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        statusType = StatusConstants.DEFAULT.value;
        // Passes null instead of attrs, so neither this constructor nor the four-argument one
        // below reads status_type, and the default type is kept.
        initAttributes(context, null);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StatusLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        statusType = StatusConstants.DEFAULT.value;
        initAttributes(context, null);
    }

    private void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {

        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, 12678, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, 12678, new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }

        if (attrs != null) {
            // styleable
            TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.status_type}, 0, 0);
            // Index 0 matches the one-element attribute array above; when status_type is absent,
            // getInt returns the current default and the value is unchanged.
            statusType = typedArray.getInt(0, statusType);
            // The TypedArray has to be recycled after reading so the framework can reuse it.
            typedArray.recycle();
        }
    }


    /**
     * ViewGroup's other addView overloads, including the one LayoutInflater uses for XML children,
     * end in this three-argument form, so every child passes through here.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {

        if (PatchProxy.isSupport(new Object[]{child, index, params}, this, changeQuickRedirect, false, 12679, new Class[]{View.class, int.class, ViewGroup.LayoutParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{child, index, params}, this, changeQuickRedirect, false, 12679, new Class[]{View.class, int.class, ViewGroup.LayoutParams.class}, Void.TYPE);
            return;
        }

        // Counts are taken before the insert. An add is reported when two or more children already
        // exist, or when one exists and the new child is not a StatusView. reportException only
        // reports, so the child is still added below.
        if (getChildCount() > 1 || (getChildCount() == 1 && !(child instanceof StatusView))) {
            Logger.reportException(new RuntimeException("Only one custom child view can be added."));
        }

        super.addView(child, index, params);

        // 添加一个子View
        int childCount = getChildCount();
        // Only the add that brings the count to one builds the StatusView, so the first child
        // becomes the content view and later adds never rebuild it.
        if (childCount == 1) {
            createStatusView(child);
        }
    }

    private void createStatusView(View contentView) {

        if (PatchProxy.isSupport(new Object[]{contentView}, this, changeQuickRedirect, false, 12680, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{contentView}, this, changeQuickRedirect, false, 12680, new Class[]{View.class}, Void.TYPE);
            return;
        }

        // The builder receives the root from ViewUtils.getRootView(contentView), the content view
        // itself and the current statusType; prepare runs before build.
        View rootView = ViewUtils.getRootView(contentView);
        statusView = StatusViewBuilder
                .create(rootView)
                .setContentView(contentView)
                .setStatusType(statusType)
                .prepare()
                .build();
    }

    // ################## methods ##################### //

    /**
     * 设置Status
     *
     * @param status {@link Status}
     */
    public void setStatus(Status status) {

        if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false, 12681, new Class[]{Status.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, false, 12681, new Class[]{Status.class}, Void.TYPE);
            return;
        }

        // Each call creates a new StatusActionListener holding this layout. With no StatusView
        // yet, the status is dropped and a RuntimeException is reported rather than thrown.
        if (statusView != null) {
            statusView.setStatus(status, new StatusActionListener(this));
        } else {
            Logger.reportException(new RuntimeException("StatusView not added, anything wrong?"));
        }
    }

    /**
     * 设置重试按钮点击监听
     *
     * @param listener 刷新监听事件
     */
    public void setOnRetryBtnClickListener(OnRetryBtnClickListener listener) {

        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 12682, new Class[]{OnRetryBtnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 12682, new Class[]{OnRetryBtnClickListener.class}, Void.TYPE);
            return;
        }

        // The listener is not stored here, so one set before the first child is added is lost and
        // has to be set again afterwards.
        if (statusView != null) {
            statusView.setOnRetryBtnClickListener(listener);
        }
    }

    /**
     * 加载／加载中－加载文字
     *
     * @param text text
     */
    public void setLoadingText(String text) {

        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 12683, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 12683, new Class[]{String.class}, Void.TYPE);
            return;
        }

        // Silently ignored when no StatusView exists yet, as in the setters below.
        if (statusView != null) {
            statusView.setLoadingText(text);
        }
    }

    /**
     * 加载／加载中－资源文字
     *
     * @param resource text
     */
    public void setLoadingText(@StringRes int resource) {

        if (PatchProxy.isSupport(new Object[]{resource}, this, changeQuickRedirect, false, 12684, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resource}, this, changeQuickRedirect, false, 12684, new Class[]{int.class}, Void.TYPE);
            return;
        }

        if (statusView != null) {
            // The resource id is passed on unresolved, unlike the title, subheading and button
            // overloads, which call getString in this layout.
            statusView.setLoadingText(resource);
        }
    }

    /**
     * 无数据－加载图标
     *
     * @param resource drawable icon
     */
    public void setEmptyViewIcon(int resource) {

        if (PatchProxy.isSupport(new Object[]{resource}, this, changeQuickRedirect, false, 12685, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resource}, this, changeQuickRedirect, false, 12685, new Class[]{int.class}, Void.TYPE);
            return;
        }

        if (statusView != null) {
            // Forwarded as a raw resource id, with no lookup or check here.
            statusView.setEmptyViewIcon(resource);
        }
    }

    /**
     * 加载出错－加载图标
     *
     * @param resource drawable icon
     */
    public void setErrorViewIcon(int resource) {

        if (PatchProxy.isSupport(new Object[]{resource}, this, changeQuickRedirect, false, 12686, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resource}, this, changeQuickRedirect, false, 12686, new Class[]{int.class}, Void.TYPE);
            return;
        }

        if (statusView != null) {
            // Like the empty icon, the id is forwarded without lookup.
            statusView.setErrorViewIcon(resource);
        }
    }

    /**
     * 无数据－主标题
     *
     * @param title 文字信息
     */
    public void setEmptyTitle(String title) {

        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 12687, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 12687, new Class[]{String.class}, Void.TYPE);
            return;
        }

        if (statusView != null) {
            // The string goes through unchanged; this layout applies no null or empty check.
            statusView.setEmptyTitle(title);
        }
    }

    /**
     * 无数据－主标题
     *
     * @param resources 资源文件
     */
    public void setEmptyTitle(@StringRes int resources) {

        if (PatchProxy.isSupport(new Object[]{resources}, this, changeQuickRedirect, false, 12688, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resources}, this, changeQuickRedirect, false, 12688, new Class[]{int.class}, Void.TYPE);
            return;
        }

        if (statusView != null) {
            // getString runs only inside the null check, so with no StatusView an invalid id is
            // never resolved. With a StatusView present, an unknown id makes getString throw
            // Resources.NotFoundException.
            statusView.setEmptyTitle(getContext().getString(resources));
        }
    }

    /**
     * 无数据－内容说明
     *
     * @param subheading 文字说明
     */
    public void setEmptySubheading(String subheading) {

        if (PatchProxy.isSupport(new Object[]{subheading}, this, changeQuickRedirect, false, 12689, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{subheading}, this, changeQuickRedirect, false, 12689, new Class[]{String.class}, Void.TYPE);
            return;
        }

        if (statusView != null) {
            // This text-only form skips the lookup that the int overload below performs first.
            statusView.setEmptySubheading(subheading);
        }
    }

    /**
     * 无数据－内容说明
     *
     * @param resources 资源文字说明
     */
    public void setEmptySubheading(@StringRes int resources) {

        if (PatchProxy.isSupport(new Object[]{resources}, this, changeQuickRedirect, false, 12690, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resources}, this, changeQuickRedirect, false, 12690, new Class[]{int.class}, Void.TYPE);
            return;
        }

        if (statusView != null) {
            // Resolved through the layout's own Context, so the text follows that context's
            // resources and configuration.
            statusView.setEmptySubheading(getContext().getString(resources));
        }
    }


    /**
     * 出错－主标题
     *
     * @param title 标题说明
     */
    public void setErrorTitle(String title) {

        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 12691, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 12691, new Class[]{String.class}, Void.TYPE);
            return;
        }

        if (statusView != null) {
            // Kept separate from setEmptyTitle; each forwards to its own StatusView method.
            statusView.setErrorTitle(title);
        }
    }

    /**
     * 出错－主标题
     *
     * @param resources 资源说明
     */
    public void setErrorTitle(@StringRes int resources) {

        if (PatchProxy.isSupport(new Object[]{resources}, this, changeQuickRedirect, false, 12692, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resources}, this, changeQuickRedirect, false, 12692, new Class[]{int.class}, Void.TYPE);
            return;
        }

        if (statusView != null) {
            // Same lookup as setEmptyTitle(int): the id is resolved through getContext() only when
            // a StatusView exists.
            statusView.setErrorTitle(getContext().getString(resources));
        }
    }


    /**
     * 出错－内容说明
     *
     * @param subheading 标题说明
     */
    public void setErrorSubheading(String subheading) {

        if (PatchProxy.isSupport(new Object[]{subheading}, this, changeQuickRedirect, false, 12693, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{subheading}, this, changeQuickRedirect, false, 12693, new Class[]{String.class}, Void.TYPE);
            return;
        }

        if (statusView != null) {
            // Forwarded unchanged, with no null or empty check.
            statusView.setErrorSubheading(subheading);
        }
    }

    /**
     * 出错－内容说明
     *
     * @param resources 资源说明
     */
    public void setErrorSubheading(@StringRes int resources) {

        if (PatchProxy.isSupport(new Object[]{resources}, this, changeQuickRedirect, false, 12694, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resources}, this, changeQuickRedirect, false, 12694, new Class[]{int.class}, Void.TYPE);
            return;
        }

        if (statusView != null) {
            // The lookup happens before the forward, so a bad id throws here in the layout and
            // never reaches StatusView.
            statusView.setErrorSubheading(getContext().getString(resources));
        }
    }


    /**
     * 出错－按钮
     *
     * @param button 文字说明
     */
    public void setErrorButton(String button) {

        if (PatchProxy.isSupport(new Object[]{button}, this, changeQuickRedirect, false, 12695, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{button}, this, changeQuickRedirect, false, 12695, new Class[]{String.class}, Void.TYPE);
            return;
        }

        if (statusView != null) {
            // This layout keeps no copy of the text, so the value lives only in the StatusView.
            statusView.setErrorButton(button);
        }
    }


    /**
     * 出错－按钮
     *
     * @param resources 资源说明
     */
    public void setErrorButton(@StringRes int resources) {

        if (PatchProxy.isSupport(new Object[]{resources}, this, changeQuickRedirect, false, 12696, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resources}, this, changeQuickRedirect, false, 12696, new Class[]{int.class}, Void.TYPE);
            return;
        }

        if (statusView != null) {
            // As with the other int overloads, with no StatusView the id is neither resolved nor
            // stored.
            statusView.setErrorButton(getContext().getString(resources));
        }
    }
}
