/*
 * Holds one elevator's descriptive data, the states of its gateway, video and advertisement links,
 * and the addresses and ports of the servers it talks to, all as plain strings, plus a list of
 * floor display strings. Each getter and setter reads or assigns its field directly with no checks
 * or conversion, and toString prints every field for logging.
 */
package com.gallebex.android.maintenance.elevatorstate.model;

import java.util.ArrayList;

/**
 * @Description: 电梯状态相关信息
 */
public class ElevatorStateData2 {

    private String ElevatorCode;//电梯编号
    private String Location;//电梯位置
    private String ServiceUnitName;//维保单位
    /**
     * Coordinates stay as strings; nothing here parses or range-checks them, so callers must
     * convert them before using them as numbers.
     */
    private String Latitude;//纬度
    private String Longitude;//经度
    /**
     * Each state is kept as whatever string was set; no set of allowed values is enforced here.
     */
    private String GatewayState;//协议网关状态
    private String VideoState;//视频监控状态
    private String AdvertisementState;//多媒体广告状态


    /**
     * Ports, like addresses, are strings, so a value such as 9000 must be parsed by the caller.
     * The state server, device and gateway fields here share their names with the parameters of
     * ElevatorStateApi.reportState.
     */
    private String StateSrvPort;//状态服务端口
    private String StateSrvIp;//状态服务IP
    private String DeviceIp;//设备IP
    private String GateWaySrvIp;//网关服务IP
    private String GateWaySrvPort;//网关服务端口
    private String VideoRegSrvIp;//视频注册服务IP
    private String VideoRegSrvPort;//视频注册服务端口
    private String StreamSrvIp;//流媒体服务IP
    private String StreamSrvPort;//流媒体服务端口

    /**
     * Null until setFloorDisplay is called, so callers of the getter must handle null.
     */
    private ArrayList<String> FloorDisplay;//楼层显示

    /**
     * Returns the stored list itself, so changes a caller makes to it are visible through this
     * object.
     */
    public ArrayList<String> getFloorDisplay() {
        return FloorDisplay;
    }

    public void setElevatorCode(String elevatorCode) {
        ElevatorCode = elevatorCode;
    }

    /**
     * Keeps a reference to the given list rather than a copy; later changes the caller makes to
     * that list show up here.
     */
    public void setFloorDisplay(ArrayList<String> floorDisplay) {
        FloorDisplay = floorDisplay;
    }

    public String getElevatorCode() {
        return ElevatorCode;
    }



    public void setLocation(String location) {
        Location = location;
    }

    public String getLocation() {
        return Location;
    }

    public void setServiceUnitName(String serviceUnitName) {
        ServiceUnitName = serviceUnitName;
    }

    public String getServiceUnitName() {
        return ServiceUnitName;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setGatewayState(String gatewayState) {
        GatewayState = gatewayState;
    }

    public String getGatewayState() {
        return GatewayState;
    }

    public void setVideoState(String videoState) {
        VideoState = videoState;
    }

    public String getVideoState() {
        return VideoState;
    }

    public void setAdvertisementState(String advertisementState) {
        AdvertisementState = advertisementState;
    }

    public String getAdvertisementState() {
        return AdvertisementState;
    }

    public void setStateSrvPort(String stateSrvPort) {
        StateSrvPort = stateSrvPort;
    }

    public String getStateSrvPort() {
        return StateSrvPort;
    }

    public void setStateSrvIp(String stateSrvIp) {
        StateSrvIp = stateSrvIp;
    }

    public String getStateSrvIp() {
        return StateSrvIp;
    }

    public void setDeviceIp(String deviceIp) {
        DeviceIp = deviceIp;
    }

    public String getDeviceIp() {
        return DeviceIp;
    }

    public void setGateWaySrvIp(String gateWaySrvIp) {
        GateWaySrvIp = gateWaySrvIp;
    }

    public String getGateWaySrvIp() {
        return GateWaySrvIp;
    }

    public void setGateWaySrvPort(String gateWaySrvPort) {
        GateWaySrvPort = gateWaySrvPort;
    }

    public String getGateWaySrvPort() {
        return GateWaySrvPort;
    }

    public void setVideoRegSrvIp(String videoRegSrvIp) {
        VideoRegSrvIp = videoRegSrvIp;
    }

    public String getVideoRegSrvIp() {
        return VideoRegSrvIp;
    }

    public void setVideoRegSrvPort(String videoRegSrvPort) {
        VideoRegSrvPort = videoRegSrvPort;
    }

    public String getVideoRegSrvPort() {
        return VideoRegSrvPort;
    }

    public void setStreamSrvIp(String streamSrvIp) {
        StreamSrvIp = streamSrvIp;
    }

    public String getStreamSrvIp() {
        return StreamSrvIp;
    }

    public void setStreamSrvPort(String streamSrvPort) {
        StreamSrvPort = streamSrvPort;
    }

    public String getStreamSrvPort() {
        return StreamSrvPort;
    }

    @Override
    public String toString() {
        // Strings print in single quotes and the list through its own toString, so a list of 1 and
        // 2 appears as FloorDisplay=[1, 2]; unset fields print as null. The keys spell IP in
        // capitals where the fields use Ip.
        return "ElevatorStateDate{" +
                "ElevatorCode='" + ElevatorCode + '\'' +
                ", Location='" + Location + '\'' +
                ", ServiceUnitName='" + ServiceUnitName + '\'' +
                ", Latitude='" + Latitude + '\'' +
                ", Longitude='" + Longitude + '\'' +
                ", GatewayState='" + GatewayState + '\'' +
                ", VideoState='" + VideoState + '\'' +
                ", AdvertisementState='" + AdvertisementState + '\'' +
                ", StateSrvPort='" + StateSrvPort + '\'' +
                ", StateSrvIP='" + StateSrvIp + '\'' +
                ", DeviceIP='" + DeviceIp + '\'' +
                ", GateWaySrvIP='" + GateWaySrvIp + '\'' +
                ", GateWaySrvPort='" + GateWaySrvPort + '\'' +
                ", VideoRegSrvIP='" + VideoRegSrvIp + '\'' +
                ", VideoRegSrvPort='" + VideoRegSrvPort + '\'' +
                ", StreamSrvIP='" + StreamSrvIp + '\'' +
                ", StreamSrvPort='" + StreamSrvPort + '\'' +
                ", FloorDisplay=" + FloorDisplay +

                '}';
    }

}
