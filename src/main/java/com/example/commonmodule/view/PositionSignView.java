/*
 * A compound view that shows up to three photo sign-in slots, one for each of the first three
 * entries of a SignBean list, and lets the user take, preview or delete each slot's photo. init
 * must run first, because it creates the camera helper and popups that the click paths use.
 * setSignList then binds the list, sets labels and visibility, and draws each slot's image.
 * Tapping an empty slot records the slot index and a new file path, queries the server for
 * existing sign-in images, and opens the camera. Tapping a filled slot opens a preview or the
 * photo menu, whose handler acts on the same signList, currentIndex and imagePath.
 */
package com.example.commonmodule.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.commonmodule.R;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.http.ApiClient;
import com.example.commonmodule.callback.ImageLoadCallback;
import com.example.commonmodule.helper.CameraHelper;
import com.example.commonmodule.helper.DateUtils;
import com.example.commonmodule.helper.DensityUtil;
import com.example.commonmodule.helper.StorageUtils;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.BasicsData;
import com.example.commonmodule.model.Gson.SignBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Acts as the click listener for the six slot views registered in the constructor; the popup
 * buttons are handled separately by menuClickListener.
 */
public class PositionSignView extends LinearLayout implements View.OnClickListener{
    /**
     * List position i drives UI slot i (0, 1, 2); later entries are ignored by the UI. setSignList
     * stores the caller's list reference as is, so the in-place clear/addAll in requestSignDetail
     * and the remove in the delete action also change the caller's list.
     */
    private List<SignBean> signList = new ArrayList<>();
    private Activity activity;
    private ImageLoadCallback photoActionListener;
    //图片选取框
    private SelectPicPopupWindow optionMenuPopup;
    //图片开大后功能选取框
    private PictureZoomPopupWindow photoMenuPopup;
    //图片放大预览框
    private PhotoZoomPopupWindow imagePreviewer;
    private CameraHelper cameraHelper;
    private String imagePath;
    private String userName,recordId;
    /**
     * Indexed by stateSign minus one in setSignList, so stateSign "2" selects entry 1 of this
     * array and of positionNamesShort.
     */
    private String[] positionNamesLong = new String[]{"底坑拍照","轿厢拍照","机房拍照"};
    private String[] positionNamesShort = new String[]{"底坑","轿厢","机房"};
    /**
     * Set by onClick to the tapped slot (0 to 2) and read later by the popup menu handler and by
     * the server-response check, which compares currentIndex+1 with each entry's stateSign.
     */
    private int currentIndex;
    /**
     * Bound to the main looper so that work from the network callback can be posted back to the
     * thread that owns the views.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Slot 0 widgets: the Layout is shown once setSignList finds an entry for the slot and the
     * plain View is hidden. The ClickLayout shows while there is no image, and the Relative with
     * its preview image shows once there is one. The car and computer groups below follow the same
     * pattern for slots 1 and 2.
     */
    private RelativeLayout pitLayout;
    private View pitView;
    private RelativeLayout pitClickLayout;   //定位签到
    private RelativeLayout pitRelative;  //定位签到照片
    private ZQImageViewRoundOval pitImage;   //底坑照片预览
    private TextView pitNameText;
    private TextView pitText;

    private RelativeLayout carLayout;
    private View carView;
    private RelativeLayout carClickLayout;   //定位签到
    private RelativeLayout carRelative;  //定位签到照片
    private ZQImageViewRoundOval carImage;   //轿厢照片预览
    private TextView carNameText;
    private TextView carText;

    private RelativeLayout computerLayout;
    private View computerView;
    private RelativeLayout computerClickLayout;   //定位签到
    private RelativeLayout computerRelative;  //定位签到照片
    private ZQImageViewRoundOval computerImage;   //机房照片预览
    private TextView computerNameText;
    private TextView computerText;

    public PositionSignView(Context context) {
        this(context,null);
    }

