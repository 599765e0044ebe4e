/*
 * A vertical picker built on ScrollView. setItems pads the given strings with blank rows, and
 * initData shows each row in a single-line TextView inside an inner vertical LinearLayout. Each
 * scroll change runs refreshItemView, which rounds the scroll offset to a row, enlarges and
 * recolours that row and records it as selectedItem. After a touch is released, a polling task
 * samples the scroll position every newCheck milliseconds; once it stops changing, the view snaps
 * to the nearest row boundary and reports selectedItem to the OnWheelViewListener, skipping blanks
 * and repeats. Whatever background is set, a drawable that draws two divider lines around the
 * highlighted row is used instead.
 */
package com.tt.miniapp.address;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tt.miniapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择视图.
 */
public class CustomizedWheelView extends ScrollView {
    private static final String TAG = "tma_CustomizedWheelView";
    /**
     * Count of visible items 可见项目的个数
     */
    private int displayItemCount;
    /**
     * 用于字体大小强调 在可见项目的个数的中心 上下的偏移量
     */
    public static final int OFF_SET_DEFAULT = 1;
    /**
     * Rows shown above and below the centre row. Call setOffset before setItems, because setItems
     * uses it for padding and for the view height. The divider lines drawn in
     * setBackgroundDrawable frame the highlighted row, row offset-1 from the top.
     */
    private int offset = OFF_SET_DEFAULT;

    /**
     * Holds one TextView per entry of items, in the same order, so after initData child i always
     * shows items.get(i).
     */
    private LinearLayout views;
    // wheel Items 滚动项目容器 所有的项目 数据
    private List<String> items;

    private OnWheelViewListener onWheelViewListener;

    /**
     * Poll interval in milliseconds for scrollerTask: the scroll position is compared with the one
     * sampled this long before.
     */
    int newCheck = 50;

    private static final int SCROLL_DIRECTION_UP = 0; // 方向向上
    private static final int SCROLL_DIRECTION_DOWN = 1; // 方向向下
    private Context context;

    // item height 一项 的高度 等于 textHeight
    int itemHeight = 0;
    // 选中项 上一个选中项
    private String selectedItem = "";
    /**
     * Last value passed to the listener by onSelectedCallBack; null until the first such call.
     */
    private String lastSelectItem;
    /**
     * Row height in pixels, 48dp converted by dip2px in init; itemHeight copies it when the first
     * row view is created.
     */
    private int textHeight;
    private int textWidth; //通过总宽度/3 得出
    // 选中的TextView的颜色
    private int centerTextColor;
    // 区域外的TextView的颜色
    private int outTextColor;
    /**
     * Created once by setBackgroundDrawable and then reused; it reads itemHeight, offset and
     * viewWidth each time it draws, so later changes to them show on the next draw.
     */
    private Drawable mBackground;
    /**
     * Length of the divider lines: the display width until onSizeChanged replaces it with the
     * view's own width.
     */
    int viewWidth;
    Paint paint;

    /**
     * 滚动方向标识
     */
    private int scrollDirection = -1;

    public CustomizedWheelView(Context context) {
        super(context);
        init(context);
    }

