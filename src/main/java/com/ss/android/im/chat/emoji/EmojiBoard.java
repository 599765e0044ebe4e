/*
 * Builds the emoji keyboard, a vertical panel that inflates its layout into itself. It wires an
 * EmojiPagerAdapter into the view pager, adds a circle indicator that follows the pager, and
 * reports an emoticon_slide event on each page change. All three constructors run the same init,
 * so the child views and the adapter exist before any public method runs. The click listener and
 * any height above the minimum are forwarded to the pager adapter. Night-mode colours are re-read
 * from resources.
 */
package com.ss.android.im.chat.emoji;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.event.EventReporter;
import com.ss.android.common.ui.view.SSViewPager;
import com.ss.android.emoji.EmojiCode;
import com.ss.android.emoji.config.EmojiConfig;
import com.ss.android.emoji.listener.EmojiClickListener;
import com.ss.android.emoji.view.indicator.CirclePageIndicator;
import com.ss.android.im.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 表情键盘
 */
public class EmojiBoard extends LinearLayout {  public static ChangeQuickRedirect changeQuickRedirect;

    // 展示表情组件
    private SSViewPager mEmojiBoardViewPager;
    /**
     * Dots that track the pager's current page; onNightModeChanged resets their fill and page
     * colours.
     */
    private CirclePageIndicator mEmojiPageIndicator;

    // 表情pager adapter
    private EmojiPagerAdapter mEmojiPagerAdapter;

    public EmojiBoard(Context context) {
        super(context);
        init();
    }

    public EmojiBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmojiBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Background strip of the bottom tabs; it is assigned in init and only recoloured afterwards.
     */
    private LinearLayout mEmojiTabLayout;

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16824, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16824, new Class[0], Void.TYPE);
            return;
        }
        // Inflating with the board as the root attaches the layout's children directly to it, so
        // the findViewById calls that follow find them.
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.emoji_board, this);
        mEmojiBoardViewPager = findViewById(R.id.viewpager_emoji_board);
        mEmojiPageIndicator = findViewById(R.id.indicator_emoji);
        mEmojiTabLayout = findViewById(R.id.layout_emoji_tab);

        // Keeps up to four pages on each side of the current one alive, so nearby pages are not
        // rebuilt while swiping.
        mEmojiBoardViewPager.setOffscreenPageLimit(4);

        mEmojiPagerAdapter = new EmojiPagerAdapter(getContext());
        mEmojiBoardViewPager.setAdapter(mEmojiPagerAdapter);
        // Attached after setAdapter, so the indicator binds to a pager that already has its
        // adapter.
        mEmojiPageIndicator.setViewPager(mEmojiBoardViewPager);
        mEmojiBoardViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16828, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16828, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Each selected page sends emoticon_slide with the cached emoji path as the
                // source; a JSONException from put is printed and the event is still sent.
                JSONObject args = new JSONObject();
                try {
                    args.put("source", EmojiConfig.cachedPath);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventReporter.onEvent("emoticon_slide", args);
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Nothing is stored on the board itself; the listener lives in the pager adapter.
     */
    public void setOnEmojiItemClickListener(EmojiClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 16825, new Class[]{EmojiClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 16825, new Class[]{EmojiClickListener.class}, Void.TYPE);
        } else if (this.mEmojiPagerAdapter != null) {
            this.mEmojiPagerAdapter.setOnEmojiItemClickListener(listener);

        }
    }

    public void onNightModeChanged(boolean nightMode) {
        if (PatchProxy.isSupport(new Object[]{new Byte(nightMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16826, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(nightMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16826, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Colours are read from resources on each call, so they follow whichever resource set is
        // active at that moment.
        this.setBackgroundColor(this.getContext().getResources().getColor(EmojiCode.color.emoji_board_bg));
        //表情的背景
        this.mEmojiBoardViewPager.setBackgroundColor(this.getContext().getResources().getColor(EmojiCode.color.emoji_board_content_bg));
        //指示器的背景
        this.mEmojiPageIndicator.setBackgroundColor(this.getContext().getResources().getColor(EmojiCode.color.emoji_board_content_bg));
        //底部tab的颜色
        this.mEmojiTabLayout.setBackgroundColor(this.getContext().getResources().getColor(EmojiCode.color.emoji_board_content_bg));
        this.mEmojiPageIndicator.setFillColor(this.getContext().getResources().getColor(EmojiCode.color.emoji_indicator_fill));
        this.mEmojiPageIndicator.setPageColor(this.getContext().getResources().getColor(EmojiCode.color.emoji_indicator_page));
    }

    /**
     * Heights at or below the emoji_board_min_height dimension are ignored, both for the board and
     * for its pager adapter: with a 200 px minimum, 200 does nothing and 201 is applied. The board
     * must already have layout params, because they are read and changed in place.
     */
    public void setHeight(int height) {
        if (PatchProxy.isSupport(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 16827, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 16827, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (height > this.getContext().getResources().getDimensionPixelOffset(EmojiCode.dimen.emoji_board_min_height)) {
            ViewGroup.LayoutParams lp = this.getLayoutParams();
            lp.height = height;
            this.setLayoutParams(lp);
            // The pager adapter gets the same height so it can lay out its pages to match.
            if (this.mEmojiPagerAdapter != null) {
                this.mEmojiPagerAdapter.setEmojiBoardHeight(height);
            }

        }
    }
}
