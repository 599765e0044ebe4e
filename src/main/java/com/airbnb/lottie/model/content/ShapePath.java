/*
 * Holds a named, indexed animatable path read from JSON, and turns itself into drawable content
 * for an owner and layer. The constructor is private, so the nested parser a builds instances: it
 * reads the "nm", "ks" and "ind" keys and passes them straight to the constructor.
 */
package com.airbnb.lottie.model.content;

import org.json.JSONObject;

/**
 * Shape data that has an animatable path.
 */
public class ShapePath implements c {
    private final String name;
    private final int index;
    private final com.airbnb.lottie.model.a.n shapePath;

    private ShapePath(String name, int index, com.airbnb.lottie.model.a.n s) {
        this.name = name;
        this.index = index;
        this.shapePath = s;
    }

    public String a() {
        return name;
    }

    public com.airbnb.lottie.model.a.n b() {
        return shapePath;
    }

    @Override
    public com.airbnb.lottie.a.a.c a(com.airbnb.lottie.j owner, com.airbnb.lottie.model.layer.a layer) {
        // Returns a fresh content object on each call, bound to this shape and the given owner and
        // layer.
        return new com.airbnb.lottie.a.a.r(owner, layer, this);
    }

    @Override
    public String toString() {
        return "ShapePath{" +
                "name=" + name +
                ", index=" + index +
                ", hasAnimation=" + shapePath.d() +
                '}';
    }

    static class a {
        static ShapePath a(JSONObject object, com.airbnb.lottie.h composition) {
            // optString yields an empty string when "nm" is absent, so name is never null here.
            String name = object.optString("nm");
            com.airbnb.lottie.model.a.n shapePath = com.airbnb.lottie.model.a.n.a.a(object.optJSONObject("ks"), composition);
            // optInt yields 0 when "ind" is absent or not numeric.
            int ind = object.optInt("ind");
            return new ShapePath(name, ind, shapePath);
        }
    }
}
