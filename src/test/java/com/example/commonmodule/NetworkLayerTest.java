/*
 * Checks the request layer and the response observer against the stub server under Robolectric.
 * The first test shows that the code given to checkNetwork picks which pair of listener callbacks
 * the next answer uses, and how a failed connection reports. The second feeds models straight into
 * a BaseObserver to show how each result is routed to the view or the observer. Both tests record
 * each callback as a tagged string in the shared list, then assert on its exact order.
 */
package com.example.commonmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.commonmodule.base.ApiConfig;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BaseObserver;
import com.example.commonmodule.base.mvp.BaseView;
import com.example.commonmodule.request.Constants;
import com.example.commonmodule.request.listener.ResponseListener;
import com.example.commonmodule.request.presenter.RequestPresenter;
import com.gallebex.android.maintenance.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    /**
     * JUnit builds a new instance for each test, so each test starts with an empty list.
     * CopyOnWriteArrayList lets callbacks append from another thread while the test reads it.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();

    private final ResponseListener listener = new ResponseListener() {
        public void onNetworkChecked(boolean unavailable) {
            calls.add("check1 " + unavailable);
        }

        public void onResponse(boolean success, String body) {
            calls.add("answer1 " + success + " " + body);
        }

        public void onSecondaryNetworkChecked(boolean unavailable) {
            calls.add("check2 " + unavailable);
        }

        public void onSecondaryResponse(boolean success, String body) {
            calls.add("answer2 " + success + " " + body);
        }
    };

    /**
     * Runs the main looper until at least n entries exist, failing after ten seconds.
     */
    private void waitForCalls(int n) {
        AppHost.waitUntil(() -> calls.size() >= n);
    }

    @Test
    public void requestPresenterAnswersOnTheChannelOfItsCodeAndReadsTheEnvelope() {
        // Starts the stub server on first use and points ApiConfig.baseUrl at it, so it must run
        // before any request.
        AppHost.server();
        RequestPresenter presenter = new RequestPresenter(listener);
        String login = "{\"Key\":\"\",\"User\":\"13800000001\",\"Data\":{\"Type\":\"0\",\"Password\":\"%s\"}}";

        // Constants.GET sends both the check and the answer to the first pair of callbacks;
        // "false" means the network is available.
        presenter.checkNetwork(RuntimeEnvironment.getApplication(), Constants.GET);
        presenter.post("Common/Login", String.format(login, "123456"), null);
        waitForCalls(2);
        assertEquals("check1 false", calls.get(0));
        assertTrue(calls.get(1), calls.get(1).startsWith("answer1 true {\"Result\":200"));

        // Constants.POST switches to the secondary pair. The wrong password still gets a body, but
        // success is false.
        presenter.checkNetwork(RuntimeEnvironment.getApplication(), Constants.POST);
        presenter.post("Common/Login", String.format(login, "wrong1"), null);
        waitForCalls(4);
        assertEquals("check2 false", calls.get(2));
        assertTrue(calls.get(3), calls.get(3).startsWith("answer2 false {") && calls.get(3).contains("密码错误"));

        // baseUrl is static and shared, so the finally block restores it for later tests. Loopback
        // port 1 refuses the connection, giving "answer1 false null"; entry 4 is the unasserted
        // check.
        String base = ApiConfig.baseUrl;
        try {
            ApiConfig.baseUrl = "http://127.0.0.1:1/";
            presenter.checkNetwork(RuntimeEnvironment.getApplication(), Constants.GET);
            presenter.get("APP/index");
            waitForCalls(6);
            assertEquals("answer1 false null", calls.get(5));
        } finally {
            ApiConfig.baseUrl = base;
        }
    }

    @Test
    public void baseObserverRoutesAModelByItsResult() {
        BaseView view = new BaseView() {
            public void showLoading() {
                calls.add("loading");
            }

            public void hideLoading() {
                calls.add("loaded");
            }

            public void showError(String msg) {
                calls.add("error " + msg);
            }

            public void onErrorCode(BaseModel model) {
                calls.add("refused " + model.getDescription());
            }

            public void onCancellation(BaseModel model) {
                calls.add("logged out");
            }
        };
        BaseObserver observer = new BaseObserver(view) {
            public void onSuccess(Object o) {
                calls.add("success " + ((BaseModel) o).getResult());
            }

            public void onError(String msg) {
                calls.add("failed " + msg);
            }
        };

        // Result 200 goes to onSuccess. A result of 0 is routed by description: the no-login text
        // logs out, and any other text goes to onErrorCode.
        observer.onNext(new BaseModel<>("", 200));
        observer.onNext(new BaseModel<>("未发现登录用户", 0));
        observer.onNext(new BaseModel<>("密码错误", 0));
        // The expected list shows hideLoading running before onError, with the timeout turned into
        // a readable message.
        observer.onError(new SocketTimeoutException());

        assertEquals(List.of("success 200", "logged out", "refused 密码错误", "loaded", "failed 连接超时"), calls);
    }
}
