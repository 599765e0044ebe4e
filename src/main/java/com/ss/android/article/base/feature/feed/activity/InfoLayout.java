/*
 * Draws one compact row of feed metadata: a few real child views (dislike icon, more-action icon,
 * source avatar, tag image or tag text) and up to six text pieces that are painted straight onto
 * the canvas. These are five slot texts and one summary label. onMeasure first takes width for the
 * right-hand icons, then for the avatar, the summary label and the tag, and gives whatever is left
 * to the slots in drawOrder, cutting each text to fit with an ellipsis in layoutText. onLayout
 * places the icons on the right and the avatar or tag from the left, then stores the slot and
 * summary rectangles in their TextBlocks. onDraw paints from those rectangles, so it depends on
 * the values left by the last measure and layout pass; while info is null the view measures to
 * zero and skips both passes.
 */
package com.ss.android.article.base.feature.feed.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.article.common.utils.CommonUtils;
import com.bytedance.common.utility.UIUtils2;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.AppResourceIds;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.app.setting.NewUiSettings;
import com.ss.android.article.base.ui.ForeGroundImageView;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.image.AsyncImageView;
import com.ss.android.image.model.ImageInfo;
import com.ss.android.theme.ThemeResourceHelper;

import java.util.LinkedList;

public class InfoLayout extends ViewGroup {

    // 测量时各文本槽位的先后顺序
    private static final int[] drawOrder = {0, 4, 3, 1, 2};
    /**
     * Static hook read by the PatchProxy.isSupport guards below. When a guard returns true, the
     * method hands its arguments to accessDispatch and returns without running its own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    public ImageView dislikeView;
    /**
     * Indexed by slot type 0 to 4, and initViews fills every index. onMeasure visits the slots in
     * drawOrder, which only decides who gets width first when space runs short. onLayout and
     * onDraw walk the array in index order, so on screen the slots always appear as 0, 1, 2, 3, 4.
     */
    private InfoSlot[] slots = new InfoSlot[5];
    /**
     * Summary label measured with summaryPaint. It is budgeted before the slots in onMeasure but
     * placed after them, to their right, in onLayout.
     */
    private TextBlock titleBlock = new TextBlock();
    /**
     * Row content and visibility flags. A null value makes onMeasure report 0x0 and turns onLayout
     * and onDraw into no-ops.
     */
    private InfoItem info;
    // 标准字体的颜色
    private int commonTxtColorResId;
    private Paint slotPaint;
    private Paint.FontMetricsInt slotFontMetrics;
    /**
     * Width of a single ellipsis character in slotPaint. It is passed to UIUtils2.ellipsize so a
     * cut text still leaves room for the ellipsis.
     */
    private int slotEllipsisWidth;
    private ImageView moreActionView;
    private TextBlock secondBlock = new TextBlock();
    private TextBlock fourthBlock = new TextBlock();
    private TextBlock fifthBlock = new TextBlock();
    private TextBlock firstBlock = new TextBlock();
    private Drawable iconDrawable;
    private TextBlock thirdBlock = new TextBlock();
    private Paint summaryPaint;
    private Paint.FontMetricsInt summaryFontMetrics;
    /**
     * Same measurement as slotEllipsisWidth, but taken with summaryPaint for the summary label.
     */
    private int summaryEllipsisWidth;
    // 每个元素之间的间隔
    private int commonTxtGap;
    // 最大列宽
    private int maxSlotWidth;

    private ViewGroup.MarginLayoutParams dislikeParams;
    private ViewGroup.MarginLayoutParams moreActionParams;
    /**
     * Width is wrap_content and height is a fixed 12dp, with a 5dp right margin before the next
     * item on the left side.
     */
    private ViewGroup.MarginLayoutParams sourceAvatarParams;
    private ViewGroup.MarginLayoutParams foregroundParams;
    private ViewGroup.MarginLayoutParams tagParams;
    private AsyncImageView sourceAvatarView;
    public ForeGroundImageView foregroundView;
    private TextView tagView;
    /**
     * Background painted behind the summary label. onLayout gives it titleBlock.bounds, so it
     * covers the label's padding as well as its text.
     */
    private GradientDrawable bgDrawable;
    private AppContext appConfig;
    /**
     * Captured once in initViews. Every themed drawable and color chosen in this class is picked
     * with this value.
     */
    private boolean nightMode;
    /**
     * Color used only for slot 1 when info.showTag is set. Both this field and nightTxtColor are
     * set to the plain common_text color in initViews.
     */
    private int dayTxtColor;
    private int nightTxtColor;
    private ColorFilter colorFilter;
    private int sourceIconMaxWidth;
    private int sourceIconHeight;

