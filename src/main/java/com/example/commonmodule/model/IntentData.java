/*
 * Names the keys used to put and read values in intents and bundles, plus the request codes passed
 * between screens for results. Every field is public static and not final, so any code can
 * reassign a value at runtime.
 */
package com.example.commonmodule.model;

public class IntentData {
    /**
     * The value is "elevatorData", not the field name. Senders and receivers must both use the
     * constant rather than a literal string.
     */
    public static String ELEVATORCODE = "elevatorData";

    public static String ACCIDENTID = "accidentId";//应急事件id
    public static String CODE = "code";//二维码
    public static String SIGNTYPE = "signType";//签到签退
    public static String URL = "url";//网络照片路径
    public static String STATESRVPORT = "StateSrvPort";
    public static String STATESRVIP = "StateSrvIP";
    public static String GATEWAYSRVPORT = "GateWaySrvPort";
    public static String GATEWAYSRVIP = "GateWaySrvIP";
    //电梯故障
    public static String FAILURETYPE = "FailureType";//故障类别
    public static String FAILURETYPENAME = "FailureTypeName";//故障类别中文
    public static String FAILURECAUSE = "FailureCause";//故障原因
    public static String FAILURECAUSENAME = "FailureCauseName";//故障原因中文
    //地图搜索地点
    public static String LOCATION = "location";
    public static String LATITUDE = "latitude";
    public static String LONGITUDE = "longitude";
    public static String USEUNIT = "useUnit";
    public static String TYPE = "Type";//故障类别ID号
    public static String TYPESTATE = "TypeState";//故障类别名称
    //转运下拉列表
    public static String DATATYPE = "dataType";//数据类型，例如电梯单位下拉或者维保人员下拉
    /**
     * Key values are case sensitive and mixed in style, such as "Position" against "phone". A
     * literal typed by hand in place of the constant will not match.
     */
    public static String POSITION = "Position";
    public static String PHONE = "phone";
    public static String STATE = "State";
    public static String TIME = "Time";
    public static String RANGE = "Range";//轿内呼叫 单位名下电梯
    public static String CATEGORY = "Category";//服务工程师下拉
    public static String DATA = "Data";//读取条形码扫描下次跳转
    public static String ID = "id";
    public static String ORDERNUM = "orderNum";
    public static String DISTRICTID = "districtID";
    public static String NAME = "Name";
    public static String REMARKS = "remarks";
    public static String VERSION = "Version";//apk最新版本号
    public static String DPWNLOADPATH = "DownloadPath";//apk下载路径
    //首页公告
    public static String NOTICE = "Notice";//首页公告
    //故障心跳
    public static String SERVICEUNITNAME = "ServiceUnitName";

    // 界面Result 请求码
    public static int MY_FANHUI = 10; //界面返回
    /**
     * The request codes 10, 11 and 12 are distinct, so onActivityResult can tell which screen
     * returned.
     */
    public static int MY_MAP = 11;// 地图搜索
    public static int MY_FAILURE = 12;//故障表单

}
