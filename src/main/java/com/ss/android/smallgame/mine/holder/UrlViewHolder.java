/*
 * Shows one labeled link row and stores the url and routing choice that UrlClickListener uses when
 * the row's container is clicked. bind updates that state, and the listener reads the
 * package-private fields directly rather than through a getter.
 */
package com.ss.android.smallgame.mine.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.common.ThrottledClickListener;
import com.ss.android.smallgame.main.callback.GameCallback;
import com.ss.android.smallgame.main.viewholder.BaseViewHolder;

public class UrlViewHolder extends BaseViewHolder<UrlViewHolder, GameCallback> {

    public static ChangeQuickRedirect changeQuickRedirect;
    Context context;
    private TextView textView;
    private ImageView imageView;
    RelativeLayout container;
    String url;
    boolean useRouter;

    /**
     * Created during field initialization, before the constructor body runs, and attached to the
     * container in the constructor.
     */
    private ThrottledClickListener clickListener = new UrlClickListener(this);

    public UrlViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        textView = itemView.findViewById(R.id.url_label);
        imageView = itemView.findViewById(R.id.url_image);
        container = itemView.findViewById(R.id.url_container);
        container.setOnClickListener(clickListener);
    }

    public void bind(String label, String url, boolean useRouter) {
        if (PatchProxy.isSupport(new Object[]{label, url, new Byte((byte) (useRouter ? 1 : 0))}, this, changeQuickRedirect, false, 21216, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{label, url, new Byte((byte) (useRouter ? 1 : 0))}, this, changeQuickRedirect, false, 21216, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // An empty label or url leaves the previous value in place, while useRouter is always
        // overwritten. For example, after bind("A", "x", false) and then bind("", "", true), the
        // row still shows A and opens x through the router.
        if (!StringUtils.isEmpty(label)) {
            textView.setText(label);
        }
        if (!StringUtils.isEmpty(url)) {
            this.url = url;
        }
        this.useRouter = useRouter;
    }

}
