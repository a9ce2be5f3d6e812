/*
 * Courier application form: name, phone, city, two identity-card photos and a protocol checkbox,
 * sent through RequestSenderPresenter. When started with a prior application it pre-fills text and
 * images; otherwise it asks the presenter for a location fix to fill the city. Picking a photo
 * stores its bitmap under a fixed key and asks the presenter to recognise the card. After a
 * successful submit it returns the record to the caller, opens ConfirmSenderActivity and finishes.
 */
package com.valrovik.hongcangcouplet.module.applysender.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.applysender.contract.RequestSenderContract;
import com.valrovik.hongcangcouplet.module.applysender.model.JuHeCardEntity;
import com.valrovik.hongcangcouplet.module.applysender.model.RequestAndConformSenderEntity;
import com.valrovik.hongcangcouplet.module.applysender.presenter.RequestSenderPresenter;
import com.valrovik.hongcangcouplet.module.login_register.view.UserProtocalActivity;
import com.valrovik.hongcangcouplet.utils.Base64Utils;
import com.valrovik.hongcangcouplet.utils.PhotoUtils;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wm.machine.baselibrary.utils.StringUtils;
import com.wm.machine.baselibrary.utils.ToastUtils;

import java.util.HashMap;

/**
 * description: 申请成为快递员
 */
public class RequestSenderActvity extends BaseActivity implements RequestSenderContract.View {

