package in.srain.cube.views.ptr.header;

import android.content.Context;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;

/**
 * The app's pull-to-refresh header: the library's classic header, which also shows the time of
 * the last update stored under its key.
 */
public class CampusHeader extends PtrClassicDefaultHeader {

    public CampusHeader(Context context) {
        super(context);
    }

    /**
     * Marks the first load as a completed refresh, so the header shows it and stores its time.
     */
    public void FH() {
        onUIRefreshComplete(null);
    }
}
