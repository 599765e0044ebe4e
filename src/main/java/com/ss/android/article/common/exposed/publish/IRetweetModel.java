/*
 * Serializable contract exposing a retweet id and an int retweet type.
 */
package com.ss.android.article.common.exposed.publish;

import java.io.Serializable;

public interface IRetweetModel extends Serializable {

    long getRetweetId();

    int getRetweetType();
}
