// Stand-in for the SWIG std::vector<std::string> wrapper of the native PushManager library.
package com.bytedance.common.wschannel.pushmanager;

import java.util.ArrayList;
import java.util.List;

public class StringVector {
    private final List<String> items = new ArrayList<>();

    public long size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void clear() {
        items.clear();
    }

    public void add(String value) {
        items.add(value);
    }

    public String get(int i) {
        return items.get(i);
    }

    public void delete() {
        items.clear();
    }
}
