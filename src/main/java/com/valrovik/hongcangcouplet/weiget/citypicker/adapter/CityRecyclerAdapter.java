/*
 * Backs a single-column city list whose position 0 is a synthetic locate entry and whose other
 * rows are the given cities in the given order. Each row is a letter header stacked above a name.
 * The header is hidden when the previous row has the same first letter from PinyinUtils, so only
 * the first row of each group shows it; this relies on rows with the same letter being adjacent.
 * Row 0's text and click action follow the locate state set through updateLocateState, which
 * rebinds only that row. getPositionForSection lets an index bar scroll to the first row of a
 * letter.
 */
package com.valrovik.hongcangcouplet.weiget.citypicker.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.weiget.citypicker.model.City;
import com.valrovik.hongcangcouplet.weiget.citypicker.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表：第一项为定位城市，其后为传入的城市，按拼音首字母分组显示字母标题
 */
public class CityRecyclerAdapter extends RecyclerView.Adapter<CityRecyclerAdapter.CityViewHolder> {

    /* 定位状态：定位中、定位成功 */
    private static final int LOCATING = 111;
    private static final int LOCATE_SUCCESS = 888;

    private final Context mContext;
    private final List<City> mCities = new ArrayList<>();
    private OnCityClickListener onCityClickListener;
    /**
     * Starts as locating, so row 0 reads as in progress until updateLocateState is called.
     */
    private int locateState = LOCATING;
    private String locatedCity;

    public CityRecyclerAdapter(Context context, List<City> cities) {
        this.mContext = context;
        // 拼音 "0" 对应 PinyinUtils 的“定位”分组
        mCities.add(new City("定位", "0"));
        mCities.addAll(cities);
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.onCityClickListener = listener;
    }

    /**
     * @param state 111 定位中，888 定位完成（city 为空表示定位失败）
     */
    public void updateLocateState(int state, String city) {
        this.locateState = state;
        this.locatedCity = city;
        // Only row 0 depends on the locate state, and mCities is filled only in the constructor,
        // so rebinding that one row is enough.
        notifyItemChanged(0);
    }

    /**
     * 字母分组的第一项位置，没有该分组返回 -1
     */
    public int getPositionForSection(String letter) {
        // Returns the first match, which is the row showing the group's header because rows of one
        // group are adjacent.
        for (int i = 0; i < mCities.size(); i++) {
            if (letter.equals(PinyinUtils.getFirstLetter(mCities.get(i).getPinyin()))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Density is truncated to an int and used as the dp multiplier, e.g. density 3.0 makes the
        // name row 48 * 3 = 144px high.
        int dp = (int) mContext.getResources().getDisplayMetrics().density;
        // Every position uses the same view type, so this one header-plus-name layout serves all
        // rows, and the holder keeps both TextViews to avoid lookups when binding.
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvLetter = new TextView(mContext);
        tvLetter.setPadding(16 * dp, 6 * dp, 16 * dp, 6 * dp);
        tvLetter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvLetter.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
        tvLetter.setBackgroundColor(ContextCompat.getColor(mContext, R.color.home_bg_color));
        layout.addView(tvLetter);

        TextView tvName = new TextView(mContext);
        tvName.setGravity(Gravity.CENTER_VERTICAL);
        tvName.setPadding(16 * dp, 0, 16 * dp, 0);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvName.setTextColor(ContextCompat.getColor(mContext, R.color.main_font_color));
        layout.addView(tvName, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48 * dp));
        return new CityViewHolder(layout, tvLetter, tvName);
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        String letter = PinyinUtils.getFirstLetter(mCities.get(position).getPinyin());
        // Example: if rows 3 and 4 both yield "B", row 4's header is hidden; row 0 always shows
        // its header because it has no previous row.
        boolean sameGroup = position > 0
                && letter.equals(PinyinUtils.getFirstLetter(mCities.get(position - 1).getPinyin()));
        // Set on every bind, not only when hiding, because recycled holders may still carry a GONE
        // header from an earlier row.
        holder.tvLetter.setVisibility(sameGroup ? View.GONE : View.VISIBLE);
        holder.tvLetter.setText(letter);

        if (position == 0) {
            // Captured as final so the click listener acts on the state at bind time;
            // updateLocateState rebinds row 0 and thereby replaces the listener with one matching
            // the new state.
            final boolean located = locateState == LOCATE_SUCCESS && !TextUtils.isEmpty(locatedCity);
            if (located) {
                holder.tvName.setText(locatedCity);
            } else {
                // Any state other than LOCATING, and LOCATE_SUCCESS with an empty city, falls
                // through to the failure text.
                holder.tvName.setText(locateState == LOCATING ? "正在定位..." : "定位失败，点击重新定位");
            }
            // When located, tapping picks the located city by name like any other row; otherwise
            // tapping asks the host to locate again through onLocateClick, also while a locate is
            // still in progress.
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCityClickListener == null) {
                        return;
                    }
                    if (located) {
                        onCityClickListener.onCityClick(locatedCity);
                    } else {
                        onCityClickListener.onLocateClick();
                    }
                }
            });
        } else {
            final String name = mCities.get(position).getName();
            holder.tvName.setText(name);
            // A new listener is set on every bind so a recycled view never reports the name of the
            // row it showed before.
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCityClickListener != null) {
                        onCityClickListener.onCityClick(name);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mCities.size();
    }

    static class CityViewHolder extends RecyclerView.ViewHolder {
        final TextView tvLetter;
        final TextView tvName;

        CityViewHolder(View itemView, TextView tvLetter, TextView tvName) {
            super(itemView);
            this.tvLetter = tvLetter;
            this.tvName = tvName;
        }
    }

    public interface OnCityClickListener {
        void onCityClick(String name);

        void onLocateClick();
    }
}
