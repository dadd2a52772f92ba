/*
 * Shows the personal-centre screen: a toolbar with a settings button, the user's nickname and head
 * photo, and menu rows that open the user's pages. onResume calls setUserInfo, which reads the
 * login state from UserData into isLogin and fills the header. onClick then checks isLogin and
 * sends a logged-out user to LoginActivity instead of the chosen page. Because the state is
 * refreshed on each resume, coming back from a successful login updates the header and unlocks the
 * rows.
 */
package com.telnenia.xningmedia.module.me.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.baseUi.BaseFragment;
import com.telnenia.xningmedia.module.me.activity.LoginActivity;
import com.telnenia.xningmedia.module.me.activity.MyBrokeTheNewsActivity;
import com.telnenia.xningmedia.module.me.activity.MyCollectionActivity;
import com.telnenia.xningmedia.module.me.activity.MyQuestionnaireInvestigationActivity;
import com.telnenia.xningmedia.module.me.activity.MyReleaseActivity;
import com.telnenia.xningmedia.module.me.activity.OpinionListActivity;
import com.telnenia.xningmedia.module.me.activity.RecordsOfConsumptionActivity;
import com.telnenia.xningmedia.module.me.activity.SettingActivity;
import com.telnenia.xningmedia.module.me.activity.SystemMessageActivity;
import com.telnenia.xningmedia.module.service.activity.MyBankCardActivity;
import com.telnenia.xningmedia.my_interface.IonClick;
import com.telnenia.xningmedia.utils.UserData;
import com.telnenia.xningmedia.widget.ToolBarView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MeFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.iv_headPhoto)
    ImageView iv_headPhoto;
    @BindView(R.id.tv_username)
    TextView tv_username;
    /**
     * Set by setUserInfo on each resume. onClick uses this cached value and does not query
     * UserData again.
     */
    private boolean isLogin;

    @Override
    public void onResume() {
        super.onResume();
        setUserInfo();
    }

    /**
     * While logged out, every bound row, ueseInfo included, leads to LoginActivity. When logged
     * in, ueseInfo matches no case and falls to default, so nothing happens.
     */
    @OnClick({R.id.layout_opinion, R.id.my_broke_the_news, R.id.my_collect, R.id.my_vote, R.id.ueseInfo, R.id.my_questionnaire_investigation, R.id.records_of_consumption, R.id.my_bank_card, R.id.system_message, R.id.my_release})
    public void onClick(View view) {
        if (!isLogin) {
            startActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.my_bank_card:
                startActivity(MyBankCardActivity.class);
                break;
            case R.id.my_broke_the_news:
                startActivity(MyBrokeTheNewsActivity.class);
                break;
            case R.id.my_collect:
                startActivity(MyCollectionActivity.class);
                break;
            case R.id.records_of_consumption:
                startActivity(RecordsOfConsumptionActivity.class);
                break;
            case R.id.system_message:
                startActivity(SystemMessageActivity.class);
                break;
            case R.id.my_vote:
                //我的调研
                Intent intent=new Intent(mContext, MyQuestionnaireInvestigationActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.my_release:
                startActivity(MyReleaseActivity.class);
                break;
            case R.id.my_questionnaire_investigation:
                //我的问卷
                intent=new Intent(mContext, MyQuestionnaireInvestigationActivity.class);
                intent.putExtra("type",0);
                startActivity(intent);
                break;
            case R.id.layout_opinion:
                startActivity(OpinionListActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void innt() {
        toolbar.setBackGone();
        toolbar.setBgTransparent();
        toolbar.setTitle("个人中心");
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void inntEvent() {
        // The settings button opens SettingActivity whatever the login state, and the id passed to
        // click is ignored.
        toolbar.setButtonOnclick(R.mipmap.set, new IonClick() {
            @Override
            public void click(String id) {
                startActivity(SettingActivity.class);
            }
        });
    }

    @Override
    protected void download() {

    }

    /**
     * 设置用户信息
     */
    private void setUserInfo() {
        // The flag is read again each time so that isLogin matches the stored state before any
        // click is handled.
        isLogin = UserData.isLogin(mContext);
        if (isLogin) {
            tv_username.setText(UserData.getUserNickName(mContext));
            // The photo is cached in memory and on disk and decoded as RGB_565, which takes 2
            // bytes per pixel instead of the 4 that ARGB_8888 needs.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            ImageLoader.getInstance().displayImage(UserData.getUserHeadPhoto(mContext), iv_headPhoto, options);
        } else {
            // The logged-out branch restores the placeholder text and the bundled default avatar,
            // replacing any photo left over from an earlier login.
            tv_username.setText("点击登录/注册");
            iv_headPhoto.setImageResource(R.mipmap.my_head);
        }
    }
}
