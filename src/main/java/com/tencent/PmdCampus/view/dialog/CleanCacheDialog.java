/*
 * Shows a two-button dialog for clearing cached images and files. Confirm clears Glide's memory
 * cache on the calling thread, then starts a worker thread that clears Glide's disk cache and
 * deletes the "camp" folder under the application cache directory. The dialog is dismissed at once
 * and does not wait for that thread. The worker reports the outcome with a toast posted back to
 * the main looper.
 */
package com.tencent.PmdCampus.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.widget.BaseDialog;

import java.io.File;

/**
 * 清理图片缓存的对话框
 */

public class CleanCacheDialog extends BaseDialog{
    private static final String TAG = CleanCacheDialog.class.getSimpleName();

    private TextView confirmView;
    private TextView dismissView;

    public CleanCacheDialog(Context context) {
        super(context);
    }

    /**
     * 递归删除文件或目录
     */
    private void deleteRecursively(File file) {
        // Children are deleted first because File.delete fails on a non-empty directory. listFiles
        // returns null when the directory can't be read, and then only the delete below is tried.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if(children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        // A failed delete is only logged, so the walk goes on and no exception reaches the catch
        // in clearCache.
        if(!file.delete()) {
            Log.w("CleanBottomDialog", "delete " + file + " failed");
        }
    }

    private void showToast(final String text) {
        // This is called from the worker thread, so the toast is posted to the main looper, where
        // Toast can be shown.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void clearCache() {
        // Glide requires clearMemory on the main thread and clearDiskCache off it, hence the split
        // between this line and the worker thread below.
        Glide.get(getContext()).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Glide.get(getContext()).clearDiskCache();
                    final File _E_root = new File(CampusApplication.getInstance().getCacheDir(), "camp");
                    if (_E_root.exists()) {
                        deleteRecursively(_E_root);
                    }
                    // The toast is posted to the main looper, so this thread ends when done.
                    showToast("清除完成");
                } catch (Exception e) {
                    showToast("清除失败");
                    Log.e(TAG, e.toString());
                }
            }
        }).start();
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.dialog_clean_header);

        confirmView = (TextView) findViewById(R.id.tv_confirm);
        dismissView = (TextView) findViewById(R.id.tv_dismiss);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearCache();
                dismiss();
            }
        });

        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
