/*
 * Channel manager. innt loads the two channel lists saved in Hawk, and each tap moves one channel
 * between them. save writes both lists to Hawk and ListDataSaveUtil, sets the activity result and
 * redraws both grids. The two fields are the only state, and every change goes through save.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.orhanobut.hawk.Hawk;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.module.index.bean.ChannelItem;
import com.telnenia.xningmedia.utils.ListDataSaveUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.util.ArrayList;

/**
 * 频道管理（NewsActivity 的“+”）：点“我的频道”里的栏目移到“更多频道”，点“更多频道”里的栏目加到我的频道末尾，
 * 我的频道的顺序即新闻资讯的标签顺序。每次改动都存入 Hawk 和 ListDataSaveUtil（NewsActivity 读取的键），
 * 并回传 ResultCode，NewsActivity 据此重建标签。
 */
public class ChannelActivity extends BaseActivity {
    private ToolBarView toolbar;
    private GridView gvSelected;
    private GridView gvUnselected;
    private ArrayList<ChannelItem> selected = new ArrayList<>();
    private ArrayList<ChannelItem> unselected = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel;
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        gvSelected = findViewById(R.id.gv_selected);
        gvUnselected = findViewById(R.id.gv_unselected);
    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("频道管理");
    }

    @Override
    protected void innt() {
        // Hawk gives null when nothing is saved yet. Both lists then stay empty and the grids show
        // nothing.
        ArrayList<ChannelItem> savedSelected = Hawk.get(NewsActivity.SELECTED_CHANNEL);
        ArrayList<ChannelItem> savedUnselected = Hawk.get(NewsActivity.UNSELECTED_CHANNEL);
        if (savedSelected != null) {
            selected.addAll(savedSelected);
        }
        if (savedUnselected != null) {
            unselected.addAll(savedUnselected);
        }
        show();
    }

    @Override
    protected void inntEvent() {
        gvSelected.setOnItemClickListener((parent, view, position, id) -> {
            // This blocks removing the last selected channel. With one channel left a tap only
            // shows a toast.
            if (selected.size() <= 1) {
                ToastUtil.showText("至少保留一个频道");
                return;
            }
            // For example, selected [A, B, C] with a tap at position 1 becomes [A, C], and B goes
            // to the end of unselected.
            unselected.add(selected.remove(position));
            save();
        });
        gvUnselected.setOnItemClickListener((parent, view, position, id) -> {
            // Added channels always go to the end, which is their tab order on the news screen.
            selected.add(unselected.remove(position));
            save();
        });
    }

    @Override
    protected void download() {
    }

    private void save() {
        Hawk.put(NewsActivity.SELECTED_CHANNEL, selected);
        Hawk.put(NewsActivity.UNSELECTED_CHANNEL, unselected);
        // The combined list is selected followed by unselected, e.g. [A, C] and [D, B] give [A, C,
        // D, B].
        ArrayList<ChannelItem> all = new ArrayList<>(selected);
        all.addAll(unselected);
        ListDataSaveUtil.putObject(mContext, "userChannelList", selected);
        ListDataSaveUtil.putObject(mContext, "otherChannelList", unselected);
        ListDataSaveUtil.putObject(mContext, "allSaveChannelList", all);
        // This flag is set to true on every save.
        ListDataSaveUtil.putBoolean(mContext, "news_channelID", true);
        // The result is set on every change and never cleared, so one move is enough for the
        // caller to rebuild.
        setResult(ResultCode);
        show();
    }

    private void show() {
        // The adapters are rebuilt from new name lists each time, so grid positions always match
        // list indexes.
        gvSelected.setAdapter(new ArrayAdapter<>(this, R.layout.item_channel, names(selected)));
        gvUnselected.setAdapter(new ArrayAdapter<>(this, R.layout.item_channel, names(unselected)));
    }

    private static ArrayList<String> names(ArrayList<ChannelItem> items) {
        ArrayList<String> names = new ArrayList<>();
        for (ChannelItem item : items) {
            names.add(item.getName());
        }
        return names;
    }
}
