/*
 * Shows and edits the logged-in user's profile, starting from the LoginUserEntity passed in the
 * "loginInfo" extra: a read-only phone number, nickname, sex and avatar. The avatar flow goes from
 * a popup choice to the gallery or the camera, then through a 1:1, 150x150 crop. The crop's output
 * URI, cropImgUri, is what the submit button sends to the presenter. Sex is shown as 男/女 and
 * turned back into "M"/"F" on submit. After a successful update, the new user is saved to
 * SharedPreferences and the activity returns result code 1001.
 */
package com.valrovik.hongcangcouplet.module.person.personinfo.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.module.person.personinfo.contract.PersonInfoContract;
import com.valrovik.hongcangcouplet.module.person.personinfo.presenter.PersonInfoPresenter;
import com.valrovik.hongcangcouplet.utils.CollectionTools;
import com.valrovik.hongcangcouplet.utils.PhotoUtils;
import com.valrovik.hongcangcouplet.utils.SDCardUtils;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.valrovik.hongcangcouplet.weiget.SexSelectedPopWindow;
import com.wm.machine.baselibrary.utils.LogUtils;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;
import com.wm.machine.baselibrary.utils.ToastUtils;

import java.io.File;

public class PersonInfoActivity extends BaseActivity implements PersonInfoContract.View {

