/*
 * Shows the names of the data as a single-choice alert list with the stored selection already
 * checked. A tap closes the dialog and reports the tapped index as the first option of the picker
 * library's listener, with the other two options 0 and no view. setData must come before show,
 * because show reads the list without a check.
 */
package com.jalrotro.lehuigou.widgets;

import android.app.Activity;
import android.app.AlertDialog;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.jalrotro.lehuigou.vo.RadioVo;

import java.util.List;

/** A one-column picker over named choices; the index picked goes to the listener. */
public class OptionsDialog<T extends RadioVo> {
    private final Activity activity;
    private List<T> data;
    /**
     * This is the index checked when the list opens. It defaults to 0, so the first entry is
     * checked unless setSelection is called.
     */
    private int selection;

    public OptionsDialog(Activity activity) {
        this.activity = activity;
    }

    public OptionsDialog<T> setData(List<T> data) {
        this.data = data;
        return this;
    }

    public OptionsDialog<T> setSelection(int selection) {
        this.selection = selection;
        return this;
    }

    public void show(OnOptionsSelectListener listener) {
        String[] names = new String[data.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = data.get(i).getName();
        }
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(names, selection, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onOptionsSelect(which, 0, 0, null);
                })
                .show();
    }
}
