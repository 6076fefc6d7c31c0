/*
 * Runs a one-off image save as a LoginRetryRequest under request code 36. setup stores the inputs
 * and calls execute(), doRequest delegates to ImageSaver, and onResult passes the data of a
 * successful result to the caller's AsyncCallback.
 */
package com.tencent.PmdCampus.module.image.request;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.base.task.LoginRetryRequest;
import com.tencent.PmdCampus.module.image.logic.ImageSaver;
import com.tencent.uaf.callback.AsyncCallback;
import com.tencent.uaf.exception.NetErrorException;
import com.tencent.uaf.exception.SocketException;
import com.tencent.uaf.exception.UserKeyLostException;
import com.tencent.uaf.result.CheckIdResult;

import java.io.IOException;

import org.json.JSONException;

public class ImageSaveRequest extends LoginRetryRequest {
	private String url;
	private Bitmap bitmap;
	private String filePath;

    public void setup(Context context, AsyncCallback callback, String url, Bitmap bitmap, String filePath) {
    	// start() runs first, and the fields are assigned after it but before execute(), because
    	// doRequest reads requestCode, url, bitmap and filePath.
    	this.start(context, callback);

    	this.requestCode = 36;
    	this.url = url;
    	this.bitmap = bitmap;
    	this.filePath = filePath;

    	this.execute();
    }

	public ServerResponse createTask() {
		ImageSaver imageSaver = new ImageSaver(this.context);
        return imageSaver.saveBitmapToFile(url, bitmap, filePath);
    }
	
	@Override
	public CheckIdResult requestData() throws NetErrorException, SocketException, UserKeyLostException, IOException, JSONException {
		return super.requestData();
	}

	@Override
	protected CheckIdResult doRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException, JSONException{
		CheckIdResult result = null;
		// Any code other than 36 falls back to the base requestData().
		switch(requestCode) {
		case 36:
			result = createTask();
			break;
		default:
			result = super.requestData();	
			break;
		}
		return result;
	}

	@Override
	public void onResult(CheckIdResult result) {
		super.onResult(result);
		if (result != null && this.callback != null) {
			// A failed save, code 52 from ImageSaver, reaches no callback from this class; the
			// callback only ever gets code 36 with result.getData().
			if (result.getResultCode()==0) {
				switch(requestCode) {
				case 36:
					this.callback.onAsyncCallback(requestCode, result.getData());
					break;
				default:
					break;
				}
			}
		}
	}

}
