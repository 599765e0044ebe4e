package com.ss.android.widget.datepicker.view;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;

import com.ss.android.widget.datepicker.lib.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to three wheels side by side in the given layout. With linkage, the second wheel lists the
 * children of the first wheel's item and the third those of the second's.
 */
public class WheelOptions<T> {
    private final LinearLayout view;
    private final boolean linkage;
    private final WheelView[] wheels = new WheelView[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public WheelOptions(LinearLayout view, boolean linkage) {
        this.view = view;
        this.linkage = linkage;
        view.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            wheels[i] = new WheelView(view.getContext());
            view.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        wheels[0].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (WheelOptions.this.linkage && items2 != null) {
                    fillSecond(index, 0);
                }
            }
        });
        wheels[1].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (WheelOptions.this.linkage && items3 != null) {
                    fillThird(wheels[0].getCurrentItem(), index, 0);
                }
            }
        });
    }

    public View getView() {
        return view;
    }

    private static <E> List<String> texts(List<E> list) {
        List<String> out = new ArrayList<>();
        if (list != null) {
            for (E e : list) {
                out.add(String.valueOf(e));
            }
        }
        return out;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        wheels[0].setItems(texts(options1));
        wheels[1].setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        fillSecond(0, 0);
        fillThird(0, 0, 0);
    }

    private void fillSecond(int first, int second) {
        if (items2 != null && first >= 0 && first < items2.size()) {
            wheels[1].setItems(texts(items2.get(first)));
            wheels[1].setCurrentItem(second);
        }
        if (items3 != null) {
            fillThird(first, wheels[1].getCurrentItem(), 0);
        }
    }

    private void fillThird(int first, int second, int third) {
        if (items3 != null && first >= 0 && first < items3.size()) {
            List<List<T>> level = items3.get(first);
            if (level != null && second >= 0 && second < level.size()) {
                wheels[2].setItems(texts(level.get(second)));
                wheels[2].setCurrentItem(third);
            }
        }
    }

    public void setCurrentItems(int first, int second, int third) {
        wheels[0].setCurrentItem(first);
        if (linkage) {
            fillSecond(wheels[0].getCurrentItem(), second);
            fillThird(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), third);
        } else {
            wheels[1].setCurrentItem(second);
            wheels[2].setCurrentItem(third);
        }
    }

    public int[] getCurrentItems() {
        return new int[]{wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem()};
    }

    public void setTextSize(float size) {
        for (WheelView w : wheels) {
            w.setTextSize(size);
        }
    }

    public void setLabels(String label1, String label2, String label3) {
        wheels[0].setLabel(label1);
        wheels[1].setLabel(label2);
        wheels[2].setLabel(label3);
    }

    /** The highest selectable index per wheel; 0 or less means no limit. */
    public void setMaxValues(int max1, int max2, int max3) {
        wheels[0].setMaxIndex(max1 > 0 ? max1 : -1);
        wheels[1].setMaxIndex(max2 > 0 ? max2 : -1);
        wheels[2].setMaxIndex(max3 > 0 ? max3 : -1);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheels[0].setCyclic(cyclic1);
        wheels[1].setCyclic(cyclic2);
        wheels[2].setCyclic(cyclic3);
    }

    public void setTypeface(Typeface typeface) {
        for (WheelView w : wheels) {
            w.setTypeface(typeface);
        }
    }

    public void setVisibleItems(int count) {
        for (WheelView w : wheels) {
            w.setItemsVisibleCount(count);
        }
    }

    public void setDividerType(WheelView.DividerType type) {
        for (WheelView w : wheels) {
            w.setDividerType(type);
        }
    }

    public void setLineSpacing(float spacing) {
        for (WheelView w : wheels) {
            w.setLineSpacingMultiplier(spacing);
        }
    }

    public void setXOffset(int xOffset) {
        for (WheelView w : wheels) {
            w.setTextXOffset(xOffset);
        }
    }

    public void setYOffset(int yOffset) {
        view.setPadding(view.getPaddingLeft(), yOffset, view.getPaddingRight(), view.getPaddingBottom());
    }

    public void setDividerVisible(boolean visible) {
        for (WheelView w : wheels) {
            w.setDividerVisible(visible);
        }
    }

    public void setTextColorCenter(int color) {
        for (WheelView w : wheels) {
            w.setTextColorCenter(color);
        }
    }
}
