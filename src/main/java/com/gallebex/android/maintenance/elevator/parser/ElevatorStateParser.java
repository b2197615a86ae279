/*
 * Parses a server reply's "Data" array into ElevatorStateData2 objects, copying the location,
 * device states and server addresses of each elevator as text. The caller's list is cleared once
 * the array is found and then refilled in order. The method returns true only if every element was
 * read.
 */
package com.gallebex.android.maintenance.elevator.parser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.gallebex.android.maintenance.elevatorstate.model.ElevatorStateData2;

public class ElevatorStateParser {
    /**
     * If any element throws, the list keeps the elements parsed before it and the method returns
     * false. A reply without a Data array leaves the list as it was.
     */
    public boolean parseElevatorStates(String json, ArrayList<ElevatorStateData2> elevatorstates) {
        boolean isGettingData = false;
        try {
            JSONArray ElevatorDataArr = new JSONObject(json).getJSONArray("Data");
            elevatorstates.clear();
            for (int i = 0; i < ElevatorDataArr.length(); i++) {
                JSONObject jo = ElevatorDataArr.getJSONObject(i);
                ElevatorStateData2 elevatorState = new ElevatorStateData2();
                // Each of these keys must be present in every element, or parsing stops at that
                // element. Numeric values become text, so a port of 8080 is stored as "8080".
                elevatorState.setElevatorCode(jo.get("ElevatorCode").toString());
                elevatorState.setLocation(jo.get("Location").toString());
                elevatorState.setServiceUnitName(jo.get("ServiceUnitName").toString());
                elevatorState.setLatitude(jo.get("Latitude").toString());
                elevatorState.setLongitude(jo.get("Longitude").toString());
                elevatorState.setGatewayState(jo.get("GatewayState").toString());
                elevatorState.setVideoState(jo.get("VideoState").toString());
                elevatorState.setAdvertisementState(jo.get("AdvertisementState").toString());
                elevatorState.setStateSrvPort(jo.get("StateSrvPort").toString());
                // The JSON keys end in "IP" while the setters end in "Ip". The keys must match the
                // server's spelling exactly.
                elevatorState.setStateSrvIp(jo.get("StateSrvIP").toString());
                elevatorState.setDeviceIp(jo.get("DeviceIP").toString());
                elevatorState.setGateWaySrvIp(jo.get("GateWaySrvIP").toString());
                elevatorState.setGateWaySrvPort(jo.get("GateWaySrvPort").toString());
                elevatorState.setVideoRegSrvIp(jo.get("VideoRegSrvIP").toString());
                elevatorState.setVideoRegSrvPort(jo.get("VideoRegSrvPort").toString());

                elevatorState.setStreamSrvIp(jo.get("StreamSrvIP").toString());
                elevatorState.setStreamSrvPort(jo.get("StreamSrvPort").toString());

                // FloorDisplay is stored as a one-element list holding the value's text. For
                // example, "3" gives ["3"]. A JSON array value becomes its JSON text as a single
                // string.
                ArrayList<String> floorDisplays = new  ArrayList<>();
                floorDisplays.add(jo.get("FloorDisplay").toString());
                elevatorState.setFloorDisplay(floorDisplays);

                elevatorstates.add(elevatorState);
            }
            // Reached only after the loop completes without an exception.
            isGettingData = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isGettingData;
    }

}
