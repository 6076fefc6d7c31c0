/*
 * Encodes and decodes the binary messages for three commands: upgrade check (2621), feedback
 * (2619) and resource fetch (2634), all inside CommRequest's envelope. Each encode method builds a
 * protobuf body with the message's ADAPTER and wraps it with encodeRequest and the command number.
 * Each decode method unwraps with decodeResponse and copies the result code and message into an
 * UpgradeResult. It parses the body only when the code is 0 and a body is present. Conversion
 * between proto and app Content objects is handed to OrderProtocol.
 */
package com.tencent.PmdCampus.module.update.protocol.codec;

import android.text.TextUtils;

import com.tencent.PmdCampus.module.base.net.proto.FeedbackReq;
import com.tencent.PmdCampus.module.base.net.proto.GetResourceReq;
import com.tencent.PmdCampus.module.base.net.proto.GetResourceRsp;
import com.tencent.PmdCampus.module.base.net.proto.Resource;
import com.tencent.PmdCampus.module.base.net.proto.UpgradeReq;
import com.tencent.PmdCampus.module.base.net.proto.UpgradeRsp;
import com.tencent.PmdCampus.module.base.net.request.CommRequest;
import com.tencent.PmdCampus.module.base.net.request.CommResponse;
import com.tencent.PmdCampus.module.order.dataobject.Content;
import com.tencent.PmdCampus.module.order.protocol.OrderProtocol;
import com.tencent.PmdCampus.module.update.UpgradeResult;
import com.tencent.PmdCampus.module.update.model.ResourceInfo;
import com.tencent.PmdCampus.module.update.model.UpgradeInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UpgradeProtoCodec extends CommRequest {

    public UpgradeProtoCodec(HashMap params) {
        super(params);
    }


    public byte[] encodeUpgradeRequest() {


        // The request body is an empty message, so the command number alone selects the operation.
        return encodeRequest(2621, UpgradeReq.ADAPTER.encode(new UpgradeReq.Builder().build()));
    }

    public UpgradeResult decodeUpgradeResponse(byte[] data) throws IOException {


        UpgradeResult result = new UpgradeResult();

        result.setCmd(2621);

        CommResponse response = decodeResponse(data);
        result.setResultCode(response.resultCode);
        result.setResultMsg(response.errorMsg);
        // Replaces the preset 2621 with the command the response carries.
        result.setCmd(response.cmd);


        if (result.getResultCode() == 0 && response.body != null) {

            UpgradeRsp rsp = UpgradeRsp.ADAPTER.decode(response.body);
            if (rsp.upgrade != null) {

                UpgradeInfo upgradeInfo = new UpgradeInfo();
                upgradeInfo.setVersionName(rsp.upgrade.version);

                // The version code arrives as text, for example "105", which becomes 105. A null
                // or empty value leaves versionCode at 0, and non-numeric text makes
                // Integer.valueOf throw NumberFormatException.
                if (!TextUtils.isEmpty(rsp.upgrade.code))
                    upgradeInfo.setVersionCode(Integer.valueOf(rsp.upgrade.code));

                upgradeInfo.setUpdateContent(rsp.upgrade.info);
                upgradeInfo.setUrl(rsp.upgrade.url);
                // The server's freq value becomes the offer's type.
                upgradeInfo.setType(rsp.upgrade.freq);
                upgradeInfo.setSize(rsp.upgrade.size.intValue());

                result.setUpdateInfo(upgradeInfo);

            }

        }


        return result;
    }


    public byte[] encodeFeedbackRequest(String info) {

        FeedbackReq.Builder req = new FeedbackReq.Builder();

        // The feedback is sent as a single text content item, built with the same converter the
        // order module uses.
        req.content.add(OrderProtocol.toProtoContent(Content.createTextContent(info)));

        return encodeRequest(2619, FeedbackReq.ADAPTER.encode(req.build()));
    }

    public UpgradeResult decodeFeedbackResponse(byte[] data) throws IOException {

        UpgradeResult result = new UpgradeResult();

        // Only the status is decoded; any body in the feedback response is ignored.
        result.setCmd(2619);

        CommResponse response = decodeResponse(data);
        result.setResultCode(response.resultCode);
        result.setResultMsg(response.errorMsg);
        result.setCmd(response.cmd);

        return result;
    }


    public byte[] encodeResourceRequest(List resources) {

        byte[] buf = null;

        // With a null or empty list, this returns null instead of an encoded request, so callers
        // must handle null.
        if (resources != null && resources.size() != 0) {

            GetResourceReq.Builder req = new GetResourceReq.Builder();

            // Elements are cast to ResourceInfo, so any other element type fails here with
            // ClassCastException.
            for (ResourceInfo info : (List<ResourceInfo>) resources) {
                req.resources.add(toProtoResource(info));
            }

            buf = encodeRequest(2634, GetResourceReq.ADAPTER.encode(req.build()));

        }


        return buf;
    }

    public UpgradeResult decodeResourceResponse(byte[] data) throws IOException {


        UpgradeResult result = new UpgradeResult();

        // Unlike the other decoders, this one never copies the command from the response, so it
        // stays 2634.
        result.setCmd(2634);

        CommResponse response = decodeResponse(data);
        result.setResultCode(response.resultCode);
        result.setResultMsg(response.errorMsg);


        if (result.getResultCode() == 0 && response.body != null) {

            GetResourceRsp rsp = GetResourceRsp.ADAPTER.decode(response.body);

            if (rsp != null) {
                List<ResourceInfo> items = new ArrayList<>();
                // When the message has no resource list, setResources is never called and
                // getResources returns null. Otherwise each entry is converted and stored.
                if (rsp.resources != null) {
                    for (Resource info : rsp.resources) {
                        items.add(toResourceInfo(info));
                    }

                    result.setResources(items);
                }
            }

        }


        return result;
    }

    /**
     * Turns a proto resource into the app model. A null input gives null, and missing or empty
     * content gives an empty contents list rather than null.
     */
    public static ResourceInfo toResourceInfo(Resource data) {

        if (data == null)
            return null;

        ResourceInfo resourceInfo = new ResourceInfo();

        resourceInfo.setId(data.id);

        List<com.tencent.PmdCampus.module.order.dataobject.Content> contentList = new ArrayList<>();
        if (data.content != null && data.content.size() > 0) {
            for (com.tencent.PmdCampus.module.base.net.proto.Content info : data.content) {

                contentList.add(OrderProtocol.toContent(info));
            }
        }

        resourceInfo.setContents(contentList);

        return resourceInfo;
    }


    /**
     * Reverse of toResourceInfo, except that a null input produces a Resource built with no fields
     * set instead of null.
     */
    public static Resource toProtoResource(ResourceInfo data) {

        Resource.Builder proto = new Resource.Builder();

        if (data != null) {

            proto.id(data.getId());

            if (data.getContents() != null && data.getContents().size() > 0) {

                for (com.tencent.PmdCampus.module.order.dataobject.Content info : data.getContents()) {
                    proto.content.add(OrderProtocol.toProtoContent(info));
                }
            }
        }

        return proto.build();
    }

}