    /**
     * All three constructors end in initViews, so the child views, paints and slots exist before
     * any measure call.
     */
    public InfoLayout(Context context) {
        super(context);
        initViews();
    }

    public InfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public InfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Adds the children in a fixed order: dislike, more-action, source avatar, tag image, tag
     * text. The last three start GONE, so the tag branches in onMeasure and onLayout only handle
     * them once their visibility is changed elsewhere.
     */
    private void initViews() {
        // When PatchProxy reports support, setup is delegated through accessDispatch and none of
        // the fields below are created here.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 9889, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 9889, new Class[0], Void.TYPE);
            return;
        }
        // A ViewGroup skips onDraw by default. Without this line, the summary and slot texts,
        // which exist only as painted text, would never appear.
        setWillNotDraw(false);
        appConfig = AppContext.getInstance();
        nightMode = appConfig.isNightMode();
        dislikeView = new ImageView(getContext());
        int resId = AppResourceIds.drawable.dislike_icon;
        dislikeView.setImageResource(ThemeResourceHelper.getResId(resId, nightMode));
        dislikeParams = new ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 20dp left margin separates the icon from the text before it. onMeasure and onLayout
        // both include it when they take width from the right.
        dislikeParams.leftMargin = (int) UIUtils2.dip2Px(getContext(), 20);
        addView(dislikeView, dislikeParams);

        moreActionView = new ImageView(getContext());
        moreActionView.setImageResource(ThemeResourceHelper.getResId(AppResourceIds.drawable.more_action_icon, nightMode));
        // The 5dp padding on every side adds 10dp to each axis of the wrap_content size, which
        // widens both the measured width and the touch area.
        int extraPadding = (int) UIUtils2.dip2Px(getContext(), 5);
        moreActionView.setPadding(extraPadding, extraPadding, extraPadding, extraPadding);
        moreActionParams = new ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        moreActionParams.leftMargin = (int) UIUtils2.dip2Px(getContext(), 20);
        addView(moreActionView, moreActionParams);

