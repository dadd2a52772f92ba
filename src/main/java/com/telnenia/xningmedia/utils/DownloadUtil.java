/*
 * Downloads a URL with one shared OkHttp client into the app's external Downloads files directory,
 * streaming the body to disk and reporting progress, success or failure to a listener. The call is
 * enqueued, so reading runs on a background thread, and every listener call is posted through a
 * Handler on the main looper.
 */
package com.telnenia.xningmedia.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载（保存到应用的外部下载目录），回调在主线程
 */
public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Lazily creates and then reuses one instance, so all downloads share the same client and
     * handler.
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void download(Context context, final String url, final OnDownloadListener listener) {
        String name = Uri.parse(url).getLastPathSegment();
        // The file name is the URL's last path segment, or "download" when there is none, so two
        // URLs ending in the same name write to the same file.
        final File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name == null ? "download" : name);
        okHttpClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onDownloadFailed(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body(); InputStream in = body.byteStream();
                     OutputStream out = new FileOutputStream(file)) {
                    // A non-2xx reply becomes an IOException, so it reaches onDownloadFailed
                    // through the same catch.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    long sum = 0;
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        sum += len;
                        // contentLength is -1 when unknown, leaving progress at 0; with 200000
                        // bytes expected, 50000 read gives 25. One update is posted per 8192-byte
                        // read.
                        final int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                        mainHandler.post(() -> listener.onDownloading(progress));
                    }
                    out.flush();
                    mainHandler.post(() -> listener.onDownloadSuccess(file));
                } catch (IOException e) {
                    mainHandler.post(() -> listener.onDownloadFailed(e));
                }
            }
        });
    }

    /**
     * onDownloading may be called many times with the same percentage, and exactly one of success
     * or failure ends each download.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
