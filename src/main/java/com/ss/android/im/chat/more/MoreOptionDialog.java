/*
 * Shows a dialog anchored to the bottom of the screen, with a horizontal row of option cells and a
 * cancel button, and forwards each chosen option to a MoreOptionCallBack. Callers fill the item
 * list with addUser, addReport and addBlock before the dialog is first created, because onCreate
 * builds a MoreAdapter that copies the list at that moment. Taps come back through onItemClick,
 * which maps the item's action id to a callback, logs an analytics event and dismisses the dialog.
 * Showing the dialog and handling taps are skipped, and cancel does not dismiss, once the owning
 * Activity is finishing.
 */
package com.ss.android.im.chat.more;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.AppContext;
import com.ss.android.common.util.EventLogger;
import com.ss.android.im.R;
import com.ss.android.im.chat.util.PrivateLetterUtils;
import com.ss.android.theme.NightModeHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreOptionDialog extends Dialog implements OnItemClick{
    /**
     * When PatchProxy reports a registered replacement through this field, each method below
     * routes its call through accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private MoreOptionCallBack mCallBack;
    private TextView mCancelBtn;
    private RecyclerView mRecyclerView;
    private View mDivider;
    /**
     * Starts false, so the theme check in onCreate changes colors only when night mode is already
     * on.
     */
    protected boolean mIsNightMode;
    /**
     * These action ids are stored in MoreItem.actionId and matched in onItemClick. No item built
     * here uses the value 2.
     */
    private final int ACTION_ID_REPORT = 0;
    private final int ACTION_ID_BLOCK = 1;
    private final int ACTION_ID_USER_HOME_PAGE = 3;
    /**
     * The owning Activity. Its finishing state controls show, cancel dismissal and tap handling.
     */
    private final Activity mContext;
    private Resources mResources;
    /**
     * Items collected by the add methods. They are read once, when onCreate builds the adapter.
     */
    private List<MoreItem> items = new ArrayList<>();
    /**
     * Kept so that a later initRecyclerView on the same view removes the old spacing before adding
     * new spacing, instead of stacking offsets.
     */
    private RecyclerView.ItemDecoration mItemDecoration;
    /**
     * 定义ItemDecoration
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The gap added to the right of every cell except the last.
         */
        private int space;
        /**
         * The margin added to the left of the first cell and to the right of the last cell.
         */
        private int padding;

        public SpacesItemDecoration(int space,int padding) {
            this.space=space;
            this.padding = padding;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (PatchProxy.isSupport(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 16998, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 16998, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, void.class);
                return;
            }
            // The holder comes from the tag that onBindViewHolder stores on the view. A view
            // without that tag gets no offsets.
            Object tag = view.getTag();
            if(tag instanceof  MoreAdapter.MoreViewHolder)
            {
                int position = ((MoreAdapter.MoreViewHolder)tag).getPosition();
                // Example with three cells: cell 0 gets left=padding and right=space, cell 1 gets
                // right=space, and cell 2, the last, gets right=padding. The row is framed by
                // padding, and the cells are separated by space.
                if(position==0)
                {
                    outRect.left = padding;
                }
                if(position!=state.getItemCount()-1) {
                    outRect.right = space;
                }else{
                    outRect.right = padding;
                }
            }
        }
    }
    public MoreOptionDialog(Activity context,@NonNull MoreOptionCallBack callBack) {
        super(context, R.style.detail_more_dlg);
        this.mCallBack = callBack;
        mContext = context;
        mResources = mContext.getResources();

    }

    /**
     * check Activity is valid
     * @return true if context is not finishing
     */
    public boolean isViewValid(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16982, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16982, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return !mContext.isFinishing();
    }

    @Override
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16983, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16983, new Class[0], Void.TYPE);
        } else if(isViewValid()){
            super.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16984, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16984, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_option_view_layout);
        // A tap outside the dialog cancels it without going through the cancel listener, so no
        // cancel event is logged.
        setCanceledOnTouchOutside(true);
        mCancelBtn = findViewById(R.id.cancel_btn);
        mRecyclerView = findViewById(R.id.recycler_view);
        mDivider = findViewById(R.id.divider);
        findViewById(R.id.cancel_btn).setOnClickListener(mOnClickCancelListener);
        Window window = getWindow();
        // The window fills the full width, takes the height of its content, sits on the bottom
        // edge and uses its own animation style.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_animation);
        // The views looked up above must be assigned before initView and tryRefreshTheme run,
        // because both use mRecyclerView, mCancelBtn or mDivider.
        initView();
        tryRefreshTheme();
    }
    private void initView()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16985, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16985, new Class[0], Void.TYPE);
            return;
        }
        initRecyclerView(mRecyclerView);
    }
    private void initRecyclerView(RecyclerView recyclerView)
    {
        if (PatchProxy.isSupport(new Object[]{recyclerView}, this, changeQuickRedirect, false, 16986, new Class[]{RecyclerView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView}, this, changeQuickRedirect, false, 16986, new Class[]{RecyclerView.class}, Void.TYPE);
            return;
        }
        // A layout without the recycler view leaves the row empty instead of failing.
        if(recyclerView!=null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
            recyclerView.setHasFixedSize(true);
            // The adapter copies items here, so entries added after this point do not appear. This
            // dialog acts as the tap listener.
            recyclerView.setAdapter(new MoreAdapter(mContext, items,this));
            // The width available for the row is the screen width minus the two dimension offsets.
            int rightWidth = UIUtils2.getScreenWidth(getContext()) - mResources.getDimensionPixelOffset(R.dimen.share_right_offset) - mResources.getDimensionPixelOffset(R.dimen.share_dialog_padding);
            int iconWidth = mResources.getDimensionPixelOffset(R.dimen.share_icon_height);
            // The leftover width is spread evenly over the visible count. For example, rightWidth
            // 1000 px and iconWidth 200 px give (1000 - 4*200) / 4 = 50 px per gap. Integer
            // division drops any remainder.
            int space = (rightWidth - iconWidth * MoreConstants.MAX_VISIBLE_NUM) / MoreConstants.MAX_VISIBLE_NUM;
            int padding = mResources.getDimensionPixelOffset(R.dimen.share_dialog_padding);
            // When the icons alone fill or exceed the width, space is zero or negative and no
            // decoration is added, so the cells sit flush.
            if (space > 0 && padding >= 0) {
                SpacesItemDecoration decoration = new SpacesItemDecoration(space, padding);
                // Only the dialog's own recycler view has its previous decoration tracked and
                // replaced.
                if(recyclerView==mRecyclerView){
                    if (mItemDecoration != null) mRecyclerView.removeItemDecoration(mItemDecoration);
                    mItemDecoration = decoration;
                }
                recyclerView.addItemDecoration(decoration);
            }
        }
    }
    private final View.OnClickListener mOnClickCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16997, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16997, new Class[]{View.class}, Void.TYPE);
                return;
            }
            // The cancel event is logged before dismissal is attempted, so it is recorded even
            // when the Activity is finishing.
            onEvent("cancel");
            onCancleClick();
        }
    };

    final void onCancleClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16987, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16987, new Class[0], Void.TYPE);
            return;
        }
        if(isViewValid()) {
            dismiss();
        }
    }

    public void tryRefreshTheme(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16988, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16988, new Class[0], Void.TYPE);
            return;
        }
        boolean isNightMode = NightModeHelper.isNightMode();
        // onDayNightModeChanged updates mIsNightMode, so a second call with no mode change does
        // nothing.
        if( isNightMode != mIsNightMode){
            onDayNightModeChanged(isNightMode);
        }
    }

    public  void onDayNightModeChanged(boolean nightMode) {
        if (PatchProxy.isSupport(new Object[]{new Byte(nightMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16989, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(nightMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16989, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        mIsNightMode = nightMode;
        // The nightMode argument is only cached. The views get the same color and drawable
        // resource ids in either mode.
        UIUtils2.setViewBackgroundColor(findViewById(R.id.detail_bg), mResources,R.color.detail_more_bg);
        // mCancelBtn is assigned in onCreate, so this method relies on the dialog having been
        // created.
        mCancelBtn.setTextColor(mResources.getColorStateList(R.color.ssxinzi1_selector));
        UIUtils2.setViewBackground(mCancelBtn,mResources.getDrawable(R.drawable.action_dialog_cancel_btn_bg));
        UIUtils2.setViewBackgroundColor(mDivider,mResources,R.color.ssxinxian1);
        if(mRecyclerView!=null)
        {
            // The adapter runs its own mode check and rebinds its cells only if its flag differs.
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if(adapter!=null&&adapter instanceof MoreAdapter)
            {
                ((MoreAdapter) adapter).tryRefreshTheme();
            }
        }
    }
    /**
     * Adds a profile entry whose icon is loaded from a URL. text is a string resource id, and
     * cells appear in the order their entries were added.
     */
    public void addUser(int text,String iconUrl)
    {
        if (PatchProxy.isSupport(new Object[]{new Integer(text), iconUrl}, this, changeQuickRedirect, false, 16990, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(text), iconUrl}, this, changeQuickRedirect, false, 16990, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        MoreItem item = new MoreItem();
        item.text = text;
        item.iconUrl = iconUrl;
        item.actionId = ACTION_ID_USER_HOME_PAGE;
        items.add(item);
    }
    /**
     * Same as the URL variant, but with a drawable resource icon, which MoreAdapter prefers over a
     * URL.
     */
    public void addUser(int text,int icon)
    {
        if (PatchProxy.isSupport(new Object[]{new Integer(text), new Integer(icon)}, this, changeQuickRedirect, false, 16991, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(text), new Integer(icon)}, this, changeQuickRedirect, false, 16991, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        MoreItem item = new MoreItem();
        item.text = text;
        item.icon = icon;
        item.actionId = ACTION_ID_USER_HOME_PAGE;
        items.add(item);
    }
    public void addReport()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16992, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16992, new Class[0], Void.TYPE);
            return;
        }
        MoreItem item = new MoreItem();
        item.actionId = ACTION_ID_REPORT;
        item.icon = R.drawable.report_allshare;
        item.text = R.string.action_report;
        item.status = false;
        items.add(item);
    }
    public void addBlock(boolean selected)
    {
        if (PatchProxy.isSupport(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16993, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16993, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        MoreItem item = new MoreItem();
        item.actionId = ACTION_ID_BLOCK;
        // selected only chooses the highlighted shield icon. status stays false, so the cell
        // itself is never marked selected.
        if(selected) {
            item.icon = R.drawable.shield_allshare_selected;
        }else{
            item.icon = R.drawable.shield_allshare;
        }
        item.text = R.string.action_block;
        item.status = false;
        items.add(item);
    }
    /**
     * Empties the pending list only. It does not affect an adapter already built in onCreate.
     */
    public void clear()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16994, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16994, new Class[0], Void.TYPE);
        } else {
            items.clear();
        }
    }

    @Override
    public boolean onItemClick(MoreItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 16995, new Class[]{MoreItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 16995, new Class[]{MoreItem.class}, Boolean.TYPE)).booleanValue();
        }
        // Once the Activity is finishing, no event is logged, no callback runs and the dialog is
        // not dismissed.
        if(!isViewValid()){
            return false;
        }
        // Each known action id logs its event name and then calls the matching callback. An
        // unknown id is only logged.
        if(item.actionId == ACTION_ID_REPORT) {
            onEvent("report");
            mCallBack.onReport();
        }else if(item.actionId == ACTION_ID_USER_HOME_PAGE) {
            onEvent("profile");
            mCallBack.onPersonalHomePage();
        }else if(item.actionId == ACTION_ID_BLOCK) {
            onEvent("block");
            mCallBack.onUserBlock();
        }else{
            PrivateLetterUtils.log("what the fuck, unknown actionid"+item.actionId);
        }
        // After any tap on a valid Activity, including one with an unknown id, the dialog is
        // dismissed and true is returned.
        dismiss();
        return true;
    }
    /**
     * Static, so it can be called without a dialog instance.
     */
    public static void onEvent(String action) {
        if (PatchProxy.isSupport(new Object[]{action}, null, changeQuickRedirect, true, 16996, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{action}, null, changeQuickRedirect, true, 16996, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Builds a payload such as {"more_menu": "report"} and sends it with the fixed strings
        // private_letter and more_menu and two zero values.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("more_menu", action);
            EventLogger.onEvent(AppContext.getAppContext(), "private_letter", "more_menu", 0L, 0L, jsonObject);
        } catch (JSONException e) {
            // A failed put is only logged, and no analytics event is sent in that case.
            PrivateLetterUtils.log(e);
        }
    }
}
