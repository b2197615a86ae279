package com.example.commonmodule.base.mvp;

/**
 * What a presenter may ask of its screen. BaseObserver drives the loading calls and hands a
 * failed envelope to onErrorCode, or to onCancellation when the server no longer knows the login.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showError(String msg);

    void onErrorCode(BaseModel model);

    void onCancellation(BaseModel model);
}
