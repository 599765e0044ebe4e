/*
 * Links an emoji edit text to emoji boards and reports emoji use. A helper is built with create,
 * which records a source label, and then chained through the bind methods, setUserId and
 * setUserGender, each of which returns the same helper. Bound boards share one click listener: it
 * inserts or deletes emojis in the bound edit text and logs expression_click with the user fields
 * as they are at click time. The edit text gets a watcher that saves the text before each change
 * and reports emoticon_delete, tagged with this helper's source, when a change leaves fewer
 * emojis.
 */
package com.ss.android.im.chat.emoji;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.AppContext;
import com.ss.android.common.event.EventReporter;
import com.ss.android.common.util.EventLogger;
import com.ss.android.emoji.listener.EmojiClickListener;
import com.ss.android.emoji.util.EmojiTextUtils;
import com.ss.android.emoji.model.EmojiModel;
import com.ss.android.emoji.view.EmojiCommonBoard;
import com.ss.android.emoji.view.EmojiEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class EmojiHelper {
    private static final int EMOJI_SIZE_OFFSET = (int) UIUtils2.dipToPx(AppContext.getInstance(), 2.0f);
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so each constructor that takes a source overwrites it for every helper. Delete
     * events report the source kept by their own helper; create(Context) sets "comment".
     */
    public static String mSource;
    /**
     * Copied at construction, so later writes to the static mSource do not change what this helper
     * reports.
     */
    private String mHelperSource;
    /**
     * Text as it was before the latest edit: written in beforeTextChanged, read in
     * afterTextChanged, null until the first edit.
     */
    String mBeforeText;
    EmojiEditText mEmojiEditText;
    Context mContext;
    /**
     * userGender and userId are read each time an emoji is clicked, so setting them after
     * bindEmojiBoard still takes effect; both stay null if never set.
     */
    String userGender;
    String userId;
    private EmojiBoard mEmojiBoard;
    private EmojiCommonBoard mEmojiCommonBoard;
    /**
     * One listener instance serves both board kinds; clicks do nothing while no edit text is
     * bound, because both handlers check mEmojiEditText for null.
     */
    private EmojiClickListener clickListener = new EmojiClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onEmojiItemClick(EmojiModel emoji) {
            if (PatchProxy.isSupport(new Object[]{emoji}, this, changeQuickRedirect, false, 16843, new Class[]{EmojiModel.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{emoji}, this, changeQuickRedirect, false, 16843, new Class[]{EmojiModel.class}, Void.TYPE);
            } else if (EmojiHelper.this.mEmojiEditText != null) {
                EmojiHelper.this.mEmojiEditText.addEmoji(emoji);
                EventLogger.logEvent("expression_click", new JsonParamsBuilder().put("user_id", EmojiHelper.this.userId).put("user_gender", EmojiHelper.this.userGender).getJson());
            }
        }

        @Override
        public void onEmojiDeleteItemClick() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16844, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16844, new Class[0], Void.TYPE);
            } else if (EmojiHelper.this.mEmojiEditText != null) {
                EmojiHelper.this.mEmojiEditText.deleteEmoji();
            }
        }
    };

    private EmojiHelper(Context context) {
        // Takes whatever source was last stored in the static mSource, which is null if no
        // source-taking constructor has run yet.
        this.mHelperSource = mSource;
        this.mContext = context;
    }

    private EmojiHelper(Context context, String from) {
        mSource = from;
        this.mHelperSource = from;
        this.mContext = context;
    }

    public static EmojiHelper create(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 16838, new Class[]{Context.class}, EmojiHelper.class)) {
            return (EmojiHelper) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 16838, new Class[]{Context.class}, EmojiHelper.class);
        }
        return new EmojiHelper(context, "comment");
    }

    public static EmojiHelper create(Context context, String from) {
        if (PatchProxy.isSupport(new Object[]{context, from}, null, changeQuickRedirect, true, 16839, new Class[]{Context.class, String.class}, EmojiHelper.class)) {
            return (EmojiHelper) PatchProxy.accessDispatch(new Object[]{context, from}, null, changeQuickRedirect, true, 16839, new Class[]{Context.class, String.class}, EmojiHelper.class);
        }
        return new EmojiHelper(context, from);
    }

    public EmojiHelper bindEditText(EmojiEditText editText) {
        if (PatchProxy.isSupport(new Object[]{editText}, this, changeQuickRedirect, false, 16840, new Class[]{EmojiEditText.class}, EmojiHelper.class)) {
            return (EmojiHelper) PatchProxy.accessDispatch(new Object[]{editText}, this, changeQuickRedirect, false, 16840, new Class[]{EmojiEditText.class}, EmojiHelper.class);
        }
        // Passing null only clears the field. Each non-null call adds another watcher, and every
        // watcher reads this field for the tag check, so rebinding also changes what earlier
        // watchers inspect.
        this.mEmojiEditText = editText;
        if (this.mEmojiEditText != null) {
            this.mEmojiEditText.addTextChangedListener(new TextWatcher() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (PatchProxy.isSupport(new Object[]{s, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after)}, this, changeQuickRedirect, false, 16845, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{s, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after)}, this, changeQuickRedirect, false, 16845, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    // Copied to a String now because the same Editable is changed in place before
                    // afterTextChanged runs.
                    EmojiHelper.this.mBeforeText = s.toString();
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    int emojiCountBeforeText;
                    if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 16846, new Class[]{Editable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 16846, new Class[]{Editable.class}, Void.TYPE);
                    } else if (!(EmojiHelper.this.mEmojiEditText.getTag() instanceof Boolean) || !((Boolean) EmojiHelper.this.mEmojiEditText.getTag()).booleanValue()) {
                        // Null or empty before-text counts as zero emojis, so an edit that starts
                        // from empty text can never report.
                        if (!TextUtils.isEmpty(EmojiHelper.this.mBeforeText)) {
                            emojiCountBeforeText = EmojiTextUtils.countEmojis(EmojiHelper.this.mContext, EmojiHelper.this.mBeforeText);
                        } else {
                            emojiCountBeforeText = 0;
                        }
                        // Example: if countEmojis gives 3 for the before-text and 2 for the new
                        // text, 2 < 3 and one event is sent; equal or higher counts, as when plain
                        // characters are typed or deleted, send nothing.
                        if (EmojiTextUtils.countEmojis(EmojiHelper.this.mContext, s.toString()) < emojiCountBeforeText) {
                            JSONObject jsonObj = new JSONObject();
                            try {
                                jsonObj.put("source", EmojiHelper.this.mHelperSource);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            EventReporter.reportEvent("emoticon_delete", jsonObj);
                        }
                    } else {
                        EmojiHelper.this.mEmojiEditText.setTag(false);
                    }
                }
            });
        }
        return this;
    }

    public EmojiHelper bindEmojiBoard(EmojiBoard emojiBoard) {
        if (PatchProxy.isSupport(new Object[]{emojiBoard}, this, changeQuickRedirect, false, 16841, new Class[]{EmojiBoard.class}, EmojiHelper.class)) {
            return (EmojiHelper) PatchProxy.accessDispatch(new Object[]{emojiBoard}, this, changeQuickRedirect, false, 16841, new Class[]{EmojiBoard.class}, EmojiHelper.class);
        }
        this.mEmojiBoard = emojiBoard;
        if (this.mEmojiBoard != null) {
            // Attaches the shared clickListener, so taps on this board feed the bound edit text; a
            // null board only clears the field.
            this.mEmojiBoard.setOnEmojiItemClickListener(this.clickListener);
        }
        return this;
    }

    public EmojiHelper bindEmojiCommonBoard(EmojiCommonBoard emojiCommonBoard) {
        if (PatchProxy.isSupport(new Object[]{emojiCommonBoard}, this, changeQuickRedirect, false, 16842, new Class[]{EmojiCommonBoard.class}, EmojiHelper.class)) {
            return (EmojiHelper) PatchProxy.accessDispatch(new Object[]{emojiCommonBoard}, this, changeQuickRedirect, false, 16842, new Class[]{EmojiCommonBoard.class}, EmojiHelper.class);
        }
        this.mEmojiCommonBoard = emojiCommonBoard;
        // Same wiring as bindEmojiBoard, for the common board type, using the same listener
        // instance.
        if (this.mEmojiCommonBoard != null) {
            this.mEmojiCommonBoard.setOnEmojiItemClickListener(this.clickListener);
        }
        return this;
    }

    public EmojiHelper setUserId(String userId) {
        // These setters have no dispatch guard, and the values are read at click time rather than
        // copied into the listener.
        this.userId = userId;
        return this;
    }

    public EmojiHelper setUserGender(String userGender) {
        this.userGender = userGender;
        return this;
    }
}
