// Resource ids the media chooser and image preview screens look their layouts, views, texts and
// art up through; each is the matching value of com.ss.android.mediachooser.R
// (res/layout/media_chooser_*.xml, res/values/strings_media.xml, res/values/ids_media.xml).
package com.ss.android.mediachooser;

public final class MediaChooserResources {
    private MediaChooserResources() {
    }

    public static final class anim {
        public static final int media_chooser_bucket_list_enter = R.anim.media_chooser_bucket_list_enter;
        public static final int media_chooser_bucket_list_exit = R.anim.media_chooser_bucket_list_exit;
    }

    public static final class color {
        public static final int selected_cover = R.color.selected_cover;
    }

    public static final class drawable {
        public static final int ic_preview_back = R.drawable.ic_preview_back;
        public static final int ic_preview_delete = R.drawable.ic_preview_delete;
        public static final int image_load_failed = R.drawable.image_load_failed;
        public static final int preview_placeholder = R.drawable.preview_placeholder;
    }

    public static final class id {
        public static final int action_bar = R.id.action_bar;
        public static final int action_button = R.id.action_button;
        public static final int album_list_container = R.id.album_list_container;
        public static final int album_view = R.id.album_view;
        public static final int back_button = R.id.back_button;
        public static final int badge_icon = R.id.badge_icon;
        public static final int bottom_bar = R.id.bottom_bar;
        public static final int bucket_count = R.id.bucket_count;
        public static final int bucket_cover = R.id.bucket_cover;
        public static final int bucket_name = R.id.bucket_name;
        public static final int bucket_selected = R.id.bucket_selected;
        public static final int camera_icon = R.id.camera_icon;
        public static final int check_icon = R.id.check_icon;
        public static final int clear_button = R.id.clear_button;
        public static final int confirm_button = R.id.confirm_button;
        public static final int count_text = R.id.count_text;
        public static final int delete_button = R.id.delete_button;
        public static final int done_btn = R.id.done_btn;
        public static final int empty_hint = R.id.empty_hint;
        public static final int footer = R.id.footer;
        public static final int fragment_container = R.id.fragment_container;
        public static final int header_text = R.id.header_text;
        public static final int image = R.id.image;
        public static final int image_grid = R.id.image_grid;
        public static final int image_thumbnail = R.id.image_thumbnail;
        public static final int mask_view = R.id.mask_view;
        public static final int media_grid = R.id.media_grid;
        public static final int page_indicator = R.id.page_indicator;
        public static final int photo_view = R.id.photo_view;
        public static final int placeholder_view = R.id.placeholder_view;
        public static final int preview_background = R.id.preview_background;
        public static final int preview_btn = R.id.preview_btn;
        public static final int progress_bar = R.id.progress_bar;
        public static final int search_button = R.id.search_button;
        public static final int search_input = R.id.search_input;
        public static final int select_button = R.id.select_button;
        public static final int select_count = R.id.select_count;
        public static final int select_count_text = R.id.select_count_text;
        public static final int select_hint = R.id.select_hint;
        public static final int select_icon = R.id.select_icon;
        public static final int selected_image = R.id.selected_image;
        public static final int selected_text = R.id.selected_text;
        public static final int send_button = R.id.send_button;
        public static final int tip = R.id.tip;
        public static final int title = R.id.title;
        public static final int top_bar = R.id.top_bar;
        public static final int video_duration = R.id.video_duration;
        public static final int video_invalid_icon = R.id.video_invalid_icon;
        public static final int video_thumbnail = R.id.video_thumbnail;
        public static final int view_pager = R.id.view_pager;
    }

    public static final class layout {
        public static final int activity_image_preview = R.layout.activity_image_preview;
        public static final int album_bucket_item = R.layout.album_bucket_item;
        public static final int fragment_image_preview = R.layout.fragment_image_preview;
        public static final int fragment_image_search = R.layout.fragment_image_search;
        public static final int image_grid_item = R.layout.image_grid_item;
        public static final int image_search_footer = R.layout.image_search_footer;
        public static final int item_image_preview = R.layout.item_image_preview;
        public static final int media_chooser_fragment = R.layout.media_chooser_fragment;
        public static final int media_chooser_header = R.layout.media_chooser_header;
        public static final int media_chooser_image_item = R.layout.media_chooser_image_item;
        public static final int media_chooser_video_item = R.layout.media_chooser_video_item;
    }

    public static final class string {
        public static final int gif_label = R.string.gif_label;
        public static final int max_image_count_tip = R.string.max_image_count_tip;
        public static final int max_image_select_tip = R.string.max_image_select_tip;
        public static final int network_unavailable = R.string.network_unavailable;
        public static final int network_unavailable_hint = R.string.network_unavailable_hint;
        public static final int network_unavailable_toast = R.string.network_unavailable_toast;
        public static final int no_more_images = R.string.no_more_images;
        public static final int retry = R.string.retry;
        public static final int search = R.string.search;
        public static final int search_cancel = R.string.search_cancel;
        public static final int search_done = R.string.search_done;
        public static final int search_input_empty = R.string.search_input_empty;
        public static final int search_submit = R.string.search_submit;
        public static final int select_limit_image = R.string.select_limit_image;
        public static final int select_limit_media = R.string.select_limit_media;
        public static final int select_limit_video = R.string.select_limit_video;
        public static final int video_file_invalid = R.string.video_file_invalid;
    }
}