        // 展示来源
        sourceAvatarView = new NightModeAsyncImageView(getContext());
        sourceAvatarView.setHierarchy(
                new GenericDraweeHierarchyBuilder(getResources()).a(
                        ScalingUtils.ScaleType.FIT_CENTER).a(
                        getResources().getDrawable(AppResourceIds.drawable.source_avatar_placeholder)).s());
        // With a fixed height and a wrap_content width, adjusting view bounds lets the avatar's
        // width follow the image's aspect ratio.
        sourceAvatarView.setAdjustViewBounds(true);
        sourceAvatarParams = new ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT,
                (int) UIUtils2.dip2Px(getContext(), 12));
        sourceAvatarParams.rightMargin = (int) UIUtils2.dip2Px(getContext(), 5);
        addView(sourceAvatarView, sourceAvatarParams);
        sourceAvatarView.setVisibility(GONE);

        foregroundView = new ForeGroundImageView(getContext());
        foregroundView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // This 16dp square is shared by foregroundParams and tagParams, so the tag image and the
        // tag text take the same fixed space.
        int size = (int) UIUtils2.dip2Px(getContext(), 16);
        foregroundParams = new ViewGroup.MarginLayoutParams(size, size);
        foregroundParams.rightMargin = (int) UIUtils2.dip2Px(getContext(), 5);
        addView(foregroundView, foregroundParams);
        foregroundView.setVisibility(GONE);
        Resources res = getContext().getResources();
        // The cast requires label_background to resolve to a GradientDrawable; any other drawable
        // type throws ClassCastException here.
        bgDrawable = (GradientDrawable) res.getDrawable(AppResourceIds.drawable.label_background);
        commonTxtColorResId = AppResourceIds.color.common_text;

        tagView = new TextView(getContext());
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        tagView.setTextColor(ThemeResourceHelper.getColor(getContext(), AppResourceIds.color.tag_text, nightMode));
        tagView.setBackgroundResource(ThemeResourceHelper.getResId(AppResourceIds.drawable.tag_background, nightMode));
        tagView.setGravity(Gravity.CENTER);
        tagView.getPaint().setFakeBoldText(true);
        tagView.setVisibility(GONE);

        tagParams = new ViewGroup.MarginLayoutParams(size, size);
        tagParams.rightMargin = (int) UIUtils2.dip2Px(getContext(), 5);
        addView(tagView, tagParams);

        slotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Slot text is 12sp, and the font metrics and ellipsis width below are read right after
        // the size is set, so they match this paint.
        slotPaint.setTextSize(UIUtils2.sp2Px(getContext(), 12.0f));
        slotPaint.setColor(ThemeResourceHelper.getColor(getContext(), commonTxtColorResId, nightMode));
        slotFontMetrics = slotPaint.getFontMetricsInt();
        // The ellipsis width is measured as a float and converted to int through
        // UIUtils2.floatToInt.
        slotEllipsisWidth = UIUtils2.floatToInt(slotPaint.measureText(String.valueOf('\u2026')));

        dayTxtColor = res.getColor(AppResourceIds.color.common_text);
        // Night and day slot-1 colors start equal, so slot 1 with a tag gets the same color in
        // either mode unless one field is changed.
        nightTxtColor = dayTxtColor;

        // No color is set on this paint, so the summary text is drawn in Paint's default color.
        summaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        summaryPaint.setTextSize(UIUtils2.sp2Px(getContext(), 12.0f));
        summaryFontMetrics = summaryPaint.getFontMetricsInt();
        summaryEllipsisWidth =
                UIUtils2.floatToInt(summaryPaint.measureText(String.valueOf('\u2026')));
        colorFilter = CommonUtils.getGrayscaleFilter();

        iconDrawable = ThemeResourceHelper.getDrawable(getContext(), AppResourceIds.drawable.info_icon, nightMode);

        // Default 5dp gap after each non-empty text piece. setCommonTxtGap can replace it, and
        // both onMeasure and onLayout read it.
        commonTxtGap = (int) UIUtils2.dip2Px(getContext(), 5);
        // The summary label gets 2.5dp horizontal and 0.75dp vertical padding. Slot blocks keep
        // zero padding, so their width is just their text width.
        titleBlock.paddingLeft = titleBlock.paddingRight = (int) UIUtils2.dip2Px(getContext(), 2.5f);
        titleBlock.paddingTop = titleBlock.paddingBottom = (int) UIUtils2.dip2Px(getContext(), 0.75f);
        // A 90dp cap, applied in onMeasure only to slot 1.
        maxSlotWidth = (int) UIUtils2.dip2Px(getContext(), 90);

        // Each index holds the slot whose slotType equals that index, and each slot owns its own
        // TextBlock.
        slots[0] =
                new InfoSlot(firstBlock, 0);
        slots[1] =
                new InfoSlot(secondBlock, 1);
        slots[3] =
                new InfoSlot(fourthBlock, 3);
        slots[4] =
                new InfoSlot(fifthBlock, 4);
        slots[2] =
                new InfoSlot(thirdBlock, 2);
    }

    /**
     * Measures the row left-to-right by budget. remainingWidth starts at the spec width minus
     * horizontal padding and shrinks as each shown item claims space; textHeight tracks the
     * tallest item plus its vertical margins. For example, at 360px wide with no padding and a
     * dislike icon 30px wide with a 60px left margin, 270px remain for everything else.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When PatchProxy reports support, measuring is delegated and setMeasuredDimension is not
        // called here.
        if (PatchProxy.isSupport(new Object[] { widthMeasureSpec, heightMeasureSpec }, this, quickRedirect, false, 9891, new Class[] { Integer.TYPE, Integer.TYPE }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { widthMeasureSpec, heightMeasureSpec }, this, quickRedirect, false, 9891, new Class[] { Integer.TYPE, Integer.TYPE }, Void.TYPE);
            return;
        }
        if (info == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        // Only the size of the spec is used for the budget; its mode matters only in resolveSize
        // at the end.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int textHeight = 0;
        // paddings is the vertical padding total. gaps starts as the horizontal padding and grows
        // with each right-hand icon, so getChildMeasureSpec gives later children only the width
        // still free.
        int paddings = getPaddingTop() + getPaddingBottom();
        int gaps = getPaddingLeft() + getPaddingRight();

        int remainingWidth = widthSize - gaps;
        // The dislike icon is measured first, and its measured width plus both margins leaves the
        // text budget.
        if (info.showDislike) {
            int childWidthSpec =
                    getChildMeasureSpec(widthMeasureSpec,
                            gaps + dislikeParams.leftMargin + dislikeParams.rightMargin,
                            dislikeParams.width);
            int childHeightSpec =
                    getChildMeasureSpec(heightMeasureSpec,
                            paddings + dislikeParams.topMargin + dislikeParams.bottomMargin,
                            dislikeParams.height);
            dislikeView.measure(childWidthSpec, childHeightSpec);
            remainingWidth -=
                    dislikeView.getMeasuredWidth() + dislikeParams.leftMargin
                            + dislikeParams.rightMargin;
            gaps += dislikeView.getMeasuredWidth() + dislikeParams.leftMargin
                    + dislikeParams.rightMargin;
            textHeight =
                    Math.max(textHeight, dislikeView.getMeasuredHeight()
                            + dislikeParams.topMargin + dislikeParams.bottomMargin);
        }

        // Measured after the dislike icon, with gaps already including it, so its spec reflects
        // the width still free.
        if (info.showMoreAction) {
            int childWidthSpec =
                    getChildMeasureSpec(widthMeasureSpec,
                            gaps + moreActionParams.leftMargin + moreActionParams.rightMargin,
                            moreActionParams.width);
            int childHeightSpec =
                    getChildMeasureSpec(heightMeasureSpec,
                            paddings + moreActionParams.topMargin + moreActionParams.bottomMargin,
                            moreActionParams.height);
            moreActionView.measure(childWidthSpec, childHeightSpec);
            remainingWidth -=
                    moreActionView.getMeasuredWidth() + moreActionParams.leftMargin
                            + moreActionParams.rightMargin;
            gaps += moreActionView.getMeasuredWidth() + moreActionParams.leftMargin
                    + moreActionParams.rightMargin;
            textHeight =
                    Math.max(textHeight, moreActionView.getMeasuredHeight()
                            + moreActionParams.topMargin + moreActionParams.bottomMargin);
        }

        // Only remainingWidth is reduced here; gaps still covers padding and the right-hand icons.
        if (info.showSource) {
            int childWidthSpec =
                    getChildMeasureSpec(widthMeasureSpec,
                            gaps + sourceAvatarParams.leftMargin + sourceAvatarParams.rightMargin,
                            sourceAvatarParams.width);
            int childHeightSpec =
                    getChildMeasureSpec(heightMeasureSpec,
                            paddings + sourceAvatarParams.topMargin + sourceAvatarParams.bottomMargin,
                            sourceAvatarParams.height);
            sourceAvatarView.measure(childWidthSpec, childHeightSpec);
            remainingWidth -=
                    sourceAvatarView.getMeasuredWidth() + sourceAvatarParams.leftMargin
                            + sourceAvatarParams.rightMargin;
            textHeight =
                    Math.max(textHeight, sourceAvatarView.getMeasuredHeight() +
                            sourceAvatarParams.topMargin + sourceAvatarParams.bottomMargin);
        }
        if (info.showSummary) {
            // Widens horizontal padding to 3dp when the label held at least two characters. The
            // check reads the text stored by the previous measure, since layoutText below replaces
            // it.
            if (titleBlock.text != null && titleBlock.text.length() >= 2) {
                titleBlock.paddingLeft = titleBlock.paddingRight = (int) UIUtils2.dip2Px(getContext(), 3);
            }
            // The summary label is filled from info.sourceName and cut to the width still free.
            layoutText(titleBlock, info.sourceName, remainingWidth, summaryPaint, summaryFontMetrics,
                    summaryEllipsisWidth);
            if (!titleBlock.empty) {
                // An empty label takes no width and no gap. A 98px label with a 15px gap takes
                // 113px from the budget.
                remainingWidth -= titleBlock.textWidth + commonTxtGap;
                textHeight = Math.max(titleBlock.textHeight, textHeight);
            }
        }
        // At most one tag child is measured: the image when visible, otherwise the text view. This
        // is the same choice onLayout makes.
        if (info.showTag) {
            if (foregroundView.getVisibility() == VISIBLE) {
                int childWidthSpec =
                        getChildMeasureSpec(widthMeasureSpec,
                                gaps + foregroundParams.leftMargin + foregroundParams.rightMargin,
                                foregroundParams.width);
                int childHeightSpec =
                        getChildMeasureSpec(heightMeasureSpec,
                                paddings + foregroundParams.topMargin + foregroundParams.bottomMargin,
                                foregroundParams.height);
                foregroundView.measure(childWidthSpec, childHeightSpec);
                remainingWidth -=
                        foregroundView.getMeasuredWidth() + foregroundParams.leftMargin
                                + foregroundParams.rightMargin;
                textHeight =
                        Math.max(textHeight, foregroundView.getMeasuredHeight() +
                                foregroundParams.topMargin + foregroundParams.bottomMargin);
            } else if (tagView.getVisibility() == VISIBLE) {
                int childWidthSpec =
                        getChildMeasureSpec(widthMeasureSpec,
                                gaps + tagParams.leftMargin + tagParams.rightMargin,
                                tagParams.width);
                int childHeightSpec =
                        getChildMeasureSpec(heightMeasureSpec,
                                paddings + tagParams.topMargin + tagParams.bottomMargin,
                                tagParams.height);
                tagView.measure(childWidthSpec, childHeightSpec);
                remainingWidth -=
                        tagView.getMeasuredWidth() + tagParams.leftMargin
                                + tagParams.rightMargin;
                textHeight =
                        Math.max(textHeight, tagView.getMeasuredHeight() +
                                tagParams.topMargin + tagParams.bottomMargin);
            }
        }
        // Slots are budgeted in drawOrder (0, 4, 3, 1, 2), so when width runs out, the later slots
        // in that order are the ones cut or emptied.
        for (int type : drawOrder) {
            InfoSlot slot = slots[type];
            if (slot.visible) {
                // 槽位 1 的宽度不超过最大列宽
                int maxWidth =
                        type == 1 ? Math.min(maxSlotWidth, remainingWidth)
                                : remainingWidth;
                // Applies the same two-character padding widening to the summary label during the
                // slot pass; the slot blocks' own padding stays untouched.
                if (titleBlock.text != null && titleBlock.text.length() >= 2) {
                    titleBlock.paddingLeft = titleBlock.paddingRight = (int) UIUtils2.dip2Px(getContext(), 3);
                }
                // Each slot uses the shared slotPaint and ellipsis width, and writes its cut text
                // and size into its own TextBlock.
                layoutText(slot.block, slot.text, maxWidth, slotPaint, slotFontMetrics,
                        slotEllipsisWidth);
                // For example, with 200px left and slot 0 measuring 60px with a 15px gap, 125px
                // remain for slot 4.
                if (!slot.block.empty) {
                    remainingWidth -= slot.block.textWidth + commonTxtGap;
                    textHeight = Math.max(slot.block.textHeight, textHeight);
                }
            }
        }
        // The width resolves to the spec size in EXACTLY and AT_MOST modes, and to widthSize in
        // UNSPECIFIED mode. The height is the tallest item plus vertical padding, resolved against
        // the spec; both are raised to the suggested minimums.
        setMeasuredDimension(
                Math.max(resolveSize(widthSize, widthMeasureSpec), getSuggestedMinimumWidth()),
                Math.max(resolveSize(textHeight + paddings, heightMeasureSpec),
                        getSuggestedMinimumHeight()));
    }

    /**
     * Cuts fullText to fit maxWidth minus the block's horizontal padding and stores the result in
     * the block. UIUtils2.ellipsis results are written into the shared static
     * UIUtils2.ellipsisResult, so its fields are read straight after the call. For example,
     * maxWidth 100 with 9px padding on each side leaves 82px; if the cut text is 80px wide,
     * textWidth becomes 98.
     */
    private static void layoutText(TextBlock block, String fullText, int maxWidth, Paint paint,
            Paint.FontMetricsInt metrics, int ellipsisWidth) {
        // When PatchProxy reports support, the static call is delegated with a null receiver and
        // the block is left as it was.
        if (PatchProxy.isSupport(new Object[] { block, fullText, new Integer(maxWidth), paint, metrics, new Integer(ellipsisWidth) }, null, quickRedirect, true, 9892, new Class[] { TextBlock.class, String.class, Integer.TYPE, Paint.class, Paint.FontMetricsInt.class, Integer.TYPE }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { block, fullText, new Integer(maxWidth), paint, metrics, new Integer(ellipsisWidth) }, null, quickRedirect, true, 9892, new Class[] { TextBlock.class, String.class, Integer.TYPE, Paint.class, Paint.FontMetricsInt.class, Integer.TYPE }, Void.TYPE);
            return;
        }
        // Padding is taken off first so the ellipsis fits inside the padded area rather than the
        // whole block.
        int textSpace = maxWidth - (block.paddingLeft + block.paddingRight);
        UIUtils2.ellipsize(fullText, textSpace, paint, ellipsisWidth, UIUtils2.ellipsisResult);
        block.text = UIUtils2.ellipsisResult.text;
        // A null or empty result marks the block empty and leaves textWidth and textHeight at
        // their old values. Every caller checks empty before using them.
        if (block.text == null || block.text.length() == 0) {
            block.empty = true;
        } else {
            block.empty = false;
            block.textWidth = UIUtils2.ellipsisResult.width + block.paddingLeft + block.paddingRight;
            // Ascent is negative, so descent minus ascent is the full line height. For example,
            // ascent -30 and descent 8 with 2px vertical padding on each side gives 42.
            block.textHeight =
                    block.paddingTop + block.paddingBottom + metrics.descent - metrics.ascent;
        }
    }

    /**
     * Places the real children and records text rectangles, all centered vertically with (height -
     * itemHeight) / 2. right moves leftward past the right-hand icons, while curLeft moves
     * rightward past the avatar, tag, slots and finally the summary label.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // When PatchProxy reports support, layout is delegated and no child or TextBlock bounds
        // are changed here.
        if (PatchProxy.isSupport(new Object[] { new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b) }, this, quickRedirect, false, 9893, new Class[] { Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b) }, this, quickRedirect, false, 9893, new Class[] { Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE }, Void.TYPE);
            return;
        }
        if (info == null) {
            return;
        }
        int myH = b - t;
        int curLeft, curHeight;
        curLeft = getPaddingLeft();
        // Right edge of the content area in this view's own coordinates.
        int right = r - l - getPaddingRight();

        // The dislike icon sits flush against the content's right edge, inset by its right margin.
        if (info.showDislike) {
            curHeight = (myH - dislikeView.getMeasuredHeight()) / 2;
            dislikeView
                    .layout(right - dislikeParams.rightMargin - dislikeView.getMeasuredWidth(),
                            curHeight,
                            right - dislikeParams.rightMargin,
                            curHeight + dislikeView.getMeasuredHeight());
            // The more-action icon goes to the left of the dislike icon and its margins.
            right -= dislikeParams.leftMargin + dislikeView.getMeasuredWidth() + dislikeParams.rightMargin;
        }

        // Placed against the right edge after it has been moved past the dislike icon, if that
        // icon is shown.
        if (info.showMoreAction) {
            curHeight = (myH - moreActionView.getMeasuredHeight()) / 2;
            moreActionView
                    .layout(right - moreActionParams.rightMargin - moreActionView.getMeasuredWidth(),
                            curHeight,
                            right - moreActionParams.rightMargin,
                            curHeight + moreActionView.getMeasuredHeight());
        }

        // The avatar starts at the left padding plus its left margin, and curLeft then moves past
        // its width and right margin.
        if (info.showSource) {
            curHeight = (myH - sourceAvatarView.getMeasuredHeight()) / 2;
            curLeft += sourceAvatarParams.leftMargin;
            sourceAvatarView.layout(
                    curLeft,
                    curHeight,
                    curLeft + sourceAvatarView.getMeasuredWidth(),
                    curHeight + sourceAvatarView.getMeasuredHeight());
            curLeft += sourceAvatarParams.rightMargin + sourceAvatarView.getMeasuredWidth();
        }
        // Mirrors the choice made in onMeasure: the tag image when visible, otherwise the tag text
        // view, and never both.
        if (info.showTag) {
            if (foregroundView.getVisibility() == VISIBLE) {
                curHeight = (myH - foregroundView.getMeasuredHeight()) / 2;
                curLeft += foregroundParams.leftMargin;
                foregroundView.layout(
                        curLeft,
                        curHeight,
                        curLeft + foregroundView.getMeasuredWidth(),
                        curHeight + foregroundView.getMeasuredHeight());
                curLeft += foregroundParams.rightMargin + foregroundView.getMeasuredWidth();
            } else if (tagView.getVisibility() == VISIBLE) {
                curHeight = (myH - tagView.getMeasuredHeight()) / 2;
                curLeft += tagParams.leftMargin;
                tagView.layout(
                        curLeft,
                        curHeight,
                        curLeft + tagView.getMeasuredWidth(),
                        curHeight + tagView.getMeasuredHeight());
                curLeft += tagParams.rightMargin + tagView.getMeasuredWidth();
            }
        }
        // Rectangles are only recorded here; onDraw paints from them. Empty or hidden slots take
        // neither width nor gap.
        for (InfoSlot slot : slots) {
            if (slot.visible && !slot.block.empty) {
                curHeight = (myH - slot.block.textHeight) / 2;
                slot.block.bounds
                        .set(curLeft, curHeight, curLeft + slot.block.textWidth, curHeight
                                + slot.block.textHeight);
                curLeft += slot.block.textWidth + commonTxtGap;
            }
        }
        // The summary label goes after the last slot, and its rectangle also becomes the
        // background drawable's bounds.
        if (info.showSummary && !titleBlock.empty) {
            curHeight = (myH - titleBlock.textHeight) / 2;
            titleBlock.bounds.set(curLeft, curHeight, curLeft + titleBlock.textWidth, curHeight
                    + titleBlock.textHeight);
            bgDrawable.setBounds(titleBlock.bounds);
        }
    }

    /**
     * Paints the summary background and text, then each visible non-empty slot, using the bounds
     * stored by onLayout.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // When PatchProxy reports support, drawing is delegated and nothing is painted by the code
        // below.
        if (PatchProxy.isSupport(new Object[] { canvas }, this, quickRedirect, false, 9894, new Class[] { Canvas.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { canvas }, this, quickRedirect, false, 9894, new Class[] { Canvas.class }, Void.TYPE);
            return;
        }
        if (info == null) {
            return;
        }
        // The background is drawn before the text so the label text stays on top of it.
        if (info.showSummary && !titleBlock.empty && titleBlock.text != null) {
            bgDrawable.draw(canvas);
            if (NewUiSettings.getInstance().isNewUi()) {
                // The baseline is top plus padding minus ascent. With top 20, paddingTop 2 and
                // ascent -30, the text is drawn at y 52.
                canvas.drawText(titleBlock.text,
                    titleBlock.bounds.left + titleBlock.paddingLeft,
                    titleBlock.bounds.top + titleBlock.paddingTop - summaryFontMetrics.ascent,
                    summaryPaint);
            } else {
                canvas.drawText(titleBlock.text,
                    titleBlock.bounds.left + titleBlock.paddingLeft,
                    titleBlock.bounds.top + titleBlock.paddingTop - summaryFontMetrics.ascent,
                    summaryPaint);
            }
        }
        // Slot text starts at bounds.left with no padding offset, because slot blocks keep zero
        // padding.
        for (InfoSlot slot : slots) {
            if (slot.visible && !slot.block.empty && slot.block.text != null) {
                // Slot 1 with a tag gets the day or night color. The paint's color is restored
                // straight after, so the other slots keep the common text color.
                if (slot.slotType == 1 && info.showTag) {
                    int originColor = slotPaint.getColor();
                    slotPaint.setColor(nightMode ? nightTxtColor : dayTxtColor);
                    canvas.drawText(slot.block.text, slot.block.bounds.left, slot.block.bounds.top
                            - slotFontMetrics.ascent, slotPaint);
                    slotPaint.setColor(originColor);
                } else {
                    canvas.drawText(slot.block.text, slot.block.bounds.left, slot.block.bounds.top
                            - slotFontMetrics.ascent, slotPaint);
                }
            }
        }
    }

    /**
     * Recolors slotPaint at once; the new color shows on the next onDraw.
     */
    public void setCommonTxtColorResId(int commonTxtColorResId) {
        this.commonTxtColorResId = commonTxtColorResId;
        slotPaint.setColor(ThemeResourceHelper.getColor(getContext(), commonTxtColorResId, nightMode));
    }

    /**
     * When PatchProxy reports support, the listener is handed to accessDispatch instead of being
     * set on the dislike icon.
     */
    public void setDislikeOnClickListener(OnClickListener sDislikeClick) {
        if (PatchProxy.isSupport(new Object[] { sDislikeClick }, this, quickRedirect, false, 9897, new Class[] { OnClickListener.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { sDislikeClick }, this, quickRedirect, false, 9897, new Class[] { OnClickListener.class }, Void.TYPE);
        } else {
            dislikeView.setOnClickListener(sDislikeClick);
        }
    }

    /**
     * The null check guards the listener call; initViews always creates this view.
     */
    public void setMoreActionClickListener(OnClickListener iconClickListener) {
        if (PatchProxy.isSupport(new Object[] { iconClickListener }, this, quickRedirect, false, 9898, new Class[] { OnClickListener.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { iconClickListener }, this, quickRedirect, false, 9898, new Class[] { OnClickListener.class }, Void.TYPE);
        } else if (moreActionView != null) {
            moreActionView.setOnClickListener(iconClickListener);
        }
    }

    public void setSourceIconMaxWidth(int sourceIconMaxWidth) {
        this.sourceIconMaxWidth = sourceIconMaxWidth;
    }

    public void setSourceIconHeight(int sourceIconHeight) {
        this.sourceIconHeight = sourceIconHeight;
    }

    /**
     * Changes only slotPaint, so slot widths change on the next onMeasure; the summary label keeps
     * summaryPaint's typeface.
     */
    public void setCommonTxtPaintTypeFace(Typeface typeface) {
        if (PatchProxy.isSupport(new Object[] { typeface }, this, quickRedirect, false, 9899, new Class[] { Typeface.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { typeface }, this, quickRedirect, false, 9899, new Class[] { Typeface.class }, Void.TYPE);
        } else {
            slotPaint.setTypeface(typeface);
        }
    }

    /**
     * Read by both onMeasure and onLayout as the space after each non-empty text piece.
     */
    public void setCommonTxtGap(int commonTxtGap) {
        this.commonTxtGap = commonTxtGap;
    }

    /**
     * One text position in the row. visible and text decide whether and what onMeasure cuts into
     * block, and slotType matches the slot's index in slots.
     */
    private static class InfoSlot {
        boolean visible;
        String text;
        TextBlock block;
        int slotType;

        public InfoSlot(TextBlock block, int slotType) {
            this.block = block;
            this.slotType = slotType;
        }
    }

    /**
     * Content and flags for one row. Each show flag turns on the matching part of onMeasure,
     * onLayout and onDraw, and a null item hides everything.
     */
    public static class InfoItem {
        public static ChangeQuickRedirect quickRedirect;
        private static LinkedList<InfoItem> pool = new LinkedList<>();
        public int type;
        public String sourceName;
        public String commentText;
        public String dislikeText;
        public String diggText;
        public String readText;
        public String timeText;
        public int id;
        public String titleText;
        // 头像
        public ImageInfo sourceImage;
        public boolean showSource;
        public boolean showSummary;
        public boolean showDislike;
        public boolean showMoreAction;
        public boolean showTag;

        /**
         * The private constructor means instances can only be created inside InfoItem.
         */
        private InfoItem() {
        }

        /**
         * Two items are equal when type, id, every text field and sourceImage match, with null
         * equal only to null. The show flags are not compared, so items differing only in those
         * flags are equal.
         */
        @Override
        public boolean equals(Object o) {
            // When PatchProxy reports support, the result comes from accessDispatch, unboxed from
            // a Boolean.
            if (PatchProxy.isSupport(new Object[] { o }, this, quickRedirect, false, 9902, new Class[] { Object.class }, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[] { o }, this, quickRedirect, false, 9902, new Class[] { Object.class }, Boolean.TYPE)).booleanValue();
            }
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            InfoItem infoItem = (InfoItem) o;

            return type == infoItem.type
                    && id == infoItem.id
                    && (sourceName != null ? sourceName.equals(infoItem.sourceName)
                            : infoItem.sourceName == null)
                    && (commentText != null ? commentText.equals(infoItem.commentText)
                            : infoItem.commentText == null)
                    && (dislikeText != null ? dislikeText.equals(infoItem.dislikeText)
                            : infoItem.dislikeText == null)
                    && (diggText != null ? diggText.equals(infoItem.diggText)
                            : infoItem.diggText == null)
                    && (readText != null ? readText.equals(infoItem.readText)
                            : infoItem.readText == null)
                    && (timeText != null ? timeText.equals(infoItem.timeText)
                            : infoItem.timeText == null)
                    && (titleText != null ? titleText.equals(infoItem.titleText)
                            : infoItem.titleText == null)
                    && (sourceImage != null ? sourceImage.equals(infoItem.sourceImage)
                            : infoItem.sourceImage == null);
        }

    }

    /**
     * 单个文本的布局实体
     */
    private static class TextBlock {
        /**
         * The cut text that will be drawn, not the full string handed to layoutText.
         */
        String text;
        /**
         * Includes left and right padding; this is the width onMeasure takes from the budget and
         * onLayout uses to advance curLeft.
         */
        int textWidth;
        /**
         * Line height plus top and bottom padding; onLayout uses it to center the block
         * vertically.
         */
        int textHeight;
        /**
         * Only titleBlock's padding is set in this class, and onDraw offsets only the summary text
         * by it.
         */
        int paddingLeft;
        int paddingRight;
        int paddingTop;
        int paddingBottom;
        // 文本为空时不参与布局和绘制
        boolean empty;
        // 文本所占区域，为父 view 的相对坐标
        Rect bounds = new Rect();
    }
}
