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

import io.reactivex.k;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every path here has no leading slash, so Retrofit resolves it against the base URL of the
 * Retrofit instance that builds this interface. That base URL must end with "/". A path starting
 * with "/" would instead drop any path segments in the base URL.
 */
public interface ApiServer
{
    /**
     * 登录获取验证码
     */
    @POST("Common/GetMessageCode")
    k<BaseModel<String>> getMessageCode(@Body RequestBody requestBody);

    /**
     * 生产者注册
     */
    @POST("Common/Register")
    k<BaseModel<String>> getRegister(@Body RequestBody requestBody);

    /**
     * 获取版本号接口
     */
    @GET("APP/GetVersionNumber")
    k<BaseModel<VersionData>> getVersion(@Query("Type") String type,@Query("TypeValue") String TypeValue);

    /**
     * 修改接口
     */
    @POST("Common/UpdatePassword")
    k<BaseModel<String>> getUpdatePassword(@Body RequestBody requestBody);

    /**
     * 修改密码查询验证码接口
     */
    @POST("Common/CheckMessageCode")
    k<BaseModel<String>> getCheckMessageCode(@Body RequestBody requestBody);

    /**
     * 维保、救援修改密码接口
     */
    @POST("Common/CommitUpdatePasswordResult")
    k<BaseModel<String>> getCommitUpdatePasswordResult(@Body RequestBody requestBody);

    /**
     * 维保、救援申请手机号码更改接口
     */
    @POST("Common/UpdatePhoneNum")
    k<BaseModel<String>> getUpdatePhoneNum(@Body RequestBody requestBody);

    /**
     * 规则条件获取救援上班范围接口
     */
    @GET("APP/GetCheckinRange")
    k<BaseModel<SignRangeData>> getCheckinRange();

    /**
     * 规则条件上班签到接口
     */
    @POST("APP/CheckIn")
    k<BaseModel<SignRangeData>> getCheckIn(@Body RequestBody requestBody);

    /**
     * 规则条件获取维保上班范围接口
     */
    @POST("APP/MaintenanceCheckinDetail")
    k<BaseModel<SignRangeData>> getMaintenanceSign(@Body RequestBody requestBody);

    /**
     * 规则条件/点配置获取待排班人员名单
     */
    @GET("APP/GetOrderPeople")
    k<BaseModel<List<PersonnelData>>> getOrderPeople(@Query("User") String User,@Query("Type") String Type,@Query("OrderID") String OrderID);

    /**
     * 规则条件/点配置提交转派单数据
     */
    @POST("APP/CommitOndutyTransferDispatch")
    k<BaseModel<String>> getCommitOndutyTransferDispatch(@Body RequestBody requestBody);

    /**
     * 点配置获取救援上班信息
     */
    @POST("APP/GetPersonalData")
    k<BaseModel<SignRangeData>> getPersonalData(@Body RequestBody requestBody);

    /**
     * 点配置签到 签退 分页查询接口
     */
    @POST("APP/GetLocationCheckInDetail")
    k<BaseModel<List<SignBean>>> getLocationCheckInDetail(@Body RequestBody requestBody);


    /**
     * 分页查询 分里面 区域接口
     */
    @POST("APP/GetRegionElevatorList")
    k<BaseModel<List<ElevatorData>>> getRegionElevatorList(@Body RequestBody requestBody);

    /**
     * 管辖电梯查询接口
     */
    @POST("APP/GetProjectElevatorList")
    k<BaseModel<List<ReportRepairNewsListData>>> getProjectElevatorList(@Body RequestBody requestBody);

    /**
     * 使用单位分区信息查询接口
     */
    @POST("APP/GetProjectDetail")
    k<BaseModel<ProjectData>> getProjectDetail(@Body RequestBody requestBody);

    /**
     * 电梯情况信息查询接口(进去使用单位分区信息查询)
     */
    @POST("APP/GetElevatorAreaDetail")
    k<BaseModel<ProjectData>> getElevatorAreaDetail(@Body RequestBody requestBody);

    /**
     * 电梯 区域 信息条件查询接口
     */
    @POST("APP/ElevatorSearch")
    k<BaseModel<List<ElevatorListData>>> getElevatorSearch(@Body RequestBody requestBody);

    /**
     * 模糊查询获取电梯信息
     */
    @POST("APP/GetElevatorFuzzyQueryDetail")
    k<BaseModel<List<ReportRepairNewsListData>>> getElevatorFuzzyQueryDetail(@Body RequestBody requestBody);

