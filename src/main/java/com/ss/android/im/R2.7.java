package com.ss.android.im;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;

/**
 * Every field here is a static final int initialized with a literal, so each one is a compile-time
 * constant. That lets it appear in annotation arguments and switch case labels. It also means
 * javac copies the number into each class that reads it, so changing a value here has no effect on
 * those classes until they are recompiled.
 */
public final class R2 {
    /**
     * Arrays are numbered one apart in name order, from 2130903041 to 2130903073 (entries 0x0001
     * to 0x0021, 33 entries). Adding a name anywhere but the end shifts every later ID by one. So
     * this class and the resource table it mirrors must be regenerated together, not patched one
     * field at a time.
     */
    public static final class array {
        /**
         * A value here only points at the intended resource if it equals the ID the app's resource
         * table gives the same name. A hand edit or a stale copy makes lookups resolve to a
         * different array or fail with a missing-resource error. The IDs follow the packed Android
         * form 0xPPTTEEEE. For example, 2130903041 is 0x7F030001: package byte 0x7F, type byte
         * 0x03 for this array group, and entry index 0x0001.
         */
        @ArrayRes
        public static final int account_avatar_type = 2130903041;
        @ArrayRes
        public static final int article_detail_subscribe_cellflag_choices = 2130903042;
        @ArrayRes
        public static final int browser_schema_color = 2130903043;
        @ArrayRes
        public static final int browser_schema_diable_history = 2130903044;
        @ArrayRes
        public static final int browser_schema_icon = 2130903045;
        @ArrayRes
        public static final int browser_schema_menu = 2130903046;
        @ArrayRes
        public static final int browser_schema_postion = 2130903047;
        @ArrayRes
        public static final int cellflag_choices = 2130903048;
        @ArrayRes
        public static final int city_list = 2130903049;
        @ArrayRes
        public static final int download_choices = 2130903050;
        @ArrayRes
        public static final int fontsize_choices = 2130903051;
        @ArrayRes
        public static final int guide_pictures = 2130903052;
        @ArrayRes
        public static final int list_comment_choices = 2130903053;
        @ArrayRes
        public static final int list_mode_choices = 2130903054;
        @ArrayRes
        public static final int load_image_choices = 2130903055;
        @ArrayRes
        public static final int qq_packages = 2130903056;
        @ArrayRes
        public static final int refresh_list_choices = 2130903057;
        @ArrayRes
        public static final int report_essay_names = 2130903058;
        @ArrayRes
        public static final int report_essay_values = 2130903059;
        @ArrayRes
        public static final int report_names = 2130903060;
        @ArrayRes
        public static final int report_post_names = 2130903061;
        @ArrayRes
        public static final int report_post_values = 2130903062;
        @ArrayRes
        public static final int report_user_names = 2130903063;
        @ArrayRes
        public static final int report_user_values = 2130903064;
        @ArrayRes
        public static final int report_values = 2130903065;
        @ArrayRes
        public static final int report_video_names = 2130903066;
        @ArrayRes
        public static final int report_video_values = 2130903067;
        @ArrayRes
        public static final int search_cellflag_choices = 2130903068;
        @ArrayRes
        public static final int session_more_long_click = 2130903069;
        @ArrayRes
        public static final int sina_weibo_packages = 2130903070;
        @ArrayRes
        public static final int volcano_cellflag_choices = 2130903071;
        @ArrayRes
        public static final int weekday_names = 2130903072;
        /**
         * This is the last array entry, 0x7F030021. A new array named after why_pictures in sort
         * order would take 2130903074, and one named earlier would renumber every array after it.
         */
        @ArrayRes
        public static final int why_pictures = 2130903073;
    }

