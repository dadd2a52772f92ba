/*
 * Edits the stored profile. innt fills the nickname, sex and head photo from UserData. The save
 * button posts the nickname and sex, and picking an image uploads it at once. Both requests share
 * one callback builder: on code 0 it writes the returned nickname, sex and head photo back into
 * UserData and reloads the avatar. Only the save path then closes the screen.
 */
package com.telnenia.xningmedia.module.me.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.utils.UserData;
import com.telnenia.xningmedia.widget.ToolBarView;

import org.json.JSONObject;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人资料：头像（选图后上传）、昵称、性别（1 男，2 女），保存后写回 UserData
 */
public class UserInfoActivity extends BaseActivity {
    private ToolBarView toolbar;
    private ImageView iv_headPhoto;
    private EditText et_nickname;
    private RadioGroup rg_sex;
    /**
     * Holds whichever loading dialog is current. The shared callback dismisses this field, so a
     * newer request replaces the dialog that an older reply will close.
     */
    private Dialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        iv_headPhoto = findViewById(R.id.iv_headPhoto);
        et_nickname = findViewById(R.id.et_nickname);
        rg_sex = findViewById(R.id.rg_sex);
    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("个人资料");
    }

    @Override
    protected void innt() {
        et_nickname.setText(UserData.getUserNickName(mContext));
        // A stored sex of 2 checks the woman button; any other value shows man.
        rg_sex.check(UserData.getUserSex(mContext) == 2 ? R.id.rb_woman : R.id.rb_man);
        Glide.with(this).load(UserData.getUserHeadPhoto(mContext)).into(iv_headPhoto);
    }

    @Override
    protected void inntEvent() {
        // Opens the gallery for one image, and the pick returns to onActivityResult under
        // CHOOSE_REQUEST.
        iv_headPhoto.setOnClickListener(v -> PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1).selectionMode(PictureConfig.SINGLE).forResult(PictureConfig.CHOOSE_REQUEST));
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            // Trimmed, so a name made only of spaces counts as empty and is refused below.
            String nickname = et_nickname.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                ToastUtil.showText("请输入昵称");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("nickname", nickname);
            // Maps the checked button back to the stored codes: woman is 2, anything else is 1.
            map.put("sex", rg_sex.getCheckedRadioButtonId() == R.id.rb_woman ? 2 : 1);
            dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
            // true means a successful save also finishes the activity.
            NetConnectionUtil.netRequest(map, ApiUrl.USERINFO_UPDATE, mContext, dialog, callBack(true));
        });
    }

    @Override
    protected void download() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
            // An empty selection sends nothing and shows no dialog.
            if (!media.isEmpty()) {
                dialog = DialogUIUtils.showLoading(mContext, "上传中...", false, true, true, true).show();
                // Uploads only the first chosen file, with no extra form fields; false keeps the
                // screen open after success.
                NetConnectionUtil.netUpUserImage(new HashMap<>(), Collections.singletonList(new File(media.get(0).getPath())),
                        mContext, dialog, callBack(false));
            }
        }
    }

    /** The reply's data is the user's profile: store it; a saved profile closes the screen. */
    private INetCallBack callBack(boolean finishOnSuccess) {
        return new INetCallBack() {
            @Override
            public void onResponse(String response) {
                // The dialog and the views are touched only on the UI thread.
                runOnUiThread(() -> {
                    MyDialogUtils.dismiss(dialog);
                    try {
                        // A null body, a parse error, a missing key or a non-numeric code all land
                        // in the catch, which shows 修改失败.
                        JSONObject json = new JSONObject(response);
                        if (json.getInt("code") == 0) {
                            // nickname, sex and headPhoto are all required; a missing one throws
                            // into the catch.
                            JSONObject user = json.getJSONObject("data");
                            UserData.setUserNickName(mContext, user.getString("nickname"));
                            UserData.setUserSex(mContext, user.getInt("sex"));
                            UserData.setUserHeadPhoto(mContext, user.getString("headPhoto"));
                            // Loads the head photo the server returned, so after an upload the
                            // avatar shows the stored image rather than the local file.
                            Glide.with(UserInfoActivity.this).load(user.getString("headPhoto")).into(iv_headPhoto);
                            ToastUtil.showText("修改成功");
                            if (finishOnSuccess) {
                                finish();
                            }
                        } else {
                            // A non-zero code shows the server's msg text.
                            ToastUtil.showText(json.getString("msg"));
                        }
                    } catch (Exception e) {
                        ToastUtil.showText("修改失败");
                    }
                });
            }

            @Override
            public void onFailure(int code) {
                runOnUiThread(() -> {
                    MyDialogUtils.dismiss(dialog);
                    // A network failure leaves the screen and the typed values as they were.
                    ToastUtil.showText("网络异常，请检查网络");
                });
            }
        };
    }
}
