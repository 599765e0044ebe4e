/*
 * Contract for a serializable group of Attachment items addressed by string keys, supporting
 * counting, index lookup, keyed removal and clearing.
 */
package com.ss.android.article.common.model.ugc;

import java.io.Serializable;
import java.util.List;

public interface IAttachmentList extends Serializable {
  int size();
  int indexOf(String key);
  void clear();
  Attachment remove(String k);
  List<Attachment> getAllAttachments();
}
