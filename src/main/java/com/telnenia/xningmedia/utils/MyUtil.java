/*
 * Static helpers for an Android app: date and weekday strings from the device clock, login fields
 * read from the private "userInfo" SharedPreferences file, money and file-size formatting,
 * phone-number checks, jumps to system settings screens, window and keyboard tweaks, saving a
 * Bitmap to external storage, and lookups from int codes to Chinese labels. Apart from the
 * weekDays array and that preferences file, no state is shared between methods. Each date method
 * builds its own Calendar and SimpleDateFormat on every call, so no formatter instance is shared
 * between threads. Several methods take a Context but cast it to Activity, so callers must pass an
 * Activity there.
 */
package com.telnenia.xningmedia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class MyUtil {

    /**
     * 获取当前时间，精确到毫秒
     *
     * @return
     */
    public static String getTimeNowTogether() {
        // "SS" prints milliseconds with at least two digits, so 5 ms gives "05" and 123 ms gives
        // "123". The millisecond field follows a colon, not a dot.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SS");
        return format.format(Calendar.getInstance().getTime());
    }

    /**
     * 返回今天星期几
     *
     * @return
     */
    public static String getWeekOfDateOne() {
        int mCalendar_date;
        String[] mWeekOfDate = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
                "星期六"};
        Date date = new Date();// 取时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Subtracting 1 gives an index into an
        // array that starts at 星期日, and the clamp keeps the index from going below 0.
        mCalendar_date = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (mCalendar_date < 0) {
            mCalendar_date = 0;
        }
        return mWeekOfDate[mCalendar_date];
    }

    /**
     * 返回的是即将一个位时间内星期
     *
     * @return
     */
    public static String[] weekDays = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
            "星期六"};

    /**
     * Returns five labels: "今天" for today, then the weekday names of the next four days, taken
     * from weekDays.
     */
    public static List<String> getWeekOfDateList() {
        List<String> weeks = new ArrayList<>();
        int mCalendar_date;
        Date date = new Date();// 取时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        mCalendar_date = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (mCalendar_date < 0) {
            mCalendar_date = 0;
        }
        weeks.add("今天");
        for (int i = 1; i < 5; i++) {
            // Adding 7 before the modulo keeps the sum positive. Traced for a Wednesday (index 3):
            // i=1 gives 11%7=4 (星期四), and i=4 gives 14%7=0, which wraps round to 星期日.
            weeks.add(weekDays[(mCalendar_date + 7 + i) % 7]);
        }
        return weeks;
    }

    /**
     * 返回今天星期几
     *
     * @return
     */
    public static String getWeekOfDateTwo() {
        Date date = new Date();
        // "EEEE" gives the full weekday name in the device's default locale, so unlike
        // getWeekOfDateOne the text is not always Chinese.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE");
        return dateFormat.format(date);
    }

    /**
     * 返回日历
     *
     * @return
     */
    public static List<String> getCalendar() {
        List<String> calender = new ArrayList<>();
        Date date = new Date();
        // Five entries, from today (offset 0) to four days ahead, each formatted by getNextDay as
        // "MM月dd日".
        for (int i = 0; i < 5; i++) {
            calender.add(getNextDay(date, i));
        }
        return calender;
    }

    /**
     * 通过intDay 返回精确到天的时间 加几天就在today到上加几天
     *
     * @param date
     * @param intDay
     * @return
     */
    public static String getNextDay(Date date, int intDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add normalises overflow, so adding days past the end of a month rolls into the
        // next month, and into the next year if needed. A negative intDay moves backwards. The
        // label carries no year.
        calendar.add(Calendar.DAY_OF_MONTH, intDay);
        Date tommorrow = calendar.getTime();
        SimpleDateFormat daySF = new SimpleDateFormat("MM月dd日");
        String strTommorrow = daySF.format(tommorrow);
        return strTommorrow;
    }

    /**
     * 判断用户是否登录
     *
     * @param context
     * @return
     */
    public static boolean isLogin(Context context) {
        // getUserId returns -1 when no login token is stored (the store UserData writes).
        return getUserId(context) != -1;
    }

    /**
     * 获取用户的token
     *
     * @param context
     * @return
     */
    public static String getUserToken(Context context) {
        // Every user getter below reads the same private "userInfo" preferences file. A missing
        // string key yields "", so callers cannot tell an unset value from an empty one.
        SharedPreferences preferences = context.getSharedPreferences(
                "userInfo", Context.MODE_PRIVATE);
        return preferences.getString("access_token", "");
    }

    /**
     * 获取用户id
     *
     * @param context
     * @return
     */
    public static long getUserId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "userInfo", Context.MODE_PRIVATE);
        // A stored "id" is returned as it is. When it is absent, the fallback depends on
        // UserData.isLogin: 0 if that reports a login, otherwise -1. getLong throws
        // ClassCastException if "id" was stored as another type.
        return preferences.getLong("id", UserData.isLogin(context) ? 0 : -1);
    }

    /**
     * 获取用户电话
     *
     * @param context
     * @return
     */
    public static String getUserPhone(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "userInfo", Context.MODE_PRIVATE);
        return preferences.getString("mobilePhone", "");
    }

    /**
     * 获取用户账号
     *
     * @param context
     * @return
     */
    public static String getUn(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "userInfo", Context.MODE_PRIVATE);
        return preferences.getString("userName", "");
    }

    /**
     * 获取用户密码
     *
     * @param context
     * @return
     */
    public static String getPw(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "userInfo", Context.MODE_PRIVATE);
        return preferences.getString("pw", "");
    }

    /**
     * 获取用户昵称
     *
     * @param context
     * @return
     */
    public static String getUserName(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "userInfo", Context.MODE_PRIVATE);
        return preferences.getString("nickname", "");
    }

    /**
     * 获取用户头像
     *
     * @param context
     * @return
     */
    public static String getUserImage(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "userInfo", Context.MODE_PRIVATE);
        return preferences.getString("headPhoto", "");
    }

    /**
     * 获取当前年月日 时分秒
     *
     * @return
     */
    public static String getCurrentData() {
        Date date = new Date();
        // Prints the raw Date to standard output before formatting it as 24-hour "yyyy-MM-dd
        // HH:mm:ss".
        System.out.println(date);
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date);
    }

    /**
     * 获取当前年月日
     *
     * @return
     */
    public static String getCurrentYear_m_d() {
        Date date = new Date();
        System.out.println(date);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    /**
     * Keeps the first 10 characters, which is the "yyyy-MM-dd" part of a "yyyy-MM-dd HH:mm:ss"
     * string. Null or "" returns "". A non-empty string shorter than 10 characters throws
     * StringIndexOutOfBoundsException.
     */
    public static String getCurrentY_M_d(String time) {
        String data = "";
        if (!(time == null || "".equals(time))) {
            data = time.substring(0, 10);
        }
        return data;
    }

    /**
     * Characters 5 through 15 keep "MM-dd HH:mm" from that same format, dropping the year and the
     * seconds. Non-empty input needs at least 16 characters.
     */
    public static String getCurrentM_d_H_m(String time) {
        String data = "";
        if (!(time == null || "".equals(time))) {
            data = time.substring(5, 16);
        }
        return data;
    }

    /**
     * 将分转换成元
     *
     * @param money
     * @return
     */
    public static String getMoneyStr(int money) {
        // Integer division splits cents into yuan and two fraction digits. 12345 gives "123" + "."
        // + 4 + 5 = "123.45", and 5 gives "0.05". The tens digit comes from money % 100, so the
        // fraction always has exactly two digits.
        return (money / 100) + "." + (money % 100) / 10 + (money % 10);
    }

    /**
     * 平滑过渡
     *
     * @param context
     */
    public static void addOverridePendingTransition(Context context) {
        ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }

    /**
     * 获取屏幕信息
     *
     * @param context
     * @return
     */
    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Fills the metrics of the default display. The result is {width, height} in pixels, in
        // that order.
        wm.getDefaultDisplay().getMetrics(outMetrics);

        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        return new int[]{width, height};
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobile) {
        // The pattern is anchored at both ends. A three-character prefix from the listed ranges
        // (13x, 15x, 166, 17x, 18x, 198, 199 and the 14 group) must be followed by exactly 8
        // digits. A match is therefore 11 characters, with no spaces or country code. Null input
        // throws NullPointerException from matcher.
        String telRegex = "^((13[0-9])|(15[0-9])|(166)|(17[0-9])|(18[0-9])|(14[5,7])|199|198)\\d{8}$";
        return Pattern.compile(telRegex).matcher(mobile).matches();
    }

    /**
     * 获取软件设置
     *
     * @param context
     */
    public static void getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the context is not an Activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On API 9 and up this opens the app's details page through a "package:" URI. On API 8 and
        // below it names the settings class directly and passes the package name as an extra.
        // Together the two branches cover every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(localIntent);
    }

    /**
     * 跳转到推送界面
     */
    public static void getAppNotificationIntent(Context context, int requestCode) {
        // On API 21+ this opens the app's notification settings, passing package and uid extras.
        // On API 19 it opens the app details page. On API 20 and below 19 nothing is started. The
        // result returns to the Activity's onActivityResult with requestCode, so context must be
        // an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent localIntent = new Intent();
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("app_package", context.getPackageName());
            localIntent.putExtra("app_uid", context.getApplicationInfo().uid);
            ((Activity) context).startActivityForResult(localIntent, requestCode);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Intent localIntent = new Intent();
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.addCategory(Intent.CATEGORY_DEFAULT);
            localIntent.setData(Uri.parse("package:" + context.getPackageName()));
            ((Activity) context).startActivityForResult(localIntent, requestCode);
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param mActivity
     */
    public static void hintInput(Activity mActivity) {
        ((InputMethodManager) mActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(mActivity.getWindow()
                        .getDecorView().getWindowToken(), 0);
    }

    /**
     * 设置用户名显示颜色为淡蓝色
     *
     * @param userName
     * @return
     */
    public static SpannableString setUserNameColor(String userName) {
        // The span covers the whole string. SPAN_EXCLUSIVE_EXCLUSIVE means text inserted later at
        // either end is not coloured.
        ForegroundColorSpan nameStyle = new ForegroundColorSpan(Color.parseColor("#0099EE"));
        SpannableString nameTxt = new SpannableString(userName);
        nameTxt.setSpan(nameStyle, 0, nameTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return nameTxt;
    }

    /**
     * 获取格式化的文件大小
     *
     * @param fileS
     * @return
     */

    public static String FormetFileSize(long fileS) {
        // "#.00" always prints two decimals but formats zero as ".00", so 0 is handled separately
        // as "0B". The steps are powers of 1024: 512 gives "512.00B", 1536 gives "1.50KB", and
        // 1048576 gives "1.00MB".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS == 0) {
            fileSizeString = "0B";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 获取文件大小
     *
     * @param f
     * @return
     */
    public static String getFileSizeAll(File f) {
        String size = "";
        try {
            // Any exception from getFileSize is swallowed and "" is returned, so a failure looks
            // the same as a blank size.
            size = FormetFileSize(getFileSize(f));
        } catch (Exception e1) {
        }
        return size;
    }

    public static long getFileSize(File f) throws Exception {
        long size = 0;
        // For an existing file, the size is what FileInputStream.available() reports, and
        // try-with-resources closes the stream. A missing file is created empty as a side effect,
        // logged, and reported as 0. An IOException from createNewFile propagates to the caller.
        if (f.exists()) {
            try (FileInputStream fis = new FileInputStream(f)) {
                size = fis.available();
            }
        } else {
            f.createNewFile();
            LogUtil.showLogE("文件不存在!");
        }
        return size;
    }

    public static File getFile(Bitmap bitmap, String file_name) throws IOException {
        // Fails before touching the file system when external storage is not mounted.
        if (getSDPath() == null) throw new IOException("external storage not mounted");
        String dir = getSDPath() + "/revoeye/";
        File directory = new File(dir);
        // mkdir creates only the last directory level, directly under the storage root.
        if (!directory.exists()) directory.mkdir();
        File file = new File(dir + file_name);
        // FileOutputStream truncates an existing file, so a repeated file_name overwrites the
        // earlier image.
        FileOutputStream output = new FileOutputStream(file);
        BufferedOutputStream bos = new BufferedOutputStream(output);
        // Always writes JPEG at quality 80, whatever extension file_name has. flush and then close
        // push the buffered bytes to disk before the File is returned.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        LogUtil.showLogE(file.getPath());
        return file;
    }

    /**
     * 获取SD卡路径; null when external storage is not mounted
     */
    public static String getSDPath() {
        File sdDir;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        sdDir = null;
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
        }
        return sdDir == null ? null : sdDir.toString();
    }

    /**
     * 设置全屏模式
     */

    public static void fullScreen(Activity activity) {
        // Below API 19 the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                View decorView = activity.getWindow().getDecorView();
                // Lays the content out behind the status bar while the bar stays visible.
                // LAYOUT_STABLE keeps the insets fixed as bars show or hide.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
                // set, so the flag is added before the colour is made transparent.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                // On API 19 and 20 the translucent-status flag is ORed into the existing flags,
                // keeping all other window flags.
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * Codes 0 to 8. There is no default, so any other value returns "".
     */
    public static String getStringSportType(int type) {
        String result = "";
        switch (type) {
            case 0:
                result = "其他";
                break;
            case 1:
                result = "篮球";
                break;
            case 2:
                result = "足球";
                break;
            case 3:
                result = "排球";
                break;
            case 4:
                result = "乒乓球";
                break;
            case 5:
                result = "羽毛球";
                break;
            case 6:
                result = "网球";
                break;
            case 7:
                result = "游泳";
                break;
            case 8:
                result = "田径";
                break;
        }
        return result;
    }

    /**
     * Codes 1 to 3. Any other value, 0 included, returns "".
     */
    public static String getStringStaMntNature(int nature) {
        String result = "";
        switch (nature) {
            case 1:
                result = "公益性";
                break;
            case 2:
                result = "商业性";
                break;
            case 3:
                result = "学校";
                break;
        }
        return result;
    }

    /**
     * Codes 0 to 33. The default branch also returns "其他", so an unknown code reads the same as 0.
     */
    public static String getStringType(int type) {
        String result = "";
        switch (type) {
            case 0:
                result = "其他";
                break;
            case 1:
                result = "体育场";
                break;
            case 2:
                result = "田径场";
                break;
            case 3:
                result = "体育馆";
                break;
            case 4:
                result = "小运动场";
                break;
            case 5:
                result = "武术";
                break;
            case 6:
                result = "乒乓球";
                break;
            case 7:
                result = "篮球";
                break;
            case 8:
                result = "足球";
                break;
            case 9:
                result = "网球";
                break;
            case 10:
                result = "羽毛球";
                break;
            case 11:
                result = "排球";
                break;
            case 12:
                result = "气排球";
                break;
            case 13:
                result = "门球";
                break;
            case 14:
                result = "地掷球";
                break;
            case 15:
                result = "游泳跳水";
                break;
            case 16:
                result = "摔跤";
                break;
            case 17:
                result = "柔道";
                break;
            case 18:
                result = "拳击";
                break;
            case 19:
                result = "跆拳道";
                break;
            case 20:
                result = "空手道";
                break;
            case 21:
                result = "体操";
                break;
            case 22:
                result = "健身房";
                break;
            case 23:
                result = "健身步道";
                break;
            case 24:
                result = "健身路径";
                break;
            case 25:
                result = "射击射箭";
                break;
            case 26:
                result = "高尔夫";
                break;
            case 27:
                result = "户外营地";
                break;
            case 28:
                result = "攀岩";
                break;
            case 29:
                result = "轮滑";
                break;
            case 30:
                result = "马术";
                break;
            case 31:
                result = "台球";
                break;
            case 32:
                result = "棋牌";
                break;
            case 33:
                result = "综合";
                break;
            default:
                result = "其他";
                break;
        }
        return result;
    }
}
