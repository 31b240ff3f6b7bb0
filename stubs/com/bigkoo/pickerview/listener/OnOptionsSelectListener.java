/* Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: only the members this app calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** The confirm button was pressed with these rows selected in the three columns. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
