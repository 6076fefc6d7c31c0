/*
 * Callbacks through which an activity adds, lists and finds picked-image item views by thumbnail
 * id.
 */
package com.tencent.PmdCampus.view;

import android.view.View;

import java.util.ArrayList;

public interface SendPicListener {

	void onPicAdded(View itemView);
	
	ArrayList getPickedImages();
	
	View getImageItemView(long thumbNailsId);

}
