/*
 * Settings screen that shows the app version and cache size, with rows for editing the profile,
 * changing the password, clearing the cache and logging out. onResume re-reads the login state
 * each time the screen appears and shows or hides the two logout views. onClick sends a logged-out
 * user to LoginActivity for any bound row. Clearing the cache and logging out each ask for
 * confirmation in an AlertDialog first.
 */
package com.telnenia.xningmedia.module.me.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.utils.DataCleanManager;
import com.telnenia.xningmedia.utils.ListDataSaveUtil;
import com.telnenia.xningmedia.utils.MyUtils;
import com.telnenia.xningmedia.utils.UserData;
import com.telnenia.xningmedia.widget.ToolBarView;

/**
 * @功能描述： 设置
 */

public class SettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_logout)
    TextView tv_logout;
    @BindView(R.id.tv_logout1)
    TextView tv_logout1;
    /**
     * Refreshed in onResume and read by onClick, so it reflects the state as of the screen's last
     * return to the front.
     */
    private boolean isLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void innt() {
        tvVersion.setText(MyUtils.getVersion(this));
        try {
            // Adding "" turns the size result into text. If it throws, the trace is printed and
            // the label keeps its layout text.
            tvCache.setText(DataCleanManager.getTotalCacheSize(this) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void inntEvent() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read here rather than in innt so that coming back from LoginActivity updates the logout
        // views.
        isLogin = UserData.isLogin(mContext);
        if (isLogin) {
            tv_logout.setVisibility(View.VISIBLE);
            tv_logout1.setVisibility(View.VISIBLE);
        } else {
            tv_logout.setVisibility(View.GONE);
            tv_logout1.setVisibility(View.GONE);
        }
    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("设置");
    }

    @OnClick({R.id.view_updatainfo, R.id.view_updatePwd, R.id.view_clear, R.id.tv_logout})
    public void onClick(View view) {
        // Applies to all four rows, so even clearing the cache asks a logged-out user to log in
        // first.
        if (!isLogin) {
            startActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.view_updatainfo:
                startActivity(UserInfoActivity.class);
                break;
            case R.id.view_updatePwd:
                startActivity(UpdatePasswordActivity.class);
                break;
            case R.id.view_clear:
                showClearDialog();
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
        }
    }

    public void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否退出登录?");
        builder.setPositiveButton("确定", (dialogInterface, i) -> {
            // Clears the data ListDataSaveUtil holds and closes the screen. Clearing happens
            // before finish.
            ListDataSaveUtil.clear();
            finish();
        });
        builder.setNegativeButton("取消", (dialogInterface, i) -> {
        });
        builder.create().show();
    }

    public void showClearDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否清除缓存！");
        builder.setPositiveButton("确定", (dialogInterface, i) -> {
            DataCleanManager.clearAllCache(SettingActivity.this);
            try {
                // Measured again after clearing so the label shows what is left.
                tvCache.setText(DataCleanManager.getTotalCacheSize(this) + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        builder.setNegativeButton("取消", (dialogInterface, i) -> {
        });
        builder.create().show();
    }

    @Override
    protected void download() {

    }
}
