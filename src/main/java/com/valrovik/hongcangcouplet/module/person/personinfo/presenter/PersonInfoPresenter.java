/*
 * Turns the screen's chosen image URI and form values into a profile-update call and routes the
 * reply back to the view. The URI is resolved to a file path, and the path becomes "" when no
 * existing file is found. The model's Observable then does its network work on the io scheduler,
 * while the progress dialog and all callbacks run on the main thread. A reply with code "0000"
 * hands the returned user to finishThisActivity; any other code shows a message taken from the
 * first error entry.
 */
package com.valrovik.hongcangcouplet.module.person.personinfo.presenter;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserResponseErrorList;
import com.valrovik.hongcangcouplet.module.person.personinfo.contract.PersonInfoContract;
import com.valrovik.hongcangcouplet.module.person.personinfo.model.PersonInfoModel;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.utils.Base64Utils;
import com.valrovik.hongcangcouplet.utils.FileUtils;
import com.valrovik.hongcangcouplet.utils.UriToPath;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Map;

public class PersonInfoPresenter extends BasePresenter<PersonInfoContract.View> implements PersonInfoContract.Presenter {

    private static final String TAG = PersonInfoPresenter.class.getSimpleName();
    /**
     * Set only when the view is itself a Context, as an Activity is. It is used for URI resolution
     * and is also handed to the model.
     */
    private Context mContext = null;
    private PersonInfoModel model = null;

    public PersonInfoPresenter(PersonInfoContract.View mView, LifecycleProvider<Lifecycle.Event> mProvider) {
        super(mView, mProvider);
        if (mView instanceof Context) {
            mContext = (Context) mView;
        }
        model = new PersonInfoModel(mProvider, mContext);
    }

    @Override
    public void submitPersonInfo(Uri mUri, String nickName, final String sex) {
        // A null URI, as when no crop result was received, skips resolution and leaves the path
        // empty, so no avatar is sent.
        File mFile = null;
        String path = null;
        if (mUri != null) {

            try {
                // The file is read and encoded here only for the log. If the read throws
                // IOException, mFile is never assigned and the update goes out without an avatar.
                FileUtils.toByteArray3(UriToPath.getPath(mContext, mUri));
                mFile = new File(UriToPath.getPath(mContext, mUri));
                String mBase64 = Base64Utils.imageToBase64(mFile.getAbsolutePath());
                Log.i(TAG, mBase64);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Only a file that exists yields a path. A URI that resolves to a missing file gives "",
        // the same as having no URI.
        if (mFile!= null && mFile.exists()) {
            path = mFile.getAbsolutePath();
        } else {
            path = "";
        }
        Observable<Map<String, Object>> observable = model.submitPersonInfo(nickName, sex, path);

        // The first subscribeOn puts the upload on the io scheduler. The later
        // subscribeOn(mainThread) is the one nearest doOnSubscribe, so the progress dialog is
        // shown on the main thread. observeOn then delivers onNext, onError and onComplete on the
        // main thread.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (mView != null) {
                            mView.showProgerssDialog();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, Object>>(mView) {
                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        // The raw map is round-tripped through Gson JSON to obtain a typed
                        // LoginUserResponseErrorList.
                        String userMapData = new Gson().toJson(stringObjectMap);
                        LoginUserResponseErrorList userResponse = new Gson().fromJson(userMapData, LoginUserResponseErrorList.class);
                        Log.i(TAG, userResponse.toString());
                        // Only "0000" counts as success. onNext itself leaves the dialog up, and
                        // onComplete dismisses it afterwards.
                        if (userResponse.getCode().equals("0000")) {
                            if (PersonInfoPresenter.this.mView != null) {
                                PersonInfoPresenter.this.mView.finishThisActivity(userResponse.getData());
                            }
                        } else {
                            if (PersonInfoPresenter.this.mView != null) {
                                // Only the first map in the errors list is read. If it holds
                                // several keys, the map's iteration order decides which value ends
                                // up in errorMsg, and an empty map leaves errorMsg null.
                                Map maps = userResponse.getErrors().get(0);
                                String errorMsg = null;
                                Log.i(TAG, maps.toString());
                                // the last value of the first error entry is shown
                                for (Object obj : maps.values()) {
                                    errorMsg = (String) obj;
                                }
                                Log.i(TAG, "errorMsg:" + errorMsg);
                                PersonInfoPresenter.this.mView.showError(errorMsg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both the dismissal and the error are skipped once the view is gone. The
                        // message falls back to toString when the throwable has no message.
                        if (PersonInfoPresenter.this.mView != null) {
                            PersonInfoPresenter.this.mView.dismissProgressDialog();
                            PersonInfoPresenter.this.mView.showError(e.getMessage() != null ? e.getMessage() : e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (PersonInfoPresenter.this.mView != null) {
                            PersonInfoPresenter.this.mView.dismissProgressDialog();
                        }
                    }
                });

    }

    /**
     * Compresses the bitmap into memory as JPEG at quality 100 and returns the bytes. Closing a
     * ByteArrayOutputStream does not affect toByteArray.
     */
    private byte[] getBitmapByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        //读取图片到ByteArrayOutputStream
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }
}
