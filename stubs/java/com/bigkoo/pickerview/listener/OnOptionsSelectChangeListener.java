// 替身(stand-in)：代替 Android-PickerView 库的 OnOptionsSelectChangeListener。
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
