/*
 * Delivers a maintenance detail list with its total time and an edit flag, or an error message.
 */
package com.example.commonmodule.callback;

import com.example.commonmodule.model.Gson.MaintenanceDetailBean;

import java.util.List;

public interface MaintenanceCallback {

    void onMaintenanceLoaded(String sumTime, List<MaintenanceDetailBean> list, boolean edit);

    void onMaintenanceError(String error);

}
