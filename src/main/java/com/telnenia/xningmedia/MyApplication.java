/*
 * Sets up shared libraries once per process: dialogs, Mob, Hawk storage, the video player's
 * thumbnail scaling, Universal Image Loader, Umeng and FileDownloader with 15-second timeouts. It
 * also keeps a list of activities that can be finished together with closeAllActivity.
 */
package com.telnenia.xningmedia;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.dou361.dialogui.DialogUIUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.mob.MobSDK;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.orhanobut.hawk.Hawk;
import com.umeng.commonsdk.UMConfigure;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    /**
     * Holds each activity at most once, compared by reference; activities stay listed until
     * clearAllActivity or closeAllActivity runs.
     */
    List<Activity> listActivity = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        DialogUIUtils.init(this);
        MobSDK.init(this);
        // Hawk is built here so that key-value storage is ready before any activity reads from it.
        Hawk.init(this).build();
        JCVideoPlayer.setThumbImageViewScalType(ImageView.ScaleType.FIT_XY);
        initUniversalImageLoader();
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);

        // Must run in onCreate, before any download is queued, so that every connection uses the
        // 15-second connect and read limits.
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000) // set connection timeout.
                        .readTimeout(15_000) // set read timeout.
                )).commit();
    }

    /**
     * The loop returns early if this exact instance is already listed, so adding the same activity
     * twice leaves one entry.
     */
    public void addActivity(Activity activity) {
        if (listActivity.size() != 0) {
            for (Activity act : listActivity) {
                if (act == activity) {
                    return;
                }
            }
        }
        listActivity.add(activity);
    }

    public void clearAllActivity() {
        listActivity.clear();
    }

    public void closeAllActivity() {
        // Walking from the end means each removal never shifts an entry that has not been visited
        // yet.
        for (int i = listActivity.size() - 1; i >= 0; i--) {
            Activity activity = listActivity.get(i);
            activity.finish();
            // remove by object drops the first matching entry; since addActivity never stores
            // duplicates, that is the one at index i.
            listActivity.remove(activity);
        }
    }

    /**
     * 初始化网络请求图片的框架
     */
    private void initUniversalImageLoader() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(new ColorDrawable(Color.parseColor("#f0f0f0"))) // 设置图片在下载期间显示的图片
                .resetViewBeforeLoading(true)// 设置图片在下载前是否重置，复位
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)// 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)// 设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
                .build();// 构建完成
        // One eighth of the app heap in bytes; for example, a memory class of 192 gives 1048576 *
        // 192 / 8 = 25165824 bytes (24 MB). The int product stays in range while the memory class
        // is below 2048.
        int cacheSize = 1048576 * ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() / 8;
        // Cached images go under a folder on external storage, so cache writes depend on that
        // storage being available.
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/jiecao/cache");
        // Three loader threads at priority NORM_PRIORITY - 2 (that is, 3) keep image decoding
        // below the UI thread's priority.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .memoryCache(new UsingFreqLimitedMemoryCache(cacheSize))
                .memoryCacheSize(cacheSize)
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(new UnlimitedDiskCache(dir))
                .imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000))
                .defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(config);
    }
}
