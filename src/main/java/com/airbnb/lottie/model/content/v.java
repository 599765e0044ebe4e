/*
 * Builds lookup tables that map each ShapeStroke line join and line cap constant, by ordinal, to a
 * case number from 1 to 3 for switch statements. Each entry sits in its own try, so a constant
 * absent from the enum at run time raises NoSuchFieldError and leaves that slot at 0, without
 * failing class setup.
 */
package com.airbnb.lottie.model.content;

public class v {
    /**
     * Sized by values().length so every ordinal has a slot; any slot not set below stays 0 and
     * matches no case.
     */
    static final int[] $SwitchMap$com$airbnb$lottie$model$content$ShapeStroke$LineJoinType = new int[ShapeStroke.LineJoinType.values().length];
    static final int[] $SwitchMap$com$airbnb$lottie$model$content$ShapeStroke$LineCapType;

    static {
        try {
            $SwitchMap$com$airbnb$lottie$model$content$ShapeStroke$LineJoinType[ShapeStroke.LineJoinType.Bevel.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$airbnb$lottie$model$content$ShapeStroke$LineJoinType[ShapeStroke.LineJoinType.Miter.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$airbnb$lottie$model$content$ShapeStroke$LineJoinType[ShapeStroke.LineJoinType.Round.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // Filled the same way as the join table, for example Butt maps to 1 and Unknown to 3.
        $SwitchMap$com$airbnb$lottie$model$content$ShapeStroke$LineCapType = new int[ShapeStroke.LineCapType.values().length];
        try {
            $SwitchMap$com$airbnb$lottie$model$content$ShapeStroke$LineCapType[ShapeStroke.LineCapType.Butt.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$airbnb$lottie$model$content$ShapeStroke$LineCapType[ShapeStroke.LineCapType.Round.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$airbnb$lottie$model$content$ShapeStroke$LineCapType[ShapeStroke.LineCapType.Unknown.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
