/*
 * Lets a signed-in user attach images or videos, type a title and content, and upload them as one
 * news tip. initView picks the media filter from the "type" extra and wires the grid adapter. The
 * add tile opens PictureSelector, and onActivityResult rebuilds both selectList and the parallel
 * files list from the result. The submit click checks login, title, content and files in that
 * order before calling submit. submit uploads through NetConnectionUtil, whose success callback
 * posts the raw response to handler; handler parses the JSON on the main thread and shows
 * RedBagsDialog when code is 0.
 */
package com.telnenia.xningmedia.module.service.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.dialog.RedBagsDialog;
import com.telnenia.xningmedia.module.me.activity.LoginActivity;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.PermissionChecker;
import com.telnenia.xningmedia.utils.PictureVideoSelect.FullyGridLayoutManager;
import com.telnenia.xningmedia.utils.PictureVideoSelect.GridImageAdapter;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.utils.UserData;
import com.telnenia.xningmedia.widget.ToolBarView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//我要爆料
public class BrokeTheNewsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.rv_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_context)
    EditText et_context;
    @BindView(R.id.layout_tip)
    LinearLayout layout_tip;
    /**
     * Grid adapter that shows selectList plus an add tile; it is given onAddPicClickListener so
     * that tile opens the picker.
     */
    private GridImageAdapter adapter;
    /**
     * Current picker selection; it is replaced wholesale in onActivityResult, so the adapter must
     * be given the new reference each time.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Upper limit shared by the adapter's add tile and the picker's maxSelectNum, so both stop at
     * 9 items.
     */
    private int maxSelectNum = 9;
    /**
     * Picker filter; stays ofAll unless initView narrows it from the "type" extra.
     */
    private int chooseMode = PictureMimeType.ofAll();
    /**
     * Loading dialog opened in submit and closed by the handler on success or by onFailure.
     */
    private Dialog dialog;
    private int type = -1;
    /**
     * One File per path in selectList, rebuilt on every picker result; submit validation and
     * upload read this list rather than selectList.
     */
    private List<File> files;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_broke_the_news;
    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("我要爆料");
    }

    @Override
    protected void initView() {
        // Mapping: 0 allows only images, 1 only video, 2 both and also whitens the grid and shows
        // layout_tip; a missing extra (-1) or any other value keeps the ofAll default with no tip.
        type = getIntent().getIntExtra("type", -1);
        if (type == 0) {
            chooseMode = PictureMimeType.ofImage();
        } else if (type == 1) {
            chooseMode = PictureMimeType.ofVideo();
        } else if (type == 2) {
            chooseMode = PictureMimeType.ofAll();
            recyclerView.setBackgroundResource(R.color.colorWhite);
            layout_tip.setVisibility(View.VISIBLE);
        }
        // Three-column vertical grid with 10 spacing between cells, matching the
        // GridSpacingItemDecoration span count.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(mContext, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(
                (position, view) -> {
                    // position indexes selectList directly, so this guard skips previews while
                    // nothing is selected.
                    if (selectList.size() > 0) {
                        LocalMedia media = selectList.get(position);
                        // The case labels dispatch as follows: 1 opens the image viewer over the
                        // whole selection starting at position, 2 plays the video path, and 3
                        // plays the audio path; any other value does nothing.
                        int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                        switch (pictureType) {
                            case 1:
                                // 预览图片
                                PictureSelector
                                        .create(BrokeTheNewsActivity.this)
                                        .themeStyle(R.style.picture_default_style)
                                        .openExternalPreview(position, selectList);
                                break;
                            case 2:
                                // 预览视频
                                PictureSelector.create(BrokeTheNewsActivity.this)
                                        .externalPictureVideo(media.getPath());
                                break;
                            case 3:
                                // 预览音频
                                PictureSelector.create(BrokeTheNewsActivity.this)
                                        .externalPictureAudio(media.getPath());
                                break;
                        }
                    }
                }
        );
        // The runtime check only runs on API 23 and above; below that, permissions are taken as
        // granted. A failed check only shows a toast and does not block picking or upload.
        PermissionChecker checker = new PermissionChecker(this);
        boolean isHasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查是否有该权限
            isHasPermission = checker.checkPermission();
        }
        if (!isHasPermission) {
            ToastUtil.showText("Some permissions is not approved !!!");
        }
    }

    /**
     * Created in a field initializer of the activity, so messages are handled on the main thread
     * where the dialogs and toasts can be shown.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://网络出错
                    MyDialogUtils.dismiss(dialog);

                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                // The server message is toasted for every parsed reply, whatever its code; only
                // code 0 also opens RedBagsDialog. A JSONException is printed and nothing else,
                // though the loading dialog is already closed by then.
                case 2://请求成功
                    MyDialogUtils.dismiss(dialog);
                    try {
                        String result = (String) msg.obj;
                        JSONObject json = new JSONObject(result);
                        String message = json.getString("msg");
                        int code = json.getInt("code");
                        if (code == 0) {
                            // This local dialog shadows the loading-dialog field, so the dismiss
                            // in onYesClick closes the red-bag dialog; finish then closes the
                            // screen.
                            RedBagsDialog dialog = new RedBagsDialog(mContext);
                            dialog.setYesOnclickListener(new RedBagsDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            dialog.show();
                        }
                        LogUtil.showLogE("message==" + message);
                        ToastUtil.showText(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    @Override
    protected void innt() {
        // files must exist before onClick or onActivityResult run, because both read it without a
        // null check.
        files = new ArrayList<>();
    }

    @Override
    protected void inntEvent() {
    }

    @Override
    protected void download() {

    }

    /**
     * Opens the gallery in multi-select mode for one to maxSelectNum items of chooseMode, with the
     * camera allowed and no crop, compression or GIFs. selectionMedia(selectList) pre-ticks the
     * current picks, so the picker returns the full new selection instead of additions. The result
     * comes back to onActivityResult under CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(BrokeTheNewsActivity.this).openGallery(chooseMode)
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(true)
                    .enablePreviewAudio(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(false)
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .withAspectRatio(3, 4)
                    .hideBottomControls(false)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .selectionMedia(selectList)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    /**
     * Checks run in order and the first failure wins. Example: signed in, title "a", empty content
     * → toast "请输入内容" and no upload. A user who is not signed in is sent to LoginActivity before
     * any field is checked.
     */
    @OnClick({R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                if (!UserData.isLogin(mContext)) {
                    startActivity(LoginActivity.class);
                } else {
                    if (TextUtils.isEmpty(et_title.getText().toString())) {
                        ToastUtil.showText("请输入标题");
                    } else if (TextUtils.isEmpty(et_context.getText().toString())) {
                        ToastUtil.showText("请输入内容");
                    } else if (files.size() > 0) {
                        submit(files);
                    } else {
                        ToastUtil.showText("请选择图片或视频");
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 结果包含之前已选的文件，先清空再重新填充
                    files.clear();
                    // Each picked path becomes a File, so files stays the same length and order as
                    // selectList.
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                        files.add(new File(media.getPath()));
                    }
                    // setList is needed because selectList now points to a new list, and the
                    // adapter still holds the old one.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Shows a non-cancelable loading dialog, then sends title and content as form fields and the
     * files as the upload. Success reaches the UI only through handler with what 2. Failure closes
     * the dialog and logs failType without showing a message.
     */
    private void submit(List<File> files) {
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        Map<String, Object> maps = new HashMap<>();
        maps.put("title", et_title.getText().toString());
        maps.put("content", et_context.getText().toString());
        // One Message per submit; the callback fills it and posts it to handler, so JSON parsing
        // and UI work happen on the main thread.
        Message msg = new Message();
        NetConnectionUtil.netUploadBroke(maps, files, ApiUrl.SERVICE_UPLOADBROKE, mContext, dialog, new INetCallBack() {
            @Override
            public void onResponse(String response) {
                msg.what = 2;
                msg.obj = response;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(int failType) {
                MyDialogUtils.dismiss(dialog);
                LogUtil.showLogE("failType==" + failType);
            }
        });
    }
}
