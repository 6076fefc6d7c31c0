/*
 * Callback to which ButtonBarDialog buttons forward their clicked view.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.view.View;

public interface DialogClickListener {
    public void onClick(View view);
}
