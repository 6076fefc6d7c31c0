/* Stand-in for the Tencent raster map SDK: the options a map fragment is made with (none are needed here). */
package com.tencent.mapsdk.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class DismissDialogListener implements Parcelable {

    public DismissDialogListener() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<DismissDialogListener> CREATOR = new Creator<DismissDialogListener>() {
        @Override
        public DismissDialogListener createFromParcel(Parcel in) {
            return new DismissDialogListener();
        }

        @Override
        public DismissDialogListener[] newArray(int size) {
            return new DismissDialogListener[size];
        }
    };
}
