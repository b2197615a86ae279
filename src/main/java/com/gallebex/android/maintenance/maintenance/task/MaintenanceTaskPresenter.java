/*
 * Holds the state of one maintenance task screen: its upload record, the step timeline, the
 * signature checks and the per-item results. readIntentExtras fills in the elevator code, task ID
 * and type, and setUploadData supplies the record. Both must run before loadData, which builds the
 * timeline and merges the cached draft from MaintenanceCache into the record's items.
 * checkAllSigned and validateDetails gate submission and show a toast when they fail, and
 * collectDetails saves the draft and returns the items that have a result. Apart from
 * validateDetails, the working methods catch and print exceptions rather than throw them.
 */
package com.gallebex.android.maintenance.maintenance.task;

import android.content.Context;
import android.content.Intent;

import com.example.commonmodule.helper.TaskStateResources;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.MaintenanceDetailBean;
import com.example.commonmodule.model.Gson.MaintenanceUploadData;
import com.example.commonmodule.model.Gson.SignBean;
import com.example.commonmodule.model.Gson.TaskStateData;
import com.example.commonmodule.model.IntentData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.storage.MaintenanceCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaintenanceTaskPresenter {

    /**
     * The record being worked on. loadData, the checks and collectDetails read and change it in
     * place, so it must be set before any of them run.
     */
    private MaintenanceUploadData uploadData;
    /**
     * Timeline rows that loadData rebuilds, one per entry of TaskStateResources.maintenanceSteps.
     */
    private List<TaskStateData> taskStates = new ArrayList<>();
    /**
     * Item results given through setDetails; in collectDetails they replace the record's items
     * that have the same project ID.
     */
    private List<MaintenanceDetailBean> details = new ArrayList<>();
    /**
     * Image URL lists keyed by the number parsed from a project ID. collectDetails copies a
     * non-empty list onto the matching item, and callers fill the map through its getter.
     */
    private HashMap<Integer, List<String>> imageUrlsByProject = new HashMap<>();

    private String remark, memo;
    /**
     * Number of signatures checkAllSigned requires. It stays 3 unless loadData finds a sign list
     * and takes its size.
     */
    private int signCount = 3;
    /**
     * Below 2 means loadData merges the cached draft. isRepairType treats values above 1 as the
     * other kind, and readIntentExtras forces 2 when typeState is 2.
     */
    private int type;
    private String elevatorCode, taskId, latitude, longitude;
    private Context context;


    /**
     * Rebuilds the timeline and marks signatures. For type below 2 it also resets every item's
     * result, note and images, then reapplies the cached draft.
     */
    public void loadData() {
        try {
            taskStates.clear();
            for (int i = 0; i < TaskStateResources.maintenanceSteps.length; i++) {
                TaskStateData taskStateData = new TaskStateData();
                taskStateData.setTextName(TaskStateResources.maintenanceSteps[i]);

                // Without time data the rows keep only their step names. Steps 0 to 4 take, in
                // order, the MP, sign-in, finish, MP check and user check times with the matching
                // names; the switch has no case past 4, so any further step gets no time.
                if (uploadData.getTime() != null) {
                    switch (i) {
                        case 0:
                            taskStateData.setTime(uploadData.getTime().getMPTime());
                            taskStateData.setName("");
                            break;
                        case 1:
                            taskStateData.setTime(uploadData.getTime().getSignInTime());
                            taskStateData.setName(uploadData.getTime().getMPName());
                            break;
                        case 2:
                            taskStateData.setTime(uploadData.getTime().getFinshTime());
                            taskStateData.setName(uploadData.getTime().getMPName());
                            break;
                        case 3:
                            taskStateData.setTime(uploadData.getTime().getMPCheckTime());
                            taskStateData.setName(uploadData.getTime().getServiceCheckName());
                            break;
                        case 4:
                            taskStateData.setTime(uploadData.getTime().getUserCheckTime());
                            taskStateData.setName(uploadData.getTime().getUserCheckName());
                            break;
                    }
                }
                taskStates.add(taskStateData);
            }

            if (uploadData != null && uploadData.getSign() != null) {
                signCount = uploadData.getSign().size();
            }
            // A signature counts as present when its image string is longer than 4 characters.
            // Shorter or null ones keep their existing state rather than being cleared.
            for (SignBean sign : uploadData.getSign() != null ? uploadData.getSign() : new ArrayList<SignBean>()) {
                if (sign.getImageSign() != null && sign.getImageSign().length() > 4
                        ) {
                    sign.setState(true);
                }
            }

            if (type < 2) {
                String json = MaintenanceCache.loadUserData(context, SessionStore.getAccount(), 0, elevatorCode, taskId);
                // Items are cleared first so that only values found in the cache survive. Without
                // a cached draft, every item ends with an empty result and note and an empty image
                // list.
                for (MaintenanceDetailBean detail : uploadData.getDetail()) {
                    detail.setResult("");
                    detail.setOthers("");
                    detail.setImageUrls(new ArrayList<String>());
                }
                if (json != null && json.length() > 0) {
                    Gson gson = new Gson();
                    MaintenanceUploadData md = gson.fromJson(json, new TypeToken<MaintenanceUploadData>() {
                    }.getType());
                    // Matching is by project ID: a cached item with no match is dropped, and a
                    // null cached image list becomes an empty list.
                    for (MaintenanceDetailBean detail : md.getDetail()) {
                        for (MaintenanceDetailBean md2 : uploadData.getDetail()) {
                            if (md2.getProjectID().equals(detail.getProjectID())) {
                                md2.setResult(detail.getResult());
                                md2.setOthers(detail.getOthers());
                                md2.setImageUrls(detail.getImageUrls() != null ? detail.getImageUrls() : new ArrayList<String>());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int typeState;

    public void setTypeState(int typeState) {
        this.typeState = typeState;
    }

    public MaintenanceTaskPresenter(Context context) {
        this.context = context;
    }

    /**
     * A typeState of 2 overrides the intent's type with 2, so loadData skips the cache merge and
     * isRepairType returns true.
     */
    public void readIntentExtras(Intent intent) {
        try {
            this.elevatorCode = intent.getStringExtra(IntentData.ELEVATORCODE);
            this.taskId = intent.getStringExtra(IntentData.ID);
            this.latitude = intent.getStringExtra(IntentData.LATITUDE);
            this.longitude = intent.getStringExtra(IntentData.LONGITUDE);
            type = intent.getIntExtra(IntentData.TYPE, 0);
            typeState = intent.getIntExtra(IntentData.TYPESTATE, 0);
            if (typeState == 2) {
                type = 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUploadData(MaintenanceUploadData uploadData) {
        this.uploadData = uploadData;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDetails(List<MaintenanceDetailBean> details) {
        this.details = details;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Counts signatures that are marked and have a non-empty image. For example, with signCount 3
     * and two such entries it shows a toast and returns false; an exception also yields false.
     */
    public boolean checkAllSigned() {
        try {
            int count = 0;
            for (SignBean sign : uploadData.getSign()) {
                if (sign.isState() && sign.getImageSign() != null && sign.getImageSign().length() > 0) {
                    count++;
                }
            }
            if (count >= signCount) {
                return true;
            } else {
                ToastUtils.showToast(context, "还有位置未签到");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true when the form fails. The first "abnormal" or "repair" item that lacks a note,
     * or lacks an image URL longer than 4 characters, shows a toast with its 1-based position and
     * stops the scan. Other results need nothing, and false means every item passed.
     */
    public boolean validateDetails() {
        for (int i = 0; i < uploadData.getDetail().size(); i++) {
            MaintenanceDetailBean detail = uploadData.getDetail().get(i);
            if ("abnormal".equals(detail.getResult()) || "repair".equals(detail.getResult())) {
                String edit = detail.getOthers();
                List<String> imageUrls = detail.getImageUrls();
                if (edit == null || edit.length() == 0) {
                    ToastUtils.showToast(context, "第" + (i + 1) + "项未填写故障描述");
                    return true;
                }
                boolean f = true;
                // f stays true until one usable URL is seen, so a single valid photo is enough.
                for (int j = 0; imageUrls != null && j < imageUrls.size(); j++) {
                    String url = imageUrls.get(j);
                    if (url != null && url.length() > 4) {
                        if (f) {
                            f = false;
                        }
                    }
                }

                if (f) {
                    ToastUtils.showToast(context, "第" + (i + 1) + "项最少拍摄一张图片");
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Unlike loadData, this replaces each matching item object with the cached one and keeps all
     * its fields. Items with no cached match are left as they are.
     */
    public void restoreDetails() {
        try {
            // 判断是否有缓存数据
            String json = MaintenanceCache.loadUserData(context, SessionStore.getAccount(), 0, elevatorCode, taskId);
            if (json != null) {
                Gson gson = new Gson();
                MaintenanceUploadData data = gson.fromJson(json, new TypeToken<MaintenanceUploadData>() {
                }.getType());
                for (MaintenanceDetailBean detail : data.getDetail()) {
                    for (int i = 0; i < uploadData.getDetail().size(); i++) {
                        if (uploadData.getDetail().get(i).getProjectID().equals(detail.getProjectID())) {
                            uploadData.getDetail().set(i, detail);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<MaintenanceDetailBean> collectDetails() {
        List<MaintenanceDetailBean> dialogDetails = null;
        try {
            // The draft is saved before the merges below, so it holds the record's items as they
            // stand, without the replacements from details or the image map.
            MaintenanceCache.saveMaintenance(context, SessionStore.getAccount(), uploadData);

            // A new list, but items not replaced from details are the same objects as the
            // record's, so setting their images below changes the record too.
            dialogDetails = new ArrayList<>(uploadData.getDetail());
            for (MaintenanceDetailBean detail : details) {
                for (int i = 0; i < dialogDetails.size(); i++) {
                    if (detail.getProjectID().equals(dialogDetails.get(i).getProjectID())) {
                        dialogDetails.set(i, detail);
                    }
                }
            }

            for (MaintenanceDetailBean detail : dialogDetails) {
                for (Map.Entry<Integer, List<String>> entry : imageUrlsByProject.entrySet()) {
                    // The key is the integer in characters 2 and 3 of the project ID; for example,
                    // "PJ07A" gives 7 and takes the list under key 7. An ID shorter than 4
                    // characters, or with non-digits there, throws, and the method returns null.
                    if (Integer.parseInt(detail.getProjectID().substring(2, 4)) == entry.getKey()) {
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            detail.setImageUrls(entry.getValue());
                        }
                    }
                }
            }

            // Drops items without a result. i steps back after each removal so the next item,
            // which now sits at the same index, is not skipped.
            for (int i = 0; i < dialogDetails.size(); i++) {
                if (dialogDetails.get(i).getResult() == null || dialogDetails.get(i).getResult().length() == 0) {
                    dialogDetails.remove(i);
                    i--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns null rather than a partial list, so callers must check for null.
            dialogDetails = null;
        }
        return dialogDetails;
    }

    public List<MaintenanceDetailBean> getDetails() {
        return details;
    }

    public HashMap<Integer, List<String>> getImageUrlsByProject() {
        return imageUrlsByProject;
    }

    public String getRemark() {
        return remark;
    }

    public List<TaskStateData> getTaskStates() {
        return taskStates;
    }

    public String getElevatorCode() {
        return elevatorCode;
    }

    public String getMemo() {
        return memo;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTypeState() {
        return typeState;
    }

    /**
     * True for type 2 and above, including when readIntentExtras forced type 2.
     */
    public boolean isRepairType() {
        return type > 1;
    }

    public int getType() {
        return type;
    }

    public MaintenanceUploadData getUploadData() {
        return uploadData;
    }

}
