/*
 * Holds the network endpoints tied to one elevator device: one device address and IP and port
 * pairs for four servers. All are strings with getters and setters, and nothing here checks them
 * or combines them; callers read the pairs they need.
 */
package com.example.commonmodule.model.Gson;

public class ElevatorServiceData {

    private String DeviceIP;
    private String PpvsSrvIP;
    /**
     * Ports are text, so a caller opening a connection has to parse them to int. An unset port is
     * null rather than 0.
     */
    private String PpvsSrvPort;
    private String StreamSrvIP;
    /**
     * The stream pair is StreamSrvIP with StreamPort, the only port whose name lacks Srv; its
     * accessors follow the same names.
     */
    private String StreamPort;
    private String StateSrvIP;
    private String StateSrvPort;
    private String GateWaySrvIP;
    private String GateWaySrvPort;

    public String getDeviceIP() {
        return DeviceIP;
    }

    public String getPpvsSrvIP() {
        return PpvsSrvIP;
    }

    public String getPpvsSrvPort() {
        return PpvsSrvPort;
    }

    public String getStreamSrvIP() {
        return StreamSrvIP;
    }

    public String getStreamPort() {
        return StreamPort;
    }

    public String getStateSrvIP() {
        return StateSrvIP;
    }

    public String getStateSrvPort() {
        return StateSrvPort;
    }

    public String getGateWaySrvIP() {
        return GateWaySrvIP;
    }

    public String getGateWaySrvPort() {
        return GateWaySrvPort;
    }

    public void setDeviceIP(String DeviceIP) {
        this.DeviceIP = DeviceIP;
    }

    public void setPpvsSrvIP(String PpvsSrvIP) {
        this.PpvsSrvIP = PpvsSrvIP;
    }

    public void setPpvsSrvPort(String PpvsSrvPort) {
        this.PpvsSrvPort = PpvsSrvPort;
    }

    public void setStreamSrvIP(String StreamSrvIP) {
        this.StreamSrvIP = StreamSrvIP;
    }

    public void setStreamPort(String StreamPort) {
        this.StreamPort = StreamPort;
    }

    public void setStateSrvIP(String StateSrvIP) {
        this.StateSrvIP = StateSrvIP;
    }

    public void setStateSrvPort(String StateSrvPort) {
        this.StateSrvPort = StateSrvPort;
    }

    public void setGateWaySrvIP(String GateWaySrvIP) {
        this.GateWaySrvIP = GateWaySrvIP;
    }

    public void setGateWaySrvPort(String GateWaySrvPort) {
        this.GateWaySrvPort = GateWaySrvPort;
    }
}