    public PositionSignView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PositionSignView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_position_sign, this);
        pitLayout = (RelativeLayout) findViewById(R.id.pit_Layout);
        pitView = (View) findViewById(R.id.pit_View);
        carLayout = (RelativeLayout) findViewById(R.id.car_Layout);
        carView = (View) findViewById(R.id.car_View);
        computerLayout = (RelativeLayout) findViewById(R.id.cpt_Layout);
        computerView = (View) findViewById(R.id.cpt_View);

        pitClickLayout = (RelativeLayout) findViewById(R.id.pit_RelativeLayout);
        pitRelative = (RelativeLayout) findViewById(R.id.pit_Relative);
        pitImage = (ZQImageViewRoundOval) findViewById(R.id.pit_ImageView);
        carClickLayout = (RelativeLayout) findViewById(R.id.car_RelativeLayout);
        carRelative = (RelativeLayout) findViewById(R.id.car_Relative);
        carImage = (ZQImageViewRoundOval) findViewById(R.id.car_ImageView);
        computerClickLayout = (RelativeLayout) findViewById(R.id.computer_RelativeLayout);
        computerRelative = (RelativeLayout) findViewById(R.id.computer_Relative);
        computerImage = (ZQImageViewRoundOval) findViewById(R.id.computer_ImageView);

        pitNameText = (TextView) findViewById(R.id.pitName_TextView);
        pitText = (TextView) findViewById(R.id.pit_TextView);
        carNameText = (TextView) findViewById(R.id.carName_TextView);
        carText = (TextView) findViewById(R.id.car_TextView);
        computerNameText = (TextView) findViewById(R.id.computerName_TextView);
        computerText = (TextView) findViewById(R.id.computer_TextView);



        // Each preview gets a rounded shape with a 4dp corner radius, converted to pixels for the
        // current screen density.
        pitImage.setShapeType(1);
        pitImage.setCornerRadius(DensityUtil.dip2px(context,4));
        carImage.setShapeType(1);
        carImage.setCornerRadius(DensityUtil.dip2px(context,4));
        computerImage.setShapeType(1);
        computerImage.setCornerRadius(DensityUtil.dip2px(context,4));

        // Both the "no photo" target and the "has photo" target of each slot route into onClick,
        // which tells them apart by view id.
        pitClickLayout.setOnClickListener(this);
        pitRelative.setOnClickListener(this);
        carClickLayout.setOnClickListener(this);
        carRelative.setOnClickListener(this);
        computerClickLayout.setOnClickListener(this);
        computerRelative.setOnClickListener(this);
    }

    /**
     * imageState picks which of the slot's two views is visible, and the image is loaded only when
     * one is present. signState picks the load source: true passes imageSign to Picasso as a
     * string path or URI, false wraps it in a File for a locally captured photo. Either way, a
     * failed load shows the damaged_picture drawable. Index 3 and any other value change nothing.
     */
    private void updateSignImage(int index, boolean signState, boolean imageState, String imageSign) {
        switch (index) {
            case 0:
                //底坑
                pitClickLayout.setVisibility(imageState?View.GONE:View.VISIBLE);
                pitRelative.setVisibility(!imageState?View.GONE:View.VISIBLE);
                if(imageState){
                    if (signState){
                        Picasso.with(activity).load(imageSign).error(R.drawable.damaged_picture).into(pitImage);
                    }else{
                        Picasso.with(activity).load(new File(imageSign)).error(R.drawable.damaged_picture).into(pitImage);
                    }
                }
                break;
            case 1:
                //轿厢
                carClickLayout.setVisibility(imageState?View.GONE:View.VISIBLE);
                carRelative.setVisibility(!imageState?View.GONE:View.VISIBLE);
                if(imageState){
                    if (signState){
                        Picasso.with(activity).load(imageSign).error(R.drawable.damaged_picture).into(carImage);
                    }else{
                        Picasso.with(activity).load(new File(imageSign)).error(R.drawable.damaged_picture).into(carImage);
                    }
                }
                break;
            case 2:
                //机房
                computerClickLayout.setVisibility(imageState?View.GONE:View.VISIBLE);
                computerRelative.setVisibility(!imageState?View.GONE:View.VISIBLE);
                if(imageState){
                    if (signState){
                        Picasso.with(activity).load(imageSign).error(R.drawable.damaged_picture).into(computerImage);
                    }else{
                        Picasso.with(activity).load(new File(imageSign)).error(R.drawable.damaged_picture).into(computerImage);
                    }
                }
                break;
            case 3:
                break;
        }
    }

    /**
     * An entry counts as having an image when imageSign is non-null and longer than four
     * characters; for example, "a.jpg" (5 characters) counts and "" does not. An exception in one
     * entry is caught outside the loop, so the remaining slots are left unrefreshed.
     */
    public void refreshSignImages() {
        try {
            if (signList!=null){
                for (int i=0;i< signList.size();i++){
                    updateSignImage(i, signList.get(i).isState(),signList.get(i).getImageSign() !=null && signList.get(i).getImageSign().length()>4,signList.get(i).getImageSign());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before any slot or menu click, since onClick and menuClickListener
     * dereference cameraHelper and the popups. If construction throws, the trace is printed and
     * the later fields stay null. dropView is handed only to the preview popup. person and
     * recordId become the query parameters of requestSignDetail.
     */
    public void init(Activity activity, View dropView, String person, String recordId) {
        this.activity = activity;
        this.userName = person;
        this.recordId = recordId;
        try {
            cameraHelper = new CameraHelper(activity);
            optionMenuPopup = new SelectPicPopupWindow(activity, menuClickListener,
                    false);
            optionMenuPopup.setClippingEnabled(false);
            photoMenuPopup = new PictureZoomPopupWindow(activity, menuClickListener);
            photoMenuPopup.setClippingEnabled(false);
            imagePreviewer = new PhotoZoomPopupWindow(activity,dropView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPhotoActionListener(ImageLoadCallback photoActionListener) {
        this.photoActionListener = photoActionListener;
    }

    /**
     * A null list is stored as is, and refreshSignImages then skips drawing. For each of the first
     * three entries, a stateSign parsed to 1..3 sets that slot's long and short labels; other
     * values keep the labels from the layout. Either way, the slot is shown. A non-numeric
     * stateSign makes Integer.parseInt throw out of this method before refreshSignImages runs.
     */
    public void setSignList(List<SignBean> signBeanList) {
        this.signList = signBeanList;
        if (signBeanList!=null){
            for (int i=0;i<signBeanList.size();i++){
                switch (i){
                    case 0:
                        if (signBeanList.get(i).getStateSign()!=null&&Integer.parseInt(signBeanList.get(i).getStateSign())>0&&Integer.parseInt(signBeanList.get(i).getStateSign())<4){
                            pitNameText.setText(positionNamesLong[Integer.parseInt(signBeanList.get(i).getStateSign())-1]);
                            pitText.setText(positionNamesShort[Integer.parseInt(signBeanList.get(i).getStateSign())-1]);
                        }
                        pitLayout.setVisibility(VISIBLE);
                        pitView.setVisibility(GONE);
                        break;
                    case 1:
                        if (signBeanList.get(i).getStateSign()!=null&&Integer.parseInt(signBeanList.get(i).getStateSign())>0&&Integer.parseInt(signBeanList.get(i).getStateSign())<4){
                            carNameText.setText(positionNamesLong[Integer.parseInt(signBeanList.get(i).getStateSign())-1]);
                            carText.setText(positionNamesShort[Integer.parseInt(signBeanList.get(i).getStateSign())-1]);
                        }
                        carLayout.setVisibility(VISIBLE);
                        carView.setVisibility(GONE);
                        break;
                    case 2:
                        if (signBeanList.get(i).getStateSign()!=null&&Integer.parseInt(signBeanList.get(i).getStateSign())>0&&Integer.parseInt(signBeanList.get(i).getStateSign())<4){
                            computerNameText.setText(positionNamesLong[Integer.parseInt(signBeanList.get(i).getStateSign())-1]);
                            computerText.setText(positionNamesShort[Integer.parseInt(signBeanList.get(i).getStateSign())-1]);
                        }
                        computerLayout.setVisibility(VISIBLE);
                        computerView.setVisibility(GONE);
                        break;
                }

            }
        }
        refreshSignImages();
    }

    /**
     * Both popups are dismissed first, whichever button was pressed. Take photo reuses imagePath
     * from the last empty-slot click with request code 3, and pick photo uses request code 11.
     * Enlarge shows the current slot's image, where any index other than 0 or 1 falls through to
     * the computer slot.
     */
    private View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                photoMenuPopup.dismiss();
                optionMenuPopup.dismiss();

                int viewId = view.getId();
                if (viewId == R.id.btn_take_photo) {
                    //拍照
                    cameraHelper.takePhoto(imagePath, 3);
                } else if (viewId == R.id.btn_default_photo) {
                    //选择已有照片
                    cameraHelper.pickPhoto(11);
                } else if (viewId == R.id.photo_enlarge_bt) {
                    //图片局部放大
                    imagePreviewer.showPicture(currentIndex == 0 ? pitImage : currentIndex == 1 ? carImage : computerImage,signList.get(currentIndex).getImageSign(),false);
                } else if (viewId == R.id.photo_delete_bt) {
                    //删除图片
                    Picasso.with(activity).invalidate(signList.get(currentIndex).getImageSign());
                    File file = new File(signList.get(currentIndex).getImageSign());
                    if (file.exists())
                        file.delete();
                    signList.remove(currentIndex);
                    photoActionListener.onProgress(currentIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Returns the slot set by the most recent slot tap, which may differ from the slot the last
     * camera launch was for if a filled slot was tapped since.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Returns the file path created by the last empty-slot tap; previewing or deleting leaves it
     * unchanged.
     */
    public String getImagePath() {
        return imagePath;
    }

    /**
     * The file name is the current date-time from DateUtils plus ".jpg", under a fixed folder on
     * the storage root returned by StorageUtils.
     */
    protected String createImagePath() {
        final String fullNamePath = StorageUtils.getStoragePath() + "/hzsafer/Picture/" + DateUtils.getNowDateTime() + ".jpg";
        return fullNamePath;
    }


    /*返回定位位置图片详情*/
    public void requestSignDetail() {
        try {
            Callback callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response.isSuccessful()) {
                            // The body can be read only once; the finally block closes it whether
                            // parsing succeeds or throws.
                            String json = response.body().string();
                            Gson gson = new Gson();
                            BaseModel<List<SignBean>> model = gson.fromJson(json, new TypeToken<BaseModel<List<SignBean>>>() {
                            }.getType());
                            if (model.getResult() == 200) {
                                if (model.getData() != null) {
                                    // The list is refilled on the main thread, where the UI
                                    // reads the same list.
                                    final List<SignBean> data = model.getData();
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                    try {
                                    // The list is refilled in place rather than replaced, so the
                                    // reference held by this view and by the caller stays the
                                    // same.
                                    signList.clear();
                                    signList.addAll(data);
                                    boolean update = false;
                                    for (SignBean sb : signList) {
                                        // Entries holding an image are marked as state true.
                                        // updateSignImage then loads them as a string path, and
                                        // onClick previews them instead of showing the delete
                                        // menu.
                                        if (sb.getImageSign() != null && sb.getImageSign().length() > 4) {
                                            sb.setState(true);
                                        }
                                        //当前位置已有签到图片时刷新并提示
                                        if (String.valueOf(currentIndex+1).equals(sb.getStateSign()) && sb.getImageSign() != null && sb.getImageSign().length() > 4) {
                                            update = true;
                                        }
                                    }
                                    if (update) {
                                            refreshSignImages();
                                            ToastUtils.showToastRes(activity,R.string.sign_position_fail);
                                    }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                        }
                                    });
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        response.body().close();
                    }
                }
            };
            ApiClient.get("APP/GetLocationCheckInDetail?User="+userName+"&RecordId="+recordId,BasicsData.getUserSESSION(),callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The id checks are separate ifs, but each view has a single id, so only one branch runs. Any
     * exception, including a null listener or popup when init or setPhotoActionListener was
     * skipped, is printed and swallowed.
     */
    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.pit_RelativeLayout) {
                // An empty-slot tap sets the slot and a fresh target path, and tells the listener
                // with true. It then starts the asynchronous server query and launches the camera
                // straight away, so the query's result can arrive while the camera is open.
                currentIndex = 0;
                imagePath = createImagePath();
                photoActionListener.onImageState(pitImage,0,true);
                requestSignDetail();
                //拍照
                cameraHelper.takePhoto(imagePath, 3);
            }

            if (view.getId() == R.id.pit_Relative) {
                currentIndex = 0;
                // A filled slot whose state is true (a server image) opens the zoom preview
                // directly. A local, unsynced photo opens the enlarge/delete menu instead. Either
                // way, the listener is then told with false.
                if (signList.get(currentIndex).isState()) {
                    imagePreviewer.showPicture(pitImage, signList.get(currentIndex).getImageSign(),signList.get(currentIndex).isState());
                } else {
                    photoMenuPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                photoActionListener.onImageState(pitImage,0,false);
            }

            if (view.getId() == R.id.car_RelativeLayout) {
                currentIndex = 1;
                imagePath = createImagePath();
                photoActionListener.onImageState(carImage,1,true);
                requestSignDetail();
                //拍照
                cameraHelper.takePhoto(imagePath, 3);
            }

            if (view.getId() == R.id.car_Relative) {
                currentIndex = 1;
                if (signList.get(currentIndex).isState()) {
                    imagePreviewer.showPicture(carImage, signList.get(currentIndex).getImageSign(),signList.get(currentIndex).isState());
                } else {
                    photoMenuPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                photoActionListener.onImageState(carImage,1,false);
            }

            if (view.getId() == R.id.computer_RelativeLayout) {
                currentIndex = 2;
                imagePath = createImagePath();
                photoActionListener.onImageState(computerImage,2,true);
                requestSignDetail();
                //拍照
                cameraHelper.takePhoto(imagePath, 3);
            }

            if (view.getId() == R.id.computer_Relative) {
                currentIndex = 2;
                if (signList.get(currentIndex).isState()) {
                    imagePreviewer.showPicture(computerImage, signList.get(currentIndex).getImageSign(),signList.get(currentIndex).isState());
                } else {
                    photoMenuPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                photoActionListener.onImageState(computerImage,2,false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
