/*
 * Parses an article's detail JSON into public fields and can round-trip the key sections through
 * one extraDataJson string. parseFromJson reads gallery, h5_extra, media_info, novel_data,
 * is_wenda and wenda_extra, then buildExtraData packs the gallery text, h5_extra, media_info,
 * wenda fields and media_user_id into extraDataJson. parseExtraData rebuilds the fields from a
 * stored extraDataJson. parseNovelData rebuilds novelData from novelDataJson, which extraDataJson
 * does not carry. Each method first lets a Robust patch registered on changeQuickRedirect run
 * instead of its body.
 */
package com.ss.android.article.base.feature.detail.model;

import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.model.SpipeUser;
import com.ss.android.article.base.feature.model.ArticleModel;
import com.ss.android.common.BaseApiRequest;
import com.ss.android.image.model.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章详情的数据
 */
public class ArticleDetailData {

  public static ChangeQuickRedirect changeQuickRedirect;
  public List<ImageInfo> imageList;

  public List<ImageInfo> thumbnailList;
  public int imageCount;

  /**
   * extra data json built from the json objects related with the article
   */
  public String extraDataJson;
  // item id
  public long itemId;
  // group id
  public long groupId;

  // 发表id
  public long mediaUserId;

  /**
   * 是否原创
   */
  public boolean isOriginal;
  /**
   * 媒体ID
   */
  public long mediaId;
  /**
   * 媒体名称
   */
  public String mediaName;

  /**
   * 媒体头像
   */
  public String mediaAvatarUrl;

  /**
   * 媒体加V
   */
  public boolean mediaVerified;

  /**
   * 媒体用户是否允许打赏
   */
  public boolean canBePraised;

  /**
   * 媒体用户信息
   */
  public MediaUserInfo mediaUser;

  /**
   * the json string of section media info
   */
  public String mediaInfoJson;

  /**
   * 文章的gallery列表
   */
  public List<GalleryItem> galleryItems;

  /**
   * Raw text of the h5_extra object; parseExtraData parses it again to restore isOriginal and to
   * read its media object.
   */
  public String h5ExtraJson;
  /**
   * Replaced with the raw gallery array text whenever parseGalleryArray gets a non-empty array;
   * buildExtraData stores it as picture_list_item.
   */
  public String pictureListJson = "";

  // 小说数据json
  public String novelDataJson;

  /**
   * 是否是问答
   */
  public boolean isWenda;
  /**
   * wenda 的 etag
   */
  public String wendaEtag;
  /**
   * 问答额外信息
   */
  public String wendaExtra;
  /**
   * Filled from wenda_extra's qid key by parseWendaExtra; it is unchanged when that text is empty
   * or malformed.
   */
  public String wendaQid;
  public String wendaTitle;
  /**
   * 问答回答的显示时间
   */
  public String wendaShowTime;
  /**
   * Built by SpipeUser.parseUser from the user object inside wenda_extra.
   */
  public SpipeUser wendaUser;
  public String title;
  public long publishTime;
  public boolean userRepin;
  public String groupSource;
  public ArticleModel articleModel;
  public long commentCount;
  /**
   * Set by parseFromJson from novel_data or rebuilt by parseNovelData from novelDataJson; stays
   * null when neither has seen novel data.
   */
  public NovelData novelData;

