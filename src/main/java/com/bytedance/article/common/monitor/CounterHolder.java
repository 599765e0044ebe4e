/*
 * Holds one mutable int count, zero until a caller changes it.
 */
package com.bytedance.article.common.monitor;

public class CounterHolder {
    public int count;
}
