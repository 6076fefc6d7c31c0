/*
 * Runs the upgrade module's operations as one retrying async request. Each start method binds the
 * context and callback through start, stores a request code and any input in instance fields, then
 * calls execute. doRequest branches on that code to a fresh UpgradeRepository, and onResult turns
 * a successful result into the callback form that operation expects. Because the code and inputs
 * live in fields, a task carries one operation at a time, and UpgradeHelper creates a new task per
 * call.
 */
package com.tencent.PmdCampus.module.update.task;

import android.content.Context;

import com.tencent.PmdCampus.module.base.task.LoginRetryRequest;
import com.tencent.PmdCampus.module.update.UpgradeResult;
import com.tencent.PmdCampus.module.update.callback.UpgradeListener;
import com.tencent.PmdCampus.module.update.repository.UpgradeRepository;
import com.tencent.uaf.callback.AsyncCallback;
import com.tencent.uaf.exception.NetErrorException;
import com.tencent.uaf.exception.SocketException;
import com.tencent.uaf.exception.UserKeyLostException;
import com.tencent.uaf.async.AsyncResult;
import com.tencent.uaf.result.CheckIdResult;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

public class UpgradeTask extends LoginRetryRequest {


    /**
     * Input for request code 148, the resource report.
     */
    private List resources;
    /**
     * Feedback text for request code 132, stored by startFeedback before execute.
     */
    private String feedbackText;

    /**
     * 检查更新
     */
    public void startUpgrade(Context context, UpgradeListener callback) {

        // start runs first so that context and callback are set, and requestCode is assigned
        // before execute because doRequest and onResult both branch on it.
        start(context, callback);
        requestCode = 34;
        execute();
    }

    private CheckIdResult fetchUpgrade() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        UpgradeRepository requestParams = new UpgradeRepository(context);

        return requestParams.fetchUpgrade();
    }

    public void startLocalUpgrade(Context context, AsyncCallback callback) {

        start(context, callback);
        requestCode = 33;
        execute();
    }

    /**
     * No network is involved here, so only the repository constructor's UserKeyLostException can
     * be thrown.
     */
    private CheckIdResult loadLocalUpgrade() throws UserKeyLostException {
        UpgradeRepository requestParams = new UpgradeRepository(context);

        return requestParams.getLocalUpgrade();
    }

    /**
     * 意见反馈
     */
    public void startFeedback(Context context, AsyncCallback callback, String feedback) {

        start(context, callback);
        requestCode = 132;
        feedbackText = feedback;
        execute();
    }


    private CheckIdResult submitFeedback() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        UpgradeRepository requestParams = new UpgradeRepository(context);

        return requestParams.submitFeedback(feedbackText);
    }

    private CheckIdResult reportResources() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        UpgradeRepository requestParams = new UpgradeRepository(context);

        return requestParams.reportResources(resources);
    }

    @Override
    public CheckIdResult requestData() throws NetErrorException, SocketException, UserKeyLostException, IOException, JSONException {
        return super.requestData();
    }

    @Override
    protected CheckIdResult doRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException, JSONException {

        CheckIdResult result = null;

        // 34 is the upgrade check, 33 the local cache size, 132 feedback and 148 the resource
        // report. Any other code falls back to the base class request.
        switch (requestCode) {

            case 34:
                result = fetchUpgrade();
                break;

            case 33:
                result = loadLocalUpgrade();
                break;

            case 132:
                result = submitFeedback();
                break;

            case 148:
                result = reportResources();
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

        // Callbacks fire only for a non-null result with code 0. Failures, and code 148 in every
        // case, get nothing delivered here.
        if (result != null && callback != null && result.getResultCode() == 0)
            switch (requestCode) {

                case 33:
                    AsyncResult resultInfo = new AsyncResult();
                    resultInfo.errorCode = result.getResultCode();
                    resultInfo.errorMessage = result.getResultMsg();
                    // The cache size text set by the repository reaches the caller through
                    // errorMessage; data is whatever getData returns.
                    resultInfo.data = result.getData();
                    callback.onAsyncCallback(requestCode, resultInfo);
                    break;
                case 34:
                    // Only an UpgradeListener receives the upgrade info, and only from an
                    // UpgradeResult. The info may be null when the server offered no upgrade.
                    if (callback instanceof UpgradeListener) {
                        if (result instanceof UpgradeResult) {
                            UpgradeResult rs = ((UpgradeResult) result);
                            ((UpgradeListener) callback).onGetUpgradeInfo(rs.getUpdateInfo());
                        }
                    }
                    break;

                case 132:
                    AsyncResult feedbackResult = new AsyncResult();
                    // Only the message is copied; errorCode is not set here.
                    feedbackResult.errorMessage = result.getResultMsg();
                    callback.onAsyncCallback(requestCode, feedbackResult);
                    break;
            }


    }
}
