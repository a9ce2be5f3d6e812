/*
 * Shows a sender's submitted application in read-only form. initData reads the entity passed in
 * the launching intent and hands it to initSenderData, which copies the counts, name, city and
 * phone into the bound views and loads the front and back ID card images with Glide. initView
 * blocks editing on the two EditTexts, so the screen only displays data.
 */
package com.valrovik.hongcangcouplet.module.applysender.view;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.applysender.contract.ConfirmSenderContract;
import com.valrovik.hongcangcouplet.module.applysender.model.CardEntity;
import com.valrovik.hongcangcouplet.module.applysender.model.RequestAndConformSenderEntity;
import com.valrovik.hongcangcouplet.utils.TitleBar;

/**
 * description: 确认申请信息
 */
public class ConfirmSenderActivity extends BaseActivity implements ConfirmSenderContract.View {
    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;
    @BindView(R.id.tv_order_quantity)
    TextView tvOrderQuantity;
    @BindView(R.id.tv_total_order_quantity)
    TextView tvTotalOrderQuantity;
    @BindView(R.id.tv_sender_name)
    EditText tvSenderName;
    @BindView(R.id.tv_sender_contact_way)
    EditText tvSenderContactWay;
    @BindView(R.id.tv_sender_city)
    TextView tvSenderCity;
    @BindView(R.id.iv_front_id_card)
    ImageView ivFrontIdCard;
    @BindView(R.id.iv_reverse_id_card)
    ImageView ivReverseIdCard;

    /**
     * Set in initData from the intent extra and stays null when the extra is absent.
     */
    RequestAndConformSenderEntity requestAndConformSenderEntity;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sender_info;
    }

    @Override
    protected void initView() {
        // Hiding the cursor and clearing both focus flags stops the EditText from taking input, so
        // the name shows but cannot be edited.
        tvSenderName.setCursorVisible(false);
        tvSenderName.setFocusable(false);
        tvSenderName.setFocusableInTouchMode(false);

        tvSenderContactWay.setCursorVisible(false);
        tvSenderContactWay.setFocusable(false);
        tvSenderContactWay.setFocusableInTouchMode(false);

    }

    @Override
    protected void initData() {
        titleBarParent.setTvTitleBackTextVisible(android.view.View.INVISIBLE);
        titleBarParent.setTvTitleText(R.string.tv_sender_info_title);
        titleBarParent.setTitleRightParentVisible(android.view.View.INVISIBLE);
        // The extra is read under the key "RequestAndConformSenderEntity"; if it is missing, the
        // field is null, and a different Serializable type stored under that key fails the cast
        // with ClassCastException.
        requestAndConformSenderEntity = ((RequestAndConformSenderEntity) getIntent().getSerializableExtra("RequestAndConformSenderEntity"));
        initSenderData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBarParent.setTitleLeftParentListener();
    }

    /**
     * Requires the views to be bound already, because it writes straight into the bound fields.
     */
    private void initSenderData() {
        // With no entity, every view keeps whatever its layout defines.
        if (requestAndConformSenderEntity != null) {
            String name = requestAndConformSenderEntity.getName();
            String city = requestAndConformSenderEntity.getCity();
            CardEntity cardFaceEntity = requestAndConformSenderEntity.getCard_face();
            CardEntity cardBackEntity = requestAndConformSenderEntity.getCard_back();
            String phone = requestAndConformSenderEntity.getPhone();
            String monthFinishCount = requestAndConformSenderEntity.getMonth_finish_counts();
            String finishCount = requestAndConformSenderEntity.getFinish_counts();

            // Both counts come as strings and are shown unformatted.
            tvOrderQuantity.setText(monthFinishCount);
            tvTotalOrderQuantity.setText(finishCount);
            tvSenderName.setText(name);
            tvSenderCity.setText(city);
            tvSenderContactWay.setText(phone);
            // Both card entities must be non-null here; each one's getSmall() value is passed to
            // Glide as the image source for its ImageView.
            Glide.with(this).load(cardFaceEntity.getSmall()).into(ivFrontIdCard);
            Glide.with(this).load(cardBackEntity.getSmall()).into(ivReverseIdCard);
        }
    }
}
