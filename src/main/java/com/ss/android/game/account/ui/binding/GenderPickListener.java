/*
 * Applies a selection from the gender wheel: it maps the first wheel index onto the shared gender
 * list, writes that entry into the fragment's gender text and refreshes the save button.
 */
package com.ss.android.game.account.ui.binding;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.widget.datepicker.WheelPickerDialog;

import java.util.List;

public class GenderPickListener implements WheelPickerDialog.OnSelectListener {
    public static ChangeQuickRedirect patchRedirect;
    final EditInfoFragment fragment;
    /**
     * The same list given to genderPicker.setItems, so wheel indices line up with its entries.
     */
    final List genderList;

    GenderPickListener(EditInfoFragment fragment, List list) {
        this.fragment = fragment;
        this.genderList = list;
    }

    @Override
    public void onSelect(int opt1index, int opt2index, int opt3index, View v) {
        if (PatchProxy.isSupport(new Object[]{new Integer(opt1index), new Integer(opt2index), new Integer(opt3index), v}, this, patchRedirect, false, 16461, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(opt1index), new Integer(opt2index), new Integer(opt3index), v}, this, patchRedirect, false, 16461, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE);
        } else if (opt1index >= 0 && opt1index < this.genderList.size()) {
            this.fragment.genderView.setText((CharSequence) this.genderList.get(opt1index));
            this.fragment.refreshSaveButton();
        }
    }
}