    /**
     * 获取巡视点信息
     */
    @POST("APP/GetPatrolDetail")
    k<BaseModel<PatrolUploadData>> getPatrolDetail(@Body RequestBody requestBody);

    /**
     * 巡视校验指令--签到、签退、巡视
     */
    @POST("APP/UploadPatrolDetail")
    k<BaseModel<String>> getUploadPatrolDetail(@Body RequestBody requestBody);

    /**
     * 巡视电梯巡视找寻PhoneID定位
     */
    @POST("APP/GetPatrolDetailsDetail")
    k<BaseModel<PatrolDetailsListData>> getPatrolDetailsDetail(@Body RequestBody requestBody);

    /**
     * 巡视历史查询接口--分页
     */
    @POST("APP/GetPatrolHistory")
    k<BaseModel<List<PatrolData>>> getPatrolHistory(@Body RequestBody requestBody);

    /**
     * 维修订单查询（待处理已处理 订单查询统一入口）
     */
    @POST("APP/GetRepairOrder")
    k<BaseModel<List<RepairData>>> getRepairOrder(@Body RequestBody requestBody);

    /**
     * 保访信息查询接口(待处理 电梯总数)
     */
    @POST("APP/GetMaintenanceTask")
    k<BaseModel<List<MaintenanceData>>> getMaintenanceTask(@Body RequestBody requestBody);

    /**
     * 保访拒绝查询接口(驳回)
     */
    @POST("APP/GetRejectOrder")
    k<BaseModel<List<RejectNewsData>>> getRejectOrder(@Body RequestBody requestBody);

    /**
     * 维修订单上传信息查询
     */
    @POST("APP/GetElevatorCheckDetail")
    k<BaseModel<RepairUploadData>> getRepairDetail(@Body RequestBody requestBody);

    /**
     * 上传维修完成
     */
    @POST("APP/UploadRepairDetail")
    k<BaseModel<RepairUploadData>> getUploadRepairDetail(@Body RequestBody requestBody);

    /**
     * 获取应急任务数据（待处理已处理 订单查询统一入口）
     */
    @POST("APP/GetEmergencyTask")
    k<BaseModel<List<EmergencyData>>> getEmergencyTask(@Body RequestBody requestBody);

    /**
     * 获取应急任务详细内容
     */
    @POST("APP/GetEmergencyTaskDetails")
    k<BaseModel<EmergencyNoticeData>> getEmergencyTaskDetails(@Body RequestBody requestBody);

    /**
     * 获取救援任务 (待处理 , 已处理) 订单查询统一入口
     */
    @POST("APP/GetRescueOrder")
    k<BaseModel<List<RescueData>>> getRescueOrder(@Body RequestBody requestBody);

    /**
     * 查看救援待接待订单数据列表历史记录
     */
    @POST("APP/GetRescueTask")
    k<BaseModel<List<RescueData>>> getRescueTask(@Body RequestBody requestBody);

    /**
     * 维修历史记录查询
     */
    @POST("APP/GetRepairHistory")
    k<BaseModel<RepairUploadData>> getRepairHistory(@Body RequestBody requestBody);

    /**
     * 救援订单上传信息查询
     */
    @POST("APP/GetElevatorCheckDetail")
    k<BaseModel<RescueHistoryData>> getRescueDetail(@Body RequestBody requestBody);

    /**
     * 救援历史记录查询
     */
    @POST("APP/GetRescueHistory")
    k<BaseModel<RescueHistoryData>> getRescueHistory(@Body RequestBody requestBody);

    /**
     * 获取待选救援人员信息
     */
    @POST("APP/GetResusePerson")
    k<BaseModel<PersonListData>> getResusePerson(@Body RequestBody requestBody);

    /**
     * 接单上传指令（点击接单）
     */
    @POST("APP/UploadReceiptDetail")
    k<BaseModel<String>> getRescueNews(@Body RequestBody requestBody);

    /**
     * 报修上传
     */
    @POST("APP/UploadRepairReport")
    k<BaseModel<ReportRepairUploadData>> getUploadRepairReport(@Body RequestBody requestBody);

    /**
     * 维修任务完成提交/并上传报告
     */
    @POST("APP/UploadRepairTask")
    k<BaseModel<String>> getUploadRepairTask(@Body RequestBody requestBody);

