/*
 * Declares the client's HTTP endpoints as a Retrofit service interface, covering login and account
 * changes, check-in, elevator and patrol lookups, repair, maintenance and rescue orders,
 * inspection records and push messages. Each method pairs an HTTP verb and a relative path with a
 * return type of Observable<BaseModel<T>>, and the payload type T decides what the response is
 * deserialized into. Most methods POST a RequestBody that the caller builds. Only getVersion,
 * getCheckinRange, getOrderPeople and getDistrictRecords use GET and send their values as query
 * parameters instead. The methods share no state, and their implementation comes from a Retrofit
 * instance.
 */
package com.example.commonmodule.api;

import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.model.Gson.AlarmNewsListData;
import com.example.commonmodule.model.Gson.CaptivityNewsListData;
import com.example.commonmodule.model.Gson.CompanyData;
import com.example.commonmodule.model.Gson.ElevatorCodeData;
import com.example.commonmodule.model.Gson.ElevatorData;
import com.example.commonmodule.model.Gson.ElevatorDetailsData;
import com.example.commonmodule.model.Gson.ElevatorListData;
import com.example.commonmodule.model.Gson.ElevatorServiceData;
import com.example.commonmodule.model.Gson.ElevatorTestingData;
import com.example.commonmodule.model.Gson.EmergencyData;
import com.example.commonmodule.model.Gson.EmergencyNewsListData;
import com.example.commonmodule.model.Gson.EmergencyNoticeData;
import com.example.commonmodule.model.Gson.ExamineData;
import com.example.commonmodule.model.Gson.FaultNewsListData;
import com.example.commonmodule.model.Gson.InspectionData;
import com.example.commonmodule.model.Gson.InspectionDetailsData;
import com.example.commonmodule.model.Gson.InspectionNewsListData;
import com.example.commonmodule.model.Gson.MaintenanceContentData;
import com.example.commonmodule.model.Gson.MaintenanceData;
import com.example.commonmodule.model.Gson.MaintenanceUploadData;
import com.example.commonmodule.model.Gson.NoticeNewsListData;
import com.example.commonmodule.model.Gson.PatrolData;
import com.example.commonmodule.model.Gson.PatrolDetailsListData;
import com.example.commonmodule.model.Gson.PatrolUploadData;
import com.example.commonmodule.model.Gson.PersonListData;
import com.example.commonmodule.model.Gson.PersonnelData;
import com.example.commonmodule.model.Gson.ProjectData;
import com.example.commonmodule.model.Gson.RejectNewsData;
import com.example.commonmodule.model.Gson.RepairData;
import com.example.commonmodule.model.Gson.RepairUploadData;
import com.example.commonmodule.model.Gson.ReportData;
import com.example.commonmodule.model.Gson.ReportRepairNewsListData;
import com.example.commonmodule.model.Gson.ReportRepairUploadData;
import com.example.commonmodule.model.Gson.RescueData;
import com.example.commonmodule.model.Gson.RescueHistoryData;
import com.example.commonmodule.model.Gson.SignBean;
import com.example.commonmodule.model.Gson.SignRangeData;
import com.example.commonmodule.model.Gson.VersionData;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit.create builds the implementation. It needs an RxJava 2 call adapter to return
 * io.reactivex.Observable and a converter that handles BaseModel, otherwise Retrofit throws when a
 * method is first invoked. Paths have no leading slash, so they resolve against the base URL's
 * path. In the GET methods, a null query argument is left out of the URL.
 * APP/GetElevatorCheckDetail is declared four times (getRepairDetail, getRescueDetail,
 * getMaintenancesDetail, getRescueCheckDetail), so the method the caller picks decides whether its
 * response is parsed as RepairUploadData, RescueHistoryData, MaintenanceUploadData or
 * List<RescueData>.
 */
public interface ApiServer
{
    /**
     * 登录获取验证码
     */
    @POST("Common/GetMessageCode")
    Observable<BaseModel<String>> getMessageCode(@Body RequestBody requestBody);

    /**
     * 生产者注册
     */
    @POST("Common/Register")
    Observable<BaseModel<String>> getRegister(@Body RequestBody requestBody);

    /**
     * 获取版本号接口
     */
    @GET("APP/GetVersionNumber")
    Observable<BaseModel<VersionData>> getVersion(@Query("Type") String type,@Query("TypeValue") String TypeValue);