    private final String TAG = PersonInfoActivity.class.getSimpleName();

    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_edit_avatar)
    TextView tvEditAvatar;
    /**
     * Popup offering camera, gallery or cancel. It is created once in initHeadPortraitPop and
     * reused on each show.
     */
    private PopupWindow mediaPopupWindow = null;
    @BindView(R.id.item_personal_phone_number)
    View itemPersonalPhoneNumber;
    @BindView(R.id.item_personal_nick)
    View itemPersonalNick;
    @BindView(R.id.item_personal_sex)
    View itemPersonalSex;
    @BindView(R.id.modify_personinfo_btn)
    Button mRestorePersonInfoBtn;
    private PersonInfoPresenter mPresenter;
    /**
     * User from the launching Intent. Its fields fill the form, and its sex seeds the sex popup.
     */
    private LoginUserEntity userEntity;

    /**
     * The three item rows hold the same inner ids, so each hint and edit view is looked up inside
     * its own row in initView.
     */
    private RelativeLayout rlHeadPortraitSelectParent;
    private TextView phoneNumberHint;
    private TextView nickHint;
    private TextView sexHint;
    private EditText phoneNumberInfo;
    private EditText nickInfo;
    private EditText sexInfo;
    private PopupWindow sexPopWindow = null;

    /**
     * Camera output URI, kept so the CODE_CAMERA_REQUEST result can crop the same image.
     */
    private Uri imgUri;
    /**
     * Target of every crop. It stays null until an activity result with RESULT_OK arrives, and
     * while it is null, submit sends no avatar.
     */
    private Uri cropImgUri = null;

    // 请求码
    public static final int CODE_PHOTO_REQUEST = 1;
    /**
     * These request codes, with CODE_PHOTO_REQUEST above, are what onActivityResult dispatches on:
     * pick, capture and crop.
     */
    public static final int CODE_CAMERA_REQUEST = 2;
    public static final int CODE_PHOTO_CLIP = 3;
    public static final int REQUEST_IMAGE = 4;

    private SexSelectedPopWindow mSexSelectedPopWindow;

    @Override
    protected int getLayoutResId() {
        return R.layout.menu_personal_info;
    }

    @Override
    protected void initView() {
        // Must run before initData, which reads userEntity and the row views found here. The
        // presenter receives this activity as both its view and its Context.
        userEntity = (LoginUserEntity) getIntent().getSerializableExtra("loginInfo");
        Log.i(TAG, userEntity.toString());
        initHeadPortraitPop();
        phoneNumberHint = itemPersonalPhoneNumber.findViewById(R.id.tv_personal_info_hint);
        phoneNumberInfo = itemPersonalPhoneNumber.findViewById(R.id.et_personal_info);
        nickHint = itemPersonalNick.findViewById(R.id.tv_personal_info_hint);
        nickInfo = itemPersonalNick.findViewById(R.id.et_personal_info);
        sexHint = itemPersonalSex.findViewById(R.id.tv_personal_info_hint);
        sexInfo = itemPersonalSex.findViewById(R.id.et_personal_info);
        mPresenter = new PersonInfoPresenter(this, mLifecycleProvider);
    }

    @Override
    protected void initData() {
        titleBarParent.setTvTitleBackTextVisible(View.INVISIBLE);
        titleBarParent.setTvTitleText(R.string.tv_title_my_data);
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);
        phoneNumberHint.setText(R.string.tv_personal_phone_num);
        nickHint.setText(R.string.tv_personal_nick);
        sexHint.setText(R.string.tv_personal_sex);
        // The sex and phone fields cannot take focus, so they act as display fields. Sex changes
        // only through the popup opened by its click listener.
        sexInfo.setCursorVisible(false);
        sexInfo.setFocusable(false);
        sexInfo.setFocusableInTouchMode(false);
        phoneNumberInfo.setCursorVisible(false);
        phoneNumberInfo.setFocusable(false);
        phoneNumberInfo.setFocusableInTouchMode(false);
        if (userEntity == null) {
            LogUtils.e(" userEntity is null...  ");
        } else {
            String userPhoneNum = userEntity.getTelephone();
            if (!TextUtils.isEmpty(userPhoneNum)) {
                phoneNumberInfo.setText(userPhoneNum);
            }
            String userNickName = userEntity.getNickname();
            if (!TextUtils.isEmpty(userNickName)) {
                nickInfo.setText(userNickName);
            }
            String sex = userEntity.getSex();
            if (!TextUtils.isEmpty(sex)) {
                // Any stored sex other than "M" shows as 女; for example, "F" and "X" both show 女.
                sexInfo.setText(sex.equals("M") ? "男" : "女");
            }

            // Only the small avatar URL is loaded, and only when present, so a user without one
            // keeps the layout's default image.
            if (userEntity.getAvatar() != null && !TextUtils.isEmpty(userEntity.getAvatar().getSmall())){
                Glide.with(this).load(userEntity.getAvatar().getSmall()).into(ivHeadPortrait);
            }

        }

    }


    @Override
    protected void initListener() {
        super.initListener();
        titleBarParent.setTitleLeftParentListener();
        sexInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSexPopWindow(v);
            }
        });

        //提交数据
        mRestorePersonInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPersonInfo();
            }
        });
    }

    /**
     * Any text other than exactly "男", including an empty field, is sent as "F". cropImgUri may
     * still be null, which the presenter treats as no avatar.
     */
    private void submitPersonInfo() {
        String nikeName = nickInfo.getEditableText().toString();
        String sex = "F";
        if (sexInfo.getEditableText().toString().equals("男")) {
            sex = "M";
        } else {
            sex = "F";
        }

        Log.i(TAG, "nikeName:" + nikeName + "\tsex:" + sex);
        if (mPresenter != null) {
            mPresenter.submitPersonInfo(cropImgUri, nikeName, sex);
        }
    }

    private void showSexPopWindow(View view) {
        // The popup is built on first use and kept. Its last argument is userEntity's sex at that
        // moment, and later edits do not rebuild it.
        if (mSexSelectedPopWindow == null) {
            mSexSelectedPopWindow = new SexSelectedPopWindow(this, new SexSelectedPopWindow.onItemSelected() {
                @Override
                public void onItemSelect(String sex) {
                    if (!TextUtils.isEmpty(sex)) {
                        // Writes only the display text; submitPersonInfo recovers the code from
                        // that text.
                        sexInfo.setText(sex.equals("M") ? "男" : "女");
                    }
                }
            }, userEntity.getSex());
        }
        if (mSexSelectedPopWindow != null && !mSexSelectedPopWindow.isShowing()) {
            mSexSelectedPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    public void onTitleBarSetClick(View v) {
        finish();
    }

    @OnClick({R.id.tv_edit_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_avatar:
                showHeadPortraitPop();
                break;
        }
    }

    /**
     * A focusable, outside-touchable popup with a background drawable is dismissed by a touch
     * outside it.
     */
    private void initHeadPortraitPop() {
        if (mediaPopupWindow == null) {
            View popupWindow = getLayoutInflater().inflate(R.layout.stub_modify_head_portrait, null);
            mediaPopupWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mediaPopupWindow.setFocusable(true);
            mediaPopupWindow.setOutsideTouchable(true);
            mediaPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        if (mediaPopupWindow.isShowing()) {
            mediaPopupWindow.dismiss();
        }
    }


    public void showHeadPortraitPop() {
        // Click listeners are set again on every show, each replacing the previous one on the same
        // view.
        initPopChildView();
        mediaPopupWindow.showAtLocation(tvEditAvatar, Gravity.CENTER_VERTICAL, 0, 100);
    }

    private void closeHeadPortraitPop() {
        if (mediaPopupWindow != null) {
            mediaPopupWindow.dismiss();
        }
    }

    private void initPopChildView() {
        rlHeadPortraitSelectParent = mediaPopupWindow.getContentView().findViewById(R.id.rl_head_portrait_select_parent);
        TextView tvTakePic = mediaPopupWindow.getContentView().findViewById(R.id.tv_taking_pictures);
        TextView tvSelectLocalPic = mediaPopupWindow.getContentView().findViewById(R.id.tv_local_select_photos);
        TextView tvCancle = mediaPopupWindow.getContentView().findViewById(R.id.tv_cancel);

        tvTakePic.setOnClickListener(new PopClickListener());
        tvSelectLocalPic.setOnClickListener(new PopClickListener());
        tvCancle.setOnClickListener(new PopClickListener());
    }

    /**
     * Each choice dismisses the popup before anything is launched, so it is not still showing when
     * the user comes back from the camera or gallery.
     */
    class PopClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_local_select_photos:
                    closeHeadPortraitPop();
                    getPicFromLocal();
                    break;
                case R.id.tv_taking_pictures:
                    closeHeadPortraitPop();
                    getPicFromCamera();
                    break;
                case R.id.tv_cancel:
                    closeHeadPortraitPop();
                    break;
            }
        }
    }

    /**
     * Saving under "loginUserSpName" replaces the stored user, whose access token the model reads
     * for later requests. The caller receives result code 1001 with an empty Intent.
     */
    @Override
    public void finishThisActivity(LoginUserEntity entity) {
        ToastUtils.showShort(this, "修改成功");
        SharedPreferencesUtils.putObject(this, "loginUserSpName", entity);
        Intent intent = new Intent();
        setResult(1001, intent);
        finish();
    }

    public void getPicFromLocal() {
        Log.i(TAG, " Photo... ");
        PhotoUtils.openLocalPhoto(this, CODE_PHOTO_REQUEST);
    }

    /**
     * Without external storage nothing is launched, and only a log line is written.
     */
    public void getPicFromCamera() {
        if (SDCardUtils.hasSDcard()) {
            File fileUri = new File(CollectionTools.headPortraitPath());
            imgUri = Uri.fromFile(fileUri);
            if (Build.VERSION.SDK_INT >= 24) {
                imgUri = FileProvider.getUriForFile(this, "com.valrovik.hongcangcouplet.fileprovider", fileUri);
            }
            Log.i(TAG, " Camera... ");
            PhotoUtils.takePicture(this, imgUri, CODE_CAMERA_REQUEST);
        } else {
            Log.i(TAG, " SD card does not exist... ");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int output_X = 150;
        int output_Y = 150;
        // Cancelled results do nothing. On RESULT_OK, cropImgUri is reset to the head-portrait
        // file before dispatch, whatever the request code.
        if (resultCode == RESULT_OK) {
            File fileUri = new File(CollectionTools.headPortraitPath());
            cropImgUri = Uri.fromFile(fileUri);
            switch (requestCode) {
                case CODE_PHOTO_REQUEST:
                    if (SDCardUtils.hasSDcard()) {
                        // The gallery result is turned into a file path and, on API 24 and later,
                        // wrapped again as a FileProvider URI so the crop activity can read it.
                        Uri newUri = Uri.fromFile(new File(PhotoUtils.getPath(this, data.getData())));
                        if (Build.VERSION.SDK_INT >= 24) {
                            newUri = FileProvider.getUriForFile(this,
                                    "com.valrovik.hongcangcouplet.fileprovider", new File(newUri.getPath()));
                        }
                        // Crops to a 1:1 aspect with 150x150 output, written to cropImgUri. The
                        // crop result comes back with CODE_PHOTO_CLIP.
                        PhotoUtils.cropImageUri(this, newUri, cropImgUri, 1, 1, output_X, output_Y, CODE_PHOTO_CLIP);
                    } else {
                        Log.i(TAG, " SD card does not exist... ");
                    }
                    break;
                case CODE_CAMERA_REQUEST:
                    // This case relies on imgUri still holding the capture URI set in
                    // getPicFromCamera.
                    PhotoUtils.cropImageUri(this, imgUri, cropImgUri, 1, 1, output_X, output_Y, CODE_PHOTO_CLIP);
                    break;
                case CODE_PHOTO_CLIP:
                    // 读取剪切好的图片并显示到头像
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImgUri, this);
                    // Only the preview changes here. The cropped file is read again and uploaded
                    // when the user submits.
                    if (bitmap != null) {
                        setImageToHeadView(bitmap);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void setImageToHeadView(Bitmap bitmap) {
        if (bitmap != null) {
            ivHeadPortrait.setImageBitmap(bitmap);
        } else {
            Log.i(TAG, " bitmap is null... ");
        }
    }

}
