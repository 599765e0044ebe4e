package com.ss.android.article.base.feature.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.AppResourceIds;
import com.ss.android.article.common.im.MineTagView;

/**
 * Tab header with a title and a numeric badge. tipNumber keeps the last count so the page listener
 * can tell whether a badge was showing.
 */
public class MessageTabIndicator extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView titleView;
    public MineTagView tipView;
    public int tipNumber = 0;


    public MessageTabIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public MessageTabIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageTabIndicator(Context context) {
        this(context, null);
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10090, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10090, new Class[0], Void.TYPE);
            return;
        }
        // Inflated into this layout itself, so tab_title and tab_tip are found as its children
        // right after.
        inflate(getContext(), AppResourceIds.ArticleLayoutRes.message_tab_indicator, this);

        titleView = findViewById(AppResourceIds.ArticleIdRes.tab_title);
        tipView = findViewById(AppResourceIds.ArticleIdRes.tab_tip);
    }

    public void setTipNumber(int number){
        if (PatchProxy.isSupport(new Object[]{new Integer(number)}, this, changeQuickRedirect, false, 10092, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(number)}, this, changeQuickRedirect, false, 10092, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Stored before the branch, so zero and negative counts are kept too and read as "no
        // badge".
        tipNumber = number;
        if(number > 0){
            UIUtils2.setVisibility(tipView, VISIBLE);
            tipView.setNumber(number);
            // Relayout because a new number may change the badge size.
            requestLayout();
        }
        else{
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            UIUtils2.setVisibility(tipView, INVISIBLE);
        }
    }

    public void setTabListener(View.OnClickListener listener, int tabIndex) {
        if (PatchProxy.isSupport(new Object[]{listener, new Integer(tabIndex)}, this, changeQuickRedirect, false, 10093, new Class[]{View.OnClickListener.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener, new Integer(tabIndex)}, this, changeQuickRedirect, false, 10093, new Class[]{View.OnClickListener.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The tag carries the tab index for MessageTabClickListener, which ignores views without
        // an Integer tag.
        setTag(tabIndex);
        setOnClickListener(listener);
    }
}
