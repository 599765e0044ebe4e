// Stand-in for im.quar.autolayout.ViewCreator (the AutoLayout library): makes a view for a tag name
// while a layout inflates.
package im.quar.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface ViewCreator {
    View create(String name, Context context, AttributeSet attrs);
}
