/*
 * Adapts an RxJava Observer to responses wrapped in BaseBean. onNext reads the code and routes the
 * payload to onDataSuccess when the code is positive, or the message to onDataError otherwise.
 * Transport errors arrive in onError and go to onNetError, which only logs unless a subclass
 * overrides it.
 */
package com.renlevio.shengqian.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.util.Log;

import com.renlevio.shengqian.util.DeviceUtils;

public abstract class BaseObservable<T> implements Observer<BaseBean<T>> {
    private static final String TAG = "BaseObservable";
    private Context mContext;
    public BaseObservable(Context context) {
        mContext=context;
    }

    @Override
    public void onSubscribe( Disposable d) {

    }

    @Override
    public void onNext( BaseBean<T> tBaseBean) {
        int code = tBaseBean.getCode();
        Log.e(TAG,"code ="+code);
        if (code > 0) {
            onDataSuccess( tBaseBean.getData());
        }else if (code <= 0){
            String message = tBaseBean.getMessage();
            onDataError(message);
            // After onDataError has run, a code of -403 also stores an empty string as the token
            // through DeviceUtils.setToken.
            if (code==-403){
                DeviceUtils.setToken(mContext,"");
            }
        }
    }

    public abstract void onDataSuccess( T data);

    public abstract void onDataError(String message);

    @Override
    public void onError( Throwable e) {
        onNetError(e);
    }

    public void onNetError( Throwable e) {
        Log.e(TAG,"onNetError: "+e.toString());
    }

    @Override
    public void onComplete() {

    }
}
