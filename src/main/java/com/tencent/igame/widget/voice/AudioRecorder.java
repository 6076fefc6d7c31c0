package com.tencent.igame.widget.voice;

import android.media.MediaRecorder;

import com.tencent.igame.tools.utils.FilePathCreator;

import java.io.IOException;

/**
 * Records the microphone to a new AMR file under the app's voice folder.
 */
class AudioRecorder {
    private MediaRecorder recorder;
    private String filePath;

    /** Throws IllegalStateException when the microphone is busy (started again too quickly). */
    void start() throws IOException {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        filePath = FilePathCreator.getNewFilePath("", FilePathCreator.FILE_TYPE_VOICE, null, ".amr");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(filePath);
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            throw e;
        }
    }

    void stop() {
        if (recorder != null) {
            try {
                recorder.stop();
            } finally {
                recorder.release();
                recorder = null;
            }
        }
    }

    /** The loudest level since the last call, 0..32767. */
    double getAmplitude() {
        return recorder != null ? recorder.getMaxAmplitude() : 0;
    }

    String getFilePath() {
        return filePath;
    }
}
