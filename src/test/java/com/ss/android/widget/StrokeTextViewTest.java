package com.ss.android.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The white outline is drawn where the text itself is. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StrokeTextViewTest {

    @Test
    public void outlineFollowsStartAlignedText() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        StrokeTextView view = new StrokeTextView(activity);
        view.setTextColor(Color.BLACK);
        view.setTextSize(16);
        view.setText("88");
        // Wider than the text, with the default start gravity: the text sits at the left.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 100);
        Bitmap bitmap = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        int outlineBesideText = 0;
        int paintedElsewhere = 0;
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 100; y++) {
                int pixel = bitmap.getPixel(x, y);
                if (x >= 100 && Color.alpha(pixel) != 0) {
                    paintedElsewhere++;
                } else if (pixel == Color.WHITE) {
                    outlineBesideText++;
                }
            }
        }
        assertTrue(outlineBesideText > 0);
        assertEquals(0, paintedElsewhere);
    }
}
