package com.telnenia.xningmedia.module.me;

import static com.telnenia.xningmedia.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.StubServerRule;
import com.telnenia.xningmedia.Ui;
import com.telnenia.xningmedia.module.me.activity.MyActivityActivity;
import com.telnenia.xningmedia.module.me.activity.MyBrokeTheNewsActivity;
import com.telnenia.xningmedia.module.me.activity.RecordsOfConsumptionActivity;
import com.telnenia.xningmedia.module.me.activity.SystemMessageActivity;
import com.telnenia.xningmedia.module.me.activity.WebViewActivity;
import com.telnenia.xningmedia.module.service.activity.MyBankCardActivity;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.NetConnectionUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class UserListsTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void messagesTipsRecordsCardAndActivities() throws Exception {
        Ui.login();
        SystemMessageActivity messages = Ui.start(SystemMessageActivity.class);
        ListAdapter rows = Ui.rows(messages.findViewById(R.id.listView));
        Ui.waitFor(() -> rows.getCount() == 3);
        assertEquals("系统消息", text(rows.getView(0, null, null), R.id.tv_status));
        assertEquals("您的爆料已被采纳，感谢您的参与", text(rows.getView(1, null, null), R.id.title));
        assertEquals("用户消息", text(rows.getView(1, null, null), R.id.tv_status));

        // a tip sent as the tip screen sends it, then listed under 我的爆料 and opened as its H5 page
        File photo = File.createTempFile("tip", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Map<String, Object> tip = new HashMap<>();
        tip.put("title", "路灯不亮");
        tip.put("content", "民主路路灯坏了");
        AtomicReference<String> reply = new AtomicReference<>();
        NetConnectionUtil.netUploadBroke(tip, Collections.singletonList(photo), ApiUrl.SERVICE_UPLOADBROKE, messages, null, new INetCallBack() {
            public void onResponse(String data) {
                reply.set(data);
            }

            public void onFailure(int code) {
                reply.set("failed");
            }
        });
        Ui.waitFor(() -> reply.get() != null);
        MyBrokeTheNewsActivity tips = Ui.start(MyBrokeTheNewsActivity.class);
        PullToRefreshListView list = tips.findViewById(R.id.listView);
        Ui.waitFor(() -> Ui.rows(list).getCount() == 1);
        assertEquals("路灯不亮", text(Ui.rows(list).getView(0, null, null), R.id.title));
        Ui.tapRow(list, 0);
        assertTrue(Ui.started(tips, WebViewActivity.class).getStringExtra("url").startsWith(ApiUrl.H5_BROKEDETAILS + "id="));

        assertEquals("消费记录", text(Ui.start(RecordsOfConsumptionActivity.class).findViewById(R.id.toolbar), R.id.tv_title));
        assertEquals("银行卡", text(Ui.start(MyBankCardActivity.class).findViewById(R.id.toolbar), R.id.tv_title));
        TabLayout tabs = Ui.start(MyActivityActivity.class).findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("门票", tabs.getTabAt(2).getText().toString());
    }
}
