/*
 * Makes the upgrade module's server calls with request parameters that do not require a user id.
 * Ticket parameters are added before each network call. The upgrade check also stores the latest
 * offer in preferences as JSON, so a type value saved for a version carries over to later checks
 * of that same version.
 */
package com.tencent.PmdCampus.module.update.repository;

import android.content.Context;

import com.tencent.PmdCampus.common.utils.GlideImageUtils;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.base.params.RequestParams;
import com.tencent.PmdCampus.module.update.UpgradeResult;
import com.tencent.PmdCampus.module.update.model.UpgradeInfo;
import com.tencent.PmdCampus.module.request.NetRequest;
import com.tencent.igame.base.module.storage.pref.BasePref;
import com.tencent.uaf.exception.NetErrorException;
import com.tencent.uaf.exception.SocketException;
import com.tencent.uaf.exception.UserKeyLostException;
import com.tencent.uaf.result.CheckIdResult;

import java.io.IOException;
import java.util.List;

public class UpgradeRepository extends RequestParams {
    public UpgradeRepository(Context context) throws UserKeyLostException {
        super(context);
        setRequireUid(false);
        init();
    }

    public UpgradeResult fetchUpgrade() throws NetErrorException, SocketException, UserKeyLostException, IOException {

        UpgradeResult result = new UpgradeResult();

        addTicketParams();

        NetRequest request = new NetRequest(params);
        result = request.fetch();
        if (result.getResultCode() == 0) {

            if  (result.getUpdateInfo() != null) {
                // Loads the previously stored offer. If its version code matches the new one, the
                // stored type replaces the server's. For example, stored {versionCode 12, type 0}
                // and server {12, type 1} gives type 0, while server {13, type 1} keeps type 1.
                UpgradeInfo info = UpgradeInfo.fromJson(BasePref.getUpgradeInfo(context));
                if (info.getVersionCode() == result.getUpdateInfo().getVersionCode())
                    result.getUpdateInfo().setType(info.getType());
                // Whatever the comparison found, the current offer then overwrites the stored one.
                BasePref.setUpgradeInfo(context, result.getUpdateInfo().toJson());
            }
        }

        return result;
    }


    /**
     * Makes no network call. It always reports success, with the image cache size from
     * GlideImageUtils.getCacheSize turned into text in the result message.
     */
    public ServerResponse getLocalUpgrade() {
        ServerResponse result = new ServerResponse();
        result.setResultCode(0);
        result.setResultMsg(String.valueOf(GlideImageUtils.getCacheSize(context)));
        return result;
    }


    public ServerResponse submitFeedback(String content) throws NetErrorException, SocketException, UserKeyLostException, IOException {
        addTicketParams();
        return new NetRequest(params).fetchByString(content);
    }

    public CheckIdResult reportResources(List resources) throws NetErrorException, SocketException, UserKeyLostException, IOException {

        addTicketParams();
        NetRequest request = new NetRequest(params);
        // The fetched result is returned as it is, whatever its code.
        UpgradeResult result = request.fetchByList(resources);
        if (result.getResultCode() == 0) {

            if (result.getResources() != null) {
            }
        }
        return result;

    }
}