    /**
     * 修改接口
     */
    @POST("Common/UpdatePassword")
    Observable<BaseModel<String>> getUpdatePassword(@Body RequestBody requestBody);

    /**
     * 修改密码查询验证码接口
     */
    @POST("Common/CheckMessageCode")
    Observable<BaseModel<String>> getCheckMessageCode(@Body RequestBody requestBody);

    /**
     * 维保、救援修改密码接口
     */
    @POST("Common/CommitUpdatePasswordResult")
    Observable<BaseModel<String>> getCommitUpdatePasswordResult(@Body RequestBody requestBody);

    /**
     * 维保、救援申请手机号码更改接口
     */
    @POST("Common/UpdatePhoneNum")
    Observable<BaseModel<String>> getUpdatePhoneNum(@Body RequestBody requestBody);

    /**
     * 规则条件获取救援上班范围接口
     */
    @GET("APP/GetCheckinRange")
    Observable<BaseModel<SignRangeData>> getCheckinRange();

    /**
     * 规则条件上班签到接口
     */
    @POST("APP/CheckIn")
    Observable<BaseModel<SignRangeData>> getCheckIn(@Body RequestBody requestBody);

    /**
     * 规则条件获取维保上班范围接口
     */
    @POST("APP/MaintenanceCheckinDetail")
    Observable<BaseModel<SignRangeData>> getMaintenanceSign(@Body RequestBody requestBody);

    /**
     * 规则条件/点配置获取待排班人员名单
     */
    @GET("APP/GetOrderPeople")
    Observable<BaseModel<List<PersonnelData>>> getOrderPeople(@Query("User") String User,@Query("Type") String Type,@Query("OrderID") String OrderID);

    /**
     * 规则条件/点配置提交转派单数据
     */
    @POST("APP/CommitOndutyTransferDispatch")
    Observable<BaseModel<String>> getCommitOndutyTransferDispatch(@Body RequestBody requestBody);

    /**
     * 点配置获取救援上班信息
     */
    @POST("APP/GetPersonalData")
    Observable<BaseModel<SignRangeData>> getPersonalData(@Body RequestBody requestBody);

    /**
     * 点配置签到 签退 分页查询接口
     */
    @POST("APP/GetLocationCheckInDetail")
    Observable<BaseModel<List<SignBean>>> getLocationCheckInDetail(@Body RequestBody requestBody);


    /**
     * 分页查询 分里面 区域接口
     */
    @POST("APP/GetRegionElevatorList")
    Observable<BaseModel<List<ElevatorData>>> getRegionElevatorList(@Body RequestBody requestBody);

    /**
     * 管辖电梯查询接口
     */
    @POST("APP/GetProjectElevatorList")
    Observable<BaseModel<List<ReportRepairNewsListData>>> getProjectElevatorList(@Body RequestBody requestBody);

    /**
     * 使用单位分区信息查询接口
     */
    @POST("APP/GetProjectDetail")
    Observable<BaseModel<ProjectData>> getProjectDetail(@Body RequestBody requestBody);

    /**
     * 电梯情况信息查询接口(进去使用单位分区信息查询)
     */
    @POST("APP/GetElevatorAreaDetail")
    Observable<BaseModel<ProjectData>> getElevatorAreaDetail(@Body RequestBody requestBody);

    /**
     * 电梯 区域 信息条件查询接口
     */
    @POST("APP/ElevatorSearch")
    Observable<BaseModel<List<ElevatorListData>>> getElevatorSearch(@Body RequestBody requestBody);

    /**
     * 模糊查询获取电梯信息
     */
    @POST("APP/GetElevatorFuzzyQueryDetail")
    Observable<BaseModel<List<ReportRepairNewsListData>>> getElevatorFuzzyQueryDetail(@Body RequestBody requestBody);

    /**
     * 获取巡视点信息
     */
    @POST("APP/GetPatrolDetail")
    Observable<BaseModel<PatrolUploadData>> getPatrolDetail(@Body RequestBody requestBody);

    /**
     * 巡视校验指令--签到、签退、巡视
     */
    @POST("APP/UploadPatrolDetail")
    Observable<BaseModel<String>> getUploadPatrolDetail(@Body RequestBody requestBody);

