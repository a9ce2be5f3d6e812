/*
 * Builds a reusable page title bar by inflating the titlebar_layout tree once and adding it as
 * this FrameLayout's child, so every getter and setter looks its view up by id inside that one
 * tree. The left side holds a back icon and text, the middle a title, and the right side an icon
 * and text, each reachable for text, visibility or click changes. Both constructors call initView,
 * so the tree is attached before any accessor runs. The view fields are reassigned on every lookup
 * and only hold the last view found.
 */
package com.valrovik.hongcangcouplet.utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrovik.hongcangcouplet.R;

/**
 * 实现页面标题栏组成的类
 */
public class TitleBar extends FrameLayout {
    /* 标题栏的父布局 */
    private RelativeLayout llTitleBarParent;
    /* 标题栏左边的父布局 */
    private RelativeLayout rlTitleLeftParent;
    /* 标题栏左边的返回图标 */
    private ImageView ivTitleBack;
    /* 标题栏左边的返回文字 */
    private TextView tvTitleBackText;
    /* 标题栏中间的标题 */
    private TextView tvTitleText;
    /* 标题栏右边的父布局 */
    private RelativeLayout rlTitleRightParent;
    /* 标题栏右边的图标 */
    private ImageView ivTitleRight;
    /* 标题栏右边的文字 */
    private TextView tvTitleRight;
    /**
     * Root of the inflated title layout; created on first use by titleBarResLayout and reused
     * afterwards.
     */
    private RelativeLayout relatParentTitleLayout;

    public TitleBar(@NonNull Context context) {
        super(context);
        initView();
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Called from both constructors so the title layout is attached as soon as the view exists;
     * otherwise the accessors would search a tree that is never shown.
     */
    private void initView(){
        addView(titleBarResLayout());
    }

    /**
     * 用来加载标题布局
     */
    public View titleBarResLayout(){
        // Inflate only once per instance: a second inflation would produce a detached tree, and
        // changes made to it would never appear on screen.
        if(relatParentTitleLayout==null){
            // Inflated with a null parent, so the XML root's layout_ attributes are dropped and
            // addView attaches it with default FrameLayout params.
            relatParentTitleLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.titlebar_layout, null);
        }
        return relatParentTitleLayout;
    }

    /**
     * 动态设置标题栏的背景
     */
    public void setTitleParentBackgroundColor(int colorId){
        // colorId goes to setBackgroundResource, so it must be a color or drawable resource id,
        // not a packed ARGB value.
        llTitleBarParent = (RelativeLayout) titleBarResLayout().findViewById(R.id.ll_title_bar_parent);
        llTitleBarParent.setBackgroundResource(colorId);
    }

    public RelativeLayout getTitleLeftParent(){
        rlTitleLeftParent = (RelativeLayout) titleBarResLayout().findViewById(R.id.rl_title_left_parent);
        return rlTitleLeftParent;
    }