  /**
   * 解析gallery的json字符串
   */
  public void parseGallery(String galleryStr) {
    if (PatchProxy.isSupport(new Object[]{galleryStr}, this, changeQuickRedirect, false, 9552,
        new Class[]{String.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{galleryStr}, this, changeQuickRedirect, false, 9552,
          new Class[]{String.class}, Void.TYPE);
      return;
    }
    // Text that is not a JSON array makes the JSONArray constructor throw. That is caught and
    // printed, leaving galleryItems and pictureListJson as they were.
    if (!StringUtils.isEmpty(galleryStr)) {
      try {
        JSONArray ary = new JSONArray(galleryStr);
        parseGalleryArray(ary);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Copies the media id, name, verified flag and avatar URL; org.json's opt getters give 0, an
   * empty string or false for missing keys.
   */
  public void parseMedia(JSONObject mediaInfoObj) {
    if (PatchProxy.isSupport(new Object[]{mediaInfoObj}, this, changeQuickRedirect, false, 9553,
        new Class[]{JSONObject.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{mediaInfoObj}, this, changeQuickRedirect, false, 9553,
          new Class[]{JSONObject.class}, Void.TYPE);
    } else if (mediaInfoObj != null) {
      this.mediaId = mediaInfoObj.optLong("media_id");
      this.mediaName = mediaInfoObj.optString("name");
      this.mediaVerified = mediaInfoObj.optBoolean("user_verified");
      this.mediaAvatarUrl = mediaInfoObj.optString("avatar_url");
    }
  }

  /**
   * 解析h5_extra里面的media字段
   */
  public void parseMediaExtra(JSONObject mediaObj) {
    // Sets only the praise flag and the MediaUserInfo from h5_extra's media object; the other
    // media fields come from parseMedia. A null object leaves both unchanged.
    if (PatchProxy.isSupport(new Object[]{mediaObj}, this, changeQuickRedirect, false, 9554,
        new Class[]{JSONObject.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{mediaObj}, this, changeQuickRedirect, false, 9554,
          new Class[]{JSONObject.class}, Void.TYPE);
    } else if (mediaObj != null) {
      this.canBePraised = BaseApiRequest.optBoolean(mediaObj, "can_be_praised", false);
      this.mediaUser = MediaUserInfo.fromJson(mediaObj);
    }
  }

  /**
   * 根据item/detail json数据解析文章详情数据
   */
  public void parseFromJson(JSONObject item) {
    if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 9555,
        new Class[]{JSONObject.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 9555,
          new Class[]{JSONObject.class}, Void.TYPE);
      return;
    }

    JSONArray ary = item.optJSONArray("gallery");
    parseGalleryArray(ary);

    JSONObject h5ExtraJsonObject = item.optJSONObject("h5_extra");
    if (h5ExtraJsonObject != null) {
      this.isOriginal = h5ExtraJsonObject.optBoolean("is_original");
      this.h5ExtraJson = h5ExtraJsonObject.toString();
    }

    // The raw media_info text is kept so buildExtraData can store it and parseExtraData can
    // restore the media fields from it.
    JSONObject mediInfoJsonObject = item.optJSONObject("media_info");
    if (mediInfoJsonObject != null) {
      this.mediaInfoJson = mediInfoJsonObject.toString();
      parseMedia(mediInfoJsonObject);
    }
    // Runs after parseMedia, and the two fill separate fields. In this path canBePraised and
    // mediaUser come only from h5_extra.media.
    if (h5ExtraJsonObject != null) {
      JSONObject mediaJson = h5ExtraJsonObject.optJSONObject("media");
      parseMediaExtra(mediaJson);
    }
    this.mediaUserId = item.optLong("media_user_id", 0);

    // 解析小说数据
    JSONObject novelDataJson = item.optJSONObject("novel_data");
    if (novelDataJson != null) {
      this.novelData = new NovelData();
      novelData.parseNovel(novelDataJson);
      this.novelDataJson = novelDataJson.toString();
    }
    // Any positive is_wenda, such as 1 or 2, sets isWenda; 0, a negative value or a missing key
    // clears it.
    this.isWenda = (item.optInt("is_wenda") > 0);
    // parseWendaExtra normalizes this text and fills the wenda title, qid, show time, etag and
    // user before buildExtraData reads wendaExtra and wendaEtag.
    parseWendaExtra(item.optString("wenda_extra"));
    // Must come after every section above, because it snapshots the fields they set into
    // extraDataJson.
    buildExtraData();
  }

  private void parseGalleryArray(JSONArray ary) {
    if (PatchProxy.isSupport(new Object[]{ary}, this, changeQuickRedirect, false, 9556,
        new Class[]{JSONArray.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{ary}, this, changeQuickRedirect, false, 9556,
          new Class[]{JSONArray.class}, Void.TYPE);
      return;
    }

    // A null array (missing gallery key) or an empty one returns before clearing, so the previous
    // galleryItems and pictureListJson survive.
    if (ary == null || ary.length() == 0) {
      return;
    }
    // The existing list is cleared and refilled rather than replaced, so any holder of the same
    // list object sees the new items.
    if (galleryItems == null) {
      galleryItems = new ArrayList<>();
    } else {
      galleryItems.clear();
    }

    int len = ary.length();
    try {
      // The try wraps the whole loop, so the first entry that is not an object ends it: earlier
      // items stay and later ones are dropped. For example, in a 3-entry array whose second entry
      // is a string, only the first item is kept.
      for (int i = 0; i < len; ++i) {
        JSONObject item = ary.getJSONObject(i);
        GalleryItem gallery = GalleryItem.fromJson(item);
        // Entries that fromJson returns as null, or that fail isValid, are skipped.
        // pictureListJson still keeps the full raw array.
        if (gallery != null && gallery.isValid()) {
          galleryItems.add(gallery);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // This sits outside the try, so the text is stored even after a partial parse.
    this.pictureListJson = ary.toString();
  }

  private void buildExtraData() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9557, new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9557,
          new Class[0], Void.TYPE);
      return;
    }
    // The three section texts are added only when non-empty; is_wenda and media_user_id are always
    // written.
    JSONObject extraDataJsonObject = new JSONObject();
    try {
      if (!StringUtils.isEmpty(this.pictureListJson)) {
        extraDataJsonObject.put("picture_list_item", this.pictureListJson);
      }
      if (!StringUtils.isEmpty(this.h5ExtraJson)) {
        extraDataJsonObject.put("h5_extra", h5ExtraJson);
      }
      if (!StringUtils.isEmpty(this.mediaInfoJson)) {
        extraDataJsonObject.put("media_info", mediaInfoJson);
      }
      // Stored as 1 or 0 so that parseExtraData's optInt(...) > 0 test reads the flag back.
      extraDataJsonObject.put("is_wenda", isWenda ? 1 : 0);
      // A null wendaEtag leaves the key out, because org.json's put with a null value removes it.
      extraDataJsonObject.put("wenda_etag", wendaEtag);
      extraDataJsonObject.put("media_user_id", mediaUserId);
      if (!StringUtils.isEmpty(wendaExtra)) {
        extraDataJsonObject.put("wenda_extra", wendaExtra);
      }
    } catch (JSONException e) {
      // A put failure only logs. Keys added before it still appear, because the object is
      // serialized after the catch.
      Logger.d("ArticleDetail", "exception in appendExtraData : " + e.toString());
    }

    extraDataJson = extraDataJsonObject.toString();
  }

  public void parseNovelData() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9558, new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9558,
          new Class[0], Void.TYPE);
      return;
    }
    // Empty text is a no-op. Malformed text throws before novelData is reassigned, so the previous
    // novelData stays.
    if (!TextUtils.isEmpty(novelDataJson)) {
      try {
        JSONObject novelDataJson = new JSONObject(this.novelDataJson);
        this.novelData = new NovelData();
        novelData.parseNovel(novelDataJson);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  public void parseExtraData() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9559, new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9559,
          new Class[0], Void.TYPE);
      return;
    }
    // This reverses buildExtraData. The media object in h5_extra supplies canBePraised and mediaUser.
    if (!StringUtils.isEmpty(extraDataJson)) {
      try {
        JSONObject extraDataJsonObject = new JSONObject(extraDataJson);

        // The stored gallery text replaces pictureListJson, and parseGallery re-reads it into
        // galleryItems.
        this.pictureListJson = extraDataJsonObject.optString("picture_list_item");
        parseGallery(pictureListJson);

        this.h5ExtraJson = extraDataJsonObject.optString("h5_extra");
        JSONObject h5ExtraJsonObject = null;
        if (!StringUtils.isEmpty(h5ExtraJson)) {
          h5ExtraJsonObject = new JSONObject(h5ExtraJson);
          this.isOriginal = h5ExtraJsonObject.optBoolean("is_original");
        }

        // A missing media_user_id gives 0.
        this.mediaUserId = extraDataJsonObject.optLong("media_user_id", 0);

        this.mediaInfoJson = extraDataJsonObject.optString("media_info");
        JSONObject mediaInfoJsonObject = null;
        // When no media_info text was stored, h5_extra's media object supplies the media id, name,
        // verified flag and avatar instead.
        if (!StringUtils.isEmpty(mediaInfoJson)) {
          mediaInfoJsonObject = new JSONObject(mediaInfoJson);
        } else if (h5ExtraJsonObject != null) {
          mediaInfoJsonObject = h5ExtraJsonObject.optJSONObject("media");
        }

        if (mediaInfoJsonObject != null) {
          this.mediaId = mediaInfoJsonObject.optLong("media_id");
          this.mediaName = mediaInfoJsonObject.optString("name");
          this.mediaVerified = mediaInfoJsonObject.optBoolean("user_verified");
          this.mediaAvatarUrl = mediaInfoJsonObject.optString("avatar_url");
          // Unlike parseMedia, this block also sets canBePraised and mediaUser from the chosen
          // media object; the h5_extra block below overwrites both when a media object exists
          // there.
          this.canBePraised = BaseApiRequest.optBoolean(mediaInfoJsonObject, "can_be_praised",
              false);
          this.mediaUser = MediaUserInfo.fromJson(mediaInfoJsonObject);
        }
        // the media object in h5_extra sets the praise flag and media user, as in parseFromJson
        if (h5ExtraJsonObject != null) {
          JSONObject mediaJson = h5ExtraJsonObject.optJSONObject("media");
          if (mediaJson != null) {
            this.canBePraised = BaseApiRequest.optBoolean(mediaJson, "can_be_praised", false);
            this.mediaUser = MediaUserInfo.fromJson(mediaJson);
          }
        }

        this.isWenda = (extraDataJsonObject.optInt("is_wenda") > 0);
        // This value lasts only when wendaExtra is empty or malformed. Otherwise parseWendaExtra
        // overwrites wendaEtag with wenda_extra's etag, or with an empty string when that key is
        // absent.
        this.wendaEtag = extraDataJsonObject.optString("wenda_etag");
        this.wendaExtra = extraDataJsonObject.optString("wenda_extra");

        parseWendaExtra(wendaExtra);
      } catch (JSONException e) {
        // A failure in any nested parse stops the rest of the try. Fields assigned earlier in it
        // keep their new values.
        Logger.d("ArticleDetail", "exception in parseExtraData : " + e.toString());
      }
    }
  }

  /**
   * Adds wd_version "1" before saving the text. After a successful parse, wendaExtra always
   * carries that key; for example, {"qid":"5"} is saved as text holding both qid and wd_version.
   */
  private void parseWendaExtra(String wendaExtra) {
    if (PatchProxy.isSupport(new Object[]{wendaExtra}, this, changeQuickRedirect, false, 9560,
        new Class[]{String.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{wendaExtra}, this, changeQuickRedirect, false, 9560,
          new Class[]{String.class}, Void.TYPE);
      return;
    }
    if (!StringUtils.isEmpty(wendaExtra)) {
      try {
        // Malformed text throws here and the exception is ignored, so wendaExtra and all the wenda
        // fields keep their previous values.
        JSONObject wendaEx = new JSONObject(wendaExtra);
        wendaEx.put("wd_version", "1");
        this.wendaExtra = wendaEx.toString();
        this.wendaTitle = wendaEx.optString("title");
        this.wendaQid = wendaEx.optString("qid");
        this.wendaShowTime = wendaEx.optString("show_time");
        this.wendaEtag = wendaEx.optString("etag");
        this.wendaUser = SpipeUser.parseUser(wendaEx.optJSONObject("user"));
      } catch (JSONException ignored) {
      }
    }
  }

  /**
   * 小说数据
   */
  public static class NovelData {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String url;
    public long bookId;
    public int serialCount;
    int type;
    public long preGroupId;
    public long preItemId;
    public long nextGroupId;
    public long nextItemId;
    public String preGroupUrl;
    public String nextGroupUrl;

    /**
     * Each value is read with an opt getter, so missing keys become 0 or an empty string; a null
     * object leaves every field as it was.
     */
    public void parseNovel(JSONObject novel) {
      if (PatchProxy.isSupport(new Object[]{novel}, this, changeQuickRedirect, false, 9562,
          new Class[]{JSONObject.class}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{novel}, this, changeQuickRedirect, false, 9562,
            new Class[]{JSONObject.class}, Void.TYPE);
        return;
      }
      if (novel != null) {
        this.bookId = novel.optLong("book_id");
        this.preGroupId = novel.optLong("pre_group_id");
        this.preItemId = novel.optLong("pre_item_id");
        this.nextGroupId = novel.optLong("next_group_id");
        this.nextItemId = novel.optLong("next_item_id");
        this.preGroupUrl = novel.optString("pre_group_url");
        this.nextGroupUrl = novel.optString("next_group_url");
        this.url = novel.optString("url");
        this.serialCount = novel.optInt("serial_count");
        this.type = novel.optInt("type");
      }
    }
  }
}
