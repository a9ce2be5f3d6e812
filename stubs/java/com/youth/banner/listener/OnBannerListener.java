// 替身(stand-in)：代替 youth Banner 库的 OnBannerListener。
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