    /**
     * 巡视电梯巡视找寻PhoneID定位
     */
    @POST("APP/GetPatrolDetailsDetail")
    Observable<BaseModel<PatrolDetailsListData>> getPatrolDetailsDetail(@Body RequestBody requestBody);

    /**
     * 巡视历史查询接口--分页
     */
    @POST("APP/GetPatrolHistory")
    Observable<BaseModel<List<PatrolData>>> getPatrolHistory(@Body RequestBody requestBody);

    /**
     * 维修订单查询（待处理已处理 订单查询统一入口）
     */
    @POST("APP/GetRepairOrder")
    Observable<BaseModel<List<RepairData>>> getRepairOrder(@Body RequestBody requestBody);

    /**
     * 保访信息查询接口(待处理 电梯总数)
     */
    @POST("APP/GetMaintenanceTask")
    Observable<BaseModel<List<MaintenanceData>>> getMaintenanceTask(@Body RequestBody requestBody);

    /**
     * 保访拒绝查询接口(驳回)
     */
    @POST("APP/GetRejectOrder")
    Observable<BaseModel<List<RejectNewsData>>> getRejectOrder(@Body RequestBody requestBody);

    /**
     * 维修订单上传信息查询
     */
    @POST("APP/GetElevatorCheckDetail")
    Observable<BaseModel<RepairUploadData>> getRepairDetail(@Body RequestBody requestBody);

    /**
     * 上传维修完成
     */
    @POST("APP/UploadRepairDetail")
    Observable<BaseModel<RepairUploadData>> getUploadRepairDetail(@Body RequestBody requestBody);

    /**
     * 获取应急任务数据（待处理已处理 订单查询统一入口）
     */
    @POST("APP/GetEmergencyTask")
    Observable<BaseModel<List<EmergencyData>>> getEmergencyTask(@Body RequestBody requestBody);

    /**
     * 获取应急任务详细内容
     */
    @POST("APP/GetEmergencyTaskDetails")
    Observable<BaseModel<EmergencyNoticeData>> getEmergencyTaskDetails(@Body RequestBody requestBody);

    /**
     * 获取救援任务 (待处理 , 已处理) 订单查询统一入口
     */
    @POST("APP/GetRescueOrder")
    Observable<BaseModel<List<RescueData>>> getRescueOrder(@Body RequestBody requestBody);

    /**
     * 查看救援待接待订单数据列表历史记录
     */
    @POST("APP/GetRescueTask")
    Observable<BaseModel<List<EmergencyData>>> getRescueTask(@Body RequestBody requestBody);

    /**
     * 维修历史记录查询
     */
    @POST("APP/GetRepairHistory")
    Observable<BaseModel<RepairUploadData>> getRepairHistory(@Body RequestBody requestBody);

    /**
     * 救援订单上传信息查询
     */
    @POST("APP/GetElevatorCheckDetail")
    Observable<BaseModel<RescueHistoryData>> getRescueDetail(@Body RequestBody requestBody);

    /**
     * 救援历史记录查询
     */
    @POST("APP/GetRescueHistory")
    Observable<BaseModel<RescueHistoryData>> getRescueHistory(@Body RequestBody requestBody);

    /**
     * 获取待选救援人员信息
     */
    @POST("APP/GetResusePerson")
    Observable<BaseModel<PersonListData>> getResusePerson(@Body RequestBody requestBody);

    /**
     * 接单上传指令（点击接单）
     */
    @POST("APP/UploadReceiptDetail")
    Observable<BaseModel<String>> getRescueNews(@Body RequestBody requestBody);

    /**
     * 报修上传
     */
    @POST("APP/UploadRepairReport")
    Observable<BaseModel<ReportRepairUploadData>> getUploadRepairReport(@Body RequestBody requestBody);

    /**
     * 维修任务完成提交/并上传报告
     */
    @POST("APP/UploadRepairTask")
    Observable<BaseModel<String>> getUploadRepairTask(@Body RequestBody requestBody);

    /**
     * 救援任务完成提交/并上传报告
     */
    @POST("APP/UploadRescueDetail")
    Observable<BaseModel<ReportRepairUploadData>> getUploadRescueDetail(@Body RequestBody requestBody);

    /**
     * 办公-维修派单信息查询
     */
    @POST("APP/GetRepairRecord")
    Observable<BaseModel<List<RepairData>>> getRepairRecord(@Body RequestBody requestBody);

