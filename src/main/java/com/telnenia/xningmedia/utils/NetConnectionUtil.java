/*
 * Sends POST requests to the app's server through OkHttp asynchronously and hands the raw reply
 * body to an INetCallBack. netRequest posts the map as a signed JSON body with signing headers.
 * The two upload methods post multipart forms of files plus fields, writing a timestamp and
 * signature into the caller's map first. Callbacks run on an OkHttp worker thread: a network error
 * calls onFailure(0), and any other reply calls onResponse. The exception is a body whose "code"
 * is 4001: then the UI thread shows a login-expired notice, dismisses the caller's dialog, and the
 * callback is skipped. For that path mContext must be an Activity.
 */
package com.telnenia.xningmedia.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dou361.dialogui.DialogUIUtils;
import com.telnenia.xningmedia.dialog.CustomDialog;
import com.telnenia.xningmedia.module.me.activity.LoginActivity;
import com.telnenia.xningmedia.my_interface.INetCallBack;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NetConnectionUtil {

    public static void netRequest(Map<String, Object> info, String netUri,
                                  Context mContext, Dialog dialog, INetCallBack inetCallBack) {
        LogUtil.showLogE("执行请求");
        // A new client is built on each call, with a 20-second read timeout. Connect and write
        // timeouts keep OkHttp's defaults.
        OkHttpClient okHttpClient = new OkHttpClient
                .Builder()
                .readTimeout(20, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final JSONObject jsonObject=new JSONObject(info);
        // The millisecond timestamp is sent as the "timestamp" header and is also an input to the
        // signature, so the header and the signed value always match.
        String time = String.valueOf(Calendar.getInstance().getTimeInMillis());
        // org.json writes "/" as "\/". Undoing that here, before both signing and building the
        // body, keeps the signed string identical to the bytes sent.
        String json = jsonObject.toString().replace("\\/", "/");
        LogUtil.showLogE("url= "+BaseUrl.HostIP + netUri);
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .post(body)
                .addHeader("client", "Android")
                .addHeader("host", BaseUrl.host)
                .addHeader("version", MyUtils.getVersion(mContext))
                .addHeader("imei",MyUtils.getUniqueID(mContext))
                .addHeader("timestamp",time)
                .addHeader("accessToken", UserData.getUserToken(mContext))
                .addHeader("sign", ApiSignatureUtil.getSignature(json, time))
                .url(BaseUrl.HostIP + netUri).build();
        // Logs the signing headers but leaves out accessToken.
        LogUtil.showLogE("client="+request.header("client") +"&imei="+ request.header("imei")+
                "&version="+request.header("version")+"&timestamp="+request.header("timestamp")+
                "&sign="+ request.header("sign"));
        // enqueue returns at once. Both callbacks run on an OkHttp worker thread, so INetCallBack
        // must move any UI work to the main thread itself.
        okHttpClient.newCall(request).enqueue(new Callback() {
            public void onFailure(Call call, IOException exception) {
                Log.e("info", "错误信息：" + exception.toString());
                inetCallBack.onFailure(0);
            }

            public void onResponse(Call call, final Response response) throws IOException {
                // string() reads and closes the whole body, and it can be read only once.
                String responseStr = response.body().string();
                LogUtil.showLogE(responseStr);
                // code stays 0 when the body is not JSON or has no "code", and such replies go to
                // inetCallBack.onResponse like any other. Code 4001 instead posts a login prompt
                // to the UI thread and never calls inetCallBack.
                int code=0;
                try {
                     code = new JSONObject(responseStr).getInt("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // 登录失效
                if (4001 == code) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomDialog customDialog = new CustomDialog(mContext);
                            customDialog.setTitle("提示");
                            customDialog.setMessage("登录失效，请重新登录");
                            customDialog.setYesOnclickListener("确定", () -> {
                                // The 确定 button opens LoginActivity and then closes the prompt.
                                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                customDialog.dismiss();
                            });
                            customDialog.show();
                            // inetCallBack is not called on this path, so the caller's loading
                            // dialog is closed here.
                            DialogUIUtils.dismiss(dialog);
                        }
                    });
                } else {
                    inetCallBack.onResponse(responseStr);
                }
            }
        });
    }


    /**
     * 上传多个图片
     *
     * @param info
     * @param fileList
     * @param mContext
     * @param dialog
     * @param inetCallBack
     */
    public static void netUpUserImage(Map<String, Object> info, List<File> fileList, Context mContext, Dialog dialog, INetCallBack inetCallBack) {
        LogUtil.showLogE("执行请求");
        // Uploads get a longer read timeout: 60 seconds.
        OkHttpClient okHttpClient = new OkHttpClient
                .Builder()
                .readTimeout(60, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        String time = String.valueOf(Calendar.getInstance().getTimeInMillis());

        // This mutates the caller's map. "stimestamp" is added first, then the map's toString is
        // signed, so the signed text depends on the map's iteration order and includes "nonce" if
        // present. "nonce" is removed afterwards, so it is signed but not sent.
        info.put("stimestamp", time);
        info.put("signature", ApiSignatureUtil.getSignature(info.toString(), time));
        info.remove("nonce");

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Each file becomes its own part, named "file-1", "file-2" and so on, with File.getName as
        // the filename. An empty list sends only the fields.
        for (int i = 0; i < fileList.size(); i++) {
            RequestBody imageBody = RequestBody.create(MediaType.parse("application/octet-stream"), fileList.get(i));
            builder.addFormDataPart("file-" + (i + 1), fileList.get(i).getName(), imageBody);
        }
        for (Map.Entry<String, Object> entry : info.entrySet()) {
            LogUtil.showLogE("key= " + entry.getKey() + " and value= " + entry.getValue());
            // String.valueOf renders a null value as the text "null".
            builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
        }
        MultipartBody build = builder.build();
        // Posts to the fixed UpUserImageIP address with only the host, client and accessToken
        // headers. The signature travels in the form fields, not in a header.
        Request request = new Request.Builder()
                .url(BaseUrl.UpUserImageIP)
                .post(build)
                .addHeader("host", BaseUrl.host)
                .addHeader("client", "android")
                .addHeader("accessToken", UserData.getUserToken(mContext))
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            public void onFailure(Call call, IOException exception) {
                Log.e("info", "错误信息：" + exception.toString());
                inetCallBack.onFailure(0);
            }

            public void onResponse(Call call, final Response response) throws IOException {
                String responseStr = response.body().string();
                LogUtil.showLogE(responseStr);
                // Like netRequest, the body's "code" 4001 means the login expired. On a match only a
                // toast is shown and inetCallBack is not called.
                if (4001 == code(responseStr)) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUIUtils.showToast("登录失效，请重新登录");
                            DialogUIUtils.dismiss(dialog);
                        }
                    });
                } else {
                    inetCallBack.onResponse(responseStr);
                }
            }
        });
    }



    /**
     * 上传多个图片
     *
     * @param info
     * @param fileList
     * @param netUri
     * @param mContext
     * @param dialog
     * @param inetCallBack
     */
    public static void netUploadBroke(Map<String, Object> info, List<File> fileList, String netUri, Context mContext, Dialog dialog, INetCallBack inetCallBack) {
        LogUtil.showLogE("执行请求");
        OkHttpClient okHttpClient = new OkHttpClient
                .Builder()
                .readTimeout(60, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        String time = String.valueOf(Calendar.getInstance().getTimeInMillis());


        // Same in-place signing as netUpUserImage: the timestamp is added, the map is signed, and
        // then "nonce" is dropped.
        info.put("stimestamp", time);
        info.put("signature", ApiSignatureUtil.getSignature(info.toString(), time));
        info.remove("nonce");
        LogUtil.showLogE("url= "+BaseUrl.HostIP + netUri);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (int i = 0; i < fileList.size(); i++) {
            RequestBody imageBody = RequestBody.create(MediaType.parse("application/octet-stream"), fileList.get(i));
            // Every file shares the part name "file", so the server receives one repeated field
            // rather than numbered ones.
            builder.addFormDataPart("file", fileList.get(i).getName(), imageBody);
        }
        for (Map.Entry<String, Object> entry : info.entrySet()) {
            LogUtil.showLogE("key= " + entry.getKey() + " and value= " + entry.getValue());
            builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
        }
        MultipartBody build = builder.build();
        // The address is HostIP plus netUri, as in netRequest, but without the version, imei,
        // timestamp or sign headers.
        Request request = new Request.Builder()
                .url(BaseUrl.HostIP + netUri)
                .post(build)
                .addHeader("client", "android")
                .addHeader("host", BaseUrl.host)
                .addHeader("accessToken", UserData.getUserToken(mContext))
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            public void onFailure(Call call, IOException exception) {
                Log.e("info", "错误信息：" + exception.toString());
                inetCallBack.onFailure(0);
            }

            public void onResponse(Call call, final Response response) throws IOException {
                String responseStr = response.body().string();
                LogUtil.showLogE(responseStr);
                // The body's "code" 4001: the login expired. On a match inetCallBack is skipped and
                // the caller's dialog is dismissed on the UI thread.
                if (4001 == code(responseStr)) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUIUtils.showToast("登录失效，请重新登录");
                            DialogUIUtils.dismiss(dialog);
                        }
                    });
                } else {
                    inetCallBack.onResponse(responseStr);
                }
            }
        });
    }

    /** The "code" of a JSON reply body; 0 when it is not JSON or has none. */
    private static int code(String body) {
        try {
            // getInt throws JSONException both for a body that is not JSON and for a missing
            // "code", and both map to 0.
            return new JSONObject(body).getInt("code");
        } catch (JSONException e) {
            return 0;
        }
    }
}