    /**
     * 救援任务完成提交/并上传报告
     */
    @POST("APP/UploadRescueDetail")
    k<BaseModel<ReportRepairUploadData>> getUploadRescueDetail(@Body RequestBody requestBody);

    /**
     * 办公-维修派单信息查询
     */
    @POST("APP/GetRepairRecord")
    k<BaseModel<List<RepairData>>> getRepairRecord(@Body RequestBody requestBody);

    /**
     * 获取待保养信息（任务派单 计划派单）
     */
    @POST("APP/GetMaintenanceOrder")
    k<BaseModel<List<MaintenanceData>>> getMaintenanceOrder(@Body RequestBody requestBody);

    /**
     * 获取公司排班信息
     */
    @POST("APP/GetCompanyContentDetail")
    k<BaseModel<CompanyData>> getCompanyContentDetail(@Body RequestBody requestBody);

    /**
     * 操作前获取数据接口
     */
    @POST("APP/GetRepairDetail")
    k<BaseModel<List<RepairData>>> getRepair(@Body RequestBody requestBody);

    /**
     * 首次操作获取电梯数据接口
     */
    @POST("APP/GetElevatorDetail")
    k<BaseModel<ElevatorDetailsData>> getElevatorDetail(@Body RequestBody requestBody);

    /**
     * 获取报修信息
     */
    @POST("APP/GetRepairReportDetail")
    k<BaseModel<ReportRepairUploadData>> getRepairReportDetail(@Body RequestBody requestBody);

    /**
     * 任务派单 计划派单 项目查询
     */
    @POST("APP/GetMaintenanceDetail")
    k<BaseModel<MaintenanceUploadData>> getMaintenanceDetail(@Body RequestBody requestBody);

    /**
     * 上传获取保养电梯详细信息
     */
    @POST("APP/MaintenanceCheckinTypeDetail")
    k<BaseModel<MaintenanceUploadData>> getMaintenanceCheckinTypeDetail(@Body RequestBody requestBody);

    /**
     * 订单上传信息总查询
     */
    @POST("APP/GetElevatorCheckDetail")
    k<BaseModel<MaintenanceUploadData>> getMaintenancesDetail(@Body RequestBody requestBody);

    /**
     * 上传保养项目结果
     */
    @POST("APP/UploadCheckResult")
    k<BaseModel<MaintenanceUploadData>> getUploadCheckResult(@Body RequestBody requestBody);

    /**
     * 上传维保任务完成提交
     */
    @POST("APP/UploadMaintenanceDetail")
    k<BaseModel<MaintenanceUploadData>> getUploadMaintenanceDetail(@Body RequestBody requestBody);


    /**
     * 采集记录查询接口
     */
    @GET("APP/GetDistrictRecords")
    k<BaseModel<List<InspectionData>>> getDistrictRecords(@Query("User") String User);

    /**
     * 采集记录查询接口2
     */
    @POST("APP/GetCommunityRecords")
    k<BaseModel<List<InspectionData>>> getCommunityRecords(@Body RequestBody requestBody);

    /**
     * 电梯预检任务查询接口
     */
    @POST("APP/GetInspectElevatorList")
    k<BaseModel<List<ElevatorListData>>> getInspectElevatorList(@Body RequestBody requestBody);

    /**
     * 获取取证任务数据接口(年检、故障（困人）、故障（非困人）、电梯详情年检记录)
     */
    @POST("APP/ElevatorAnnualRecords")
    k<BaseModel<InspectionDetailsData>> getElevatorAnnualRecords(@Body RequestBody requestBody);

    /**
     * 获取年检通知信息接口
     */
    @POST("APP/GetYearlyCheckMessage")
    k<BaseModel<List<InspectionNewsListData>>> getYearlyCheckMessage(@Body RequestBody requestBody);

    /**
     * 获取延保到期通知信息接口
     */
    @POST("APP/GetYesterdayAlarmMessage")
    k<BaseModel<List<AlarmNewsListData>>> getYesterdayAlarmMessage(@Body RequestBody requestBody);

    /**
     * 获取电梯故障（非困人）信息接口
     */
    @POST("APP/GetElevatorAccidentMessage")
    k<BaseModel<List<FaultNewsListData>>> getElevatorAccidentMessage(@Body RequestBody requestBody);

    /**
     * 获取电梯故障（困人）信息接口
     */
    @POST("APP/GetTrappedFaultMessage")
    k<BaseModel<List<CaptivityNewsListData>>> getTrappedFaultMessage(@Body RequestBody requestBody);

