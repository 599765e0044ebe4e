/*
 * Serializable page of questions: a total count plus the list read from the JSON key questions.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TellTrueQuest implements Serializable {

    private static final long serialVersionUID = 174924082958823430L;

    public int total_count;

    @SerializedName("questions")
    public List<Question> questions;

}