    /**
     * 获取待保养信息（任务派单 计划派单）
     */
    @POST("APP/GetMaintenanceOrder")
    Observable<BaseModel<List<MaintenanceData>>> getMaintenanceOrder(@Body RequestBody requestBody);

    /**
     * 获取公司排班信息
     */
    @POST("APP/GetCompanyContentDetail")
    Observable<BaseModel<CompanyData>> getCompanyContentDetail(@Body RequestBody requestBody);

    /**
     * 操作前获取数据接口
     */
    @POST("APP/GetRepairDetail")
    Observable<BaseModel<List<RepairData>>> getRepair(@Body RequestBody requestBody);

    /**
     * 首次操作获取电梯数据接口
     */
    @POST("APP/GetElevatorDetail")
    Observable<BaseModel<ElevatorDetailsData>> getElevatorDetail(@Body RequestBody requestBody);

    /**
     * 获取报修信息
     */
    @POST("APP/GetRepairReportDetail")
    Observable<BaseModel<ReportRepairUploadData>> getRepairReportDetail(@Body RequestBody requestBody);

    /**
     * 任务派单 计划派单 项目查询
     */
    @POST("APP/GetMaintenanceDetail")
    Observable<BaseModel<MaintenanceUploadData>> getMaintenanceDetail(@Body RequestBody requestBody);

    /**
     * 上传获取保养电梯详细信息
     */
    @POST("APP/MaintenanceCheckinTypeDetail")
    Observable<BaseModel<MaintenanceUploadData>> getMaintenanceCheckinTypeDetail(@Body RequestBody requestBody);

    /**
     * 订单上传信息总查询
     */
    @POST("APP/GetElevatorCheckDetail")
    Observable<BaseModel<MaintenanceUploadData>> getMaintenancesDetail(@Body RequestBody requestBody);

    /**
     * 上传保养项目结果
     */
    @POST("APP/UploadCheckResult")
    Observable<BaseModel<MaintenanceUploadData>> getUploadCheckResult(@Body RequestBody requestBody);

    /**
     * 上传维保任务完成提交
     */
    @POST("APP/UploadMaintenanceDetail")
    Observable<BaseModel<MaintenanceUploadData>> getUploadMaintenanceDetail(@Body RequestBody requestBody);


    /**
     * 采集记录查询接口
     */
    @GET("APP/GetDistrictRecords")
    Observable<BaseModel<List<InspectionData>>> getDistrictRecords(@Query("User") String User);

    /**
     * 采集记录查询接口2
     */
    @POST("APP/GetCommunityRecords")
    Observable<BaseModel<List<InspectionData>>> getCommunityRecords(@Body RequestBody requestBody);

    /**
     * 电梯预检任务查询接口
     */
    @POST("APP/GetInspectElevatorList")
    Observable<BaseModel<List<ElevatorListData>>> getInspectElevatorList(@Body RequestBody requestBody);

    /**
     * 获取取证任务数据接口(年检、故障（困人）、故障（非困人）、电梯详情年检记录)
     */
    @POST("APP/ElevatorAnnualRecords")
    Observable<BaseModel<InspectionDetailsData>> getElevatorAnnualRecords(@Body RequestBody requestBody);

    /**
     * 获取年检通知信息接口
     */
    @POST("APP/GetYearlyCheckMessage")
    Observable<BaseModel<List<InspectionNewsListData>>> getYearlyCheckMessage(@Body RequestBody requestBody);

    /**
     * 获取延保到期通知信息接口
     */
    @POST("APP/GetYesterdayAlarmMessage")
    Observable<BaseModel<List<AlarmNewsListData>>> getYesterdayAlarmMessage(@Body RequestBody requestBody);

    /**
     * 获取电梯故障（非困人）信息接口
     */
    @POST("APP/GetElevatorAccidentMessage")
    Observable<BaseModel<List<FaultNewsListData>>> getElevatorAccidentMessage(@Body RequestBody requestBody);

    /**
     * 获取电梯故障（困人）信息接口
     */
    @POST("APP/GetTrappedFaultMessage")
    Observable<BaseModel<List<CaptivityNewsListData>>> getTrappedFaultMessage(@Body RequestBody requestBody);

    /**
     * 年检界面获取年度检验结果接口
     */
    @POST("APP/GetElevatorStatus")
    Observable<BaseModel<ElevatorTestingData>> getElevatorStatus(@Body RequestBody requestBody);

