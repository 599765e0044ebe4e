// Stand-in for android.support.text.emoji.widget.EmojiTextViewHelper (support emoji 28.0.0, served by
// no registry): text, filters and caps pass through unchanged.
package android.support.text.emoji.widget;

import android.text.InputFilter;
import android.widget.TextView;

public final class EmojiTextViewHelper {
    private final TextView mTextView;

    public EmojiTextViewHelper(TextView textView) {
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        mTextView = textView;
    }

    public void updateTransformationMethod() {
        mTextView.setTransformationMethod(mTextView.getTransformationMethod());
    }

    public InputFilter[] getFilters(InputFilter[] filters) {
        return filters;
    }

    public void setAllCaps(boolean allCaps) {
        // caps are applied by the TextView itself
    }
}
