/*
 * Extends BaseView so that a view can also receive a BaseModel of T.
 */
package com.example.commonmodule.callback;

import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BaseView;

public interface ModelCallback<T> extends BaseView {

    void onModelLoaded(BaseModel<T> t);

}
