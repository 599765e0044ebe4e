// Resource ids the emoji code looks its art, colours, sizes and texts up through; each is the
// matching value of com.ss.android.res.R (res/values/strings_media.xml, res/drawable/emoji_*.xml).
package com.ss.android.emoji;

import com.ss.android.res.R;

public final class EmojiCode {
    private EmojiCode() {
    }

    public static final class drawable {
        public static final int emoji_1 = R.drawable.emoji_1;
        public static final int emoji_2 = R.drawable.emoji_2;
        public static final int emoji_3 = R.drawable.emoji_3;
        public static final int emoji_4 = R.drawable.emoji_4;
        public static final int emoji_5 = R.drawable.emoji_5;
        public static final int emoji_6 = R.drawable.emoji_6;
        public static final int emoji_7 = R.drawable.emoji_7;
        public static final int emoji_8 = R.drawable.emoji_8;
        public static final int emoji_9 = R.drawable.emoji_9;
        public static final int emoji_10 = R.drawable.emoji_10;
        public static final int emoji_11 = R.drawable.emoji_11;
        public static final int emoji_12 = R.drawable.emoji_12;
        public static final int emoji_13 = R.drawable.emoji_13;
        public static final int emoji_14 = R.drawable.emoji_14;
        public static final int emoji_15 = R.drawable.emoji_15;
        public static final int emoji_16 = R.drawable.emoji_16;
        public static final int emoji_17 = R.drawable.emoji_17;
        public static final int emoji_18 = R.drawable.emoji_18;
        public static final int emoji_19 = R.drawable.emoji_19;
        public static final int emoji_20 = R.drawable.emoji_20;
        public static final int emoji_21 = R.drawable.emoji_21;
        public static final int emoji_22 = R.drawable.emoji_22;
        public static final int emoji_23 = R.drawable.emoji_23;
        public static final int emoji_24 = R.drawable.emoji_24;
        public static final int emoji_25 = R.drawable.emoji_25;
        public static final int emoji_26 = R.drawable.emoji_26;
        public static final int emoji_27 = R.drawable.emoji_27;
        public static final int emoji_28 = R.drawable.emoji_28;
        public static final int emoji_29 = R.drawable.emoji_29;
        public static final int emoji_30 = R.drawable.emoji_30;
        public static final int emoji_31 = R.drawable.emoji_31;
        public static final int emoji_32 = R.drawable.emoji_32;
        public static final int emoji_33 = R.drawable.emoji_33;
        public static final int emoji_34 = R.drawable.emoji_34;
        public static final int emoji_35 = R.drawable.emoji_35;
        public static final int emoji_36 = R.drawable.emoji_36;
        public static final int emoji_37 = R.drawable.emoji_37;
        public static final int emoji_38 = R.drawable.emoji_38;
        public static final int emoji_39 = R.drawable.emoji_39;
        public static final int emoji_40 = R.drawable.emoji_40;
        public static final int emoji_41 = R.drawable.emoji_41;
        public static final int emoji_42 = R.drawable.emoji_42;
        public static final int emoji_43 = R.drawable.emoji_43;
        public static final int emoji_44 = R.drawable.emoji_44;
        public static final int emoji_45 = R.drawable.emoji_45;
        public static final int emoji_46 = R.drawable.emoji_46;
        public static final int emoji_47 = R.drawable.emoji_47;
        public static final int emoji_48 = R.drawable.emoji_48;
        public static final int emoji_49 = R.drawable.emoji_49;
        public static final int emoji_50 = R.drawable.emoji_50;
        public static final int emoji_51 = R.drawable.emoji_51;
        public static final int emoji_52 = R.drawable.emoji_52;
        public static final int emoji_53 = R.drawable.emoji_53;
        public static final int emoji_54 = R.drawable.emoji_54;
        public static final int emoji_55 = R.drawable.emoji_55;
        public static final int emoji_56 = R.drawable.emoji_56;
        public static final int emoji_57 = R.drawable.emoji_57;
        public static final int emoji_58 = R.drawable.emoji_58;
        public static final int emoji_59 = R.drawable.emoji_59;
        public static final int emoji_60 = R.drawable.emoji_60;
        public static final int emoji_61 = R.drawable.emoji_61;
        public static final int emoji_62 = R.drawable.emoji_62;
        public static final int emoji_63 = R.drawable.emoji_63;
        public static final int emoji_64 = R.drawable.emoji_64;
        public static final int emoji_65 = R.drawable.emoji_65;
        public static final int emoji_66 = R.drawable.emoji_66;
        public static final int emoji_67 = R.drawable.emoji_67;
        public static final int emoji_68 = R.drawable.emoji_68;
        public static final int emoji_69 = R.drawable.emoji_69;
        public static final int emoji_70 = R.drawable.emoji_70;
        public static final int emoji_71 = R.drawable.emoji_71;
        public static final int emoji_72 = R.drawable.emoji_72;
        public static final int emoji_73 = R.drawable.emoji_73;
        public static final int emoji_74 = R.drawable.emoji_74;
        public static final int emoji_75 = R.drawable.emoji_75;
        public static final int emoji_76 = R.drawable.emoji_76;
        public static final int emoji_77 = R.drawable.emoji_77;
        public static final int emoji_78 = R.drawable.emoji_78;
        public static final int emoji_79 = R.drawable.emoji_79;
        public static final int emoji_80 = R.drawable.emoji_80;
        public static final int emoji_81 = R.drawable.emoji_81;
        public static final int emoji_82 = R.drawable.emoji_82;
        public static final int emoji_83 = R.drawable.emoji_83;
        public static final int emoji_84 = R.drawable.emoji_84;
        public static final int emoji_85 = R.drawable.emoji_85;
        public static final int emoji_86 = R.drawable.emoji_86;
        public static final int emoji_87 = R.drawable.emoji_87;
        public static final int emoji_88 = R.drawable.emoji_88;
        public static final int emoji_89 = R.drawable.emoji_89;
        public static final int emoji_90 = R.drawable.emoji_90;
        public static final int emoji_91 = R.drawable.emoji_91;
        public static final int emoji_92 = R.drawable.emoji_92;
        public static final int emoji_93 = R.drawable.emoji_93;
        public static final int emoji_94 = R.drawable.emoji_94;
        public static final int emoji_95 = R.drawable.emoji_95;
        public static final int emoji_96 = R.drawable.emoji_96;
        public static final int emoji_97 = R.drawable.emoji_97;
        public static final int emoji_98 = R.drawable.emoji_98;
        public static final int emoji_99 = R.drawable.emoji_99;
        public static final int emoji_100 = R.drawable.emoji_100;
        public static final int emoji_101 = R.drawable.emoji_101;
        public static final int emoji_102 = R.drawable.emoji_102;
        public static final int emoji_103 = R.drawable.emoji_103;
        public static final int emoji_104 = R.drawable.emoji_104;
        public static final int emoji_105 = R.drawable.emoji_105;
        public static final int emoji_106 = R.drawable.emoji_106;
        public static final int emoji_107 = R.drawable.emoji_107;
        public static final int emoji_108 = R.drawable.emoji_108;
        public static final int emoji_109 = R.drawable.emoji_109;
        public static final int emoji_110 = R.drawable.emoji_110;
        public static final int emoji_111 = R.drawable.emoji_111;
        public static final int emoji_112 = R.drawable.emoji_112;
        public static final int emoji_113 = R.drawable.emoji_113;
        public static final int emoji_114 = R.drawable.emoji_114;
        public static final int emoji_delete = R.drawable.emoji_delete;
    }

