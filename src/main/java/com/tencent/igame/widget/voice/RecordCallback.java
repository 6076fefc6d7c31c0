package com.tencent.igame.widget.voice;

/**
 * Reports recording progress and outcome. Failure codes are the constants below, and the length is
 * in whole seconds, truncated.
 */
public interface RecordCallback {
	/** IO异常 */
    public static final int ERROR_IO_EXCEPTION = 1;
    /** 太短 */
    public static final int ERROR_TO_SHORT = 2;
    /** 录音器状态异常（操作过于频繁） */
    public static final int ERROR_FREQUENTLY = 3;

    /**
     * 录音中
     * @param amplitude  振幅
     */
    void onRecording(double amplitude);

    /**
     * 录音失败
     * @param type {@link #ERROR_IO_EXCEPTION},{@link #ERROR_TO_SHORT} or {@link #ERROR_FREQUENTLY}.
     */
    void onRecordFailed(int type);
    
    /**
     * 录音成功
     * @param length 录音时间 （秒）
     * @param path 录音文件路径
     */
    void onRecordSuccess(int length,String path);
}
