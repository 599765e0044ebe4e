/*
 * Splits a fixed list of emoji into pages of 20 for a ViewPager, and shows each page as a grid of
 * 20 cells plus a delete key. The constructor turns the emojis array into EmojiModel entries.
 * instantiateItem slices one page from that list and binds it to a GridView. destroyItem returns
 * page holders to a pool that instantiateItem reuses. setEmojiBoardHeight works out the grid
 * spacing from the board height, and through mCount and getItemPosition it makes the ViewPager
 * rebuild its pages so they pick up the new spacing. Each overridden method first hands the call
 * to PatchProxy.accessDispatch when PatchProxy.isSupport returns true, and otherwise runs its own
 * body.
 */
package com.ss.android.im.chat.emoji;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.emoji.EmojiCode;
import com.ss.android.emoji.listener.EmojiClickListener;
import com.ss.android.emoji.model.EmojiModel;
import com.ss.android.im.R;

import java.util.ArrayList;
import java.util.List;

public class EmojiPagerAdapter extends PagerAdapter {
    private List<EmojiModel> mLists;

    private Context mContext;
    private LayoutInflater mInflate;
    private EmojiClickListener mListener;//点击事件
    /**
     * Pool of page holders that destroyItem has detached, taken first-in-first-out by
     * instantiateItem before it inflates a new page.
     */
    private List<ViewHolder> mViewHolders = new ArrayList<ViewHolder>();
    /**
     * Set by setEmojiBoardHeight and read only when a page is instantiated, so pages that already
     * exist keep their old spacing until they are rebuilt.
     */
    private int mEmojiVerticalSpacing = 0;
    private int mEmojiMarginTop = 0;
    private int mEmojiMarginBottom = 0;
    private int mEmojiBoardHeight = 0;
    /**
     * Number of getItemPosition calls still to answer with POSITION_NONE; setEmojiBoardHeight
     * loads it with the page count.
     */
    private int mCount = 0;

    public EmojiPagerAdapter(Context context) {
        mContext = context;
        mInflate = LayoutInflater.from(context);
        mLists = new ArrayList<>();
        // Instance field initializers run before the constructor body, so emojis is already filled
        // here even though it is declared further down.
        for (int i = 0; i < emojis.length; i++) {
            EmojiModel model = new EmojiModel();
            // Codes and drawable ids are 1-based: the entry at array index 0 gets code 1 and
            // drawable id 1.
            model.setCode(i + 1);
            model.setLocalDrawableId(i + 1);
            model.setValue(emojis[i]);
            mLists.add(model);
        }
    }

