/*
 * Picks the default system font for Simplified Chinese text once, when the class is first loaded.
 * find_font reads /system/etc/fonts.xml and looks for a family whose lang is zh-Hans. From that
 * family it takes the file name and index of the first font entry, provided the file exists under
 * /system/fonts. Otherwise it tries a fixed list of fallback font files in order. defaultFont and
 * defaultIndex hold the outcome for callers.
 */
package com.bytedance.dora.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class Typeface {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept only if nothing read from fonts.xml or found in the fallback list replaces it.
     */
    public static String defaultFont = "DroidSans.ttf";
    /**
     * Index of the face inside a font collection; it is set only from an index attribute in
     * fonts.xml.
     */
    public static int defaultIndex = 0;

    static {
        find_font();
    }

    /**
     * Returns the position of the attribute called name on the current start tag, or -1 when it is
     * absent; names are compared exactly.
     */
    private static int findAttribute(XmlPullParser parser, String name) {
        if (PatchProxy.isSupport(new Object[]{parser, name}, null, changeQuickRedirect, true, 2656, new Class[]{XmlPullParser.class, String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{parser, name}, null, changeQuickRedirect, true, 2656, new Class[]{XmlPullParser.class, String.class}, Integer.TYPE)).intValue();
        }
        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            if (parser.getAttributeName(i).equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private static void find_font() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 2657, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 2657, new Class[0], Void.TYPE);
            return;
        }
        // Any failure here, such as a missing file, malformed XML or a non-numeric index, is
        // printed and falls through to the fallback list.
        try (FileReader reader = new FileReader("/system/etc/fonts.xml")) {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(reader);
            outer:
            while (true) {
                int event = parser.next();
                if (event != XmlPullParser.START_TAG) {
                    if (event == XmlPullParser.END_DOCUMENT) {
                        break;
                    }
                } else if (parser.getName().equals("family")) {
                    int langAttr = findAttribute(parser, "lang");
                    // Families without a lang attribute or with another language are passed over,
                    // and scanning continues.
                    if (langAttr != -1 && parser.getAttributeValue(langAttr).equals("zh-Hans")) {
                        int childEvent;
                        family:
                        do {
                            childEvent = parser.next();
                            // Only the first start tag inside the family is examined. A font tag
                            // whose text names an existing file ends the search, and one naming a
                            // missing file jumps to the fallback list. Any other tag, or a font
                            // without text, resumes the outer scan for another zh-Hans family.
                            if (childEvent == XmlPullParser.START_TAG) {
                                if (parser.getName().equals("font")) {
                                    int indexAttr = findAttribute(parser, "index");
                                    if (indexAttr != -1) {
                                        defaultIndex = Integer.parseInt(parser.getAttributeValue(indexAttr));
                                    }
                                    int fontEvent;
                                    do {
                                        fontEvent = parser.next();
                                        if (fontEvent == XmlPullParser.TEXT) {
                                            defaultFont = parser.getText();
                                            // For example, the text NotoSansCJK-Regular.ttc is
                                            // checked as /system/fonts/NotoSansCJK-Regular.ttc.
                                            if (!new File("/system/fonts/" + defaultFont).exists()) {
                                                break family;
                                            }
                                            return;
                                        }
                                    } while (fontEvent != XmlPullParser.END_TAG);
                                }
                                continue outer;
                            }
                        } while (childEvent != XmlPullParser.END_DOCUMENT);
                        // Reached after break family or when the document ends inside the family;
                        // it leaves the outer loop for the fallback list.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Checked in order, and the first existing file wins; if none exists, defaultFont keeps
        // its current value.
        for (String font : new String[]{"NotoSansCJK-Regular.ttc", "NotoSansSC-Regular.otf", "DroidSansFallbackFull.ttf", "DroidSansChinese.ttf", "DroidSansFallback.ttf", "DroidSansFallbackLegacy.ttf"}) {
            if (new File("/system/fonts/" + font).exists()) {
                defaultFont = font;
                return;
            }
        }
    }
}
