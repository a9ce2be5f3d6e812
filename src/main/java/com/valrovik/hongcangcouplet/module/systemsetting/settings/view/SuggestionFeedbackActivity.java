/*
 * Lets a logged-in user send a text suggestion to the server, and closes the screen on success.
 * The submit button stays gray and unclickable until the edit text holds at least one character; a
 * click reads the text again and passes it to submitFeedBack. That method posts the text with the
 * access token that getToken reads from shared preferences, and binds the request to the activity
 * lifecycle. It reads the reply on the main thread, where a code of 0000 or 0001 decides between
 * closing and showing the server's message.
 */
package com.valrovik.hongcangcouplet.module.systemsetting.settings.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;
import com.wm.machine.baselibrary.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuggestionFeedbackActivity extends BaseActivity {

    private static final String TAG = SuggestionFeedbackActivity.class.getSimpleName();

    @BindView(R.id.suggest_feedback_layout_titlebar)
    TitleBar mTitleBar;

    @BindView(R.id.suggest_feedback_layout_edittext)
    EditText meditText;
    /**
     * Holds the text of the latest submit click; only the click listener writes it.
     */
    private String feedbackMessage = null ;

    @BindView(R.id.suggest_feedback_layout_button)
    Button mSubmitBtn;

    /**
     * Refreshed from shared preferences on every getToken call rather than cached.
     */
    private LoginUserEntity entity ;

    @Override
    protected int getLayoutResId() {
        return R.layout.suggestion_feedback_layout;
    }

    @Override
    protected void initView() {

        mTitleBar.setTvTitleText(R.string.suggestion);
        mTitleBar.setTitleRightParentVisible(View.INVISIBLE);
        // Starts disabled to match the empty edit text; afterTextChanged keeps the button in step
        // from then on.
        mSubmitBtn.setClickable(false);
        mSubmitBtn.setBackground(getResources().getDrawable(R.drawable.btn_style_select_gray));

    }

    @Override
    protected void initListener() {

        mTitleBar.setTitleLeftParentListener();

        meditText.addTextChangedListener(new TextWatcher() {
            /**
             * 第一个参数为原文本，第二个为被替换的位置，第三个为被替换字符串的长度，第四个参数是新字符串的长度
             */
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String textContent = s.toString();
                // Any non-empty text, even a single space, enables the button and turns it orange;
                // clearing the text returns it to gray and unclickable.
                if (!TextUtils.isEmpty(textContent)) {
                    mSubmitBtn.setClickable(true);
                    mSubmitBtn.setBackground(getResources().getDrawable(R.drawable.btn_style_select_orange));
                } else {
                    mSubmitBtn.setClickable(false);
                    mSubmitBtn.setBackground(getResources().getDrawable(R.drawable.btn_style_select_gray));
                }
            }

        });


        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackMessage = meditText.getEditableText().toString();
                // Checked again here so that an empty string never reaches the network, since
                // setClickable is the only other guard on the button.
                if (!TextUtils.isEmpty(feedbackMessage)){
                    submitFeedBack(feedbackMessage);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void submitFeedBack(String msg) {

        Map<String, String> params = new HashMap<>();
        params.put("content", msg);
        // compose with bindToLifecycle ends the request stream when the activity reaches the
        // matching lifecycle event, so onNext does not run on a destroyed screen.
        Observable<Map<String, Object>> observable = CommonRetrofit.newInstance().createRetrofit().
                createHttpSource(IHttpApiSource.class)
                .createFeedBack(getToken(),params)
                .compose(mLifecycleProvider.<Map<String, Object>>bindToLifecycle());

        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, Object>>(this) {
                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        Log.i(TAG, "stringObject" + stringObjectMap.toString());

                        // The raw map is turned back into JSON and parsed as BaseResponseErrorList
                        // to get typed code and errors fields.
                        Gson gson = new Gson() ;
                        String smessage = gson.toJson(stringObjectMap);
                        BaseResponseErrorList mresopnse = gson.fromJson(smessage
                                , BaseResponseErrorList.class);
                        // Only 0000 and 0001 are handled; any other code ends here with no
                        // message. Clearing the text before finish also runs afterTextChanged,
                        // which grays the button.
                        if(mresopnse.getCode().equals("0000")){
                            ToastUtils.showCustom(SuggestionFeedbackActivity.this,
                                    "提交成功，感谢您的反馈" ,Toast.LENGTH_SHORT);
                            meditText.setText("");
                            finish();
                        }else if(mresopnse.getCode().equals("0001")){
                            List<Map> errorlist = mresopnse.getErrors();
                            String errorMsg = null ;
                            // Only the first error entry is used. Its values are walked in map
                            // order and each one overwrites errorMsg, so for an entry with two
                            // values the toast shows whichever one the map yields last.
                            Map errorMap = errorlist.get(0);
                            Log.i(TAG, errorMap.toString());
                            //遍历hashmap将value赋值给错误值
                            for(Object s : errorMap.values()){
                                errorMsg = (String) s ;
                            }

                            Log.i(TAG, "errorMsg:"+errorMsg);

                            ToastUtils.showCustom(SuggestionFeedbackActivity.this, errorMsg,
                                    Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Reads the object saved under "loginUserSpName" and casts it to LoginUserEntity; the token is
     * sent with each feedback request as the first argument of createFeedBack.
     */
    private String getToken(){
        entity= (LoginUserEntity) SharedPreferencesUtils.getObject(
                getApplicationContext(), "loginUserSpName"
        );
        String token = entity.getAccess_token();
        return token;
    }
}
