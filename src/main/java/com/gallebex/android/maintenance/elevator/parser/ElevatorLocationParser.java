/*
 * Parses a server reply's "Data" array into ElevatorListItem objects and replaces the caller's
 * list contents with them. Each field is copied as the text of its JSON value. The method returns
 * true only when every element was read.
 */
package com.gallebex.android.maintenance.elevator.parser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.gallebex.android.maintenance.mapnavigation.model.ElevatorListItem;

public class ElevatorLocationParser {
    public boolean parseElevatorLocations(String json, ArrayList<ElevatorListItem> elevators) {
        boolean loaded = false;
        try {
            JSONArray dataArr = new JSONObject(json).getJSONArray("Data");
            // The list is cleared only after the Data array is found. A reply without Data leaves
            // the list untouched and returns false. If the third of three elements lacks a key,
            // the list keeps the first two and the method returns false.
            elevators.clear();
            for (int i = 0; i < dataArr.length(); i++) {
                JSONObject jo = dataArr.getJSONObject(i);
                ElevatorListItem elevatorListItem = new ElevatorListItem();

                // A missing key throws. A JSON null becomes the text "null", and a number such as
                // 30.25 becomes "30.25".
                elevatorListItem.setElevatorCode(jo.get("ElevatorCode").toString());
                elevatorListItem.setLocation(jo.get("Location").toString());
                elevatorListItem.setLatitude(jo.get("Latitude").toString());
                elevatorListItem.setLongitude(jo.get("Longitude").toString());
                elevatorListItem.setServiceUnitName(jo.get("ServiceUnitName").toString());
                elevatorListItem.setTagging(jo.get("Tagging").toString());

                elevators.add(elevatorListItem);
            }
            loaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loaded;
    }

}
