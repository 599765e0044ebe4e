/*
 * Loads the feed cell style settings once, when the class is initialized. The static block calls
 * loadConfig, which reads the saved JSON text from AppContext, parses it into FeedCellConfigModel
 * and then fills the font size, text color and background color arrays. Each array is taken only
 * from a four-entry list in the JSON and stays null otherwise. After the first pass the
 * initialized flag stops any reload, even when nothing was parsed.
 */
package com.ss.android.article.base.feature.feed;

import android.graphics.Color;

import com.bytedance.article.adapter.GsonManager;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.app.AppContext;

import java.io.Serializable;

/**
 * 文章cell的字号、文字颜色和背景颜色配置，从应用保存的JSON配置中解析。
 */
public class FeedCellStyleConfig {

    public static ChangeQuickRedirect redirectTarget;
    /**
     * Parsed JSON model; null when no config was stored or the parser returned null.
     */
    private static FeedCellConfigModel cellConfig;
    private static int[] fontSizes;
    private static int[] colors;
    private static int[] cellBackgroundColors;
    private static String configJson;
    private static final String logTag = FeedCellStyleConfig.class.getSimpleName();
    private static boolean initialized = false;
    static {
        loadConfig();
    }

    /**
     * Filled from the JSON text by GsonManager; each of its arrays is used only when it has
     * exactly four entries.
     */
    public static class FeedCellConfigModel implements Serializable {
        String[] cell_background_color;
        String[] color;
        int[] font_size;
    }

    private static void loadConfig() {
        // When PatchProxy reports support for this method through redirectTarget, accessDispatch
        // runs in its place and the body is skipped.
        if (PatchProxy.isSupport(new Object[0], null, redirectTarget, true, 9852, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirectTarget, true, 9852, new Class[0], Void.TYPE);
        } else if (!initialized) {
            AppContext ctx = AppContext.inst();
            configJson = ctx.getFeedCellStyleConfig();
            Logger.d(logTag, configJson);
            // No stored text skips parsing and leaves all three arrays null.
            if (!StringUtils.isEmpty(configJson)) {
                cellConfig = GsonManager.getInstance().fromJson(configJson, FeedCellConfigModel.class);
                if (cellConfig != null) {
                    parseFontSizes();
                    parseColors();
                    parseCellBackgroundColors();
                }
            }
            // Set even when nothing was parsed, so a later call does not reload.
            initialized = true;
        }
    }

    private static void parseFontSizes() {
        if (cellConfig != null && cellConfig.font_size != null && cellConfig.font_size.length == 4) {
            // Swaps the first two entries, so JSON [14, 16, 18, 20] becomes [16, 14, 18, 20].
            fontSizes = new int[]{cellConfig.font_size[1], cellConfig.font_size[0], cellConfig.font_size[2], cellConfig.font_size[3]};
        }
    }

    private static void parseColors() {
        if (PatchProxy.isSupport(new Object[0], null, redirectTarget, true, 9853, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirectTarget, true, 9853, new Class[0], Void.TYPE);
        } else if (cellConfig != null && cellConfig.color != null && cellConfig.color.length == 4) {
            try {
                // The array is assigned only if all four strings parse. Color.parseColor throws on
                // an unknown color, and the catch then leaves colors as it was.
                colors = new int[]{Color.parseColor(cellConfig.color[0]), Color.parseColor(cellConfig.color[1]), Color.parseColor(cellConfig.color[2]), Color.parseColor(cellConfig.color[3])};
            } catch (Exception ex) {
                Logger.d(logTag, ex.toString());
            }
        }
    }

    private static void parseCellBackgroundColors() {
        if (PatchProxy.isSupport(new Object[0], null, redirectTarget, true, 9854, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirectTarget, true, 9854, new Class[0], Void.TYPE);
        } else if (cellConfig != null && cellConfig.cell_background_color != null && cellConfig.cell_background_color.length == 4) {
            try {
                // Same all-or-nothing rule: one bad string among the four keeps
                // cellBackgroundColors unchanged.
                cellBackgroundColors = new int[]{Color.parseColor(cellConfig.cell_background_color[0]), Color.parseColor(cellConfig.cell_background_color[1]), Color.parseColor(cellConfig.cell_background_color[2]), Color.parseColor(cellConfig.cell_background_color[3])};
            } catch (Exception ex) {
                Logger.d(logTag, ex.toString());
            }
        }
    }
}
