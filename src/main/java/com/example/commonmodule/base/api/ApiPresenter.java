/*
 * Builds the request for each server API call made on behalf of a ModelCallback view. There is one
 * public method per endpoint. Most methods wrap the caller's phone number, key or token in a
 * GsonModel and attach an InitData or another bean holding the request fields. They pass the
 * result of the inherited getGson to the matching apiServer method and hand that call, with a new
 * BaseObserver, to the inherited addDisposable. Every observer sends a failure message to
 * showError when the view is present, and sends a result to onModelLoaded as a BaseModel. The view
 * therefore tells responses apart only by the model it receives. The only state the methods share
 * is the view, the log tag and the inherited members.
 */
package com.example.commonmodule.base.api;

import android.util.Log;

import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BaseObserver;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.ChangePartsBean;
import com.example.commonmodule.model.Gson.FaultUploadData;
import com.example.commonmodule.model.Gson.InitData;
import com.example.commonmodule.model.Gson.MPBean;
import com.example.commonmodule.model.Gson.MaintenanceDetailBean;
import com.example.commonmodule.model.Gson.MaintenanceUploadBean;
import com.example.commonmodule.model.Gson.PatrolDetailsData;
import com.example.commonmodule.model.Gson.PatrolUploadData;
import com.example.commonmodule.model.Gson.ReportRepairUploadData;
import com.example.commonmodule.model.Gson.SignatureBean;
import com.example.commonmodule.model.GsonModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Its only field of its own is the log tag. baseView, apiServer, addDisposable and getGson are all
 * inherited. The class is parameterised with ModelCallback so that success handlers can cast the
 * view to that type.
 */
public class ApiPresenter extends BasePresenter<ModelCallback> {
    /**
     * Label passed to Log.d and ToastUtils.logError by the methods that print their request JSON.
     * It differs from the class name, so search the log output by this text, not by the class
     * name.
     */
    private String tag = "InitPresenter";

    /**
     * The callback is handed straight to BasePresenter. The observers below read it back as
     * baseView.
     */
    public ApiPresenter(ModelCallback view) {
        super(view);
    }


    /**
     * Calls getCheckinRange with no arguments and no GsonModel body. It is one of the few requests
     * here that carries nothing from the caller.
     */
    public void loadCheckinRange() {
        // BaseObserver also receives the view. The two overrides below are repeated unchanged in
        // every method of this class, so a change to error or success handling has to be made in
        // each copy.
        addDisposable(this.apiServer.getCheckinRange(), new BaseObserver(this.baseView) {
            // Receives the failure text. The null check drops a failure that arrives after the
            // view is gone instead of throwing.
            public void onError(String msg) {
                if (ApiPresenter.this.baseView != null) {
                    ApiPresenter.this.baseView.showError(msg);
                }
            }

            // Unlike onError, this reads baseView without a null check. It also casts the view to
            // ModelCallback and the payload to BaseModel, so it relies on the view still being set
            // and on the payload being a BaseModel.
            public void onSuccess(Object data) {
                ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
            }
        });
    }

