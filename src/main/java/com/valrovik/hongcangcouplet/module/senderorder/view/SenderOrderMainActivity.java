/*
 * Hosts four order-status lists in a ViewPager that is linked to a sliding tab strip. The screen
 * also sets up a title bar whose right-hand text button opens the order-cancel screen. The
 * generated binding class assigns the three bound view fields. initView builds the fragments and
 * adapter, initData styles the title bar, and initListener attaches the click handlers. The
 * page-change and tab-select listeners only write log lines, and page switching comes from linking
 * the tab strip to the pager.
 */
package com.valrovik.hongcangcouplet.module.senderorder.view;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.senderorder.adapter.TabFragmentPagerAdapter;
import com.valrovik.hongcangcouplet.module.senderorder.view.fragment.SendHaveArrivedFragment;
import com.valrovik.hongcangcouplet.module.senderorder.view.fragment.SendSendingFragment;
import com.valrovik.hongcangcouplet.module.senderorder.view.fragment.SendToGetFragment;
import com.valrovik.hongcangcouplet.module.senderorder.view.fragment.SendToSendFragment;
import com.valrovik.hongcangcouplet.utils.TitleBar;

import java.util.ArrayList;

/**
 * 送货单管理页面
 */
public class SenderOrderMainActivity extends BaseActivity {
    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;
    @BindView(R.id.order_tabLayout)
    SlidingTabLayout mTtab;
    @BindView(R.id.order_mViewpager)
    ViewPager mViewpager;

    private TabFragmentPagerAdapter mfpAdapter;
    private ArrayList<Fragment> mViewList = new ArrayList<>();
    /**
     * Kept in the same order as the fragments added in initView, because both are handed to the
     * pager adapter side by side and index i of one goes with index i of the other.
     */
    private String[] mFTabs = {"待领取", "待配送", "配送中", "已送达"};

    @Override
    protected int getLayoutResId() {
        return R.layout.activty_send_order;
    }

    @Override
    protected void initView() {
        mViewList.add(new SendToGetFragment());
        mViewList.add(new SendToSendFragment());
        mViewList.add(new SendSendingFragment());
        mViewList.add(new SendHaveArrivedFragment());

        mfpAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mFTabs, mViewList);
        // With exactly four pages, a limit of 4 keeps every page alive once it is created.
        // Switching tabs therefore never tears down a fragment's view and its loaded list.
        mViewpager.setOffscreenPageLimit(4);
        mViewpager.setAdapter(mfpAdapter);
        // The tab strip builds its tabs from the pager's adapter, so setAdapter must run before
        // this call.
        mTtab.setViewPager(mViewpager);

        initViewPagerListener();
    }

    /**
     * Every callback here only logs. Reacting to page changes would need code added in these
     * methods.
     */
    private void initViewPagerListener() {
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.i("hgzhgz--->", " onPageScrolled: " + position);
            }

            @Override
            public void onPageSelected(int position) {
                Log.i("hgzhgz--->", " position: " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.i("hgzhgz--->", " onPageScrollStateChanged: " + state);
            }
        });
    }

    @Override
    protected void initData() {
        titleBarParent.setTvTitleBackTextVisible(View.INVISIBLE);
        titleBarParent.setTvTitleText(R.string.tv_title_mail_order);
        titleBarParent.setTitleRightParentVisible(View.VISIBLE);
        titleBarParent.setIvTitleRightVisible(View.INVISIBLE);
        // The setter returns the right-hand TextView, which is reused as the cancel-order button
        // and styled in the following lines.
        TextView debitRecords = titleBarParent.setTvTitleRightVisible(View.VISIBLE);
        debitRecords.setText(R.string.tv_title_cancel_order);
        debitRecords.setTextColor(getResources().getColor(R.color.home_title_color));
        debitRecords.setBackgroundResource(R.drawable.btn_style_corners);
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBarParent.setTitleLeftParentListener();
        titleBarParent.resetTitleRightTvListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SenderOrderMainActivity.this, OrderCancelActivity.class);
                // cancelType 0 is read by OrderCancelActivity. Its meaning is set by that
                // activity, not here.
                intent.putExtra("cancelType", 0);
                startActivity(intent);
            }
        });

        // Both handlers only log. Choosing a tab already moves the pager through the link made by
        // setViewPager.
        mTtab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Log.i("hgzhgz--->", " onTabSelect: " + position);
            }

            @Override
            public void onTabReselect(int position) {
                Log.i("hgzhgz--->", " onTabReselect: " + position);
            }
        });

    }

}
