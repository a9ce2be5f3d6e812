/*
 * Shows the courier's receive-order screen: a title bar over two tabs, 待收件 (to receive) and 已送达
 * (delivered), each a fragment paged by a ViewPager and driven by a sliding tab strip. initView
 * builds the fragments and the adapter. initData styles the title bar and turns its right text
 * into a button. initListener makes that button open OrderCancelActivity. Tab titles and fragments
 * are matched by index, so the two lists must stay the same length and order.
 */
package com.valrovik.hongcangcouplet.module.senderorder.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.senderorder.adapter.TabFragmentPagerAdapter;
import com.valrovik.hongcangcouplet.module.senderorder.view.fragment.ReceiveArrivedFragment;
import com.valrovik.hongcangcouplet.module.senderorder.view.fragment.ReceiveToReceiveFragment;
import com.valrovik.hongcangcouplet.utils.TitleBar;

import java.util.ArrayList;

/**
 * 接单：待收件 / 已送达 两个标签页
 */

public class ReceiveOrderMainActivity extends BaseActivity {
    /**
     * The view fields are filled by ReceiveOrderMainActivity_ViewBinding, so they are null before
     * binding and after unbind.
     */
    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;
    @BindView(R.id.order_receive_mViewpager)
    ViewPager mViewpager;
    @BindView(R.id.order_receive_tabLayout)
    SlidingTabLayout mTtab;

    private TabFragmentPagerAdapter tabFragmentPagerAdapter;

    /**
     * Fragment at index i is shown under the title mFTabs[i].
     */
    private ArrayList<Fragment> mViewList = new ArrayList<>();
    private String[] mFTabs = {"待收件", "已送达"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_receive_order;
    }

    @Override
    protected void initView() {
        // The add order must match mFTabs: index 0 is the to-receive tab, index 1 the delivered
        // tab.
        mViewList.add(new ReceiveToReceiveFragment());
        mViewList.add(new ReceiveArrivedFragment());
        tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mFTabs, mViewList);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them.
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.setAdapter(tabFragmentPagerAdapter);
        // The tab strip reads its titles and page count from the pager's adapter, so the adapter
        // has to be set first.
        mTtab.setViewPager(mViewpager);
    }

    @Override
    protected void initData() {
        titleBarParent.setTvTitleBackTextVisible(View.INVISIBLE);
        titleBarParent.setTvTitleText(R.string.tv_title_receive_order);

        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);
        titleBarParent.setIvTitleRightVisible(View.INVISIBLE);
        // The call returns the right-hand TextView, which is then restyled as a rounded button
        // labelled with the cancel-order string.
        TextView debitRecords = titleBarParent.setTvTitleRightVisible(View.VISIBLE);
        debitRecords.setText(R.string.tv_title_cancel_order);
        debitRecords.setTextColor(getResources().getColor(R.color.title_color));
        debitRecords.setBackgroundResource(R.drawable.btn_style_corners);

    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBarParent.setTitleLeftParentListener();
        // Replaces the right text's listener so that a tap opens the order-cancel screen.
        titleBarParent.resetTitleRightTvListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReceiveOrderMainActivity.this,OrderCancelActivity.class);
                startActivity(intent);
            }


        });
    }

}