    /**
     * Request codes tell onActivityResult which card slot a picked photo belongs to; the two must
     * stay distinct.
     */
    private static final int CODE_FRONT_REQUEST = 2001;   //身份证正面
    private static final int CODE_REVERSE_REQUEST = 2002; //身份证反面

    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;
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
    @BindView(R.id.iv_agree_protocol_flag)
    CheckBox ivAgreeProtocolFlag;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.activity_sender_apply_protocal_tv)
    TextView applyProtocalTv;

    /**
     * Null until initData runs, which is why onDestroy checks it.
     */
    private RequestSenderPresenter presenter;
    //身份证照片 IMAGE_FRONT / IMAGE_REVERSE
    private HashMap<String, Bitmap> bitmaps = new HashMap<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sender_apply;
    }

    @Override
    protected void initView() {
        titleBarParent.setTvTitleBackTextVisible(View.INVISIBLE);
        titleBarParent.getTvTitleText().setText("申请成为快递员");
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBarParent.setTitleLeftParentListener();
    }

    @Override
    protected void initData() {
        // Created here, not in a field initializer, because it needs the activity's lifecycle
        // provider.
        presenter = new RequestSenderPresenter(this, mLifecycleProvider);
        setPresenter(presenter);
        //已提交过的申请
        RequestAndConformSenderEntity entity = (RequestAndConformSenderEntity) getIntent().getSerializableExtra("RequestAndConformSenderEntity");
        // Pre-filling loads images only into the views, not into bitmaps, so submit still requires
        // both photos to be picked again.
        if (entity != null) {
            tvSenderName.setText(entity.getName());
            tvSenderContactWay.setText(entity.getPhone());
            tvSenderCity.setText(entity.getCity());
            if (entity.getCard_face() != null) {
                Glide.with(this).load(entity.getCard_face().getSmall()).into(ivFrontIdCard);
            }
            if (entity.getCard_back() != null) {
                Glide.with(this).load(entity.getCard_back().getSmall()).into(ivReverseIdCard);
            }
        } else {
            //定位所在城市
            presenter.registerLocationListener();
            presenter.startBaiduLocation();
        }
    }

    @OnClick({R.id.iv_front_id_card, R.id.iv_reverse_id_card})
    public void onCardViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_front_id_card:
                // The request code is echoed back in onActivityResult, choosing front or back
                // handling.
                PhotoUtils.openLocalPhoto(this, CODE_FRONT_REQUEST);
                break;
            case R.id.iv_reverse_id_card:
                PhotoUtils.openLocalPhoto(this, CODE_REVERSE_REQUEST);
                break;
        }
    }

    @OnClick({R.id.btn_confirm, R.id.activity_sender_apply_protocal_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                submit();
                break;
            case R.id.activity_sender_apply_protocal_tv:
                Intent mIntent = new Intent(this, UserProtocalActivity.class);
                // The extra key is UserProtocalActivity's simple class name with value 1.
                mIntent.putExtra(UserProtocalActivity.class.getSimpleName(), 1);
                startActivity(mIntent);
                break;
        }
    }

    private void submit() {
        String name = tvSenderName.getText().toString().trim();
        String tel = tvSenderContactWay.getText().toString().trim();
        String city = tvSenderCity.getText().toString().trim();
        // Checks run in order and only the first failure is shown, for example empty name plus bad
        // phone shows only the name error.
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showShort(this, R.string.error_name);
        } else if (!StringUtils.checkMobileOne(tel)) {
            ToastUtils.showShort(this, R.string.error_contact_way);
        } else if (StringUtils.isEmpty(city)) {
            ToastUtils.showShort(this, "城市为空");
        } else if (bitmaps.get("IMAGE_FRONT") == null || bitmaps.get("IMAGE_REVERSE") == null) {
            ToastUtils.showShort(this, "请上传身份证正反面照片");
        } else if (!ivAgreeProtocolFlag.isChecked()) {
            ToastUtils.showShort(this, "请阅读并同意合作协议");
        } else {
            presenter.submitRequestSenderInfo(name, tel, city, bitmaps);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a URI leaves the stored bitmaps and views
        // unchanged.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = PhotoUtils.getBitmapFromUri(data.getData(), this);
        // An undecodable image is dropped silently, keeping any earlier photo in that slot.
        if (bitmap == null) {
            return;
        }
        if (requestCode == CODE_FRONT_REQUEST) {
            // Re-picking replaces the earlier bitmap under the same key, and each pick sends a new
            // recognition request.
            bitmaps.put("IMAGE_FRONT", bitmap);
            ivFrontIdCard.setImageBitmap(bitmap);
            presenter.verifyIdCard(Base64Utils.bitmapToBase64(bitmap), "front");
        } else if (requestCode == CODE_REVERSE_REQUEST) {
            bitmaps.put("IMAGE_REVERSE", bitmap);
            ivReverseIdCard.setImageBitmap(bitmap);
            presenter.verifyIdCard(Base64Utils.bitmapToBase64(bitmap), "back");
        }
    }

    @Override
    public void updateCityByLocation(BDLocation location) {
        // Location is stopped on the first fix, so only one update is used.
        presenter.stopBaiduLocation();
        // Only an empty city field is filled, so a city from a pre-filled application or typed by
        // the user is not overwritten.
        if (StringUtils.isEmpty(tvSenderCity.getText().toString())) {
            tvSenderCity.setText(location.getCity());
        }
    }

    @Override
    public void updateCardVeriFyByJuHe(JuHeCardEntity.Result result) {
        //身份证正面识别出的姓名
        if (result != null && StringUtils.isNotEmpty(result.getRealname())) {
            tvSenderName.setText(result.getRealname());
        }
    }

    @Override
    public void finishAcivityByRequestResult(RequestAndConformSenderEntity data) {
        //提交失败时留在本页
        if (data == null) {
            // A null record means the submit failed, so the form stays open for another try.
            return;
        }
        Intent result = new Intent();
        result.putExtra("RequestAndConformSenderEntity", data);
        // Result is set before finish so the caller receives the new record.
        setResult(RESULT_OK, result);
        //跳转到待确认信息画面
        Intent mIntent = new Intent(this, ConfirmSenderActivity.class);
        mIntent.putExtra("RequestAndConformSenderEntity", data);
        startActivity(mIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Guards the case where the activity ends before initData has created the presenter.
        if (presenter != null) {
            presenter.unregisterLocationListener();
        }
        super.onDestroy();
    }
}