    /**
     * 年检界面获取年度检验结果接口
     */
    @POST("APP/GetElevatorStatus")
    k<BaseModel<ElevatorTestingData>> getElevatorStatus(@Body RequestBody requestBody);

    /**
     * 提交年检任务完成接口
     */
    @POST("APP/CommitUserEvaluationDetail")
    k<BaseModel<ElevatorDetailsData>> getUserEvaluationDetail(@Body RequestBody requestBody);

    /**
     * 获取取证记录的明细信息
     */
    @POST("APP/GetRepairCheckMessage")
    k<BaseModel<List<RepairData>>> getRepairCheckMessage(@Body RequestBody requestBody);

    /**
     * 获取维保取证记录的明细信息
     */
    @POST("APP/GetMaintenanceCheckMessage")
    k<BaseModel<List<MaintenanceData>>> getMaintenanceCheckMessage(@Body RequestBody requestBody);

    /**
     * 获取救援取证记录的明细信息
     */
    @POST("APP/GetRescueCheckMessage")
    k<BaseModel<List<RescueData>>> getRescueCheckMessage(@Body RequestBody requestBody);

    /**
     * 获取救援订单上传信息
     */
    @POST("APP/GetElevatorCheckDetail")
    k<BaseModel<List<RescueData>>> getRescueCheckDetail(@Body RequestBody requestBody);

    /**
     * 获取任务、计划总数
     */
    @POST("APP/GetCheckTask")
    k<BaseModel<List<ExamineData>>> getCheckTask(@Body RequestBody requestBody);

    /**
     * 获取推送消息接口
     */
    @POST("APP/GetRepairNotesMessage")
    k<BaseModel<List<ReportRepairNewsListData>>> getRepairNotesMessage(@Body RequestBody requestBody);

    /**
     * 获取推送通知
     */
    @POST("APP/GetNoticeMessage")
    k<BaseModel<List<NoticeNewsListData>>> getNoticeMessage(@Body RequestBody requestBody);

    /**
     * 获取应急中心/投诉中心的消息接口
     */
    @POST("APP/GetEmergencyMessage")
    k<BaseModel<List<EmergencyNewsListData>>> getEmergencyMessage(@Body RequestBody requestBody);

    /**
     * 获取二维码信息接口
     */
    @POST("APP/GetElevatorQRCode")
    k<BaseModel<ElevatorCodeData>> getElevatorQRCode(@Body RequestBody requestBody);

    /**
     * 维修、保养、救援、故障，统一需编辑回传数据
     */
    @POST("APP/GetReportFormsDetail")
    k<BaseModel<ReportData>> getReportFormsDetail(@Body RequestBody requestBody);

    /**
     * 更改服务内容接口
     */
    @POST("APP/GetServiceContent")
    k<BaseModel<MaintenanceContentData>> getServiceContent(@Body RequestBody requestBody);

    /**
     * 更改服务内容接口（提交）
     */
    @POST("APP/UpdatePersonLiable")
    k<BaseModel<String>> getUpdatePersonLiable(@Body RequestBody requestBody);

    /**
     * 个人资料（修改）
     */
    @POST("APP/UpdatePersonalData")
    k<BaseModel<String>> getUpdatePersonal(@Body RequestBody requestBody);

    /**
     * 公司资料（修改）
     */
    @POST("APP/UpdateUnitInfo")
    k<BaseModel<String>> getUpdateUnitInfo(@Body RequestBody requestBody);

    /**
     * 公司资料（提交）
     */
    @POST("APP/CommitUpdateCompanyDetail")
    k<BaseModel<String>> getCommitUpdateCompanyDetail(@Body RequestBody requestBody);

    /**
     * 登出自动签退接口
     */
    @POST("APP/CommitCancellationResult")
    k<BaseModel<SignRangeData>> getCancellation(@Body RequestBody requestBody);

    /**
     * 获取当前电梯维修信息列表（维修订单 上次保养 上次年检 上次维修）
     */
    @POST("APP/GetRepairReportRecord")
    k<BaseModel<List<ReportRepairNewsListData>>> getRepairReportRecord(@Body RequestBody requestBody);

    /**
     * 客服-电梯实时状态、年检、维保、维修信息
     */
    @POST("APP/GetElevatorRealTimeStatus")
    k<BaseModel<ElevatorServiceData>> getElevatorRealTimeStatus(@Body RequestBody requestBody);

}
