/*
 * Message center screen with one row per notification type; each row shows the type's name and an
 * unread badge, and tapping it opens that type's list. Rows are built in code from three parallel
 * arrays, and each badge view is kept in tvCounts under the same index. Counts are requested from
 * the presenter on every resume and written back through updateNotifyTypeInfo.
 */
package com.valrovik.hongcangcouplet.module.news.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.homepage.main.entity.NotifyTyprEntity;
import com.valrovik.hongcangcouplet.module.news.contract.DetailNotificationListContract;
import com.valrovik.hongcangcouplet.module.news.presenter.DetailsNotificationListPresenter;
import com.valrovik.hongcangcouplet.utils.TitleBar;

import java.util.List;

/**
 * 消息中心：各类通知及其未读数，点击进入对应列表
 */
public class DetailNotificationListActivity extends BaseActivity implements DetailNotificationListContract.View {

    //通知类型（与 v1/notify/type 的 type、v1/notify/index 的 type 一致）、标题、列表页
    private static final String[] TYPES = {"platform", "account", "sender", "deliver", "receiver"};
    /**
     * NAMES and TARGETS must line up index for index with TYPES; adding a type means adding to all
     * three arrays, and tvCounts takes its size from TYPES.
     */
    private static final String[] NAMES = {"平台通知", "账户通知", "寄件通知", "配送通知", "收件通知"};
    private static final Class[] TARGETS = {PlatformNotifyActivity.class, AccountNotifyActivity.class,
            MailNotifyActivity.class, SendNotifyActivity.class, ReceiverNotifyActivity.class};

    private TitleBar titleBarParent;
    private TextView[] tvCounts = new TextView[TYPES.length];
    private DetailsNotificationListPresenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notification_type_list;
    }

    @Override
    protected void initView() {
        titleBarParent = (TitleBar) findViewById(R.id.title_bar_parent);
        titleBarParent.setTvTitleBackTextVisible(View.INVISIBLE);
        titleBarParent.getTvTitleText().setText("消息中心");
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);

        LinearLayout llParent = (LinearLayout) findViewById(R.id.ll_notify_type_parent);
        for (int i = 0; i < TYPES.length; i++) {
            // The row is inflated against the parent but not attached, so it gets the parent's
            // layout params; addView below attaches it.
            View item = getLayoutInflater().inflate(R.layout.stub_notify_type_item, llParent, false);
            ((TextView) item.findViewById(R.id.tv_notify_type_name)).setText(NAMES[i]);
            tvCounts[i] = (TextView) item.findViewById(R.id.tv_notify_type_count);
            // Copied into a final local because the anonymous listener cannot capture the changing
            // loop index.
            final Class target = TARGETS[i];
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(DetailNotificationListActivity.this, target));
                }
            });
            llParent.addView(item);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBarParent.setTitleLeftParentListener();
    }

    @Override
    protected void initData() {
        presenter = new DetailsNotificationListPresenter(this, mLifecycleProvider);
        setPresenter(presenter);
    }

    @Override
    protected void onResume() {
        // This call needs the presenter that initData sets up to exist already.
        super.onResume();
        //从列表返回时刷新未读数
        presenter.getNotifyTypeTotalCount();
    }

    @Override
    public void updateNotifyTypeInfo(List<NotifyTyprEntity> notifyTyprEntities) {
        // All badges are hidden first, so a type that is missing from the response or has zero
        // unread shows no badge; a null list leaves every badge hidden.
        for (TextView tvCount : tvCounts) {
            tvCount.setVisibility(View.GONE);
        }
        if (notifyTyprEntities == null) {
            return;
        }
        for (NotifyTyprEntity entity : notifyTyprEntities) {
            for (int i = 0; i < TYPES.length; i++) {
                // Example: entries sender "3" and account "0" show only the sender badge, with
                // text 3; a type string not in TYPES is ignored.
                if (TYPES[i].equals(entity.getType()) && Integer.parseInt(entity.getNums()) > 0) {
                    tvCounts[i].setText(entity.getNums());
                    tvCounts[i].setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