    /**
     * Only the token is supplied: no data object is attached to the envelope.
     */
    public void loadPatrolHistory(String token) {
        // Every GsonModel built in this class gets the empty string as its first argument. Only
        // the second argument (phone, key or token) varies from call to call.
        GsonModel gsonModel=new GsonModel("",token);
        addDisposable(this.apiServer.getPatrolHistory(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * The int type is stored as its decimal text because the type field takes a String. For
     * example, type 3 is sent as "3".
     */
    public void loadRepairs(String phoneNumber, int type) {
        InitData initData = new InitData();
        initData.setType(Integer.toString(type));
        GsonModel gsonModel = new GsonModel("", phoneNumber);
        gsonModel.setData(initData);
        addDisposable(this.apiServer.getRepair(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * pushType stays an int and taskCode is a String. loadRescueDetail and loadMaintenancesDetail
     * fill the same two fields and differ only in the endpoint they call.
     */
    public void loadRepairDetail(String phone, int pushType, String taskCode) {
        InitData initData = new InitData();
        initData.setPushType(pushType);
        initData.setTaskCode(taskCode);
        GsonModel gsonModel = new GsonModel("", phone);
        gsonModel.setData(initData);
        addDisposable(this.apiServer.getRepairDetail(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * The FaultUploadData is attached directly as the data object, so its own fields, not
     * InitData's, make up the payload.
     */
    public void uploadRepairTask(String phone, FaultUploadData faultUploadData) {
        // The try covers building the envelope and the addDisposable call. Any exception thrown
        // inside it is printed and swallowed, and this method tells the view nothing about it.
        try {
            GsonModel gsonModel = new GsonModel("", phone);
            gsonModel.setData(faultUploadData);
            addDisposable(this.apiServer.getUploadRepairTask(
                    getGson(gsonModel)),
                    new BaseObserver(this.baseView) {
                        public void onError(String msg) {
                            if (ApiPresenter.this.baseView != null) {
                                ApiPresenter.this.baseView.showError(msg);
                            }
                        }

                        public void onSuccess(Object data) {
                            ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as uploadRepairTask, but with a ReportRepairUploadData payload sent to
     * getUploadRepairReport.
     */
    public void uploadRepairReport(String phone, ReportRepairUploadData reportRepairUploadData) {
        try {
            GsonModel gsonModel = new GsonModel("", phone);
            gsonModel.setData(reportRepairUploadData);
            addDisposable(this.apiServer.getUploadRepairReport(
                    getGson(gsonModel)),
                    new BaseObserver(this.baseView) {
                        public void onError(String msg) {
                            if (ApiPresenter.this.baseView != null) {
                                ApiPresenter.this.baseView.showError(msg);
                            }
                        }

                        public void onSuccess(Object data) {
                            ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up one elevator by its code, which is the only InitData field set.
     */
    public void loadElevatorDetail(String phone, String elevatorCode) {
        InitData initData = new InitData();
        initData.setElevatorCode(elevatorCode);
        GsonModel gsonModel = new GsonModel("", phone);
        gsonModel.setData(initData);
        addDisposable(this.apiServer.getElevatorDetail(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * Builds a new PatrolUploadData instead of sending the caller's object. Only elevatorCode,
     * reportType and each detail item's patrollCode, status and describe are copied; other fields
     * of data are left out. sign replaces any signature URL data held. Nothing here is inside a
     * try/catch.
     */
    public void uploadPatrolDetail(String phone, String sign, PatrolUploadData data, List<List<String>> imageList) {
        GsonModel gsonModel = new GsonModel("", phone);
        PatrolUploadData uploadData = new PatrolUploadData();
        uploadData.setElevatorCode(data.getElevatorCode());
        uploadData.setReportType(data.getReportType());
        uploadData.setSignatureUrl(sign);
        // An empty list is set first so that the loop can append to it through getDetail().
        uploadData.setDetail(new ArrayList<>());
        // imageList is matched to detail items by position and must have at least as many entries
        // as data.getDetail(). With 3 detail items, imageList.get(0) to get(2) are read. A list
        // with 2 entries throws IndexOutOfBoundsException at i = 2, and extra entries are ignored.
        for (int i = 0; i < data.getDetail().size(); i++) {
            PatrolDetailsData detailsData = new PatrolDetailsData();
            detailsData.setPatrollCode(data.getDetail().get(i).getPatrollCode());
            detailsData.setStatus(data.getDetail().get(i).getStatus());
            detailsData.setDescribe(data.getDetail().get(i).getDescribe());
            // Each item's image URLs come only from imageList, never from the matching item in
            // data.
            detailsData.setImageUrls(imageList.get(i));
            uploadData.getDetail().add(detailsData);
        }
        gsonModel.setData(uploadData);
        addDisposable(this.apiServer.getUploadPatrolDetail(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * publishCode is stored in InitData's elevatorCode field, alongside the evaluation text.
     */
    public void loadUserEvaluation(String phone, String publishCode, String evaluation) {
        InitData initData = new InitData();
        initData.setElevatorCode(publishCode);
        initData.setEvaluation(evaluation);
        GsonModel gsonModel = new GsonModel("", phone);
        gsonModel.setData(initData);
        addDisposable(this.apiServer.getUserEvaluationDetail(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * field goes into item, role into type and mpBean into personLiable, so the role travels under
     * the type key.
     */
    public void updatePersonLiable(String phone, String field, String role, MPBean mpBean) {
        try {
            GsonModel gsonModel = new GsonModel("", phone);
            InitData initData = new InitData();
            initData.setItem(field);
            initData.setType(role);
            initData.setPersonLiable(mpBean);
            gsonModel.setData(initData);
            // Writes the whole envelope, including the phone number, to the debug log. getGson is
            // then called separately to build the request itself.
            Log.d(tag, "JSON" + new Gson().toJson(gsonModel));
            addDisposable(this.apiServer.getUpdatePersonLiable(
                    getGson(gsonModel)),
                    new BaseObserver(this.baseView) {
                        public void onError(String msg) {
                            if (ApiPresenter.this.baseView != null) {
                                ApiPresenter.this.baseView.showError(msg);
                            }
                        }

                        public void onSuccess(Object data) {
                            ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * key is the envelope's second argument. taskType is stored as pushType, signatureUrl as
     * checkSignature and imageList as rejectedImage; this method does no null handling on any of
     * them.
     */
    public void uploadCheckResult(String key, String elevatorCode,
                                  String name, String role, int taskType, String taskCode,
                                  String result, String signatureUrl,
                                  String rejectedReason,
                                  List<String> imageList
                                  ) {
        InitData initData = new InitData();
        initData.setElevatorCode(elevatorCode);
        initData.setPushType(taskType);
        initData.setTaskCode(taskCode);
        initData.setResult(result);
        initData.setRole(role);
        initData.setName(name);
        initData.setCheckSignature(signatureUrl);
        initData.setRejectedReason(rejectedReason);
        initData.setRejectedImage(imageList);

        GsonModel gsonModel = new GsonModel("", key);
        gsonModel.setData(initData);
        // Logs the full request JSON through ToastUtils.logError under the tag, where some other
        // methods use Log.d.
        ToastUtils.logError(tag, "JSON = " + new Gson().toJson(gsonModel));
        addDisposable(this.apiServer.getUploadCheckResult(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * type is fixed to "1" for every registration, and QQ is stored in the mail field. A null
     * username, password or QQ becomes "".
     */
    public void register(String phone, String username, String password, String sex, String birthday, String QQ) {
        try {
            InitData initData = new InitData();
            initData.setType("1");
            initData.setName(username == null ? "" : username);
            initData.setPassword(password == null ? "" : password);
            // "未设置".equals(sex) does not throw on null. A null sex gives false and stays null,
            // while a sex equal to "未设置" is sent as "". birthday is handled the same way on the
            // next line.
            initData.setGender("未设置".equals(sex) ? "" : sex);
            initData.setBirthday("未设置".equals(birthday) ? "" : birthday);
            initData.setMail(QQ == null ? "" : QQ);
            GsonModel gsonModel = new GsonModel("", phone);
            gsonModel.setData(initData);
            addDisposable(this.apiServer.getRegister(
                    getGson(gsonModel)),
                    new BaseObserver(this.baseView) {
                        public void onError(String msg) {
                            if (ApiPresenter.this.baseView != null) {
                                ApiPresenter.this.baseView.showError(msg);
                            }
                        }

                        public void onSuccess(Object data) {
                            ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * lan is written to longitude and lon to latitude; callers must pass the values in the order
     * this method maps them. maintenanceCode becomes maintenanceID, and statusSign becomes
     * stateSign.
     */
    public void uploadMaintenanceCheckin(String phone, String elevatorCode, String maintenanceCode, String lan, String lon, String imageSign, String statusSign) {
        InitData initData = new InitData();
        initData.setElevatorCode(elevatorCode);
        initData.setMaintenanceID(maintenanceCode);
        initData.setLongitude(lan);
        initData.setLatitude(lon);
        initData.setImageSign(imageSign);
        initData.setStateSign(statusSign);
        GsonModel gsonModel = new GsonModel("", phone);
        gsonModel.setData(initData);
        // Logs the request JSON under the tag without the "JSON" prefix used elsewhere.
        ToastUtils.logError(tag, new Gson().toJson(gsonModel));
        addDisposable(this.apiServer.getMaintenanceCheckinTypeDetail(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * lan is written to latitude and lon to longitude. detailText goes into the time field and
     * commentType into repairReason. signatureModelList must not be null: the loop below
     * dereferences it, and this method has no try/catch.
     */
    public void uploadRepairDetail(String phone, String detailText, String elevatorCode, String lan, String lon, String repairCode, String commentType, List<String> imageUrls, List<ChangePartsBean> changePartsList, List<SignatureBean> signatureModelList, String mainType, String smallType) {
        InitData initData = new InitData();
        initData.setElevatorCode(elevatorCode);
        initData.setRepairID(repairCode);
        initData.setLatitude(lan);
        initData.setLongitude(lon);
        initData.setRepairReason(commentType);
        initData.setImageUrl(imageUrls);
        initData.setChangeParts(changePartsList);
        initData.setTime(detailText == null ? "" : detailText);
        List<String> mSignatureUrls = new ArrayList<>();
        for (SignatureBean signatureModel : signatureModelList) {
            mSignatureUrls.add(signatureModel.getSignatureUrl());
        }
        // The signature URL starts as "" so the field is filled even when the list is empty or its
        // first entry has no usable URL.
        initData.setSignatureUrl("");
        // Only the first signature can supply signatureUrl, because later entries are never
        // checked. With URLs [null, "b"] the field stays "", and with ["a", "b"] it becomes "a".
        if (signatureModelList.size() > 0) {
            if (signatureModelList.get(0).getSignatureUrl() != null &&
                    signatureModelList.get(0).getSignatureUrl().length() > 0) {
                initData.setSignatureUrl(signatureModelList.get(0).getSignatureUrl());
            }
        }
        // mainType and smallType go into failureType and failureCause, the same two fields that
        // uploadRescueDetail fills.
        initData.setFailureType(mainType);
        initData.setFailureCause(smallType);
        GsonModel gsonModel = new GsonModel("", phone);
        gsonModel.setData(initData);
        addDisposable(this.apiServer.getUploadRepairDetail(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * lan goes to latitude and lon to longitude. mState is stored as taskType and emergencyCode as
     * recordID. servicePeople is attached as given.
     */
    public void checkIn(String phoneNumber, String elevatorCode, String lan, String lon, String mState, String emergencyCode, List<String> servicePeople) {
        InitData initData = new InitData();
        initData.setElevatorCode(elevatorCode);
        initData.setLatitude(lan);
        initData.setLongitude(lon);
        initData.setTaskType(mState);
        initData.setRecordID(emergencyCode);
        initData.setServicePeople(servicePeople);
        GsonModel gsonModel = new GsonModel("", phoneNumber);
        gsonModel.setData(initData);
        addDisposable(this.apiServer.getCheckIn(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * lan goes to longitude and lon to latitude. emergencyCode becomes accidentID and commentType
     * becomes faultReason. The whole signature list is attached, whereas uploadRepairDetail keeps
     * only the first URL.
     */
    public void uploadRescueDetail(String phoneNumber, String elevatorCode, String lan, String lon, String emergencyCode, String commentType, List<String> imageUrls, List<SignatureBean> signatures, String mainType, String smallType) {
        InitData initData = new InitData();
        initData.setElevatorCode(elevatorCode);
        initData.setLongitude(lan);
        initData.setLatitude(lon);
        initData.setAccidentID(emergencyCode);
        initData.setFaultReason(commentType);
        initData.setImageUrl(imageUrls);
        initData.setSignature(signatures);
        initData.setFailureType(mainType);
        initData.setFailureCause(smallType);
        GsonModel gsonModel = new GsonModel("", phoneNumber);
        gsonModel.setData(initData);
        addDisposable(this.apiServer.getUploadRescueDetail(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * Builds a MaintenanceUploadBean instead of an InitData. code is stored as maintenanceID, and
     * a null time becomes "".
     */
    public void uploadMaintenanceDetail(String phone, String elevatorCode,
                                        String code, String time, String signatureUrl, List<MaintenanceDetailBean> detailBeanList) {
        MaintenanceUploadBean bean = new MaintenanceUploadBean();
        GsonModel gsonModel = new GsonModel("", phone);
        bean.setElevatorCode(elevatorCode);
        bean.setMaintenanceID(code);
        bean.setTime(time == null ? "" : time);

        // The signature list always holds exactly one entry, made from the same phone that keys
        // the envelope and the given signatureUrl.
        MaintenanceUploadBean.MaintenanceSignatureBean signatureModel = new
                MaintenanceUploadBean.MaintenanceSignatureBean();
        signatureModel.setPhone(phone);
        signatureModel.setSignatureUrl(signatureUrl);
        List<MaintenanceUploadBean.MaintenanceSignatureBean> list = new ArrayList<>();
        list.add(signatureModel);
        bean.setMaintenanceSignature(list);


        // The caller's detail list is attached as is, so the payload's items are the caller's
        // objects.
        bean.setDetail(detailBeanList);
        gsonModel.setData(bean);
        // detailBeanList.size() is evaluated before addDisposable is reached, and this method has
        // no try/catch. A null list therefore throws NullPointerException here and no request is
        // handed on.
        ToastUtils.logError(tag, "size = " + detailBeanList.size() + ",JSON = " + new Gson().toJson(gsonModel));
        addDisposable(this.apiServer.getUploadMaintenanceDetail(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * sid becomes accidentID, and the given people become the maintenancePerson list.
     */
    public void commitOndutyTransfer(String phoneNumber, String sid, List<MPBean> maintenancePersons) {
        InitData initData = new InitData();
        initData.setAccidentID(sid);
        initData.setMaintenancePerson(maintenancePersons);
        GsonModel gsonModel = new GsonModel("", phoneNumber);
        gsonModel.setData(initData);
        addDisposable(this.apiServer.getCommitOndutyTransferDispatch(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * aid becomes districtID and timeOut becomes the overDue flag. loadInspectElevators sets the
     * same flag next to a communityID.
     */
    public void loadCommunityRecords(String phoneNumber, String aid, boolean timeOut) {
        try {
            InitData initData = new InitData();
            initData.setDistrictID(aid);
            initData.setOverDue(timeOut);
            GsonModel gsonModel = new GsonModel("", phoneNumber);
            gsonModel.setData(initData);
            addDisposable(this.apiServer.getCommunityRecords(
                    getGson(gsonModel)),
                    new BaseObserver(this.baseView) {
                        public void onError(String msg) {
                            if (ApiPresenter.this.baseView != null) {
                                ApiPresenter.this.baseView.showError(msg);
                            }
                        }

                        public void onSuccess(Object data) {
                            ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mElevatorCode is stored as accidentID, not as an elevator code, and the coordinates go to
     * their same-named fields.
     */
    public void loadRescueNews(String phone, String mElevatorCode, boolean isPass, String latitude, String longitude) {
        InitData initData = new InitData();
        initData.setAccidentID(mElevatorCode);
        initData.setLatitude(latitude);
        initData.setLongitude(longitude);
        // true maps to "0" and false to "1". For example, isPass = false sends result "1".
        initData.setResult(isPass ? "0" : "1");
        GsonModel gsonModel = new GsonModel("", phone);
        gsonModel.setData(initData);
        // Logs the request JSON with the "JSON" prefix and no separator.
        Log.d(tag, "JSON" + new Gson().toJson(gsonModel));
        addDisposable(this.apiServer.getRescueNews(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * Passes two fixed "1" strings straight to getVersion; no GsonModel envelope is built.
     */
    public void loadVersion() {
        addDisposable(this.apiServer.getVersion("1", "1"), new BaseObserver(this.baseView) {
            public void onError(String msg) {
                if (ApiPresenter.this.baseView != null) {
                    ApiPresenter.this.baseView.showError(msg);
                }
            }

            public void onSuccess(Object data) {
                ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
            }
        });
    }

    /**
     * key goes directly to getDistrictRecords, with no GsonModel or getGson step.
     */
    public void loadDistrictRecords(String key) {
        addDisposable(this.apiServer.getDistrictRecords(key), new BaseObserver(this.baseView) {
            public void onError(String msg) {
                if (ApiPresenter.this.baseView != null) {
                    ApiPresenter.this.baseView.showError(msg);
                }
            }

            public void onSuccess(Object data) {
                ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
            }
        });
    }

    /**
     * taskType is stored as an int in pushType. loadEmergencyTasks instead turns its pushType into
     * text in the type field.
     */
    public void loadCheckTasks(String key, int taskType) {
        InitData initData = new InitData();
        GsonModel gsonModel = new GsonModel("", key);
        initData.setPushType(taskType);
        gsonModel.setData(initData);
        addDisposable(this.apiServer.getCheckTask(
                getGson(gsonModel)), new BaseObserver(this.baseView) {
            public void onError(String msg) {
                if (ApiPresenter.this.baseView != null) {
                    ApiPresenter.this.baseView.showError(msg);
                }
            }

            public void onSuccess(Object data) {
                ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
            }
        });
    }

    /**
     * Same two InitData fields as loadRepairDetail, sent to getRescueDetail.
     */
    public void loadRescueDetail(String phone, int pushType, String taskCode) {
        InitData initData = new InitData();
        initData.setPushType(pushType);
        initData.setTaskCode(taskCode);
        GsonModel gsonModel = new GsonModel("", phone);
        gsonModel.setData(initData);
        addDisposable(this.apiServer.getRescueDetail(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * code is stored as the elevator code, the only field set.
     */
    public void loadElevatorStatus(String phone, String code) {
        InitData initData = new InitData();
        initData.setElevatorCode(code);
        GsonModel gsonModel = new GsonModel("", phone);
        gsonModel.setData(initData);
        addDisposable(this.apiServer.getElevatorStatus(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * mCode becomes maintenanceID and mStatus becomes maintenanceStatus. The request JSON is
     * logged through Log.d.
     */
    public void loadMaintenanceDetail(String phone, String mCode, String mStatus) {
        InitData initData = new InitData();
        initData.setMaintenanceID(mCode);
        initData.setMaintenanceStatus(mStatus);
        GsonModel gsonModel = new GsonModel("", phone);
        gsonModel.setData(initData);
        Log.d(tag, "JSON = " + new Gson().toJson(gsonModel));
        addDisposable(this.apiServer.getMaintenanceDetail(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * id becomes communityID and illegal becomes the overDue flag.
     */
    public void loadInspectElevators(String phone, String id, boolean illegal) {
        try {
            InitData initData = new InitData();
            initData.setCommunityID(id);
            initData.setOverDue(illegal);
            GsonModel gsonModel = new GsonModel("", phone);
            gsonModel.setData(initData);
            addDisposable(this.apiServer.getInspectElevatorList(
                    getGson(gsonModel)),
                    new BaseObserver(this.baseView) {
                        public void onError(String msg) {
                            if (ApiPresenter.this.baseView != null) {
                                ApiPresenter.this.baseView.showError(msg);
                            }
                        }

                        public void onSuccess(Object data) {
                            ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The phone is the only value supplied; no data object is set.
     */
    public void loadRepairReportRecords(String phone) {
        try {
            GsonModel gsonModel = new GsonModel("", phone);
            addDisposable(this.apiServer.getRepairReportRecord(
                    getGson(gsonModel)),
                    new BaseObserver(this.baseView) {
                        public void onError(String msg) {
                            if (ApiPresenter.this.baseView != null) {
                                ApiPresenter.this.baseView.showError(msg);
                            }
                        }

                        public void onSuccess(Object data) {
                            ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pushType is written as decimal text into type, and setPushType is not called. For example, 2
     * is sent as type "2".
     */
    public void loadEmergencyTasks(String phone, int pushType) {
        InitData initData = new InitData();
        initData.setType(Integer.toString(pushType));
        GsonModel gsonModel = new GsonModel("", phone);
        gsonModel.setData(initData);
        Log.d(tag, "JSON = " + new Gson().toJson(gsonModel));
        addDisposable(this.apiServer.getEmergencyTask(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * Keyed by pushType and taskCode and sent to getMaintenancesDetail. loadMaintenanceDetail
     * instead keys by maintenanceID and status and calls a different endpoint.
     */
    public void loadMaintenancesDetail(String phone, int pushType, String taskCode) {
        InitData initData = new InitData();
        initData.setPushType(pushType);
        initData.setTaskCode(taskCode);
        GsonModel gsonModel = new GsonModel("", phone);
        gsonModel.setData(initData);
        addDisposable(this.apiServer.getMaintenancesDetail(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * ecode is stored as the elevator code.
     */
    public void loadElevatorQrCode(String phone, String ecode) {
        InitData initData = new InitData();
        initData.setElevatorCode(ecode);
        GsonModel gsonModel = new GsonModel("", phone);
        gsonModel.setData(initData);
        addDisposable(this.apiServer.getElevatorQRCode(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * The three strings go directly to getOrderPeople with no envelope. key takes the place other
     * methods give to the phone.
     */
    public void loadOrderPeople(String key, String aid, String taskType) {
        addDisposable(this.apiServer.getOrderPeople(
                key, aid, taskType), new BaseObserver(this.baseView) {
            public void onError(String msg) {
                if (ApiPresenter.this.baseView != null) {
                    ApiPresenter.this.baseView.showError(msg);
                }
            }

            public void onSuccess(Object data) {
                ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
            }
        });
    }

    /**
     * Only the phone is sent. The try/catch prints and swallows any exception raised while the
     * call is built.
     */
    public void loadRepairRecords(String phone) {
        try {
            GsonModel gsonModel = new GsonModel("", phone);
            addDisposable(this.apiServer.getRepairRecord(
                    getGson(gsonModel)),
                    new BaseObserver(this.baseView) {
                        public void onError(String msg) {
                            if (ApiPresenter.this.baseView != null) {
                                ApiPresenter.this.baseView.showError(msg);
                            }
                        }

                        public void onSuccess(Object data) {
                            ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * messageType is sent as decimal text; for example, 1 becomes "1". checkMessageCode later
     * sends back the code the user received.
     */
    public void loadMessageCode(String phone, int messageType) {
        InitData initData = new InitData();
        initData.setMessageType(Integer.toString(messageType));
        GsonModel gsonModel = new GsonModel("", phone);
        gsonModel.setData(initData);
        addDisposable(this.apiServer.getMessageCode(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * timeRange is stored in the time field exactly as passed.
     */
    public void loadMaintenanceTasks(String phone, String timeRange) {
        InitData initData = new InitData();
        initData.setTime(timeRange);
        GsonModel gsonModel = new GsonModel("", phone);
        gsonModel.setData(initData);
        addDisposable(this.apiServer.getMaintenanceTask(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * ecode becomes elevatorCode and pid becomes patrolID. loadPatrolDetails sends only an
     * elevator code, to another endpoint.
     */
    public void loadPatrolDetail(String phone, String ecode, String pid) {
        GsonModel gsonModel = new GsonModel("", phone);
        InitData initData = new InitData();
        initData.setElevatorCode(ecode);
        initData.setPatrolID(pid);
        gsonModel.setData(initData);
        addDisposable(this.apiServer.getPatrolDetail(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }


    /**
     * Only the key is supplied.
     */
    public void loadReportFormsDetail(String key) {
        GsonModel gsonModel = new GsonModel("", key);
        addDisposable(this.apiServer.getReportFormsDetail(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * type is already text and is stored unchanged. loadRepairs converts an int instead.
     */
    public void loadRescueTasks(String key, String type) {
        InitData initData = new InitData();
        initData.setType(type);
        GsonModel gsonModel = new GsonModel("", key);
        gsonModel.setData(initData);
        addDisposable(this.apiServer.getRescueTask(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * field becomes type and content stays content. updateUnitInfo builds the same payload for
     * another endpoint.
     */
    public void updatePersonal(String phone, String field, String content) {
        try {
            GsonModel gsonModel = new GsonModel("", phone);
            InitData initData = new InitData();
            initData.setType(field);
            initData.setContent(content);
            gsonModel.setData(initData);
            // Logs the request JSON through ToastUtils.logError.
            ToastUtils.logError(tag, "JSON = " + new Gson().toJson(gsonModel));
            addDisposable(this.apiServer.getUpdatePersonal(
                    getGson(gsonModel)),
                    new BaseObserver(this.baseView) {
                        public void onError(String msg) {
                            if (ApiPresenter.this.baseView != null) {
                                ApiPresenter.this.baseView.showError(msg);
                            }
                        }

                        public void onSuccess(Object data) {
                            ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the phone is supplied.
     */
    public void loadProjectDetail(String phone) {
        GsonModel gsonModel = new GsonModel("", phone);
        addDisposable(this.apiServer.getProjectDetail(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * orderNum becomes accidentID. loadRepairHistory puts its orderNum into repairID instead.
     */
    public void loadRescueHistory(String phone, String orderNum) {
        InitData initData = new InitData();
        initData.setAccidentID(orderNum);
        GsonModel gsonModel = new GsonModel("", phone);
        gsonModel.setData(initData);
        addDisposable(this.apiServer.getRescueHistory(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * Same payload shape as updatePersonal, with field as type and value as content, but sent to
     * getUpdateUnitInfo without logging.
     */
    public void updateUnitInfo(String phone, String field, String value) {
        try {
            GsonModel gsonModel = new GsonModel("", phone);
            InitData initData = new InitData();
            initData.setType(field);
            initData.setContent(value);
            gsonModel.setData(initData);
            addDisposable(this.apiServer.getUpdateUnitInfo(
                    getGson(gsonModel)),
                    new BaseObserver(this.baseView) {
                        public void onError(String msg) {
                            if (ApiPresenter.this.baseView != null) {
                                ApiPresenter.this.baseView.showError(msg);
                            }
                        }

                        public void onSuccess(Object data) {
                            ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the phone is supplied. Exceptions raised while the call is built are printed and
     * swallowed.
     */
    public void loadCompanyContent(String phone) {
        try {
            GsonModel gsonModel = new GsonModel("", phone);
            addDisposable(this.apiServer.getCompanyContentDetail(
                    getGson(gsonModel)),
                    new BaseObserver(this.baseView) {
                        public void onError(String msg) {
                            if (ApiPresenter.this.baseView != null) {
                                ApiPresenter.this.baseView.showError(msg);
                            }
                        }

                        public void onSuccess(Object data) {
                            ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * orderNum becomes repairID.
     */
    public void loadRepairHistory(String phone, String orderNum) {
        InitData initData = new InitData();
        initData.setRepairID(orderNum);
        GsonModel gsonModel = new GsonModel("", phone);
        gsonModel.setData(initData);
        addDisposable(this.apiServer.getRepairHistory(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * code becomes messageCode and type stays type. The request JSON is logged through Log.d.
     */
    public void checkMessageCode(String phone, String code, String type) {
        GsonModel gsonModel = new GsonModel("", phone);
        InitData initData = new InitData();
        initData.setMessageCode(code);
        initData.setType(type);
        gsonModel.setData(initData);
        Log.d(tag, "json = " + new Gson().toJson(gsonModel));
        addDisposable(this.apiServer.getCheckMessageCode(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * Only the phone is supplied.
     */
    public void loadNoticeMessages(String phone) {
        GsonModel gsonModel = new GsonModel("", phone);
        addDisposable(this.apiServer.getNoticeMessage(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * Sends just the elevator code to getPatrolDetailsDetail. loadPatrolDetail additionally sends
     * a patrol ID.
     */
    public void loadPatrolDetails(String key, String elevatorCode) {
        GsonModel gsonModel = new GsonModel("", key);
        InitData initData = new InitData();
        initData.setElevatorCode(elevatorCode);
        gsonModel.setData(initData);
        addDisposable(this.apiServer.getPatrolDetailsDetail(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * Only the key is supplied.
     */
    public void loadElevatorAccidentMessages(String key) {
        GsonModel gsonModel = new GsonModel("", key);
        addDisposable(this.apiServer.getElevatorAccidentMessage(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * orderNum becomes accidentID, the same field that loadRescueHistory fills.
     */
    public void loadEmergencyTaskDetails(String phone, String orderNum) {
        InitData initData = new InitData();
        initData.setAccidentID(orderNum);
        GsonModel gsonModel = new GsonModel("", phone);
        gsonModel.setData(initData);
        addDisposable(this.apiServer.getEmergencyTaskDetails(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * Only the key is supplied.
     */
    public void loadRescueOrders(String key) {
        GsonModel gsonModel = new GsonModel("", key);
        addDisposable(this.apiServer.getRescueOrder(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * elevatorCode is the only field set, and the call goes to getResusePerson.
     */
    public void loadRescuePersons(String key, String elevatorCode) {
        InitData initData = new InitData();
        initData.setElevatorCode(elevatorCode);
        GsonModel gsonModel = new GsonModel("", key);
        gsonModel.setData(initData);
        addDisposable(this.apiServer.getResusePerson(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * Only the phone is supplied.
     */
    public void loadRepairOrders(String phone) {
        GsonModel gsonModel = new GsonModel("", phone);
        addDisposable(this.apiServer.getRepairOrder(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * value is stored as the elevator code. Build-time exceptions are printed and swallowed.
     */
    public void loadElevatorAnnualRecords(String phone, String value) {
        try {
            InitData initData = new InitData();
            initData.setElevatorCode(value);
            GsonModel gsonModel = new GsonModel("", phone);
            gsonModel.setData(initData);
            addDisposable(this.apiServer.getElevatorAnnualRecords(
                    getGson(gsonModel)),
                    new BaseObserver(this.baseView) {
                        public void onError(String msg) {
                            if (ApiPresenter.this.baseView != null) {
                                ApiPresenter.this.baseView.showError(msg);
                            }
                        }

                        public void onSuccess(Object data) {
                            ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the phone is supplied.
     */
    public void loadRepairCheckMessages(String phone) {
        GsonModel gsonModel = new GsonModel("", phone);
        addDisposable(this.apiServer.getRepairCheckMessage(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * parentID is the only InitData field set, and the key stands in the envelope.
     */
    public void loadProjectElevators(String key, String parentID) {
        try {
            InitData initData = new InitData();
            initData.setParentID(parentID);
            GsonModel gsonModel = new GsonModel("", key);
            gsonModel.setData(initData);
            addDisposable(this.apiServer.getProjectElevatorList(
                    getGson(gsonModel)),
                    new BaseObserver(this.baseView) {
                        public void onError(String msg) {
                            if (ApiPresenter.this.baseView != null) {
                                ApiPresenter.this.baseView.showError(msg);
                            }
                        }

                        public void onSuccess(Object data) {
                            ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the key is supplied.
     */
    public void loadMaintenanceOrders(String key) {
        GsonModel gsonModel = new GsonModel("", key);
        addDisposable(this.apiServer.getMaintenanceOrder(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * searchText is stored as searchContent with no trimming or empty check, so an empty string is
     * sent as is.
     */
    public void searchElevators(String phone, String searchText) {
        try {
            InitData initData = new InitData();
            initData.setSearchContent(searchText);
            GsonModel gsonModel = new GsonModel("", phone);
            gsonModel.setData(initData);
            addDisposable(this.apiServer.getElevatorFuzzyQueryDetail(
                    getGson(gsonModel)),
                    new BaseObserver(this.baseView) {
                        public void onError(String msg) {
                            if (ApiPresenter.this.baseView != null) {
                                ApiPresenter.this.baseView.showError(msg);
                            }
                        }

                        public void onSuccess(Object data) {
                            ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the phone is supplied.
     */
    public void loadMaintenanceCheckMessages(String phone) {
        GsonModel gsonModel = new GsonModel("", phone);
        addDisposable(this.apiServer.getMaintenanceCheckMessage(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * value is stored as orderNum.
     */
    public void loadRepairReportDetail(String key, String value) {
        try {
            InitData initData = new InitData();
            initData.setOrderNum(value);
            GsonModel gsonModel = new GsonModel("", key);
            gsonModel.setData(initData);
            addDisposable(this.apiServer.getRepairReportDetail(
                    getGson(gsonModel)),
                    new BaseObserver(this.baseView) {
                        public void onError(String msg) {
                            if (ApiPresenter.this.baseView != null) {
                                ApiPresenter.this.baseView.showError(msg);
                            }
                        }

                        public void onSuccess(Object data) {
                            ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the phone is supplied.
     */
    public void loadRescueCheckMessages(String phone) {
        GsonModel gsonModel = new GsonModel("", phone);
        addDisposable(this.apiServer.getRescueCheckMessage(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * qid becomes areaId. loadRegionElevators puts its qid into locationId instead.
     */
    public void loadElevatorArea(String phone, String qid) {
        GsonModel gsonModel = new GsonModel("", phone);
        InitData initData = new InitData();
        initData.setAreaId(qid);
        gsonModel.setData(initData);
        addDisposable(this.apiServer.getElevatorAreaDetail(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * Only the phone is supplied.
     */
    public void loadRejectOrders(String phone) {
        GsonModel gsonModel = new GsonModel("", phone);
        addDisposable(this.apiServer.getRejectOrder(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * qid becomes locationId.
     */
    public void loadRegionElevators(String phone, String qid) {
        GsonModel gsonModel = new GsonModel("", phone);
        InitData initData = new InitData();
        initData.setLocationId(qid);
        gsonModel.setData(initData);
        addDisposable(this.apiServer.getRegionElevatorList(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * Only the phone is supplied.
     */
    public void loadYesterdayAlarms(String phone) {
        GsonModel gsonModel = new GsonModel("", phone);
        addDisposable(this.apiServer.getYesterdayAlarmMessage(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * ecode is the elevator code. Build-time exceptions are printed and swallowed.
     */
    public void loadElevatorRealTimeStatus(String phone, String ecode) {
        try {
            InitData initData = new InitData();
            initData.setElevatorCode(ecode);
            GsonModel gsonModel = new GsonModel("", phone);
            gsonModel.setData(initData);
            addDisposable(this.apiServer.getElevatorRealTimeStatus(
                    getGson(gsonModel)),
                    new BaseObserver(this.baseView) {
                        public void onError(String msg) {
                            if (ApiPresenter.this.baseView != null) {
                                ApiPresenter.this.baseView.showError(msg);
                            }
                        }

                        public void onSuccess(Object data) {
                            ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the phone is supplied.
     */
    public void loadEmergencyMessages(String phone) {
        GsonModel gsonModel = new GsonModel("", phone);
        addDisposable(this.apiServer.getEmergencyMessage(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * The envelope keeps the current phone while the new number goes into phoneNum. The request
     * JSON is logged through Log.d.
     */
    public void updatePhoneNum(String phone, String employeePhoneNumber) {
        GsonModel gsonModel = new GsonModel("", phone);
        InitData initData = new InitData();
        initData.setPhoneNum(employeePhoneNumber);
        gsonModel.setData(initData);
        Log.d(tag, "json = " + new Gson().toJson(gsonModel));
        addDisposable(this.apiServer.getUpdatePhoneNum(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * Only the phone is supplied.
     */
    public void loadTrappedFaultMessages(String phone) {
        GsonModel gsonModel = new GsonModel("", phone);
        addDisposable(this.apiServer.getTrappedFaultMessage(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * originPswText is stored as password. updatePassword builds the identical payload but calls
     * getUpdatePassword.
     */
    public void commitPasswordUpdate(String phone, String originPswText) {
        GsonModel gsonModel = new GsonModel("", phone);
        InitData initData = new InitData();
        initData.setPassword(originPswText);
        gsonModel.setData(initData);
        addDisposable(this.apiServer.getCommitUpdatePasswordResult(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * Only the phone is supplied.
     */
    public void loadYearlyCheckMessages(String phone) {
        GsonModel gsonModel = new GsonModel("", phone);
        addDisposable(this.apiServer.getYearlyCheckMessage(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * Same payload as commitPasswordUpdate; only the endpoint differs.
     */
    public void updatePassword(String phone, String originPswText) {
        GsonModel gsonModel = new GsonModel("", phone);
        InitData initData = new InitData();
        initData.setPassword(originPswText);
        gsonModel.setData(initData);
        addDisposable(this.apiServer.getUpdatePassword(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * Only the phone is supplied.
     */
    public void loadRepairNotesMessages(String phone) {
        GsonModel gsonModel = new GsonModel("", phone);
        addDisposable(this.apiServer.getRepairNotesMessage(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }

    /**
     * Only the phone is supplied.
     */
    public void loadCancellations(String phone) {
        GsonModel gsonModel = new GsonModel("", phone);
        addDisposable(this.apiServer.getCancellation(
                getGson(gsonModel)),
                new BaseObserver(this.baseView) {
                    public void onError(String msg) {
                        if (ApiPresenter.this.baseView != null) {
                            ApiPresenter.this.baseView.showError(msg);
                        }
                    }

                    public void onSuccess(Object data) {
                        ((ModelCallback) ApiPresenter.this.baseView).onModelLoaded((BaseModel) data);
                    }
                });
    }
}
