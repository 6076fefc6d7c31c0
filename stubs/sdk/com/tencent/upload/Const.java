/* Stand-in for the Tencent cloud upload SDK: its constants. */
package com.tencent.upload;

public class Const {

    public enum FileType {
        File, Photo, Video
    }
}
