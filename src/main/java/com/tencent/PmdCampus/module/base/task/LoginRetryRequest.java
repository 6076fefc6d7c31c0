/*
 * Base task that runs a subclass request, retries it once after refreshing the access token for
 * login type 2, and post-processes the result. onResult records interface timing, fills a default
 * error message by result code and clears the session on codes 1, 3 and 5.
 */
package com.tencent.PmdCampus.module.base.task;

import android.text.TextUtils;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.event.UserDetail;
import com.tencent.PmdCampus.module.user.service.UserService;
import com.tencent.igame.tools.log.Logger;
import com.tencent.uaf.BaseAsyncTask;
import com.tencent.uaf.result.CheckIdResult;
import com.tencent.uaf.exception.NetErrorException;
import com.tencent.uaf.exception.SocketException;
import com.tencent.uaf.exception.UserKeyLostException;

import java.io.IOException;

import org.json.JSONException;

public abstract class LoginRetryRequest extends BaseAsyncTask {

    protected LoginRetryRequest() {
    }

    @Override
    public CheckIdResult requestData() throws NetErrorException, SocketException,
            UserKeyLostException, IOException, JSONException {

        // Code 1 with session type 2 triggers a token refresh; if the refresh succeeds, doRequest
        // runs a second time and that result replaces the first.
        CheckIdResult result = doRequest();

        /* 刷新token */
        if (result.getResultCode() == 1
                && UserSession.getInstance(context).getType() == 2) {

            UserService userService = new UserService(context);
            UserDetail userDetail = userService.refreshWxAccessToken();
            /* 请求刷新token的结果 */
            if (userDetail.getResultCode() == 0) {
                result = doRequest();
            } else {
                // On refresh failure the first result, still code 1, is returned unchanged.
                userDetail.setResultCode(1);
            }
        }

        return result;
    }

    @Override
    public void onResult(CheckIdResult result) {

        super.onResult(result);

        if (result == null) {
            return;
        }

        Logger.e("Interface stat cmd:" + result.getCmd());
        Logger.e("Interface stat duration(ms):" + result.getDuration());

        /* 接口耗时统计 */
        if (context != null && result.getCmd() >= 2600) {
            StatUtils.trackCustomEvent(context, "interface_stat_"+result.getCmd(), (int) result.getRequestSize(), (int) result.getResponseSize(), result.getDuration(), result.getResultCode());
        }

        // Successful results and tasks without a callback skip the message and session handling
        // below.
        if (result == null
                || result.getResultCode() == 0
                || callback == null) {
            return;
        }

        result.setRequestCode(requestCode);

        // A message is filled only when the server sent none: 1 and 5 use the normal relogin
        // string, 2 and 4 the version-too-low string, and 3 the relogin-replace string.
        switch (result.getResultCode()) {
            case 1:
            case 5:
                if (TextUtils.isEmpty(result.getErrorMsg())) {
                    result.setErrorMsg(context
                            .getString(R.string.words_relogin_normal));
                }
                break;

            case 2:
            case 4:
                if (TextUtils.isEmpty(result.getErrorMsg())) {
                    result.setErrorMsg(context
                            .getString(R.string.words_version_too_low));
                }
                break;

            case 3:
                if (TextUtils.isEmpty(result.getErrorMsg())) {
                    result.setErrorMsg(context.getString(R.string.words_relogin_replace));
                }
                break;

            default:
                break;
        }

        // Any negative code without a message gets a generic server-error text formatted with that
        // code, for example -3.
        if (result.getResultCode() < 0
                && TextUtils.isEmpty(result.getErrorMsg())) {
            result.setErrorMsg(context.getString(R.string.words_server_error, result.getResultCode()));
        }

        // These codes end the local login: the session and the stored login data are both cleared.
        if (result.getResultCode() == 1
                || result.getResultCode() == 5
                || result.getResultCode() == 3) {

            UserSession.getInstance(context).clear(context);
            UserSession.getInstance(context).clearLoginData(context);
        }

        // super.onResult has already reported the failure to the callback (CheckIdResult.handleError).
    }

    protected abstract CheckIdResult doRequest() throws NetErrorException, SocketException,
            UserKeyLostException, IOException, JSONException;

}
