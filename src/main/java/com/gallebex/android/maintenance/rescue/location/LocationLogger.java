/*
 * Receives location fixes from the Baidu location SDK and posts each fix's latitude, longitude and
 * radius to the default EventBus as a GeoPoint for subscribers. While doing so it assembles a text
 * report of the fix in a StringBuffer.
 */
package com.gallebex.android.maintenance.rescue.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.gallebex.android.maintenance.rescue.model.GeoPoint;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 百度的LBS定位
 */
public class LocationLogger extends BDAbstractLocationListener {

    /**
     * Called by the SDK for each fix. The report always holds time, location type, latitude,
     * longitude and radius; further fields depend on the location type.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {

        StringBuffer sb = new StringBuffer(256);

        sb.append("time : ");
        sb.append(location.getTime());
        sb.append("\nerror code : ");
        sb.append(location.getLocType());
        sb.append("\nlatitude : ");
        sb.append(location.getLatitude());
        sb.append("\nlontitude : ");
        sb.append(location.getLongitude());
        sb.append("\nradius : ");
        sb.append(location.getRadius());
        // GPS fixes add speed, satellite count, altitude, direction, address and a description.
        if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
            sb.append("\nspeed : ");
            sb.append(location.getSpeed());
            sb.append("\nsatellite : ");
            sb.append(location.getSatelliteNumber());// 获取卫星数
            sb.append("\nheight : ");
            sb.append(location.getAltitude());// 获取海拔高度信息
            sb.append("\ndirection : ");
            sb.append(location.getDirection());// 获取方向信息
            sb.append("\naddr : ");
            sb.append(location.getAddrStr());
            sb.append("\ndescribe : ");
            sb.append("gps定位成功");
        } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
            sb.append("\naddr : ");
            sb.append(location.getAddrStr());
            sb.append("\noperationers : ");
            sb.append(location.getOperators());
            sb.append("\ndescribe : ");
            sb.append("网络定位成功");
        } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
            sb.append("\ndescribe : ");
            sb.append("离线定位成功，离线定位结果也是有效的");
        } else if (location.getLocType() == BDLocation.TypeServerError) {
            sb.append("\ndescribe : ");
            sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
        } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
            sb.append("\ndescribe : ");
            sb.append("网络不同导致定位失败，请检查网络是否通畅");
        } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
            sb.append("\ndescribe : ");
            sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
        }
        sb.append("\nlocationdescribe : ");
        sb.append(location.getLocationDescribe());// 位置语义化信息
        // The POI list may be null; when present, its size and each entry's id, name and rank are
        // added.
        List<Poi> list = location.getPoiList();// POI数据
        if (list != null) {
            sb.append("\npoilist size = : ");
            sb.append(list.size());
            for (Poi p : list) {
                sb.append("\npoi= : ");
                sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
            }
        }
        location.getRadius();
        // The GeoPoint is posted for every fix, including the failure types above, so subscribers
        // receive whatever coordinates the fix carries.
        EventBus.getDefault().post(new GeoPoint(location.getLatitude(), location.getLongitude(), location.getRadius()));
    }
}
