// Stand-in for im.quar.autolayout.utils.AutoLayoutHelper (the AutoLayout library): holds the
// default ViewCreator (private static field mDefaultViewCreator, which the host replaces by
// reflection) and creates views through it.
package im.quar.autolayout.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import im.quar.autolayout.ViewCreator;

public class AutoLayoutHelper {
    private static ViewCreator mDefaultViewCreator;

    public static View createAutoLayoutView(String name, Context context, AttributeSet attrs) {
        ViewCreator creator = mDefaultViewCreator;
        return creator == null ? null : creator.create(name, context, attrs);
    }
}
