// 替身(stand-in)：代替 FlycoTabLayout 库的 OnTabSelectListener。
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
