// 替身(stand-in)：代替 Android-PickerView 库的 CustomListener，拿到自定义布局后绑定其中的控件。
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
