/*
 * Draws a trace of LatLng points on a Baidu map and moves the camera to show it. drawRoute is the
 * entry point. It stores the map that centerMap and fitBounds later animate, so it must run before
 * either of them is called directly. The static helpers convert trace coordinates to map
 * coordinates, test near-zero values and compute segment slopes. computeAngle turns a slope into a
 * marker rotation.
 */
package com.gallebex.android.maintenance.mapnavigation.route;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.trace.model.SortType;
import com.gallebex.android.maintenance.R;

import java.util.List;

public class MapRouteDrawer {

	private BaiduMap map;
	/**
	 * The only overlay this class keeps track of. An empty drawRoute call removes it, but the
	 * markers stay on the map.
	 */
	private Overlay polyline;
	private boolean initialized = true;
	private MapStatus mapStatus;

	/**
	 * Copies the latitude and longitude from the trace model's LatLng into the map model's LatLng.
	 */
	public static LatLng toMapLatLng(com.baidu.trace.model.LatLng location) {
		return new LatLng(location.latitude, location.longitude);
	}


	/**
	 * Treats anything within 0.01 of zero as zero. For example, 0.009 counts as zero and 0.01 does
	 * not.
	 */
	public static boolean isZero(double val) {
		return Math.abs(val - 0.0d) < 0.01d;
	}

	public static boolean bothZero(double val1, double val2) {
		return isZero(val1) && isZero(val2);
	}

	/**
	 * Returns latitude change over longitude change. Equal longitudes return Double.MAX_VALUE
	 * instead of dividing by zero.
	 */
	public static double slope(LatLng point1, LatLng point2){
		if (point2.longitude == point1.longitude) {
			return Double.MAX_VALUE;
		}
		
		return (point2.latitude - point1.latitude)
				/ (point2.longitude - point1.longitude);
	}

	public double computeAngle(LatLng point1, LatLng point2) {

		double slope = slope(point1, point2);
		// 垂直于x轴，与y轴方向相同
		if (slope == Double.MAX_VALUE) {
			// A vertical segment gets 0 when it heads north and 180 otherwise. This includes two
			// identical points.
			return point2.latitude > point1.latitude ? 0 : 180;
		}

		// Example: going from (0,0) to latitude 1, longitude 1 gives slope 1 and no 180 offset, so
		// atan gives 45 and the result is -45. The reverse direction gives 180 + 45 - 90 = 135.
		return ((point2.latitude - point1.latitude) * slope < 0 ? 180f : 0) +
				Math.atan(slope) / Math.PI * 180 - 90;
	}

	/**
	 * 绘制轨迹，点为空时清除已有轨迹
	 *
	 * @param map
	 *            地图
	 * @param points
	 *            轨迹点
	 * @param sortType
	 *            轨迹点排序方式
	 * @param traceColor
	 *            轨迹颜色
	 */
	public void drawRoute(BaiduMap map, List<LatLng> points, SortType sortType, String traceColor) {
		this.map = map;
		// With no points, only the stored polyline is removed, and the method returns before any
		// camera change.
		if (points==null || points.size()==0) {
			if(polyline != null){
				polyline.remove();
				polyline = null;
			}
			return;
		}

		// A single point gets a start marker and is centred at zoom 18. No polyline is drawn, so
		// the stored one is left unchanged.
		if (points.size() == 1) {
			MarkerOptions point = new MarkerOptions().position(points.get(0)).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_icon_start)).zIndex(9).draggable(true);
			map.addOverlay(point);
			centerMap(points.get(0), 18);
		} else {
			// 当轨迹点的数量多于1个，绘制轨迹
			LatLng startPoint = null;
			LatLng endPoint = null;
			// With asc order the first point is the start. With any other order the list is read
			// in reverse, so the last point is the start.
			if (sortType == SortType.asc) {
				startPoint = points.get(0);
				endPoint = points.get(points.size() - 1);
			} else {
				startPoint = points.get(points.size() - 1);
				endPoint = points.get(0);
			}
			// 起点和终点图标
			MarkerOptions startMarker = new MarkerOptions().position(startPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_icon_start)).zIndex(9).draggable(true);
			MarkerOptions endMarker = new MarkerOptions().position(endPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_rider_location)).zIndex(9).draggable(true);

			// 添加路线（轨迹）
			PolylineOptions polyline = new PolylineOptions().width(10).color(Color.parseColor(traceColor)).points(points);

			// Overwrites the stored polyline without removing the previous one, so an earlier
			// trace stays on the map.
			this.polyline = map.addOverlay(polyline);
			map.addOverlay(startMarker);
			map.addOverlay(endMarker);

			// The node marker sits on the last point and is rotated by the direction of the last
			// segment.
			MarkerOptions locationOptions = new MarkerOptions()
					.flat(false)
					.anchor(0.5f, 0.5f)
					.icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_line_node.png"))
					.position(points.get(points.size()-1))
					.rotate((float) computeAngle(points.get(points.size()-2), points.get(points.size()-1)));

			map.addOverlay(locationOptions);
			// Zooms out or in so that every point of the trace fits on screen.
			fitBounds(points);
		}
	}

	/**
	 * 移动到地图中心
	 *
	 * @param latLng
	 *            目标点位置
	 * @param level
	 *            地图级别
	 */
	public void centerMap(LatLng latLng, float level) {
		// Uses the map saved by drawRoute. Calling this first fails with a NullPointerException
		// because map is still null.
		mapStatus = new MapStatus.Builder().target(latLng).zoom(level).build();
		MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(mapStatus);
		map.animateMapStatus(update);
	}

	/**
	 * 设置地图显示范围
	 *
	 * @param points
	 *            需要显示的点
	 */
	public void fitBounds(List<LatLng> points) {
		// Returns early on an empty list, since bounds with no points cannot be built.
		if (points == null || points.isEmpty()) {
			return;
		}
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (LatLng point : points) {
			builder.include(point);
		}
		MapStatusUpdate update = MapStatusUpdateFactory
				.newLatLngBounds(builder.build());
		map.animateMapStatus(update);
	}

}
