/*
 * Collects hand-drawn signatures from one or more persons in a full-screen popup and reports
 * through SignCallback when every person has one. The persons list comes either from fetchPersons,
 * which replaces it from a server reply on an OkHttp thread, or, when empty at show time, from a
 * single placeholder holding the phone number. Each MPBean's imager field holds the saved
 * signature file path, and a person counts as signed only while that file exists. selectedIndex
 * picks the person shown, and refresh redraws the pad or image and the list highlight from it.
 */
package com.example.commonmodule.helper;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.R;
import com.example.commonmodule.adapter.MpAdapter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.http.ApiClient;
import com.example.commonmodule.model.BasicsData;
import com.example.commonmodule.model.Gson.InitData;
import com.example.commonmodule.model.Gson.MPBean;
import com.example.commonmodule.model.GsonModel;
import com.example.commonmodule.view.LinePathView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SignatureDialog {

    private Context context;
    private ImageView cancelImage;
    private ImageView signImage;
    private LinePathView signView;
    private RecyclerView recyclerView;
    private MpAdapter adapter;
    private TextView completeText;
    private PopupWindow popupWindow;
    private SignCallback callback;
    private String phone;
    private String orderId;
    private boolean readOnly;
    /**
     * Written on the network thread and read on the UI thread, hence volatile; stays true until a
     * successful response has been parsed.
     */
    private volatile boolean personNotLoaded = true;
    private boolean autoLoad = false;
    /**
     * Reassigned as a whole by fetchPersons; volatile makes the new list reference visible to the
     * UI thread.
     */
    private volatile List<MPBean> persons = new ArrayList<>();
    /**
     * Index into persons of the person being shown; reset to 0 on each showSignDialog.
     */
    private int selectedIndex;

    public SignatureDialog(Context context, String phone, String orderId, boolean readOnly, boolean autoLoad) {
        this.context = context;
        this.phone = phone;
        this.orderId = orderId;
        this.readOnly = readOnly;
        this.autoLoad = autoLoad;
        // Starts the request at once so the list may be ready before the dialog is opened.
        if (autoLoad) {
            fetchPersons();
        }
    }

    /**
     * True only when the selected person exists and has a non-empty path to an existing file; any
     * exception counts as no signature.
     */
    private boolean hasSignature() {
        boolean result = false;
        try {
            if (persons != null && persons.size() > selectedIndex && persons.get(selectedIndex).getImager() != null && persons.get(selectedIndex).getImager().length() > 0 && new File(persons.get(selectedIndex).getImager()).exists()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public void refresh() {
        try {
            // Read-only mode always shows the stored image; an empty path is passed as null, and a
            // failed load shows the damaged-picture drawable.
            if (readOnly) {
                if (persons.size() > selectedIndex) {
                    Picasso.with(context).load(!TextUtils.isEmpty(persons.get(selectedIndex).getImager())?persons.get(selectedIndex).getImager():null).error(R.drawable.damaged_picture).into(signImage);
                } 
            } else {
                // Editable mode: a saved signature hides the pad and shows the file; otherwise the
                // pad is cleared and shown for a new drawing.
                if (hasSignature()) {
                    signImage.setVisibility(View.VISIBLE);
                    signView.setVisibility(View.GONE);
                    if (persons.size() > selectedIndex) {
                        Picasso.with(context).load(new File(persons.get(selectedIndex).getImager())).error(R.drawable.damaged_picture).into(signImage);
                    }
                    
                } else {
                    signView.clear();
                    signImage.setVisibility(View.GONE);
                    signView.setVisibility(View.VISIBLE);
                }
            }
            // At most one row, the selected one, ends up marked, then the list is redrawn.
            for (MPBean bean : persons) {
                bean.setState(false);
            }

            if (persons.size() > selectedIndex) {
                persons.get(selectedIndex).setState(true);
            }
            // adapter and the views are created in showSignDialog, so refresh must not run before
            // it; a failure here is only printed.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSignDialog(View rootView) {
        try {
            // With autoLoad the list must have arrived; otherwise onCancel is reported, a toast
            // says persons are not loaded yet, and nothing is shown.
            if (personNotLoaded && autoLoad) {
                if (callback != null) {
                    callback.onCancel();
                }
                ToastUtils.showToast(context, "人员还未获取");
                return;
            }

            // No persons means a single signer identified by phone; the placeholder is added to
            // the existing list object.
            if (persons == null || persons.size() == 0) {
                MPBean bean = new MPBean();
                bean.setPhoneNum(phone);
                persons.add(bean);
            }

            selectedIndex = 0;

            View view = LayoutInflater.from(context).inflate(R.layout.sign_electronics_layout, null);
            // Fills the screen and is created without focus.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);

            recyclerView = view.findViewById(R.id.recyclerView);
            signView = view.findViewById(R.id.linePathView);
            signImage = view.findViewById(R.id.sign_ImageView);
            cancelImage = view.findViewById(R.id.cancel_ImageView);

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new MpAdapter(context, R.layout.item_autograph_name, persons);
            recyclerView.setAdapter(adapter);

            int invisible = View.GONE;
            // The person list shows only with two or more persons; with one, only the pad is
            // visible.
            recyclerView.setVisibility(persons != null ? persons.size() > 1 ? View.VISIBLE : invisible : invisible);

            TextView textView = view.findViewById(R.id.toolbar).findViewById(R.id.data_TextView);
            textView.setText("签名");

            completeText = view.findViewById(R.id.toolbar).findViewById(R.id.complete_TextView);
            completeText.setVisibility(View.VISIBLE);
            completeText.setTextColor(context.getResources().getColor(R.color.deputy_text));
            popupWindow.setTouchable(true);
            // Returning false lets every touch pass on to the popup's own views, including the
            // drawing pad.
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return false;
                }
            });

            signView.setCanvasColor(context.getResources().getColor(R.color.white));
            signView.setStrokeWidth(10);/////画笔宽度
            signView.setPaintColor(Color.BLACK);
            signView.clear();

            // Read-only swaps the pad for the image, which refresh then loads.
            if (readOnly) {
                signImage.setVisibility(View.VISIBLE);
                signView.setVisibility(View.GONE);
            }

            refresh();

            popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            // The callback given to a stores the passed position as the selection and redraws.
            adapter.a(new BaseQuickAdapter.b() {
                @Override
                public void a(BaseQuickAdapter adapter, View view, int pos) {
                    selectedIndex = pos;
                    refresh();
                }
            });

            completeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Saving needs no saved file for this person and strokes on the pad; the
                        // new path is stored on the person so hasSignature and countUnsigned see
                        // it.
                        if (!hasSignature()) {
                            if (signView.isDrawing()) {
                                String path = ImageUtils.getSignPath();
                                signView.saveToFile(path, false, 0);
                                persons.get(selectedIndex).setImager(path);
                                Picasso.with(context).load(new File(persons.get(selectedIndex).getImager())).error(R.drawable.damaged_picture).into(signImage);
                                signImage.setVisibility(View.VISIBLE);
                                signView.setVisibility(View.GONE);
                                int count = countUnsigned();
                                // With three persons and one now signed, the toast adds that two
                                // more must sign.
                                ToastUtils.showToast(context, "签名成功" + (count == 0 ? "" : (",还有" + count + "人需要签名")));
                            } else
                                ToastUtils.showToast(context, "请手动填写签名");
                        } else {
                            ToastUtils.showToast(context, "您已经签名");
                        }
                        // Checked on every tap, so when the last person signs the callback fires
                        // and the popup closes; without a callback the popup stays open.
                        if (countUnsigned() == 0) {
                            if (callback != null) {
                                callback.onSigned();
                                signView.clear();
                                popupWindow.dismiss();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            cancelImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Clearing the pad and, when a file is saved, dropping its Picasso cache
                        // entry, emptying the path and deleting the file returns this person to
                        // unsigned and shows the pad again.
                        signView.clear();
                        if (hasSignature()) {
                            signView.setVisibility(View.VISIBLE);
                            signImage.setVisibility(View.GONE);

                            File f = new File(persons.get(selectedIndex).getImager());
                            Picasso.with(context).invalidate(f);
                            persons.get(selectedIndex).setImager("");
                            f.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The back control reports onCancel, clears the pad and closes the popup whether or
            // not anyone signed.
            view.findViewById(R.id.toolbar).findViewById(R.id.fanhui_RelativeLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (callback != null) {
                            callback.onCancel();
                        }
                        signView.clear();
                        popupWindow.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallback(SignCallback callback) {
        this.callback = callback;
    }

    public interface SignCallback {
        void onSigned();

        void onCancel();
    }

    /**
     * Counts persons whose path is null, empty or names a missing file: three persons with one
     * existing file give 2, an empty list gives 0, and an exception leaves the full size.
     */
    public int countUnsigned() {
        int result = persons.size();
        try {
            int count = 0;
            if (persons.size() > 0) {
                for (int i = 0; i < persons.size(); i++) {
                    if (persons.get(i).getImager() != null && persons.get(i).getImager().length() > 0 && new File(persons.get(i).getImager()).exists()) {
                        count = count + 1;
                    }
                }

            }
            result = persons.size() - count;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Posts the order ID, type "1" and the phone to APP/GetSinglePerson with the user session.
     * onFailure does nothing and a non-successful reply skips parsing, so in both cases
     * personNotLoaded stays true and, with autoLoad, the dialog keeps refusing to open.
     */
    public void fetchPersons() {
        try {
            InitData initData = new InitData();
            initData.setOrderID(orderId);
            initData.setType("1");
            GsonModel data = new GsonModel("", phone);
            data.setData(initData);

            ApiClient.postJson("APP/GetSinglePerson", new Gson().toJson(data), BasicsData.getUserSESSION(), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response.isSuccessful()) {
                            // Cleared once parsing ends, so a malformed body still unblocks the
                            // dialog with whatever persons then holds.
                            try {
                                String body = response.body().string();

                                Type jsonType = new TypeToken<BaseModel<List<MPBean>>>() {
                                }.getType();
                                BaseModel<List<MPBean>> dataBean = new Gson().fromJson(body, jsonType);
                                // Replaces the whole list. A null getData gives an empty list.
                                List<MPBean> list = dataBean.getData();
                                if (list == null) {
                                    list = new ArrayList<>();
                                }
                                if (list.size() > 0) {
                                    //如果有人员信息，自动勾选第一个人员
                                    list.get(0).setState(true);
                                }
                                persons = list;
                            } finally {
                                personNotLoaded = false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The response is closed on every path, including parse errors.
                        response.close();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();


        }
    }

    /**
     * Returns the live list, including any imager paths set by signing.
     */
    public List<MPBean> getPersons() {
        return persons;
    }
}
