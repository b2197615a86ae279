package com.gallebex.android.maintenance.mapnavigation;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one driving route on a BaiduMap: a start marker, an end marker and a line through every
 * point of the route's steps. Subclasses choose the two marker icons.
 */
public abstract class RouteOverlay extends OverlayManager {

    private DrivingRouteLine routeLine;

    public RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /** The route to show; addToMap draws it. */
    public void setData(DrivingRouteLine line) {
        this.routeLine = line;
    }

    /** Icon of the start marker; null leaves the start without a marker. */
    public abstract BitmapDescriptor getStartMarker();

    /** Icon of the end marker; null leaves the end without a marker. */
    public abstract BitmapDescriptor getTerminalMarker();

    /** Width of the route line in pixels. */
    public int getLineWidth() {
        return 10;
    }

    /** Colour of the route line. */
    public int getLineColor() {
        return Color.argb(178, 0, 78, 255);
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (routeLine == null) {
            return options;
        }
        List<LatLng> points = new ArrayList<>();
        if (routeLine.getAllStep() != null) {
            for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
                if (step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        // A line needs two points; a route without steps is drawn from its start to its end.
        if (points.size() < 2 && routeLine.getStarting() != null && routeLine.getTerminal() != null) {
            points.clear();
            points.add(routeLine.getStarting().getLocation());
            points.add(routeLine.getTerminal().getLocation());
        }
        if (points.size() >= 2 && !points.contains(null)) {
            options.add(new PolylineOptions().points(points).width(getLineWidth()).color(getLineColor()));
        }
        if (routeLine.getStarting() != null && routeLine.getStarting().getLocation() != null
                && getStartMarker() != null) {
            options.add(new MarkerOptions().position(routeLine.getStarting().getLocation())
                    .icon(getStartMarker()).zIndex(10));
        }
        if (routeLine.getTerminal() != null && routeLine.getTerminal().getLocation() != null
                && getTerminalMarker() != null) {
            options.add(new MarkerOptions().position(routeLine.getTerminal().getLocation())
                    .icon(getTerminalMarker()).zIndex(10));
        }
        return options;
    }

    /** Draws the route, replacing what this overlay drew before. */
    public void addToMap() {
        showOverlays();
    }

    /** Takes the route off the map. */
    public void removeFromMap() {
        clearOverlays();
    }

    /** Moves the map so that the start and end markers are in view. */
    public void zoomToSpan() {
        zoomToBounds();
    }

    /** A tap on one of this route's markers is taken here and goes no further. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return overlays != null && overlays.contains(marker);
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return overlays != null && overlays.contains(polyline);
    }
}
