package com.example.commonmodule.base.mvp;

import com.example.commonmodule.api.ApiServer;
import com.example.commonmodule.base.ApiConfig;
import com.example.commonmodule.model.GsonModel;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the screen and an apiServer built on ApiConfig.baseUrl as it is when the presenter is
 * made, so a host can change the address before a screen opens. Calls run on the io scheduler
 * and answer on the main thread; detachView drops the screen and cancels what is still running.
 */
public class BasePresenter<V extends BaseView> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static String retrofitUrl;
    private static ApiServer retrofitServer;

    protected V baseView;
    protected ApiServer apiServer;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BasePresenter(V baseView) {
        this.baseView = baseView;
        this.apiServer = createApiServer(ApiConfig.baseUrl);
    }

    /**
     * One Retrofit per base address; a changed ApiConfig.baseUrl gets a new one.
     */
    private static synchronized ApiServer createApiServer(String baseUrl) {
        if (retrofitServer == null || !baseUrl.equals(retrofitUrl)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitServer = retrofit.create(ApiServer.class);
            retrofitUrl = baseUrl;
        }
        return retrofitServer;
    }

    public void detachView() {
        baseView = null;
        compositeDisposable.clear();
    }

    public void addDisposable(Observable<? extends BaseModel> observable, BaseObserver observer) {
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * The request envelope as a JSON body (Gson defaults: null fields are left out).
     */
    public RequestBody getGson(GsonModel model) {
        return RequestBody.create(JSON, new Gson().toJson(model));
    }
}
