/*
 * Base for message elements and the two-way bridge to the native imcore Elem. Subclasses set
 * elemType in their constructors. toElem switches on that type, casts this to the matching
 * subclass and copies its fields into a new native Elem, returning null when required data is
 * missing. The static parseElem goes the other way: it picks a subclass by native type, decodes
 * byte fields as UTF-8, and hands images and video to parseImageElem, buildImageElem and
 * parseVideoElem. Parse failures are logged and passed to the ElemErrorListener held by ImManager,
 * and the caller still gets an element rather than an exception.
 */
package com.tencent;

import android.text.TextUtils;

import com.tencent.imcore.Elem;
import com.tencent.imcore.FriendChangeInfoVec;
import com.tencent.imcore.MsgElemType;
import com.tencent.imcore.StrVec;
import com.tencent.imcore.VideoElem;
import com.tencent.imsdk.QLog;

import java.io.UnsupportedEncodingException;

public abstract class MessageElem {
    /**
     * Defaults to empty. setSelfIdentifier ignores null or empty values, so once set, a value
     * cannot be blanked.
     */
    protected String selfIdentifier = "";
    /**
     * Stays Invalid until a subclass constructor assigns its type; toElem returns null for
     * Invalid.
     */
    protected TIMElemType elemType = TIMElemType.Invalid;

    /**
     * 获取元素类型
     */
    public TIMElemType getElemType() { return elemType; }

    protected void setSelfIdentifier(String selfIdentifier) {
        if (!TextUtils.isEmpty(selfIdentifier)) this.selfIdentifier = selfIdentifier;
    }