    public static final class color {
        public static final int emoji_board_bg = R.color.emoji_board_bg;
        public static final int emoji_board_content_bg = R.color.emoji_board_content_bg;
        public static final int emoji_indicator_fill = R.color.emoji_indicator_fill;
        public static final int emoji_indicator_page = R.color.emoji_indicator_page;
    }

    public static final class dimen {
        public static final int emoji_board_gamebottomtab_height = R.dimen.emoji_board_gamebottomtab_height;
        public static final int emoji_board_gameindicator_height = R.dimen.emoji_board_gameindicator_height;
        public static final int emoji_board_min_height = R.dimen.emoji_board_min_height;
        public static final int emoji_delete_height = R.dimen.emoji_delete_height;
        public static final int emoji_height = R.dimen.emoji_height;
        public static final int emoji_margin_bottom = R.dimen.emoji_margin_bottom;
        public static final int emoji_margin_top = R.dimen.emoji_margin_top;
        public static final int emoji_top_tips_height = R.dimen.emoji_top_tips_height;
    }

    /** The board sizes under the names the game board reads them by. */
    public static final class Dimen {
        public static final int MIN_BOARD_HEIGHT = R.dimen.emoji_board_min_height;
    }

    public static final class string {
        public static final int emoji_delete = R.string.emoji_delete;
    }
}
