// 替身(stand-in)：代替 com.liyi.viewer 库的 OnViewLongClickListener。
package com.liyi.viewer.listener;

import android.view.View;

public interface OnViewLongClickListener {
    boolean onViewLongClick(int position, View view);
}