    /**
     *  将Java的Elem转换成JNI的Elem
     */
    protected com.tencent.imcore.Elem toElem(){
        // Invalid elements produce no native Elem, and neither does any type without a branch
        // below (the final else). Each branch casts this to the subclass matching elemType, so
        // elemType and the concrete class must agree, or the cast throws ClassCastException.
        if (getElemType() == TIMElemType.Invalid) return null;
        com.tencent.imcore.Elem elem = new com.tencent.imcore.Elem();
        if (getElemType() == TIMElemType.Face) { //表情消息
            elem.setType(MsgElemType.kFace);
            com.tencent.imcore.FaceElem pFace = new com.tencent.imcore.FaceElem();
            FaceMsgElem msgElem = (FaceMsgElem) this;
            pFace.setIndex(msgElem.getIndex2());
            // A null buffer is not passed on, so the native face element's buffer is left unset.
            if (msgElem.getBuf2() != null){
                pFace.setBuf(msgElem.getBuf2());
            }
            elem.setFace(pFace);
        } else if (getElemType() == TIMElemType.Location) { //位置消息
            elem.setType(MsgElemType.kLocation);
            com.tencent.imcore.LocationElem elocation = new com.tencent.imcore.LocationElem();
            LocationMsgElem msgElem = (LocationMsgElem) this;
            // An encoding failure, or a null description (which throws NullPointerException), is
            // printed and skipped.
            try {
                elocation.setDesc(msgElem.getDesc().getBytes("utf-8"));
            }catch (Exception e){
                e.printStackTrace();
            }
            // Latitude and longitude are set outside the try, so they are sent even when the
            // description fails.
            elocation.setLatitude(msgElem.getLatitude());
            elocation.setLongitude(msgElem.getLongitude());
            elem.setLocation(elocation);
        } else if (getElemType() == TIMElemType.Custom) {
            elem.setType(MsgElemType.kCustom);
            com.tencent.imcore.CustomElem ecustom = new com.tencent.imcore.CustomElem();
            CustomMsgElem msgElem = (CustomMsgElem) this;
            ecustom.setData(msgElem.getData());
            ecustom.setExt(msgElem.getExt());
            ecustom.setSound(msgElem.getSound());
            try {
                // As in the location branch, a failed description encoding still sends the custom
                // data, ext and sound.
                ecustom.setDesc(msgElem.getDesc().getBytes("utf-8"));
            }catch (Exception e){
                e.printStackTrace();
            }
            elem.setCustom(ecustom);
        } else if (getElemType() == TIMElemType.File) {//文件消息
            elem.setType(MsgElemType.kFile);
            com.tencent.imcore.FileElem efile = new com.tencent.imcore.FileElem();
            FileMsgElem fileMsgElem = (FileMsgElem) this;
            // A file needs a path or resource bytes; with neither, no Elem is built. Resource
            // bytes go on the outer Elem, and the path below is still added if present, so both
            // can be sent together.
            if (TextUtils.isEmpty(fileMsgElem.getFilePath()) && fileMsgElem.getResource() == null) {
                //文件路径和资源都为空时不生成Elem
                return null;
            } else if ((fileMsgElem.getResource() != null)) {
                //资源有值,取资源
                elem.setResource(fileMsgElem.getResource());
            }
            try {
                //path有值，取path
                if(!TextUtils.isEmpty(fileMsgElem.getFilePath())) {
                    // Path and name bytes go on the native file element, not on the outer Elem. A
                    // failure on the path skips the name too.
                    efile.setFile_path(fileMsgElem.getFilePath().getBytes("utf-8"));
                }
                if(!TextUtils.isEmpty(fileMsgElem.getFileName())) {
                    efile.setFile_name(fileMsgElem.getFileName().getBytes("utf-8"));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // The size comes from setFilePath's File.length or from setFileSize on parsed
            // elements, and is 0 if neither ran.
            efile.setFile_size(fileMsgElem.getFileSize());
            elem.setFile(efile);
        }
        else if (getElemType() == TIMElemType.Image) {
            // Images use the newer pic type. The resource string is required and is sent as its
            // UTF-8 bytes on the outer Elem.
            elem.setType(MsgElemType.kPicNew);
            com.tencent.imcore.ImageElem eimage = new com.tencent.imcore.ImageElem();
            ImageMsgElem imageMsgElem = (ImageMsgElem) this;
            if (imageMsgElem.getResource() == null) {
                return null;
            }
            eimage.setLevel(imageMsgElem.getLevel());
            eimage.setFormat(imageMsgElem.getImageFormat());
            try {
                elem.setResource(imageMsgElem.getResource().getBytes("utf-8"));
            }catch (Exception e){
                // Unlike the location and custom branches, an encoding failure here drops the
                // whole element.
                e.printStackTrace();
                return null;
            }
            elem.setImage(eimage);
        }
        else if (getElemType() == TIMElemType.Sound) {
            // A sound needs either a path or resource bytes, as in the file branch.
            elem.setType(MsgElemType.kPttNew);
            com.tencent.imcore.SoundElem esound = new com.tencent.imcore.SoundElem();
            SoundMsgElem soundMsgElem = (SoundMsgElem)this;
            if (TextUtils.isEmpty(soundMsgElem.getPath()) && soundMsgElem.getResource() == null) {
                return null;
            }
            if (soundMsgElem.getResource() != null) {
                elem.setResource(soundMsgElem.getResource());
            }
            esound.setFile_time((int)soundMsgElem.getDuration());
            esound.setFile_size((int)soundMsgElem.getDataSize());

            if (!TextUtils.isEmpty(soundMsgElem.getPath())) {
                try {
                    esound.setFile_path(soundMsgElem.getPath().getBytes("utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            elem.setSound(esound);
        }
        else if (getElemType() == TIMElemType.Text) {
            // A text encoding failure drops the element. A null text also lands in this catch,
            // through NullPointerException, and returns null.
            elem.setType(MsgElemType.kText);
            com.tencent.imcore.TextElem etext = new com.tencent.imcore.TextElem();
            TextMsgElem msgElem = (TextMsgElem) this;
            try {
                etext.setContent(msgElem.getText().getBytes("utf-8"));
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
            elem.setText(etext);
        }
        else if (getElemType() == TIMElemType.Video) {
            elem.setType(MsgElemType.kVideo);
            com.tencent.imcore.VideoElem evideo = new com.tencent.imcore.VideoElem();
            VideoMsgElem videoMsgElem = (VideoMsgElem)this;
            // A video is sent only when both the snapshot and the video have a non-empty path, an
            // info object and a non-null type; any missing piece returns null.
            if (!TextUtils.isEmpty(videoMsgElem.getSnapshotPath()) && videoMsgElem.getSnapshotInfo() != null && videoMsgElem.getSnapshotInfo().getType() != null &&
                !TextUtils.isEmpty(videoMsgElem.getVideoPath()) && videoMsgElem.getVideoInfo() != null && videoMsgElem.getVideoInfo().getType() != null)
            {
                try {
                    evideo.setVideo_path(videoMsgElem.getVideoPath().getBytes("utf-8"));
                    evideo.setImage_path(videoMsgElem.getSnapshotPath().getBytes("utf-8"));
                    evideo.setImage_type(videoMsgElem.getSnapshotInfo().getType().getBytes("utf-8"));
                    evideo.setVideo_type(videoMsgElem.getVideoInfo().getType().getBytes("utf-8"));
                    // The outer Elem's resource carries the current user's identifier from
                    // ImManager, encoded as UTF-8.
                    String selfIdentifier = ImManager.getInstance().getIdentifier();
                    elem.setResource(selfIdentifier.getBytes("utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                return null;
            }
            // Both info objects are non-null here, because the check above returns null otherwise.
            evideo.setImage_height(videoMsgElem.getSnapshotInfo().getHeight());
            evideo.setImage_width(videoMsgElem.getSnapshotInfo().getWidth());
            evideo.setVideo_duration(videoMsgElem.getVideoInfo().getDuration());
            elem.setVideo(evideo);
        }
        else {
            return null;
        }
        return elem;
    }

    /**
     * Builds an image element with up to three ImageInfo entries, added in the order original,
     * thumb, large. An entry is added only when its URL is non-null and non-empty, so an image
     * with no URLs gets an empty list. All entries share the same file id and the given
     * identifier. Besides the list, only the task id is copied; the caller sets format, level and
     * resource.
     */
    static ImageMsgElem buildImageElem(com.tencent.imcore.ImageElem image, String selfIdentifier) {
        ImageMsgElem elem = new ImageMsgElem();
        if (image.getOrig_url() != null && image.getOrig_url().length() > 0) {
            ImageInfo info = new ImageInfo();
            info.setType(TIMImageType.Original);
            info.setFileId(image.getFileid());
            info.setHeight(image.getPic_height());
            info.setWidth(image.getPic_width());
            info.setSize(image.getPic_size());
            info.setUrl(image.getOrig_url());
            info.setIdentifier(selfIdentifier);
            elem.getImageList().add(info);
        }
        if (image.getThumb_url() != null && image.getThumb_url().length() > 0) {
            ImageInfo info = new ImageInfo();
            info.setType(TIMImageType.Thumb);
            info.setFileId(image.getFileid());
            info.setHeight(image.getPic_thumb_height());
            info.setWidth(image.getPic_thumb_width());
            info.setSize(image.getPic_thumb_size());
            info.setUrl(image.getThumb_url());
            info.setIdentifier(selfIdentifier);
            elem.getImageList().add(info);
        }
        if (image.getLarge_url() != null && image.getLarge_url().length() > 0) {
            ImageInfo info = new ImageInfo();
            info.setType(TIMImageType.Large);
            info.setFileId(image.getFileid());
            info.setHeight(image.getPic_large_height());
            info.setWidth(image.getPic_large_width());
            info.setSize(image.getPic_large_size());
            info.setUrl(image.getLarge_url());
            info.setIdentifier(selfIdentifier);
            elem.getImageList().add(info);
        }
        elem.setTaskId(image.getTaskid());
        return elem;
    }

    /**
     * Decodes a native video Elem into a VideoMsgElem with a VideoInfo and a VideoImageInfo for
     * the snapshot. If the native video part is null, only the self identifier is set. Any
     * Throwable is logged under the imsdk.TIMElem tag and reported to the listener, and whatever
     * was filled in so far is returned.
     */
    static VideoMsgElem parseVideoElem(Elem elem) {
        VideoMsgElem videoElem = new VideoMsgElem();
        try {
            // A null self identifier throws here, before the video part is read, so the returned
            // element is left completely empty.
            String selfIdentifier = new String(elem.getSelf_identifier(), "utf-8");
            videoElem.setSelfIdentifier(selfIdentifier);
            VideoElem videoElemPara = elem.getVideo();
            if (videoElemPara != null) {
                videoElem.setTaskId(videoElemPara.getTaskid());

                VideoInfo videoInfo = new VideoInfo();
                videoInfo.setDuration(videoElemPara.getVideo_duration());
                videoInfo.setSize(videoElemPara.getVideo_size());
                // Type and id are set together, and only when both arrays exist; if one is
                // missing, both stay unset.
                if (videoElemPara.getVideo_type() != null && videoElemPara.getVideoId() != null) {
                    videoInfo.setType(new String(videoElemPara.getVideo_type(), "utf-8"));
                    videoInfo.setUuid(new String(videoElemPara.getVideoId(), "utf-8"));
                }
                videoInfo.setIdentifier(selfIdentifier);
                videoInfo.setBusinessId(videoElemPara.getBusiness_id());
                videoInfo.setDownloadFlag(videoElemPara.getVideo_download_flag());
                // URLs are added in the native vector's order.
                StrVec videoUrlsVec = videoElemPara.getVideo_urls();
                for (int i = 0; i < videoUrlsVec.size(); i++) {
                    videoInfo.addUrl(videoUrlsVec.get(i));
                }
                videoElem.setVideoInfo(videoInfo);

                VideoImageInfo imageInfo = new VideoImageInfo();
                imageInfo.setSize(videoElemPara.getImage_size());
                imageInfo.setHeight(videoElemPara.getImage_height());
                imageInfo.setWidth(videoElemPara.getImage_width());
                // The same pairing rule applies as for the video: uuid and type need both arrays.
                if (videoElemPara.getImageId() != null && videoElemPara.getImage_type() != null) {
                    imageInfo.setUuid(new String(videoElemPara.getImageId(), "utf-8"));
                    imageInfo.setType(new String(videoElemPara.getImage_type(), "utf-8"));
                }
                imageInfo.setIdentifier(selfIdentifier);
                imageInfo.setBusinessId(videoElemPara.getBusiness_id());
                imageInfo.setDownloadFlag(videoElemPara.getImage_download_flag());
                StrVec imageUrlsVec = videoElemPara.getImage_urls();
                for (int i = 0; i < imageUrlsVec.size(); i++) {
                    imageInfo.addUrl(imageUrlsVec.get(i));
                }
                videoElem.setSnapshotInfo(imageInfo);

                // Paths are likewise set only as a pair; with only one native path, both are left
                // unset.
                if (videoElemPara.getImage_path() != null && videoElemPara.getVideo_path() != null) {
                    videoElem.setSnapshotPath(new String(videoElemPara.getImage_path(), "utf-8"));
                    videoElem.setVideoPath(new String(videoElemPara.getVideo_path(), "utf-8"));
                }
            }
        } catch (Throwable e){
            String err = StackTraceUtil.getStackTraceString(e);
            QLog.e("imsdk.TIMElem", 1, err);
            ElemErrorListener pErrListener = ImManager.getInstance().getErrorListener();
            if (pErrListener != null) pErrListener.onError(err);
        }
        return videoElem;
    }

    /**
     * Decodes the identifier and resource first. A null array there throws before buildImageElem
     * runs, and the caught Throwable leaves the plain empty ImageMsgElem created above. Otherwise
     * buildImageElem replaces that element, and the identifier, resource code, format and level
     * are copied onto the new one.
     */
    static ImageMsgElem parseImageElem(Elem elem) {
        ImageMsgElem imageElem = new ImageMsgElem();
        try {
            String selfIdentifier = new String(elem.getSelf_identifier(), "utf-8");
            String code = new String(elem.getResource(), "utf-8");
            // buildImageElem returns a new object, so every setting must come after this line or
            // it would be lost.
            imageElem = buildImageElem(elem.getImage(), selfIdentifier);
            imageElem.setSelfIdentifier(selfIdentifier);
            imageElem.setResource(code);
            imageElem.setImageFormat(elem.getImage().getFormat());
            imageElem.setLevel(elem.getImage().getLevel());
        } catch (Throwable e) {
            String err = StackTraceUtil.getStackTraceString(e);
            QLog.e("imsdk.TIMElem", 1, err);
            ElemErrorListener pErrListener = ImManager.getInstance().getErrorListener();
            if (pErrListener != null) pErrListener.onError(err);
        }
        return imageElem;
    }

    /**
     * Starts from an InvalidMsgElem, so unknown native types, kInvalid, and any failure before a
     * branch assigns its result all give an invalid element rather than null. Byte fields are
     * decoded as UTF-8. An UnsupportedEncodingException on a field is printed and the branch
     * continues, while other throwables, such as a null array, fall through to the outer catch.
     */
    protected static MessageElem parseElem(com.tencent.imcore.Elem elem) {
        MessageElem messageElem = new InvalidMsgElem();
        try {
            if (elem.getType() ==MsgElemType.kInvalid ){
                // 无效元素，保持默认的空元素
            }else if (elem.getType() ==MsgElemType.kText){
                TextMsgElem textElem = new TextMsgElem();
                // The empty default is kept if decoding fails with an encoding error, so setText
                // does not get null on that path.
                String content = "";
                try {
                    textElem.setSelfIdentifier(new String(elem.getSelf_identifier(), "utf-8"));
                    content = new String(elem.getText().getContent(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                textElem.setText(content);
                messageElem = textElem;
            }else if (elem.getType() ==MsgElemType.kPicNew){
                // Image and video parsing catch their own errors, so a failure there still returns
                // an image or video element, never the invalid default.
                MessageElem imageElem = parseImageElem(elem);
                messageElem = imageElem;
            }else if (elem.getType() ==MsgElemType.kPttNew){
                // Numeric fields and URLs are copied before the string fields. An encoding error
                // on the identifier or path skips the rest of that try block but still leaves them
                // set.
                SoundMsgElem soundElem = new SoundMsgElem();
                soundElem.setFileId(elem.getSound().getFileid());
                soundElem.setDataSize(elem.getSound().getFile_size());
                soundElem.setDuration(elem.getSound().getFile_time());

                soundElem.setTaskId(elem.getSound().getTaskid());
                soundElem.setBusinessId(elem.getSound().getBusiness_id());
                soundElem.setDownloadFlag(elem.getSound().getDownload_flag());

                StrVec urlsVec = elem.getSound().getUrls();
                for(int i = 0; i < urlsVec.size(); ++i)
                    soundElem.addUrl(urlsVec.get(i));

                try {
                    soundElem.setSelfIdentifier(new String(elem.getSelf_identifier(), "utf-8"));
                    soundElem.setPath(new String(elem.getSound().getFile_path(), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                messageElem = soundElem;
            }else if (elem.getType() ==MsgElemType.kVideo){
                MessageElem vidoeElem = parseVideoElem(elem);
                messageElem = vidoeElem;
            }else if (elem.getType() ==MsgElemType.kFile){
                FileMsgElem fileMsgElem = new FileMsgElem();

                fileMsgElem.setFileId(elem.getFile().getFileid());
                // The size is set from the native value here. setFilePath below then recomputes it
                // from the local file whenever the decoded path is non-empty, so a path with no
                // file on disk resets the size to 0.
                fileMsgElem.setFileSize(elem.getFile().getFile_size());
                fileMsgElem.setTaskId(elem.getFile().getTaskid());
                fileMsgElem.setBusinessId(elem.getFile().getBusiness_id());
                fileMsgElem.setDownloadFlag(elem.getFile().getDownload_flag());

                StrVec urlsVec = elem.getFile().getUrls();
                for(int i = 0; i < urlsVec.size(); ++i)
                    fileMsgElem.addUrl(urlsVec.get(i));

                try {
                    fileMsgElem.setSelfIdentifier(new String(elem.getSelf_identifier(), "utf-8"));
                    fileMsgElem.setFileName(new String(elem.getFile().getFile_name(), "utf-8"));
                    fileMsgElem.setFilePath(new String(elem.getFile().getFile_path(), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                messageElem = fileMsgElem;
            }else if (elem.getType() ==MsgElemType.kLocation){
                // The coordinates are copied outside the try, so they survive a description
                // decoding error, which leaves desc empty.
                LocationMsgElem locationElem = new LocationMsgElem();
                locationElem.setLongitude(elem.getLocation().getLongitude());
                locationElem.setLatitude(elem.getLocation().getLatitude());
                String desc = "";
                try {
                    locationElem.setSelfIdentifier(new String(elem.getSelf_identifier(), "utf-8"));
                    desc = new String(elem.getLocation().getDesc(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                locationElem.setDesc(desc);
                messageElem = locationElem;

            }else if (elem.getType() ==MsgElemType.kFace){
                FaceMsgElem faceMsgElem = new FaceMsgElem();
                try {
                    faceMsgElem.setSelfIdentifier(new String(elem.getSelf_identifier(), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // A null buffer is kept as it is, and toElem skips it when sending.
                faceMsgElem.setBuf(elem.getFace().getBuf());
                faceMsgElem.setIndex(elem.getFace().getIndex());

                messageElem = faceMsgElem;

            }else if (elem.getType()== MsgElemType.kCustom){
                CustomMsgElem customElem = new CustomMsgElem();
                byte[] ext = elem.getCustom().getExt();
                if (ext !=  null && ext.length > 0){
                    customElem.setExt(ext);
                }
                customElem.setData(elem.getCustom().getData());
                customElem.setSound(elem.getCustom().getSound());
                customElem.setExt(elem.getCustom().getExt());
                String desc = "";
                try {
                    customElem.setSelfIdentifier(new String(elem.getSelf_identifier(), "utf-8"));
                    desc = new String(elem.getCustom().getDesc(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                customElem.setDesc(desc);
                messageElem = customElem;
            } else if (elem.getType() ==MsgElemType.kGroupTips){
                // Group tips and reports pass their whole native part to their constructors; only
                // the self identifier is set here.
                GroupTipsElem groupElem = new GroupTipsElem(elem.getGroup_tips());
                try {
                    groupElem.setSelfIdentifier(new String(elem.getSelf_identifier(), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                messageElem = groupElem;
            }  else if (elem.getType() ==MsgElemType.kGroupReport){
                GroupReportElem groupReport =  new GroupReportElem(elem.getGroup_report());
                try {
                    groupReport.setSelfIdentifier(new String(elem.getSelf_identifier(), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                messageElem =  groupReport;
            }else if (elem.getType() ==MsgElemType.kFriendChange){
                FriendChangeElem friendChange = new FriendChangeElem();
                // Copies the report timestamps and one FriendChangeItem per native user, keeping
                // the vector's order.
                friendChange.setType(elem.getFriend_change().getType());
                FriendChangeInfoVec users = elem.getFriend_change().getUsers();
                friendChange.setPendencyReportTimestamp(elem.getFriend_change().getDdwPendencyReportTimestamp());
                friendChange.setDecideReportTimestamp(elem.getFriend_change().getDdwDecideReportTimestamp());
                friendChange.setRecommendReportTimestamp(elem.getFriend_change().getDdwRecommendReportTimestamp());
                for (int i=0; i < users.size(); i++){
                    com.tencent.imcore.FriendChangeInfo friendChangeInfo = users.get(i);
                    FriendChangeItem friendChangeItem = new FriendChangeItem(friendChangeInfo);
                    friendChange.getUserList().add(friendChangeItem);
                }
                try {
                    friendChange.setSelfIdentifier(new String(elem.getSelf_identifier(), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                messageElem = friendChange;
            }else if (elem.getType() ==MsgElemType.kProfileChange){
                ProfileChangeElem profileChangeElem  = new ProfileChangeElem();
                // The from-user is taken without decoding. The nick is decoded like the other text
                // fields and defaults to empty.
                profileChangeElem.setType(elem.getProfile_change().getType());
                profileChangeElem.setFromUser(elem.getProfile_change().getFrom());
                String nick = "";
                try {
                    profileChangeElem.setSelfIdentifier(new String(elem.getSelf_identifier(), "utf-8"));
                    nick = new String(elem.getProfile_change().getNick(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                profileChangeElem.setNickName(nick);
                messageElem = profileChangeElem;
            }

        } catch (Throwable e) {
            // Logs the full stack trace, then passes the same text to the listener registered on
            // ImManager, if there is one. messageElem keeps whatever it held, which is still the
            // InvalidMsgElem when the failure came before a branch assigned it.
            String err = StackTraceUtil.getStackTraceString(e);
            QLog.e("imsdk.TIMElem", 1, err);
            ElemErrorListener pErrListener = ImManager.getInstance().getErrorListener();
            if (pErrListener != null) pErrListener.onError(err);
        }
        return messageElem;
    }
}
