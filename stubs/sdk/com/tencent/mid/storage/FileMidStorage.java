/* Stand-in for the MID (device id) SDK: keeps the id in the app's own storage. */
package com.tencent.mid.storage;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

/** Keeps the mid in a file in the app's files directory. */
final class FileMidStorage extends MidStorage {
    FileMidStorage(Context context) {
        super(context);
    }

    private File file() {
        return new File(FileHelper.ensureDirectory(context.getFilesDir().getAbsolutePath() + "/mid"), "mid.txt");
    }

    @Override
    protected boolean isStorageEnabled() {
        return true;
    }

    @Override
    protected String readMid() {
        try {
            List lines = FileHelper.readLines(file());
            return lines.isEmpty() ? null : (String) lines.get(0);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void writeMid(String s) {
        try (FileWriter w = new FileWriter(file())) {
            w.write(s);
        } catch (IOException e) {
            android.util.Log.w("MID", e);
        }
    }
}
