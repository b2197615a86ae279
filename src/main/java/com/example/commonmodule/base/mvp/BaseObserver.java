package com.example.commonmodule.base.mvp;

import com.example.commonmodule.base.ApiConfig;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * Observer for one apiServer call. A model whose Result is ApiConfig.successCode goes to
 * onSuccess whole; any other model goes to the view (onCancellation when the server reports no
 * logged-in user, else onErrorCode). A failed call (network, HTTP status, unreadable body) goes
 * to onError with a short message; the subclass decides how to show it.
 */
public abstract class BaseObserver extends DisposableObserver<BaseModel> {
    /**
     * Description the server gives when the session's user is unknown.
     */
    private static final String NO_LOGIN_USER = "未发现登录用户";

    protected BaseView view;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    public abstract void onSuccess(Object o);

    public abstract void onError(String msg);

    @Override
    protected void onStart() {
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onNext(BaseModel model) {
        // A screen that throws while handling the model must not take the main thread down.
        try {
            if (model.getResult() == ApiConfig.successCode) {
                onSuccess(model);
            } else if (view != null) {
                if (NO_LOGIN_USER.equals(model.getDescription())) {
                    view.onCancellation(model);
                } else {
                    view.onErrorCode(model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) {
            view.hideLoading();
        }
        onError(errorMessage(e));
    }

    @Override
    public void onComplete() {
        if (view != null) {
            view.hideLoading();
        }
    }

    private static String errorMessage(Throwable e) {
        if (e instanceof HttpException) {
            return "网络错误 " + ((HttpException) e).code();
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "连接错误";
        } else if (e instanceof SocketTimeoutException) {
            return "连接超时";
        } else if (e instanceof JsonParseException) {
            return "解析错误";
        } else if (e instanceof IOException) {
            return "网络错误";
        }
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }
}
