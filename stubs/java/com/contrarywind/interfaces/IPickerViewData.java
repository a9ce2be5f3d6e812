// 替身(stand-in)：代替 Android-PickerView 的 Wheel 库中的 IPickerViewData，选项的显示文字。
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
