/*
 * Builds the multipart profile-update request. Nickname and sex go in as form parts. When a file
 * path is given, the avatar goes in as a Base64 data-URI string. The request is sent with the
 * access token of the stored login user. The returned Observable is bound to the caller's
 * lifecycle provider, and the caller chooses the threads and subscribes.
 */
package com.valrovik.hongcangcouplet.module.person.personinfo.model;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.text.TextUtils;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.module.person.personinfo.contract.PersonInfoContract;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.utils.Base64Utils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class PersonInfoModel extends BaseModel implements PersonInfoContract.Model {

    private static final String TAG = PersonInfoModel.class.getSimpleName();
    /**
     * Used only to reach the application context for SharedPreferences when reading the token. It
     * is null when the presenter's view was not a Context.
     */
    private Context context = null;

    public PersonInfoModel(LifecycleProvider<Lifecycle.Event> mProvider, Context context) {
        super(mProvider);
        this.context = context;
    }


    @Override
    public Observable<Map<String, Object>> submitPersonInfo(String nickName, String sex, String path) {
        List<MultipartBody.Part> file = new ArrayList<>();
        file.add(MultipartBody.Part.createFormData("nickname", nickName));
        file.add(MultipartBody.Part.createFormData("sex", sex));

        String startStr = "data:image/jpeg;base64,";

        // The prefix is chosen by a substring test on the whole path. For example, "/x/a.png" gets
        // the png prefix, while "/x/a.jpeg" contains neither "jpg" nor "png" and falls back to the
        // jpeg prefix.
        String extention = "";
        if (path.contains("jpg")) {
            extention = startStr;
        } else if (path.contains("png")) {
            extention = "data:image/png;base64,";
        } else {
            extention = startStr;
        }

        // The presenter passes an empty path when no image file exists, and in that case the
        // request carries only the nickname and sex parts.
        if (!TextUtils.isEmpty(path)) {
            String jpgBase64Str = Base64Utils.imageToBase64(path);
            file.add(MultipartBody.Part.createFormData("avatar", extention + jpgBase64Str));
        }


        // A new Retrofit source is built on each call. bindToLifecycle ends the stream when the
        // bound lifecycle ends, so no callback arrives after that.
        return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class)
                .submitPersonInfo(getToken(), file,null)
                .compose(mProvider.<Map<String, Object>>bindToLifecycle());
    }

    /**
     * Reads the LoginUserEntity saved under "loginUserSpName". finishThisActivity rewrites that
     * same key after a successful update, so later requests use the refreshed entity's token.
     */
    private String getToken() {
        LoginUserEntity userEntity = (LoginUserEntity) SharedPreferencesUtils.getObject(context.getApplicationContext(), "loginUserSpName");
        String access_token = userEntity.getAccess_token();
        return access_token;
    }
}