    /**
     * Attributes run one apart in name order, from 2130968961 to 2130969246. That is 286
     * consecutive IDs, ending at entry 0x029E (670). As with the arrays, inserting a name shifts
     * every ID after it, so any int that was saved or compared outside this class goes stale.
     */
    public static final class attr {
        /**
         * The same packed form applies, with a different type byte. For example, 2130968961 is
         * 0x7F040181: package 0x7F, type 0x04 for this attr group, and entry 0x0181 (385). The
         * 0x04 type byte is what keeps these IDs from colliding with the array IDs above, even
         * where entry indexes overlap.
         */
        @AttrRes
        public static final int overlapAnchor = 2130968961;
        @AttrRes
        public static final int overlayImage = 2130968962;
        @AttrRes
        public static final int paddingBottomNoButtons = 2130968963;
        /**
         * paddingEnd and paddingStart here are IDs in this app's own 0x7F package. They differ
         * from any platform attribute of the same name, which lives in a different package byte.
         * Passing one where the other is expected matches a different attribute.
         */
        @AttrRes
        public static final int paddingEnd = 2130968964;
        @AttrRes
        public static final int paddingStart = 2130968965;
        @AttrRes
        public static final int paddingTopNoTitle = 2130968966;
        @AttrRes
        public static final int pageColor = 2130968967;
        @AttrRes
        public static final int panelBackground = 2130968968;
        @AttrRes
        public static final int panelMenuListTheme = 2130968969;
        @AttrRes
        public static final int panelMenuListWidth = 2130968970;
        @AttrRes
        public static final int passwordToggleContentDescription = 2130968971;
        @AttrRes
        public static final int passwordToggleDrawable = 2130968972;
        @AttrRes
        public static final int passwordToggleEnabled = 2130968973;
        @AttrRes
        public static final int passwordToggleTint = 2130968974;
        @AttrRes
        public static final int passwordToggleTintMode = 2130968975;
        @AttrRes
        public static final int pickerview_dividerColor = 2130968976;
        @AttrRes
        public static final int pickerview_gravity = 2130968977;
        @AttrRes
        public static final int pickerview_lineSpacingMultiplier = 2130968978;
        @AttrRes
        public static final int pickerview_textColorCenter = 2130968979;
        @AttrRes
        public static final int pickerview_textColorOut = 2130968980;
        @AttrRes
        public static final int pickerview_textSize = 2130968981;
        @AttrRes
        public static final int placeholderImage = 2130968982;
        @AttrRes
        public static final int placeholderImageScaleType = 2130968983;
        @AttrRes
        public static final int play_mode = 2130968984;
        @AttrRes
        public static final int pll_gravity_bottom = 2130968985;
        @AttrRes
        public static final int pll_gravity_top = 2130968986;
        @AttrRes
        public static final int pll_layout_order = 2130968987;
        @AttrRes
        public static final int pll_measure_priority = 2130968988;
        @AttrRes
        public static final int popupMenuStyle = 2130968989;
        @AttrRes
        public static final int popupTheme = 2130968990;
        @AttrRes
        public static final int popupWindowStyle = 2130968991;
        @AttrRes
        public static final int preserveIconSpacing = 2130968992;
        @AttrRes
        public static final int pressedStateOverlayImage = 2130968993;
        @AttrRes
        public static final int pressedTranslationZ = 2130968994;
        @AttrRes
        public static final int progress = 2130968995;
        @AttrRes
        public static final int progressBarAutoRotateInterval = 2130968996;
        @AttrRes
        public static final int progressBarImage = 2130968997;
        @AttrRes
        public static final int progressBarImageScaleType = 2130968998;
        @AttrRes
        public static final int progressBarPadding = 2130968999;
        @AttrRes
        public static final int progressBarStyle = 2130969000;
        @AttrRes
        public static final int progress_background_color = 2130969001;
        @AttrRes
        public static final int progress_color = 2130969002;
        @AttrRes
        public static final int pstsDividerColor = 2130969003;
        @AttrRes
        public static final int pstsDividerPadding = 2130969004;
        @AttrRes
        public static final int pstsIndicatorColor = 2130969005;
        @AttrRes
        public static final int pstsIndicatorHeight = 2130969006;
        @AttrRes
        public static final int pstsIndicatorPadding = 2130969007;
        @AttrRes
        public static final int pstsScrollOffset = 2130969008;
        @AttrRes
        public static final int pstsShouldExpand = 2130969009;
        @AttrRes
        public static final int pstsTabBackground = 2130969010;
        @AttrRes
        public static final int pstsTabPaddingLeftRight = 2130969011;
        @AttrRes
        public static final int pstsTextAllCaps = 2130969012;
        @AttrRes
        public static final int pstsUnderlineColor = 2130969013;
        @AttrRes
        public static final int pstsUnderlineHeight = 2130969014;
        /**
         * The ptr, psts, pll and vpi prefixed attributes follow the same rule. Their IDs are
         * interleaved with the unprefixed names in plain string sort order, so a prefix gives no
         * stable block to reserve.
         */
        @AttrRes
        public static final int ptrAdapterViewBackground = 2130969015;
        @AttrRes
        public static final int ptrAnimationStyle = 2130969016;
        @AttrRes
        public static final int ptrDrawable = 2130969017;
        @AttrRes
        public static final int ptrDrawableBottom = 2130969018;
        @AttrRes
        public static final int ptrDrawableEnd = 2130969019;
        @AttrRes
        public static final int ptrDrawableStart = 2130969020;
        @AttrRes
        public static final int ptrDrawableTop = 2130969021;
        @AttrRes
        public static final int ptrHeaderBackground = 2130969022;
        @AttrRes
        public static final int ptrHeaderSubTextColor = 2130969023;
        @AttrRes
        public static final int ptrHeaderTextAppearance = 2130969024;
        @AttrRes
        public static final int ptrHeaderTextColor = 2130969025;
        @AttrRes
        public static final int ptrListViewExtrasEnabled = 2130969026;
        @AttrRes
        public static final int ptrMode = 2130969027;
        @AttrRes
        public static final int ptrOverScroll = 2130969028;
        @AttrRes
        public static final int ptrRefreshableViewBackground = 2130969029;
        @AttrRes
        public static final int ptrRotateDrawableWhilePulling = 2130969030;
        @AttrRes
        public static final int ptrScrollingWhileRefreshingEnabled = 2130969031;
        @AttrRes
        public static final int ptrShowIndicator = 2130969032;
        @AttrRes
        public static final int ptrSubHeaderTextAppearance = 2130969033;
        @AttrRes
        public static final int queryBackground = 2130969034;
        @AttrRes
        public static final int queryHint = 2130969035;
        @AttrRes
        public static final int radioButtonStyle = 2130969036;
        @AttrRes
        public static final int radius = 2130969037;
        @AttrRes
        public static final int radius_cpi = 2130969038;
        @AttrRes
        public static final int ratingBarStyle = 2130969039;
        @AttrRes
        public static final int ratingBarStyleIndicator = 2130969040;
        @AttrRes
        public static final int ratingBarStyleSmall = 2130969041;
        @AttrRes
        public static final int reachedColor = 2130969042;
        @AttrRes
        public static final int retryImage = 2130969043;
        @AttrRes
        public static final int retryImageScaleType = 2130969044;
        @AttrRes
        public static final int reverseLayout = 2130969045;
        @AttrRes
        public static final int rippleColor = 2130969046;
        @AttrRes
        public static final int roundAsCircle = 2130969047;
        @AttrRes
        public static final int roundBottomLeft = 2130969048;
        @AttrRes
        public static final int roundBottomRight = 2130969049;
        @AttrRes
        public static final int roundTopLeft = 2130969050;
        @AttrRes
        public static final int roundTopRight = 2130969051;
        @AttrRes
        public static final int roundWithOverlayColor = 2130969052;
        @AttrRes
        public static final int roundedCornerRadius = 2130969053;
        @AttrRes
        public static final int roundingBorderColor = 2130969054;
        @AttrRes
        public static final int roundingBorderPadding = 2130969055;
        @AttrRes
        public static final int roundingBorderWidth = 2130969056;
        @AttrRes
        public static final int scrimAnimationDuration = 2130969057;
        @AttrRes
        public static final int scrimVisibleHeightTrigger = 2130969058;
        @AttrRes
        public static final int searchHintIcon = 2130969059;
        @AttrRes
        public static final int searchIcon = 2130969060;
        @AttrRes
        public static final int searchViewStyle = 2130969061;
        @AttrRes
        public static final int seekBarStyle = 2130969062;
        @AttrRes
        public static final int selectableItemBackground = 2130969063;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 2130969064;
        @AttrRes
        public static final int selectedColor = 2130969065;
        @AttrRes
        public static final int selectedResDay = 2130969066;
        /**
         * selected_color and selectedColor (above) are separate attributes with separate IDs,
         * 2130969067 and 2130969065. Swapping one for the other reads a different attribute and
         * does not raise a compile error, because both are plain ints.
         */
        @AttrRes
        public static final int selected_color = 2130969067;
        @AttrRes
        public static final int selectorDrawable = 2130969068;
        @AttrRes
        public static final int selectorEnabled = 2130969069;
        @AttrRes
        public static final int shadowDrawable = 2130969070;
        @AttrRes
        public static final int shadowWidth = 2130969071;
        @AttrRes
        public static final int shapeColor = 2130969072;
        @AttrRes
        public static final int showAsAction = 2130969073;
        @AttrRes
        public static final int showDividers = 2130969074;
        @AttrRes
        public static final int showText = 2130969075;
        @AttrRes
        public static final int showTitle = 2130969076;
        @AttrRes
        public static final int singleChoiceItemLayout = 2130969077;
        @AttrRes
        public static final int snap = 2130969078;
        @AttrRes
        public static final int spacing = 2130969079;
        @AttrRes
        public static final int spanCount = 2130969080;
        @AttrRes
        public static final int spinBars = 2130969081;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 2130969082;
        @AttrRes
        public static final int spinnerStyle = 2130969083;
        @AttrRes
        public static final int splitTrack = 2130969084;
        @AttrRes
        public static final int srcCompat = 2130969085;
        @AttrRes
        public static final int src_normal = 2130969086;
        @AttrRes
        public static final int stackFromEnd = 2130969087;
        @AttrRes
        public static final int startPosition = 2130969088;
        @AttrRes
        public static final int state_above_anchor = 2130969089;
        @AttrRes
        public static final int state_collapsed = 2130969090;
        @AttrRes
        public static final int state_collapsible = 2130969091;
        @AttrRes
        public static final int statusBarBackground = 2130969092;
        @AttrRes
        public static final int statusBarScrim = 2130969093;
        @AttrRes
        public static final int status_view_theme = 2130969094;
        @AttrRes
        public static final int strokeColor = 2130969095;
        @AttrRes
        public static final int strokeWidth = 2130969096;
        /**
         * stroke_width (2130969097) and strokeWidth (2130969096) are distinct attributes. A view
         * reading one will not see a value set under the other name.
         */
        @AttrRes
        public static final int stroke_width = 2130969097;
        @AttrRes
        public static final int subMenuArrow = 2130969098;
        @AttrRes
        public static final int submitBackground = 2130969099;
        @AttrRes
        public static final int subtitle = 2130969100;
        @AttrRes
        public static final int subtitleTextAppearance = 2130969101;
        @AttrRes
        public static final int subtitleTextColor = 2130969102;
        @AttrRes
        public static final int subtitleTextStyle = 2130969103;
        @AttrRes
        public static final int suggestionRowLayout = 2130969104;
        @AttrRes
        public static final int switchMinWidth = 2130969105;
        @AttrRes
        public static final int switchPadding = 2130969106;
        @AttrRes
        public static final int switchStyle = 2130969107;
        @AttrRes
        public static final int switchTextAppearance = 2130969108;
        @AttrRes
        public static final int tabBackground = 2130969109;
        @AttrRes
        public static final int tabContentStart = 2130969110;
        @AttrRes
        public static final int tabCount = 2130969111;
        @AttrRes
        public static final int tabGravity = 2130969112;
        @AttrRes
        public static final int tabIndicatorColor = 2130969113;
        @AttrRes
        public static final int tabIndicatorHeight = 2130969114;
        @AttrRes
        public static final int tabMaxWidth = 2130969115;
        @AttrRes
        public static final int tabMinWidth = 2130969116;
        @AttrRes
        public static final int tabMode = 2130969117;
        @AttrRes
        public static final int tabPadding = 2130969118;
        @AttrRes
        public static final int tabPaddingBottom = 2130969119;
        @AttrRes
        public static final int tabPaddingEnd = 2130969120;
        @AttrRes
        public static final int tabPaddingStart = 2130969121;
        @AttrRes
        public static final int tabPaddingTop = 2130969122;
        @AttrRes
        public static final int tabSelectedTextColor = 2130969123;
        @AttrRes
        public static final int tabTextAppearance = 2130969124;
        @AttrRes
        public static final int tabTextColor = 2130969125;
        /**
         * The short names text, theme, title, type, track and progress are ordinary entries like
         * the rest. Their IDs are only unique within this attr group, so they must not be compared
         * against IDs from another nested class.
         */
        @AttrRes
        public static final int text = 2130969126;
        @AttrRes
        public static final int textAllCaps = 2130969127;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 2130969128;
        @AttrRes
        public static final int textAppearanceListItem = 2130969129;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 2130969130;
        @AttrRes
        public static final int textAppearanceListItemSmall = 2130969131;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 2130969132;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 2130969133;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 2130969134;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 2130969135;
        @AttrRes
        public static final int textColor = 2130969136;
        @AttrRes
        public static final int textColorAlertDialogListItem = 2130969137;
        @AttrRes
        public static final int textColorError = 2130969138;
        @AttrRes
        public static final int textColorSearchUrl = 2130969139;
        @AttrRes
        public static final int textGravity = 2130969140;
        /**
         * text_color (2130969141) and textColor (2130969136) are distinct attributes, as are
         * text_size and any other camel-case twin. Each must be read under the exact name the
         * layout sets.
         */
        @AttrRes
        public static final int text_color = 2130969141;
        @AttrRes
        public static final int text_size = 2130969142;
        @AttrRes
        public static final int textviewindex = 2130969143;
        @AttrRes
        public static final int theme = 2130969144;
        @AttrRes
        public static final int thickness = 2130969145;
        @AttrRes
        public static final int thumbColumn = 2130969146;
        @AttrRes
        public static final int thumbHSpacing = 2130969147;
        @AttrRes
        public static final int thumbTextPadding = 2130969148;
        @AttrRes
        public static final int thumbTint = 2130969149;
        @AttrRes
        public static final int thumbTintMode = 2130969150;
        @AttrRes
        public static final int thumbVSpacing = 2130969151;
        @AttrRes
        public static final int thumb_visible = 2130969152;
        @AttrRes
        public static final int tickMark = 2130969153;
        @AttrRes
        public static final int tickMarkTint = 2130969154;
        @AttrRes
        public static final int tickMarkTintMode = 2130969155;
        @AttrRes
        public static final int tint = 2130969156;
        @AttrRes
        public static final int tintMode = 2130969157;
        @AttrRes
        public static final int title = 2130969158;
        @AttrRes
        public static final int titleEnabled = 2130969159;
        @AttrRes
        public static final int titleMargin = 2130969160;
        @AttrRes
        public static final int titleMarginBottom = 2130969161;
        @AttrRes
        public static final int titleMarginEnd = 2130969162;
        @AttrRes
        public static final int titleMarginStart = 2130969163;
        @AttrRes
        public static final int titleMarginTop = 2130969164;
        @AttrRes
        public static final int titleMargins = 2130969165;
        @AttrRes
        public static final int titleTextAppearance = 2130969166;
        @AttrRes
        public static final int titleTextColor = 2130969167;
        @AttrRes
        public static final int titleTextStyle = 2130969168;
        /**
         * The tma_ attributes are still numbered strictly by name within the shared sequence, so
         * their prefix gives them no ID range of their own. Adding or removing one still shifts
         * every later ID, including toolbarId onward.
         */
        @AttrRes
        public static final int tma_background_progress_color = 2130969169;
        @AttrRes
        public static final int tma_circularProgressBarStyle = 2130969170;
        @AttrRes
        public static final int tma_clickableBackground = 2130969171;
        @AttrRes
        public static final int tma_default_to_loading_more_scrolling_duration = 2130969172;
        @AttrRes
        public static final int tma_default_to_refreshing_scrolling_duration = 2130969173;
        @AttrRes
        public static final int tma_drag_ratio = 2130969174;
        @AttrRes
        public static final int tma_indicatorColor = 2130969175;
        @AttrRes
        public static final int tma_indicatorName = 2130969176;
        @AttrRes
        public static final int tma_listChoiceIndicatorMultiple = 2130969177;
        @AttrRes
        public static final int tma_listChoiceIndicatorSingle = 2130969178;
        @AttrRes
        public static final int tma_load_more_complete_delay_duration = 2130969179;
        @AttrRes
        public static final int tma_load_more_complete_to_default_scrolling_duration = 2130969180;
        @AttrRes
        public static final int tma_load_more_enabled = 2130969181;
        @AttrRes
        public static final int tma_load_more_final_drag_offset = 2130969182;
        @AttrRes
        public static final int tma_load_more_trigger_offset = 2130969183;
        @AttrRes
        public static final int tma_maxHeight = 2130969184;
        @AttrRes
        public static final int tma_maxWidth = 2130969185;
        @AttrRes
        public static final int tma_minHeight = 2130969186;
        @AttrRes
        public static final int tma_minWidth = 2130969187;
        @AttrRes
        public static final int tma_progress_height = 2130969188;
        @AttrRes
        public static final int tma_refresh_complete_delay_duration = 2130969189;
        @AttrRes
        public static final int tma_refresh_complete_to_default_scrolling_duration = 2130969190;
        @AttrRes
        public static final int tma_refresh_enabled = 2130969191;
        @AttrRes
        public static final int tma_refresh_final_drag_offset = 2130969192;
        @AttrRes
        public static final int tma_refresh_trigger_offset = 2130969193;
        @AttrRes
        public static final int tma_release_to_loading_more_scrolling_duration = 2130969194;
        @AttrRes
        public static final int tma_release_to_refreshing_scrolling_duration = 2130969195;
        @AttrRes
        public static final int tma_secondary_progress_color = 2130969196;
        @AttrRes
        public static final int tma_swipe_style = 2130969197;
        @AttrRes
        public static final int tma_swiping_to_load_more_to_default_scrolling_duration = 2130969198;
        @AttrRes
        public static final int tma_swiping_to_refresh_to_default_scrolling_duration = 2130969199;
        @AttrRes
        public static final int tma_thumb_color = 2130969200;
        @AttrRes
        public static final int tma_thumb_radius = 2130969201;
        @AttrRes
        public static final int tma_thumb_radius_on_dragging = 2130969202;
        @AttrRes
        public static final int tma_track_color = 2130969203;
        @AttrRes
        public static final int toolbarId = 2130969204;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 2130969205;
        @AttrRes
        public static final int toolbarStyle = 2130969206;
        @AttrRes
        public static final int tooltipForegroundColor = 2130969207;
        @AttrRes
        public static final int tooltipFrameBackground = 2130969208;
        @AttrRes
        public static final int tooltipText = 2130969209;
        @AttrRes
        public static final int touchModeAbove = 2130969210;
        @AttrRes
        public static final int touchModeBehind = 2130969211;
        @AttrRes
        public static final int track = 2130969212;
        @AttrRes
        public static final int trackTint = 2130969213;
        @AttrRes
        public static final int trackTintMode = 2130969214;
        @AttrRes
        public static final int txtSize = 2130969215;
        @AttrRes
        public static final int txtTopPadding = 2130969216;
        @AttrRes
        public static final int type = 2130969217;
        @AttrRes
        public static final int unreachedColor = 2130969218;
        @AttrRes
        public static final int unselectedColor = 2130969219;
        @AttrRes
        public static final int unselectedResDay = 2130969220;
        /**
         * unselected_color (2130969221) and unselectedColor (2130969219) are two attributes.
         * Neither falls back to the other.
         */
        @AttrRes
        public static final int unselected_color = 2130969221;
        @AttrRes
        public static final int useCompatPadding = 2130969222;
        @AttrRes
        public static final int useImagePolicy = 2130969223;
        @AttrRes
        public static final int vSpacing = 2130969224;
        @AttrRes
        public static final int verticalSpacing = 2130969225;
        @AttrRes
        public static final int viewAbove = 2130969226;
        @AttrRes
        public static final int viewAspectRatio = 2130969227;
        @AttrRes
        public static final int viewBehind = 2130969228;
        @AttrRes
        public static final int viewInflaterClass = 2130969229;
        @AttrRes
        public static final int voiceIcon = 2130969230;
        @AttrRes
        public static final int vpiCirclePageIndicatorStyle = 2130969231;
        @AttrRes
        public static final int vpiIconPageIndicatorStyle = 2130969232;
        @AttrRes
        public static final int vpiLinePageIndicatorStyle = 2130969233;
        @AttrRes
        public static final int vpiTabPageIndicatorStyle = 2130969234;
        @AttrRes
        public static final int vpiTitlePageIndicatorStyle = 2130969235;
        @AttrRes
        public static final int vpiUnderlinePageIndicatorStyle = 2130969236;
        @AttrRes
        public static final int windowActionBar = 2130969237;
        @AttrRes
        public static final int windowActionBarOverlay = 2130969238;
        @AttrRes
        public static final int windowActionModeOverlay = 2130969239;
        @AttrRes
        public static final int windowFixedHeightMajor = 2130969240;
        @AttrRes
        public static final int windowFixedHeightMinor = 2130969241;
        @AttrRes
        public static final int windowFixedWidthMajor = 2130969242;
        @AttrRes
        public static final int windowFixedWidthMinor = 2130969243;
        @AttrRes
        public static final int windowMinWidthMajor = 2130969244;
        @AttrRes
        public static final int windowMinWidthMinor = 2130969245;
        /**
         * This is the last attr entry shown, 0x7F04029E. As with the arrays, a new attribute's
         * position in name order decides which existing IDs move.
         */
        @AttrRes
        public static final int windowNoTitle = 2130969246;
    }
}
