/*
 * Lets a user pick one video from the gallery or camera, type a description and upload both to the
 * server. The add tile in the grid opens PictureSelector; onActivityResult stores the picks in
 * selectList for the adapter and rebuilds files from their paths. The release button checks the
 * text, then uploadVideo() sends files with the text as videoDesc and routes the callback result
 * through handler on the UI thread. On a code-0 reply a confirmation dialog is shown, and
 * confirming it returns RESULT_OK to the caller and closes the screen.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.dialog.VideoReleaseDialog;
import com.telnenia.xningmedia.module.index.bean.SuccessBean;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.MyUtil;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.PermissionChecker;
import com.telnenia.xningmedia.utils.PictureVideoSelect.FullyGridLayoutManager;
import com.telnenia.xningmedia.utils.PictureVideoSelect.GridImageAdapter;
import com.telnenia.xningmedia.utils.ToastUtil;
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

/**
 * 发布视频
 */
public class VideoReleseActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolBarView toolbar;

    @BindView(R.id.et_title)
    EditText et_title;

    @BindView(R.id.rv_recyclerview)
    RecyclerView recyclerView;
    /**
     * Shows selectList and is given onAddPicClickListener for its add action; its limit is
     * maxSelectNum.
     */
    private GridImageAdapter adapter;

    private Dialog dialog;

    /**
     * Current picks; replaced by a new list on each picker result, so the adapter must be handed
     * it again.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * One pick at most, used as both the adapter limit and the picker's maximum.
     */
    private int maxSelectNum = 1;

    private boolean isDownload;

    //选择视频
    private int chooseMode = PictureMimeType.ofVideo();//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()

    //视频文件
    private List<File> files;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vedioreturn;
    }

    @Override
    protected void initView() {
        // files holds one File per picked path; it is created here and rebuilt on each picker
        // result.
        files = new ArrayList<>();
        // Three vertical columns; the decoration below uses the same span count of 3 with 10
        // spacing.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(mContext, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        // Tapping a picked item opens a viewer chosen by its media type: case 1 previews images
        // through the list, case 2 plays the video path and case 3 plays the audio path; other
        // types do nothing.
        adapter.setOnItemClickListener((position, v) -> {
            // The size check guards get(position) when nothing is picked.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getPictureType();
                int mediaType = PictureMimeType.pictureToVideo(pictureType);
                switch (mediaType) {
                    case 1:
                        PictureSelector.create(VideoReleseActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
                        break;
                    case 2:
                        PictureSelector.create(VideoReleseActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        PictureSelector.create(VideoReleseActivity.this).externalPictureAudio(media.getPath());
                        break;
                    default:
                        break;
                }
            }
        });
        // On Android 6.0 and later the checker is asked about permissions; a false answer only
        // shows a toast and the screen stays usable.
        PermissionChecker permissionChecker = new PermissionChecker(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!permissionChecker.checkPermission()) {//检查权限
                ToastUtil.showText("Some permissions is not approved !!!");
            }
        }
    }

    /**
     * Empty: setup is done in initView().
     */
    @Override
    protected void innt() {

    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("视频发布");
    }

    @Override
    protected void inntEvent() {

    }

    @OnClick({R.id.tv_cancel, R.id.tv_release})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_release:// 发布
                // The text must be non-empty and at most 80 chars as counted by String.length(),
                // so 80 passes and 81 is rejected.
                if (TextUtils.isEmpty(et_title.getText().toString())) {
                    ToastUtil.showText("请输入您想说的话");
                    return;
                }
                if (et_title.getText().toString().length() > 80) {
                    ToastUtil.showText("文字描述不能超过80个字");
                    return;
                }

                // The upload carries the files built from the last picker result.
                uploadVideo(files);

                break;

        }
    }

    /**
     * 点击添加图片跳转
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        // Opens the picker for video with the current picks preselected through selectionMedia;
        // maxSelectNum of 1 caps it at one item even in MULTIPLE mode, and the choice comes back
        // to onActivityResult.
        @Override
        public void onAddPicClick() {
            //参数很多，根据需要添加
            PictureSelector.create(VideoReleseActivity.this)
                    .openGallery(chooseMode)//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_default_style)//主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(true)// 是否可预览视频 true or false
                    .enablePreviewAudio(true) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(false)// 是否压缩 true or false
                    .synOrAsy(true)// 同步或异步压缩
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(3, 4)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .selectionMedia(selectList)// 传入已选图片 List<LocalMedia> list
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };


    /**
     * The request code must match the forResult(PictureConfig.CHOOSE_REQUEST) used when opening the picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // A cancelled or failed pick leaves the earlier selection and files as they were.
                if (resultCode == RESULT_OK) {
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    // 结果列表为全部已选文件，重新生成上传列表
                    files.clear();
                    // Uses the original path, not the cut or compressed one; the picker was opened
                    // with crop and compression off.
                    for (LocalMedia media : selectList) {
                        LogUtil.showLogE("图片-----》", media.getPath());
                        files.add(new File(media.getPath()));
                        // The size lookup is only logged, so its failure is caught per file and
                        // does not stop building files.
                        try {
                            LogUtil.showLogE("文件大小==" + MyUtil.getFileSize(new File(media.getPath())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // selectList now points to a new list, so the adapter has to be given it
                    // before the refresh.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Failure path: closes the loading dialog and the screen stays open for another
                // try.
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    try {
                        SuccessBean bean = new Gson().fromJson((String) msg.obj, SuccessBean.class);
                        // The server message is shown whatever the code; only code 0 goes on to
                        // the confirmation dialog.
                        ToastUtil.showText(bean.getMessage());
                        if (bean.getCode() == 0) {
                            // This local dialog shadows the loading-dialog field, so the dismiss()
                            // in onYesClick closes the confirmation dialog.
                            VideoReleaseDialog dialog = new VideoReleaseDialog(mContext);
                            dialog.setYesOnclickListener(new VideoReleaseDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    dialog.dismiss();
                                    // The list screen that started this one reloads page 1 when it
                                    // gets a result.
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                            dialog.show();
                        }

                    } catch (Exception e) {
                        // Malformed or non-string replies end here with a parse-error toast.
                        ToastUtil.showText("解析异常");
                    }
                    break;
            }
        }
    };

    /**
     * 上传视频
     *
     * @param files 视频文件
     */
    private void uploadVideo(List<File> files) {
        // The loading dialog is stored in the field so handler and the network call can dismiss
        // it.
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        map.put("videoDesc", et_title.getText().toString());
        // One Message per upload, filled by whichever callback fires; failType goes in obj for
        // failures.
        Message msg = new Message();
        NetConnectionUtil.netUploadBroke(map, files, ApiUrl.SHORTVIDEO_UPLOADBROKE, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int failType) {
                MyDialogUtils.dismiss(dialog);
                LogUtil.showLogE("failType==" + failType);
                msg.what = 0;
                msg.obj = failType;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String data) {
                msg.what = 1;
                msg.obj = data;
                handler.sendMessage(msg);
            }
        });

    }

    /**
     * Nothing to load on this screen; uploads start only from the release button.
     */
    @Override
    protected void download() {

    }
}
