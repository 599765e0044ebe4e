/*
 * Plain serializable record of a post, with public snake_case fields spelled like JSON keys that
 * UgcPost.extractFields reads, such as title, content, schema, thumb_image_list and
 * ugc_cut_image_list, plus cell layout values and counters.
 */
package com.ss.android.article.common.model.ugc;

import com.ss.android.article.common.model.Geography;
import com.ss.android.image.Image;

import java.io.Serializable;
import java.util.List;

public class TTPostEntity implements Serializable{
    public long behot_time;
    /**
     * 时间
     */
    public long create_time;
    /**
     * 是否置顶帖
     */
    public int is_stick;
    /**
     * 置顶标签
     */
    public String stick_label;
    /**
     * 置顶样式
     */
    public int stick_style;


    public long cursor;

    /**
     * 点赞
     */
    public int digg_count;

    /**
     * 位置
     */
    public Geography position;

    public List<Image> thumb_image_list;

    public List<Image> ugc_cut_image_list;

    public int ui_type;

    public long thread_id;

    /**
     * 标题
     */
    public String title;

    /**
     * 是否点赞
     */
    public int user_digg;

    public String brand_info;
    public int cell_flag;
    public int cell_layout_style;
    public int cell_type;
    public String cell_ui_type;
    public int comment_count;
    public String content;
    public String content_rich_span;
    public int default_text_line;
    public long follow;
    public int follow_button_style;
    public int inner_ui_flag;
    public String label;
    public List<Image> large_image_list;
    public int max_text_line;
    public int read_count;
    public String schema;
    /**
     * Kept as the raw string; UgcPost.extractFields parses the same key into a float and halves
     * it, so "9" becomes 4.5 there.
     */
    public String score;
    public String share_url;

}