    /**
     * 提交年检任务完成接口
     */
    @POST("APP/CommitUserEvaluationDetail")
    Observable<BaseModel<ElevatorDetailsData>> getUserEvaluationDetail(@Body RequestBody requestBody);

    /**
     * 获取取证记录的明细信息
     */
    @POST("APP/GetRepairCheckMessage")
    Observable<BaseModel<List<RepairData>>> getRepairCheckMessage(@Body RequestBody requestBody);

    /**
     * 获取维保取证记录的明细信息
     */
    @POST("APP/GetMaintenanceCheckMessage")
    Observable<BaseModel<List<MaintenanceData>>> getMaintenanceCheckMessage(@Body RequestBody requestBody);

    /**
     * 获取救援取证记录的明细信息
     */
    @POST("APP/GetRescueCheckMessage")
    Observable<BaseModel<List<RescueData>>> getRescueCheckMessage(@Body RequestBody requestBody);

    /**
     * 获取救援订单上传信息
     */
    @POST("APP/GetElevatorCheckDetail")
    Observable<BaseModel<List<RescueData>>> getRescueCheckDetail(@Body RequestBody requestBody);

    /**
     * 获取任务、计划总数
     */
    @POST("APP/GetCheckTask")
    Observable<BaseModel<List<ExamineData>>> getCheckTask(@Body RequestBody requestBody);

    /**
     * 获取推送消息接口
     */
    @POST("APP/GetRepairNotesMessage")
    Observable<BaseModel<List<ReportRepairNewsListData>>> getRepairNotesMessage(@Body RequestBody requestBody);

    /**
     * 获取推送通知
     */
    @POST("APP/GetNoticeMessage")
    Observable<BaseModel<List<NoticeNewsListData>>> getNoticeMessage(@Body RequestBody requestBody);

    /**
     * 获取应急中心/投诉中心的消息接口
     */
    @POST("APP/GetEmergencyMessage")
    Observable<BaseModel<List<EmergencyNewsListData>>> getEmergencyMessage(@Body RequestBody requestBody);

    /**
     * 获取二维码信息接口
     */
    @POST("APP/GetElevatorQRCode")
    Observable<BaseModel<ElevatorCodeData>> getElevatorQRCode(@Body RequestBody requestBody);

    /**
     * 维修、保养、救援、故障，统一需编辑回传数据
     */
    @POST("APP/GetReportFormsDetail")
    Observable<BaseModel<ReportData>> getReportFormsDetail(@Body RequestBody requestBody);

    /**
     * 更改服务内容接口
     */
    @POST("APP/GetServiceContent")
    Observable<BaseModel<MaintenanceContentData>> getServiceContent(@Body RequestBody requestBody);

    /**
     * 更改服务内容接口（提交）
     */
    @POST("APP/UpdatePersonLiable")
    Observable<BaseModel<String>> getUpdatePersonLiable(@Body RequestBody requestBody);

    /**
     * 个人资料（修改）
     */
    @POST("APP/UpdatePersonalData")
    Observable<BaseModel<String>> getUpdatePersonal(@Body RequestBody requestBody);

    /**
     * 公司资料（修改）
     */
    @POST("APP/UpdateUnitInfo")
    Observable<BaseModel<String>> getUpdateUnitInfo(@Body RequestBody requestBody);

    /**
     * 公司资料（提交）
     */
    @POST("APP/CommitUpdateCompanyDetail")
    Observable<BaseModel<String>> getCommitUpdateCompanyDetail(@Body RequestBody requestBody);

    /**
     * 登出自动签退接口
     */
    @POST("APP/CommitCancellationResult")
    Observable<BaseModel<SignRangeData>> getCancellation(@Body RequestBody requestBody);

    /**
     * 获取当前电梯维修信息列表（维修订单 上次保养 上次年检 上次维修）
     */
    @POST("APP/GetRepairReportRecord")
    Observable<BaseModel<List<ReportRepairNewsListData>>> getRepairReportRecord(@Body RequestBody requestBody);

    /**
     * 客服-电梯实时状态、年检、维保、维修信息
     */
    @POST("APP/GetElevatorRealTimeStatus")
    Observable<BaseModel<ElevatorServiceData>> getElevatorRealTimeStatus(@Body RequestBody requestBody);

}
