// 替身(stand-in)：代替 Android-PickerView 库的 OptionsPickerView，底部对话框里一到三列联动滚轮（系统 NumberPicker）。
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView {

    private final OptionsPickerBuilder mBuilder;
    private final LinearLayout mRoot;
    /**
     * Always a bottom Dialog in this stub, whatever isDialog was given. The library by default
     * adds the picker to the activity's decor view and uses a dialog only for isDialog(true).
     */
    private final Dialog mDialog;
    private final NumberPicker[] mWheels = new NumberPicker[3];
    private TextView mTvCancel;
    private TextView mTvSubmit;
    private List<?> mOptions1;
    private List<? extends List<?>> mOptions2;
    private List<? extends List<? extends List<?>>> mOptions3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mBuilder = builder;
        Context context = builder.context;
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setBackgroundColor(Color.WHITE);
        if (builder.layoutRes != 0) {
            // The library expects the custom layout to hold the wheels itself and looks them up by
            // id. This stub adds its own NumberPicker wheels after it instead.
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, mRoot, false);
            mRoot.addView(custom);
            builder.customListener.customLayout(custom);
        } else {
            mRoot.addView(createTopBar(context));
        }
        LinearLayout wheels = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            final int index = i;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onWheelChanged(index);
                }
            });
            mWheels[i] = wheel;
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        mRoot.addView(wheels);
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mRoot);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private View createTopBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        mTvCancel = new TextView(context);
        mTvCancel.setText("取消");
        mTvCancel.setPadding(40, 30, 40, 30);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = new TextView(context);
        title.setText(mBuilder.titleText);
        title.setTextSize(mBuilder.titleSize);
        title.setGravity(Gravity.CENTER);
        mTvSubmit = new TextView(context);
        mTvSubmit.setText("确定");
        mTvSubmit.setPadding(40, 30, 40, 30);
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        bar.addView(mTvCancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mTvSubmit);
        return bar;
    }

    public void setPicker(List<?> options1) {
        setPicker(options1, null, null);
    }

    /**
     * 三级联动：options2.get(i) 是第 i 项的下级，options3.get(i).get(j) 同理
     */
    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
        fill(0, mOptions1);
        onWheelChanged(-1);
    }

    // 上级滚轮变化时重填下级滚轮
    private void onWheelChanged(int index) {
        int o1 = mWheels[0].getValue();
        if (index < 1) {
            fill(1, mOptions2 == null ? null : mOptions2.get(o1));
        }
        if (index < 2) {
            fill(2, mOptions3 == null ? null : mOptions3.get(o1).get(mWheels[1].getValue()));
        }
        if (index >= 0 && mBuilder.changeListener != null) {
            mBuilder.changeListener.onOptionsSelectChanged(o1, mWheels[1].getValue(), mWheels[2].getValue());
        }
    }

    private void fill(int index, List<?> items) {
        NumberPicker wheel = mWheels[index];
        int size = items == null ? 0 : items.size();
        String[] texts = new String[size];
        for (int i = 0; i < size; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(size - 1, 0));
        wheel.setValue(0);
        if (size > 0) {
            wheel.setDisplayedValues(texts);
        }
        wheel.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 把当前选中的位置交给 OnOptionsSelectListener
     */
    public void returnData() {
        // There is no null check on the select listener here, whereas the library skips the call
        // when none was set.
        mBuilder.selectListener.onOptionsSelect(mWheels[0].getValue(), mWheels[1].getValue(), mWheels[2].getValue(), mRoot);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void setCancelTextColor(int color, int textSize) {
        mTvCancel.setTextColor(resolveColor(color));
        mTvCancel.setTextSize(textSize);
    }

    public void setSubmitTextColor(int color, int textSize) {
        mTvSubmit.setTextColor(resolveColor(color));
        mTvSubmit.setTextSize(textSize);
    }

    // 调用方既传颜色值（Color.GRAY）也传颜色资源 id（R.color.xxx）
    private int resolveColor(int color) {
        return (color >>> 24) == 0x7f ? mBuilder.context.getResources().getColor(color) : color;
    }
}
