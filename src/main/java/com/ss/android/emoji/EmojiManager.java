/*
 * Maps emoji tokens to bundled drawable resource ids through one lazily created, process-wide
 * manager. A static table links keys of the form emoji_N to drawable ids. On the first lookup,
 * loadEmojis reads a JSON list from the app assets and parses it into EmojiModel entries. Every
 * entry whose code resolves to a positive id is indexed both by its value text and by its numeric
 * code. getLocalDrawableId2 is the lookup path: it triggers that load and then answers from the
 * value index. Each method except the constructor first asks PatchProxy whether a replacement is
 * registered and, if so, forwards the call to it instead of running its own body.
 */
package com.ss.android.emoji;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.retrofit2.Callback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.emoji.model.EmojiModel;
import com.ss.android.emoji.util.AssetReader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public class EmojiManager {
    /**
     * Patch hook passed to every PatchProxy check in this class; that check decides whether a
     * method runs its own body or is forwarded.
     */
    public static ChangeQuickRedirect redirect;
    private static final Pattern EMOJI_PATTERN = Pattern.compile("\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]");
    /**
     * Singleton slot, volatile so that a thread passing the unlocked null check in getInstance
     * sees a fully constructed manager.
     */
    private static volatile EmojiManager instance;
    /**
     * Static lookup from the keys "emoji_1" through "emoji_114" to drawable resource ids, filled
     * once by the static initializer and shared by all instances; loadEmojis reads it with keys
     * built from each model's code.
     */
    private static Map<String, Integer> emojiCodeMap = new HashMap();
    /**
     * The application context rather than the caller's, because the singleton lives as long as the
     * process; here it is used only to read the asset file.
     */
    private final Context appContext;
    /**
     * Index by emoji value text; getLocalDrawableId2 queries it with whole matched tokens,
     * brackets included, as EmojiTextUtils passes them.
     */
    private Map<String, EmojiModel> emojiByValue;
    /**
     * Index by numeric code; it holds the first model seen for each code.
     */
    private SparseArray<EmojiModel> emojiByCode;
    /**
     * Becomes true only after a non-empty list was parsed, so empty content or a JSON error leaves
     * it false and the next lookup reads the asset again.
     */
    private boolean loaded;
    /**
     * Receives the server's emoji order response and stores its default sequence; it is built with
     * a reference back to this manager.
     */
    Callback<String> sequenceCallback;

    /**
     * Private, so getInstance is the only way to build one, and it passes along the first caller's
     * context.
     */
    private EmojiManager(Context context) {
        this.loaded = false;
        this.emojiByValue = new HashMap();
        this.emojiByCode = new SparseArray();
        this.sequenceCallback = new EmojiSequenceCallback(this);
        this.appContext = context.getApplicationContext();
    }

    // Reads the bundled emoji list once and binds each entry to its local drawable.
    private void loadEmojis() {
        // When PatchProxy reports a replacement for this method, the call goes there and nothing
        // below runs.
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 16259, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, 16259, new Class[0], Void.TYPE);
        } else if (!this.loaded) {
            // Whole text of the bundled asset, expected to hold one JSON array; null or empty
            // content skips parsing and leaves loaded false.
            String content = AssetReader.readAsset(this.appContext, "emoji/emoji.txt");
            if (!TextUtils.isEmpty(content)) {
                try {
                    // Each array element becomes an EmojiModel; a null or empty list also leaves
                    // loaded false.
                    List<EmojiModel> emojiList = EmojiModel.parseToList(new JSONArray(content));
                    if (emojiList != null && emojiList.size() > 0) {
                        for (EmojiModel emojiModel : emojiList) {
                            // The drawable is found by the key "emoji_" plus the model's code; for
                            // example, code 7 gives "emoji_7", which the static table maps to
                            // EmojiCode.drawable.emoji_7.
                            int intValue = emojiCodeMap.get("emoji_" + emojiModel.getCode()).intValue();
                            // Only a positive resource id is bound; entries that fail this test
                            // are left out of both indexes.
                            if (intValue > 0) {
                                emojiModel.setLocalDrawableId(intValue);
                                // If two models share a value, the later one replaces the earlier
                                // one in this index.
                                this.emojiByValue.put(emojiModel.getValue(), emojiModel);
                                // indexOfKey is negative only for an absent key, so when codes
                                // repeat, the first model stays and later ones are ignored.
                                if (this.emojiByCode.indexOfKey(emojiModel.getCode()) < 0) {
                                    this.emojiByCode.put(emojiModel.getCode(), emojiModel);
                                }
                            }
                        }
                        // Set even if no entry got a drawable, so a list made only of unmatched
                        // codes is not reread.
                        this.loaded = true;
                    }
                } catch (JSONException e) {
                    // A parse error is only logged. Models added before it stay indexed, and
                    // loaded remains false, so the whole file is read again on the next lookup.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the drawable id bound to an emoji value, such as a bracketed token, or -1 when the
     * value is unknown; callers treat only results above zero as a hit.
     */
    public int getLocalDrawableId2(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, redirect, false, 16260, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{value}, this, redirect, false, 16260, new Class[]{String.class}, Integer.TYPE)).intValue();
        }
        // Lazy load on first use; later calls do little work, because loadEmojis returns at once
        // when loaded is true.
        loadEmojis();
        // containsKey runs first, so an unknown value yields -1 rather than a get on a missing
        // entry.
        return (this.emojiByValue == null || !this.emojiByValue.containsKey(value)) ? -1 : this.emojiByValue.get(value).getLocalDrawableId();
    }

    static {
        // Runs once at class initialization, before any instance exists. It fills 114 keys
        // numbered 1 through 114 in order, each bound to the field of the same name in
        // EmojiCode.drawable.
        emojiCodeMap.put("emoji_1", Integer.valueOf(EmojiCode.drawable.emoji_1));
        emojiCodeMap.put("emoji_2", Integer.valueOf(EmojiCode.drawable.emoji_2));
        emojiCodeMap.put("emoji_3", Integer.valueOf(EmojiCode.drawable.emoji_3));
        emojiCodeMap.put("emoji_4", Integer.valueOf(EmojiCode.drawable.emoji_4));
        emojiCodeMap.put("emoji_5", Integer.valueOf(EmojiCode.drawable.emoji_5));
        emojiCodeMap.put("emoji_6", Integer.valueOf(EmojiCode.drawable.emoji_6));
        emojiCodeMap.put("emoji_7", Integer.valueOf(EmojiCode.drawable.emoji_7));
        emojiCodeMap.put("emoji_8", Integer.valueOf(EmojiCode.drawable.emoji_8));
        emojiCodeMap.put("emoji_9", Integer.valueOf(EmojiCode.drawable.emoji_9));
        emojiCodeMap.put("emoji_10", Integer.valueOf(EmojiCode.drawable.emoji_10));
        emojiCodeMap.put("emoji_11", Integer.valueOf(EmojiCode.drawable.emoji_11));
        emojiCodeMap.put("emoji_12", Integer.valueOf(EmojiCode.drawable.emoji_12));
        emojiCodeMap.put("emoji_13", Integer.valueOf(EmojiCode.drawable.emoji_13));
        emojiCodeMap.put("emoji_14", Integer.valueOf(EmojiCode.drawable.emoji_14));
        emojiCodeMap.put("emoji_15", Integer.valueOf(EmojiCode.drawable.emoji_15));
        emojiCodeMap.put("emoji_16", Integer.valueOf(EmojiCode.drawable.emoji_16));
        emojiCodeMap.put("emoji_17", Integer.valueOf(EmojiCode.drawable.emoji_17));
        emojiCodeMap.put("emoji_18", Integer.valueOf(EmojiCode.drawable.emoji_18));
        emojiCodeMap.put("emoji_19", Integer.valueOf(EmojiCode.drawable.emoji_19));
        emojiCodeMap.put("emoji_20", Integer.valueOf(EmojiCode.drawable.emoji_20));
        emojiCodeMap.put("emoji_21", Integer.valueOf(EmojiCode.drawable.emoji_21));
        emojiCodeMap.put("emoji_22", Integer.valueOf(EmojiCode.drawable.emoji_22));
        emojiCodeMap.put("emoji_23", Integer.valueOf(EmojiCode.drawable.emoji_23));
        emojiCodeMap.put("emoji_24", Integer.valueOf(EmojiCode.drawable.emoji_24));
        emojiCodeMap.put("emoji_25", Integer.valueOf(EmojiCode.drawable.emoji_25));
        emojiCodeMap.put("emoji_26", Integer.valueOf(EmojiCode.drawable.emoji_26));
        emojiCodeMap.put("emoji_27", Integer.valueOf(EmojiCode.drawable.emoji_27));
        emojiCodeMap.put("emoji_28", Integer.valueOf(EmojiCode.drawable.emoji_28));
        emojiCodeMap.put("emoji_29", Integer.valueOf(EmojiCode.drawable.emoji_29));
        emojiCodeMap.put("emoji_30", Integer.valueOf(EmojiCode.drawable.emoji_30));
        emojiCodeMap.put("emoji_31", Integer.valueOf(EmojiCode.drawable.emoji_31));
        emojiCodeMap.put("emoji_32", Integer.valueOf(EmojiCode.drawable.emoji_32));
        emojiCodeMap.put("emoji_33", Integer.valueOf(EmojiCode.drawable.emoji_33));
        emojiCodeMap.put("emoji_34", Integer.valueOf(EmojiCode.drawable.emoji_34));
        emojiCodeMap.put("emoji_35", Integer.valueOf(EmojiCode.drawable.emoji_35));
        emojiCodeMap.put("emoji_36", Integer.valueOf(EmojiCode.drawable.emoji_36));
        emojiCodeMap.put("emoji_37", Integer.valueOf(EmojiCode.drawable.emoji_37));
        emojiCodeMap.put("emoji_38", Integer.valueOf(EmojiCode.drawable.emoji_38));
        emojiCodeMap.put("emoji_39", Integer.valueOf(EmojiCode.drawable.emoji_39));
        emojiCodeMap.put("emoji_40", Integer.valueOf(EmojiCode.drawable.emoji_40));
        emojiCodeMap.put("emoji_41", Integer.valueOf(EmojiCode.drawable.emoji_41));
        emojiCodeMap.put("emoji_42", Integer.valueOf(EmojiCode.drawable.emoji_42));
        emojiCodeMap.put("emoji_43", Integer.valueOf(EmojiCode.drawable.emoji_43));
        emojiCodeMap.put("emoji_44", Integer.valueOf(EmojiCode.drawable.emoji_44));
        emojiCodeMap.put("emoji_45", Integer.valueOf(EmojiCode.drawable.emoji_45));
        emojiCodeMap.put("emoji_46", Integer.valueOf(EmojiCode.drawable.emoji_46));
        emojiCodeMap.put("emoji_47", Integer.valueOf(EmojiCode.drawable.emoji_47));
        emojiCodeMap.put("emoji_48", Integer.valueOf(EmojiCode.drawable.emoji_48));
        emojiCodeMap.put("emoji_49", Integer.valueOf(EmojiCode.drawable.emoji_49));
        emojiCodeMap.put("emoji_50", Integer.valueOf(EmojiCode.drawable.emoji_50));
        emojiCodeMap.put("emoji_51", Integer.valueOf(EmojiCode.drawable.emoji_51));
        emojiCodeMap.put("emoji_52", Integer.valueOf(EmojiCode.drawable.emoji_52));
        emojiCodeMap.put("emoji_53", Integer.valueOf(EmojiCode.drawable.emoji_53));
        emojiCodeMap.put("emoji_54", Integer.valueOf(EmojiCode.drawable.emoji_54));
        emojiCodeMap.put("emoji_55", Integer.valueOf(EmojiCode.drawable.emoji_55));
        emojiCodeMap.put("emoji_56", Integer.valueOf(EmojiCode.drawable.emoji_56));
        emojiCodeMap.put("emoji_57", Integer.valueOf(EmojiCode.drawable.emoji_57));
        emojiCodeMap.put("emoji_58", Integer.valueOf(EmojiCode.drawable.emoji_58));
        emojiCodeMap.put("emoji_59", Integer.valueOf(EmojiCode.drawable.emoji_59));
        emojiCodeMap.put("emoji_60", Integer.valueOf(EmojiCode.drawable.emoji_60));
        emojiCodeMap.put("emoji_61", Integer.valueOf(EmojiCode.drawable.emoji_61));
        emojiCodeMap.put("emoji_62", Integer.valueOf(EmojiCode.drawable.emoji_62));
        emojiCodeMap.put("emoji_63", Integer.valueOf(EmojiCode.drawable.emoji_63));
        emojiCodeMap.put("emoji_64", Integer.valueOf(EmojiCode.drawable.emoji_64));
        emojiCodeMap.put("emoji_65", Integer.valueOf(EmojiCode.drawable.emoji_65));
        emojiCodeMap.put("emoji_66", Integer.valueOf(EmojiCode.drawable.emoji_66));
        emojiCodeMap.put("emoji_67", Integer.valueOf(EmojiCode.drawable.emoji_67));
        emojiCodeMap.put("emoji_68", Integer.valueOf(EmojiCode.drawable.emoji_68));
        emojiCodeMap.put("emoji_69", Integer.valueOf(EmojiCode.drawable.emoji_69));
        emojiCodeMap.put("emoji_70", Integer.valueOf(EmojiCode.drawable.emoji_70));
        emojiCodeMap.put("emoji_71", Integer.valueOf(EmojiCode.drawable.emoji_71));
        emojiCodeMap.put("emoji_72", Integer.valueOf(EmojiCode.drawable.emoji_72));
        emojiCodeMap.put("emoji_73", Integer.valueOf(EmojiCode.drawable.emoji_73));
        emojiCodeMap.put("emoji_74", Integer.valueOf(EmojiCode.drawable.emoji_74));
        emojiCodeMap.put("emoji_75", Integer.valueOf(EmojiCode.drawable.emoji_75));
        emojiCodeMap.put("emoji_76", Integer.valueOf(EmojiCode.drawable.emoji_76));
        emojiCodeMap.put("emoji_77", Integer.valueOf(EmojiCode.drawable.emoji_77));
        emojiCodeMap.put("emoji_78", Integer.valueOf(EmojiCode.drawable.emoji_78));
        emojiCodeMap.put("emoji_79", Integer.valueOf(EmojiCode.drawable.emoji_79));
        emojiCodeMap.put("emoji_80", Integer.valueOf(EmojiCode.drawable.emoji_80));
        emojiCodeMap.put("emoji_81", Integer.valueOf(EmojiCode.drawable.emoji_81));
        emojiCodeMap.put("emoji_82", Integer.valueOf(EmojiCode.drawable.emoji_82));
        emojiCodeMap.put("emoji_83", Integer.valueOf(EmojiCode.drawable.emoji_83));
        emojiCodeMap.put("emoji_84", Integer.valueOf(EmojiCode.drawable.emoji_84));
        emojiCodeMap.put("emoji_85", Integer.valueOf(EmojiCode.drawable.emoji_85));
        emojiCodeMap.put("emoji_86", Integer.valueOf(EmojiCode.drawable.emoji_86));
        emojiCodeMap.put("emoji_87", Integer.valueOf(EmojiCode.drawable.emoji_87));
        emojiCodeMap.put("emoji_88", Integer.valueOf(EmojiCode.drawable.emoji_88));
        emojiCodeMap.put("emoji_89", Integer.valueOf(EmojiCode.drawable.emoji_89));
        emojiCodeMap.put("emoji_90", Integer.valueOf(EmojiCode.drawable.emoji_90));
        emojiCodeMap.put("emoji_91", Integer.valueOf(EmojiCode.drawable.emoji_91));
        emojiCodeMap.put("emoji_92", Integer.valueOf(EmojiCode.drawable.emoji_92));
        emojiCodeMap.put("emoji_93", Integer.valueOf(EmojiCode.drawable.emoji_93));
        emojiCodeMap.put("emoji_94", Integer.valueOf(EmojiCode.drawable.emoji_94));
        emojiCodeMap.put("emoji_95", Integer.valueOf(EmojiCode.drawable.emoji_95));
        emojiCodeMap.put("emoji_96", Integer.valueOf(EmojiCode.drawable.emoji_96));
        emojiCodeMap.put("emoji_97", Integer.valueOf(EmojiCode.drawable.emoji_97));
        emojiCodeMap.put("emoji_98", Integer.valueOf(EmojiCode.drawable.emoji_98));
        emojiCodeMap.put("emoji_99", Integer.valueOf(EmojiCode.drawable.emoji_99));
        emojiCodeMap.put("emoji_100", Integer.valueOf(EmojiCode.drawable.emoji_100));
        emojiCodeMap.put("emoji_101", Integer.valueOf(EmojiCode.drawable.emoji_101));
        emojiCodeMap.put("emoji_102", Integer.valueOf(EmojiCode.drawable.emoji_102));
        emojiCodeMap.put("emoji_103", Integer.valueOf(EmojiCode.drawable.emoji_103));
        emojiCodeMap.put("emoji_104", Integer.valueOf(EmojiCode.drawable.emoji_104));
        emojiCodeMap.put("emoji_105", Integer.valueOf(EmojiCode.drawable.emoji_105));
        emojiCodeMap.put("emoji_106", Integer.valueOf(EmojiCode.drawable.emoji_106));
        emojiCodeMap.put("emoji_107", Integer.valueOf(EmojiCode.drawable.emoji_107));
        emojiCodeMap.put("emoji_108", Integer.valueOf(EmojiCode.drawable.emoji_108));
        emojiCodeMap.put("emoji_109", Integer.valueOf(EmojiCode.drawable.emoji_109));
        emojiCodeMap.put("emoji_110", Integer.valueOf(EmojiCode.drawable.emoji_110));
        emojiCodeMap.put("emoji_111", Integer.valueOf(EmojiCode.drawable.emoji_111));
        emojiCodeMap.put("emoji_112", Integer.valueOf(EmojiCode.drawable.emoji_112));
        emojiCodeMap.put("emoji_113", Integer.valueOf(EmojiCode.drawable.emoji_113));
        emojiCodeMap.put("emoji_114", Integer.valueOf(EmojiCode.drawable.emoji_114));
    }

    /**
     * Returns the process-wide manager and creates it on the first call; the context given on
     * later calls is ignored.
     */
    public static EmojiManager getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, redirect, true, 16258, new Class[]{Context.class}, EmojiManager.class)) {
            return (EmojiManager) PatchProxy.accessDispatch(new Object[]{context}, null, redirect, true, 16258, new Class[]{Context.class}, EmojiManager.class);
        }
        // The unlocked check comes first, so once the instance exists, the common path takes no
        // lock.
        if (instance == null) {
            synchronized (EmojiManager.class) {
                // Checked again under the class lock, because another thread may have created the
                // instance between the first check and taking the lock.
                if (instance == null) {
                    instance = new EmojiManager(context);
                }
            }
        }
        return instance;
    }
}