    String[] emojis = new String[]{
    "\uD83D\uDE00", "\uD83D\uDE01", "\uD83D\uDE02", "\uD83E\uDD23", "\uD83D\uDE06", "\uD83D\uDE09", "\uD83D\uDE0A", "\uD83D\uDE0E",
    "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE1A", "\uD83D\uDE42", "\uD83E\uDD29", "\uD83E\uDD14", "\uD83E\uDD28", "\uD83D\uDE44", "\uD83D\uDE05", "\uD83D\uDE23", "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE14",
    "\uD83D\uDE0F", "\uD83D\uDE12", "\uD83D\uDE2A", "\uD83D\uDE1D",
    "\uD83D\uDE30", "\uD83D\uDE05", "\uD83D\uDE13", "\uD83D\uDE2B", "\uD83D\uDE28", "\uD83D\uDE31", "\uD83D\uDE20", "\uD83D\uDE21", "\uD83D\uDE24", "\uD83E\uDD2C", "\uD83D\uDE16", "\uD83D\uDE06", "\uD83D\uDE0B",
    "\uD83D\uDE37", "\uD83D\uDE33", "\uD83E\uDD2A", "\uD83D\uDE34", "\uD83D\uDE35", "\uD83D\uDE32", "\uD83D\uDE1F",
    "\uD83D\uDE26", "\uD83D\uDE27", "\uD83D\uDE08", "\uD83D\uDC7F", "\uD83D\uDE2E", "\uD83D\uDE2C", "\uD83D\uDE10", "\uD83D\uDE15",
    "\uD83D\uDE2F", "\uD83E\uDD2D", "\uD83D\uDE07", "\uD83D\uDE0F", "\uD83D\uDE11", "\uD83E\uDD15", "\uD83E\uDD2E", "\uD83D\uDC4D",
    "\uD83D\uDC4E", "\uD83D\uDC4C", "\uD83D\uDC4A", "\u270A", "\uD83D\uDC4B", "\uD83D\uDE4F", "\uD83D\uDC4F", "\uD83D\uDCAA", "\uD83D\uDE48", "\uD83D\uDE49", "\uD83D\uDE4A", "\uD83D\uDC51", "\u2764\uFE0F", "\uD83C\uDF81", "\uD83C\uDF89", "\uD83D\uDC7E", "\uD83C\uDFAE"};

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, false, 16849, new Class[] {}, Integer.TYPE)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, false, 16849, new Class[] {}, Integer.TYPE)).intValue();
        } else if(mLists==null||mLists.size()==0){
            return 0;
        }else {
            // Rounds up: 45 models give 45 / 20 = 2 full pages, the remainder of 5 adds one, so
            // there are 3 pages.
            int size = mLists.size() / 20;
            if(mLists.size()%20!=0){
                size++;
            }
            return size;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        if (PatchProxy.isSupport(new Object[] {object}, this, changeQuickRedirect, false, 16850, new Class[] {Object.class}, Integer.TYPE)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[] {object}, this, changeQuickRedirect, false, 16850, new Class[] {Object.class}, Integer.TYPE)).intValue();
        } else {
            // After a board height change, each call uses up one unit of mCount and reports the
            // page as gone, so the ViewPager destroys it and instantiates it again with the new
            // spacing; once mCount is 0 the base class answer is used.
            if (mCount > 0) {
                mCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        if (PatchProxy.isSupport(new Object[] {view, object}, this, changeQuickRedirect, false, 16851, new Class[] {View.class, Object.class}, Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[] {view, object}, this, changeQuickRedirect, false, 16851, new Class[] {View.class, Object.class}, Boolean.TYPE)).booleanValue();
        } else if (object instanceof ViewHolder) {
            // The key object for a page is its ViewHolder, so a view matches only the holder whose
            // itemView it is.
            return view.equals(((ViewHolder)object).itemView);
        } else {
            return false;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (PatchProxy.isSupport(new Object[] {container, new Integer(position)}, this, changeQuickRedirect, false, 16852, new Class[] {ViewGroup.class, Integer.TYPE}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[] {container, new Integer(position)}, this, changeQuickRedirect, false, 16852, new Class[] {ViewGroup.class, Integer.TYPE}, Object.class);
        } else {
            ViewHolder viewHolder;

            // Reuse a detached holder when one is pooled, so its inflated layout and GridView are
            // not built again.
            if (mViewHolders != null && mViewHolders.size() > 0) {
                viewHolder = mViewHolders.get(0);
                mViewHolders.remove(0);

            } else {
                View view = mInflate.inflate(R.layout.emoji_page, container, false);
                viewHolder = new ViewHolder(view);
            }
            List<EmojiModel> emojiModelList = new ArrayList<>();

            //最后一页，取到列表末尾
            if((position+1)==getCount()) {
                for (int i = position * 20; i < mLists.size(); i++) {
                    emojiModelList.add(mLists.get(i));
                }
            } else {
                for (int i = position * 20; i < (position + 1) * 20; i++) {
                    emojiModelList.add(mLists.get(i));
                }
            }
            int length = emojiModelList.size();
            // Pad with blank models up to 20 cells. For 45 models, page 2 copies indices 40 to 44
            // and then adds 15 blanks.
            if (emojiModelList.size() < 20) {
                for (int i = length; i < 20; i++) {
                    emojiModelList.add(new EmojiModel());
                }
            }

            //添加删除按钮
            EmojiModel emojiModel = EmojiModel.createDeleteEmojiModel(mContext);
            // The delete model always goes in the 21st slot, after the padding, so it stays in the
            // same grid cell on every page.
            emojiModelList.add(emojiModel);
            viewHolder.emojiAdapter = new EmojiAdapter(mContext,position, emojiModelList);

            viewHolder.emojiGridView.setAdapter(viewHolder.emojiAdapter);
            viewHolder.emojiAdapter.setOnEmojiItemClickListener(mListener);
            viewHolder.emojiGridView.setVerticalSpacing(mEmojiVerticalSpacing);
            // The top padding adds the spacing to the top margin so that the first row has the
            // same gap above it as between rows.
            viewHolder.emojiGridView.setPadding(0, mEmojiVerticalSpacing + mEmojiMarginTop, 0, mEmojiMarginBottom);
            // An index of -1 appends the page view at the end of the container.
            container.addView(viewHolder.itemView, -1, null);
            return viewHolder;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.isSupport(new Object[] {container, new Integer(position), object}, this, changeQuickRedirect, false, 16853, new Class[] {ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {container, new Integer(position), object}, this, changeQuickRedirect, false, 16853, new Class[] {ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
        } else if (object instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder)object;
            // The page's adapter is dropped here; instantiateItem builds a new EmojiAdapter for
            // the holder before it is used again.
            viewHolder.emojiModelList = null;
            viewHolder.emojiAdapter = null;
            container.removeView(viewHolder.itemView);
            // Return the holder to the pool that instantiateItem draws from.
            mViewHolders.add((ViewHolder)object);
        }
    }

    public void setOnEmojiItemClickListener(EmojiClickListener listener) {
        mListener = listener;
    }

    public void setEmojiBoardHeight(int emojiBoardHeight) {
        if (PatchProxy.isSupport(new Object[] {new Integer(emojiBoardHeight)}, this, changeQuickRedirect, false, 16854, new Class[] {Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {new Integer(emojiBoardHeight)}, this, changeQuickRedirect, false, 16854, new Class[] {Integer.TYPE}, Void.TYPE);
            return;
        }
        int mEmojiHeight = mContext.getResources().getDimensionPixelOffset(EmojiCode.dimen.emoji_height);
        mEmojiMarginTop = mContext.getResources().getDimensionPixelOffset(EmojiCode.dimen.emoji_margin_top);
        mEmojiMarginBottom = mContext.getResources().getDimensionPixelOffset(EmojiCode.dimen.emoji_margin_bottom);
        int mEmojiDeleteHeight = mContext.getResources().getDimensionPixelOffset(EmojiCode.dimen.emoji_delete_height);
        int mEmojiTopTips = mContext.getResources().getDimensionPixelOffset(EmojiCode.dimen.emoji_top_tips_height);

        // Spreads the board height left over after 3 emoji rows, 4 sets of top and bottom margins,
        // the delete row and the top tips area over 4 gaps. For example, (600 - 3*100 - (10+10)*4
        // - 40 - 20) / 4 = 160 / 4 = 40 pixels.
        mEmojiVerticalSpacing = (emojiBoardHeight -
                mEmojiHeight * 3 -
                (mEmojiMarginTop + mEmojiMarginBottom) * 4 -
                mEmojiDeleteHeight -
                mEmojiTopTips) / 4;
        // Primes getItemPosition to report every current page as removed on the next data change.
        mCount = getCount();

        // Pages are only rebuilt when the height differs from the last one stored; the new height
        // is stored after the notify call.
        if (emojiBoardHeight != mEmojiBoardHeight) {
            notifyDataSetChanged();
            mEmojiBoardHeight = emojiBoardHeight;
        }
    }

    /**
     * Holds a page's root view, its GridView looked up by id, and the adapter bound to it.
     */
    private static class ViewHolder {
        List<EmojiModel> emojiModelList;
        EmojiAdapter emojiAdapter;
        GridView emojiGridView;
        View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            emojiGridView = itemView.findViewById(R.id.gv_emoji);
        }

    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