    public CustomizedWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomizedWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * @param list 新数据源
     */
    public void setItems(List<String> list) {
        if (null == items) {
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(list);
        // 前面和后面补全 原条目前后各插入offset个空项
        for (int i = 0; i < offset; i++) {
            // After the remove and add below, the list has offset-1 blanks in front and offset+1
            // behind: with offset 1, [A, B] becomes [A, B, "", ""], and with offset 2 it becomes
            // ["", A, B, "", "", ""]. With this front padding, list entry p is highlighted at
            // scroll y = p * itemHeight.
            items.add(0, "");
            items.add("");
        }
        // 移除开头那个空项目
        items.remove(0);
        // 后面补一个空项目
        items.add("");
        initData();
    }

    /**
     * 初始化布局控件
     *
     * @param context 上下文实体
     */
    private void init(Context context) {
        this.context = context;
        this.setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        this.addView(views);
        textWidth = context.getResources().getDisplayMetrics().widthPixels / (3);
        textHeight = dip2px(48);

        centerTextColor = getResources().getColor(R.color.tma_text_focus); // 选中区域字体颜色
        outTextColor = getResources().getColor(R.color.tma_text_normal); // 非选中区域字体颜色

        scrollerTask = new Runnable() {

            public void run() {
                int newY = getScrollY();
                // The task reschedules itself until two samples taken newCheck ms apart are equal,
                // that is, until scrolling, including a fling, has stopped.
                if (initialY - newY == 0) { // stopped
                    // Distance past the last row boundary. itemHeight is zero until the first row
                    // view is created, so setItems must run before any scrolling.
                    final int remainder = initialY % itemHeight;
                    if (remainder == 0) {
                        onSelectedCallBack();
                    } else {
                        // Same rounding as refreshItemView. With itemHeight 144, a stop at 400
                        // leaves remainder 112 > 72, so the view scrolls to 432; a stop at 300
                        // leaves 12 and scrolls back to 288. The callback can fire at once because
                        // refreshItemView has already rounded to that same row.
                        if (remainder > itemHeight / 2) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    smoothScrollTo(0, initialY - remainder
                                            + itemHeight);
                                    // 选中
                                    onSelectedCallBack();
                                }
                            });
                        } else {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    smoothScrollTo(0, initialY - remainder);
                                    // 选中
                                    onSelectedCallBack();
                                }
                            });
                        }
                    }
                } else {
                    // Still moving: take a new sample and check again after newCheck ms.
                    initialY = getScrollY();
                    CustomizedWheelView.this.postDelayed(scrollerTask,
                            newCheck);
                }
            }
        };
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Scroll y at the previous poll; written by startScrollerTask and by scrollerTask itself.
     */
    int initialY;

    // 用于滚动停止后的所有条目位置的自动补差值移动
    Runnable scrollerTask;

    /**
     * 设置补全条数 的偏移量 2*偏移量 就是选中项目的前后候选项数量
     *
     * @param offset 偏移量
     */
    public void setOffset(int offset) {
        // Only stored. Rows change on a later setItems, but the view height is set only once, from
        // the displayItemCount in effect when the first row view is created.
        this.offset = offset;
    }


    /**
     * 开始滚动任务动作
     */
    public void startScrollerTask() {

        // Sampled here so that the first check, newCheck ms later, compares against the position
        // at release.
        initialY = getScrollY();
        CustomizedWheelView.this.postDelayed(scrollerTask, newCheck);
    }

    /**
     * 重新设置要展示的内容 刷新视图布局
     */
    private void initData() {
        // 当前展示的总的候选项数量 offset+本项+offset
        displayItemCount = offset * 2 + 1;
        // 原孩子视图个数
        int childCount = views.getChildCount();
        // 现在的数据个数
        int modelsCount = items.size();
        // 需要补全
        while (childCount < modelsCount) {
            // Row views are reused across calls; only the difference in count is created here or
            // removed from the end.
            views.addView(createView(""));
            childCount++;
        }
        // 需要移除
        while (childCount > modelsCount) {
            views.removeViewAt(childCount - 1);
            childCount--;
        }
        // 将文本一一设置给控件
        for (int i = 0; i < modelsCount; i++) {
            //最多显示五字符
            final CharSequence curText;
            TextView itemView = (TextView) views.getChildAt(i);
            String mModel = items.get(i);

            // Entries longer than five characters show their first five plus "...", while
            // selectedItem and the callback still get the full string from items.
            if (mModel.length() > 5) {
                curText = mModel.substring(0, 5) + "...";
            } else {
                curText = mModel;
            }

            itemView.setText(curText);

        }

        // Highlights as if the scroll were 0, so child offset-1 is selected; the actual scroll
        // position is not read.
        refreshItemView(0);
    }

    /**
     * 产生一个文本框代表候选项
     *
     * @param item 候选项文本
     * @return 候选项目标签
     */
    private TextView createView(String item) {
        TextView tv = new TextView(context);
        tv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, textHeight));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        // Runs only for the first row view ever created: it fixes itemHeight and sizes both the
        // inner layout and this view to displayItemCount rows.
        if (0 == itemHeight) {
            itemHeight = textHeight;
            views.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * displayItemCount));
            // The cast needs this view's layout params to be LinearLayout.LayoutParams, so before
            // the first setItems the view must sit in a LinearLayout with its params set.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.getLayoutParams();
            this.setLayoutParams(new LinearLayout.LayoutParams(lp.width, itemHeight * displayItemCount));
        }
        return tv;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Every scroll change, including each frame of a smooth scroll or fling, re-evaluates the
        // highlight and selectedItem.
        refreshItemView(t);
        if (t > oldt) {
            scrollDirection = SCROLL_DIRECTION_DOWN;
        } else {
            scrollDirection = SCROLL_DIRECTION_UP;
        }
    }

    public String getSelectedItem() {
        return selectedItem;
    }

    /**
     * 刷新条目视图
     *
     * @param y 当前滚动距离
     */
    private void refreshItemView(int y) {
        //  刷新所有项目 判断处于选中区域的是哪一项

        //        当前 滚动距离 / 项目高度 ---> 取商向下取得 值 (当前经过了多少项)
        int position = y / itemHeight + offset;
        //        当前 滚动距离 % 项目高度  ---> 余数值 用于判断 滚动是否超过项距离一半
        int remainder = (y % itemHeight);
        //        余数 等于0 直接取原值 大于一半 原值加1
        int divided = y / itemHeight;

        // Rounds to the nearest row, and exactly half stays on the lower row. With itemHeight 144
        // and offset 1, y 200 gives divided 1, remainder 56 and position 2 (child 1); y 230 has
        // remainder 86 and gives position 3.
        if (remainder == 0) { //余数等于0 直接取原值
            position = divided + offset;
        } else {
            if (remainder > itemHeight / 2) { // 超过半个一格 要 跳到下一格
                position = divided + offset + 1;
            }
        }

        //        遍历项目框 依次
        int childSize = views.getChildCount();
        for (int i = 0; i < childSize; i++) {
            //            一一填入项目值
            String itemStr = items.get(i);
            TextView itemView = (TextView) views.getChildAt(i);
            if (null == itemView) {
                return;
            }
            // position is one-based against the child index. If it matches no child, nothing is
            // highlighted and selectedItem keeps its previous value.
            if (position == (i + 1)) {
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                itemView.setTextColor(centerTextColor);
                selectedItem = itemStr;
            } else {
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                itemView.setTextColor(outTextColor);
            }

            autoFitTextView(itemView, itemStr);

        }
    }

    /**
     * 测量条目文本的边界
     */
    private void autoFitTextView(TextView textView, String itemStr) {
        if (null != textView && !TextUtils.isEmpty(itemStr)) {
            Rect bounds = new Rect();
            Paint textPaint = textView.getPaint();
            textPaint.getTextBounds(itemStr, 0, itemStr.length(), bounds);
            bounds.width();
            textPaint.setTextSize(textView.getTextSize());
            textPaint.getTextBounds(itemStr, 0, itemStr.length(), bounds);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // Before a size is known, the display width is used; the cast requires the view's context
        // to be an Activity.
        if (0 == viewWidth) {
            Activity activity = (Activity) context;
            viewWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        }
        if (null == paint) {
            paint = new Paint();
            // Divider stroke of 0.5dp, for example 2px at density 3 after dip2px rounding.
            paint.setColor(getResources().getColor(R.color.tma_dark_divider));
            paint.setStrokeWidth(dip2px(0.5f));
        }
        if (null == mBackground) {
            // 绘制选中区域上下两条分隔线
            mBackground = new Drawable() {

                @Override
                public void setColorFilter(ColorFilter colorFilter) {
                }

                @Override
                public void setAlpha(int alpha) {
                }

                @Override
                public int getOpacity() {
                    return 0;
                }

                @Override
                public void draw(Canvas canvas) {
                    // Lines are drawn at offset-1 and offset row heights, framing the highlighted row.
                    canvas.drawLine(0, itemHeight * (offset - 1), viewWidth, itemHeight * (offset - 1), paint);
                    canvas.drawLine(0, itemHeight * offset, viewWidth, itemHeight * offset, paint);
                }
            };
        }
        // The argument is ignored; the divider drawable is always installed.
        super.setBackgroundDrawable(mBackground);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        // Null is passed because the argument is ignored; resetting the background keeps the
        // dividers, which read viewWidth when drawn, in step with the new width w.
        setBackgroundDrawable(null);
    }

    /**
     * 选中回调接口
     */
    final void onSelectedCallBack() {

        // Nothing is reported without a listener, for a blank padding row, or when the row equals
        // the one last reported, so stopping twice on the same row reports it once.
        if (onWheelViewListener == null || TextUtils.isEmpty(selectedItem)
                || selectedItem.equals(lastSelectItem)) {
            return;
        }
        onWheelViewListener.onSelected(CustomizedWheelView.this, selectedItem);
        //        保存上次选中项 避免重复回调同一项
        lastSelectItem = selectedItem;
    }

    /**
     * 选择
     *
     * @param position 索引位置
     */
    public void setSelection(int position) {
        // Scrolls to p * itemHeight, which highlights entry p of the list passed to setItems.
        // itemHeight is read when the posted message runs. The listener hears of it only through a
        // later scroller task or setOnWheelViewListener.
        final int p = position;
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, p * itemHeight);
            }
        });
    }

    @Override
    public void fling(int velocityY) {
        // Flings travel with a third of the touch velocity.
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Release starts the snap polling; a fling that begins here is covered, since the task
        // waits until movement stops.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            startScrollerTask();
        }

        return super.onTouchEvent(ev);
    }

    /**
     * 滚动的回调接口
     */
    public interface OnWheelViewListener {
        /**
         * 选中的条目回调
         *
         * @param view 滚动视图
         * @param item 选中的结果
         */
        void onSelected(View view, String item);
    }

    /**
     * 设置监听回调实体
     *
     * @param onWheelViewListener 监听回调实体
     */
    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
        //        首次 加载也调用一次回调
        if (onWheelViewListener != null && !TextUtils.isEmpty(selectedItem)) {
            // Reports the current selection immediately if there is one; lastSelectItem is not
            // updated here.
            onWheelViewListener.onSelected(CustomizedWheelView.this, selectedItem);
        }
    }

    private int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 0.5dp at density 1.5 is 0.75,
        // then 1.25, cast to 1.
        return (int) (dpValue * scale + 0.5f);
    }

}
