package com.ss.android.http.legacy.impl;

import com.ss.android.http.legacy.HeaderElement;
import com.ss.android.http.legacy.NameValuePair;
import com.ss.android.http.legacy.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/** Parses "a=1; p=x, b" into elements a (value 1, parameter p=x) and b. */
public class BasicHeaderValueParser implements HeaderValueParser {
    public static final BasicHeaderValueParser DEFAULT = new BasicHeaderValueParser();

    public static HeaderElement[] parseElements(String value, HeaderValueParser parser) {
        return (parser != null ? parser : DEFAULT).parseElements(value);
    }

    @Override
    public HeaderElement[] parseElements(String value) {
        List<HeaderElement> out = new ArrayList<>();
        if (value == null) return new HeaderElement[0];
        for (String element : value.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)")) {
            String[] parts = element.split(";(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
            NameValuePair head = pair(parts[0]);
            if (head == null) continue;
            List<NameValuePair> params = new ArrayList<>();
            for (int i = 1; i < parts.length; i++) {
                NameValuePair p = pair(parts[i]);
                if (p != null) params.add(p);
            }
            out.add(new BasicHeaderElement(head.getName(), head.getValue(), params.toArray(new NameValuePair[0])));
        }
        return out.toArray(new HeaderElement[0]);
    }

    private static NameValuePair pair(String s) {
        s = s.trim();
        if (s.isEmpty()) return null;
        int eq = s.indexOf('=');
        if (eq < 0) return new BasicNameValuePair(s, null);
        String v = s.substring(eq + 1).trim();
        if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
        return new BasicNameValuePair(s.substring(0, eq).trim(), v);
    }
}