    /**
     * 给标题栏左边父布局设置点击事件
     */
    public void setTitleLeftParentListener(){
        // Default back action: a tap finishes the host activity. This requires getContext() to be
        // an Activity, or the cast throws ClassCastException on click.
        getTitleLeftParent().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)getContext()).finish();
            }
        });
    }

    /**
     * 重置标题栏左边父布局的点击事件
     */
    public void resetTitleLeftParentListener(OnClickListener onClickListener){
        // A view keeps one click listener, so this replaces the finish action installed by
        // setTitleLeftParentListener, and whichever call comes last wins.
        getTitleLeftParent().setOnClickListener(onClickListener);
    }

    /**
     * 重置标题栏右边文字的点击事件
     */
    public void resetTitleRightTvListener(OnClickListener onClickListener){
        getTvTitleRight().setOnClickListener(onClickListener);
    }

    /**
     * 重置标题栏右边图标的点击事件
     */
    public void resetTitleRightIvListener(OnClickListener onClickListener){
        getIvTitleRight().setOnClickListener(onClickListener);
    }

    /**
     * 获取Title左边返回的ImageView
     */
    public ImageView getIvTitleBack(){
        ivTitleBack = (ImageView) titleBarResLayout().findViewById(R.id.iv_title_back);
        return ivTitleBack;
    }

    /**
     * 获取Title左边的返回文字
     */
    public TextView getTvTitleBackText(){
        tvTitleBackText = (TextView) titleBarResLayout().findViewById(R.id.tv_title_back_text);
        return tvTitleBackText;
    }

    /**
     * 动态设置标题栏左边返回文字的可见性
     */
    public TextView setTvTitleBackTextVisible(int visibility) {
        TextView tvTitleBackText = getTvTitleBackText();
        // Only VISIBLE and INVISIBLE are applied; any other value, such as View.GONE, leaves the
        // visibility unchanged, and the view is still returned for chaining.
        switch (visibility) {
            case View.VISIBLE:
                tvTitleBackText.setVisibility(View.VISIBLE);
                break;
            case View.INVISIBLE:
                tvTitleBackText.setVisibility(View.INVISIBLE);
                break;
        }
        return tvTitleBackText;
    }

    /**
     * 获取Title中间Text
     */
    public TextView getTvTitleText(){
        tvTitleText = (TextView) titleBarResLayout().findViewById(R.id.tv_title_text);
        return tvTitleText;
    }

    /**
     * 设置标题栏中间文字
     */
    public TextView setTvTitleText(int resId){
        TextView tvTitleText = getTvTitleText();
        // resId is a string resource id, resolved by TextView.setText(int).
        tvTitleText.setText(resId);
        return tvTitleText;
    }

    /**
     * 获取标题栏右边的父布局
     */
    public RelativeLayout getTitleRightParent(){
        rlTitleRightParent = (RelativeLayout) titleBarResLayout().findViewById(R.id.rl_title_right_parent);
        return rlTitleRightParent;
    }

    /**
     * 获取Title右边的ImageView
     */
    public ImageView getIvTitleRight(){
        ivTitleRight = (ImageView) titleBarResLayout().findViewById(R.id.iv_title_right);
        return ivTitleRight;
    }

    /**
     * 获取Title右边的TextView
     */
    public TextView getTvTitleRight(){
        tvTitleRight = (TextView) titleBarResLayout().findViewById(R.id.tv_title_right);
        return tvTitleRight;
    }

    /**
     * 动态设置Title右边父布局的可见性
     */
    public RelativeLayout setTitleRightParentVisible(int visibility) {
        RelativeLayout rlTitleRightParent = getTitleRightParent();
        // Same rule as setTvTitleBackTextVisible: values other than VISIBLE and INVISIBLE are
        // ignored.
        switch (visibility) {
            case View.VISIBLE:
                rlTitleRightParent.setVisibility(View.VISIBLE);
                break;
            case View.INVISIBLE:
                rlTitleRightParent.setVisibility(View.INVISIBLE);
                break;
        }
        return rlTitleRightParent;
    }

    /**
     * 动态设置Title右边图标的可见性
     */
    public ImageView setIvTitleRightVisible(int visibility) {
        ImageView ivTitleRight = getIvTitleRight();
        switch (visibility) {
            case View.VISIBLE:
                ivTitleRight.setVisibility(View.VISIBLE);
                break;
            case View.INVISIBLE:
                ivTitleRight.setVisibility(View.INVISIBLE);
                break;
        }
        return ivTitleRight;
    }

    /**
     * 动态设置Title右边文字的可见性
     */
    public TextView setTvTitleRightVisible(int visibility) {
        TextView tvTitleRight = getTvTitleRight();
        switch (visibility) {
            case View.VISIBLE:
                tvTitleRight.setVisibility(View.VISIBLE);
                break;
            case View.INVISIBLE:
                tvTitleRight.setVisibility(View.INVISIBLE);
                break;
        }
        return tvTitleRight;
    }
}
