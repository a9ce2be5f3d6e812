/*
 * Callback for clicks on a list row and on its delete and edit controls, by position.
 */
package com.valrovik.hongcangcouplet.common;

import android.view.View;

public interface OnRecyclerViewItemClickListener {

    void onItemClick(View view, int position);
    void onItemDeleteClick(View view, int position);
    void onItemEditClick(View view, int position);
}
