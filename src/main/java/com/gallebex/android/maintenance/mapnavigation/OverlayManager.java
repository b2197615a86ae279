/*
 * Keeps the overlays on a BaiduMap in step with the options a subclass supplies. showOverlays
 * removes what it drew before, then adds each option and records the returned Overlay handle.
 * clearOverlays later removes exactly those handles, and zoomToBounds fits the camera to their
 * markers. Every public method does nothing when the map is null.
 */
package com.gallebex.android.maintenance.mapnavigation;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class OverlayManager
  implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener
{
  BaiduMap map = null;

  private List<OverlayOptions> overlayOptions = null;

  List<Overlay> overlays = null;

  public OverlayManager(BaiduMap baiduMap) {
    this.map = baiduMap;
    if (this.overlayOptions == null)
      this.overlayOptions = new ArrayList();
    if (this.overlays == null)
      this.overlays = new ArrayList();
  }

  public abstract List<OverlayOptions> getOverlayOptions();

  public final void showOverlays()
  {
    if (this.map == null) {
      return;
    }
    // Clearing first keeps repeated calls from stacking duplicate overlays.
    clearOverlays();
    // getOverlayOptions is called twice, so it should return the same list both times.
    if (getOverlayOptions() != null) {
      this.overlayOptions.addAll(getOverlayOptions());
    }
    Iterator iterator = this.overlayOptions.iterator();
    while (((Iterator)iterator).hasNext())
    {
      OverlayOptions options = (OverlayOptions)((Iterator)iterator).next();
      Overlay overlay = this.map.addOverlay(options);
      this.overlays.add(overlay);
    }
  }

  public final void clearOverlays()
  {
    Overlay overlay;
    if (this.map == null) {
      return;
    }
    Iterator iterator = this.overlays.iterator();
    while (((Iterator)iterator).hasNext()) {
      overlay = (Overlay)((Iterator)iterator).next();
      ((Overlay)overlay).remove();
    }
    // Both lists are emptied together so overlays and overlayOptions stay in step.
    this.overlayOptions.clear();
    this.overlays.clear();
    
  }

  public void zoomToBounds()
  {
    if (this.map == null) {
      return;
    }
    if (this.overlays.size() > 0)
    {
      LatLngBounds.Builder builder = new LatLngBounds.Builder();
      Iterator iterator = this.overlays.iterator();
      while (((Iterator)iterator).hasNext())
      {
        Overlay overlay = (Overlay)((Iterator)iterator).next();
        // Only Marker positions extend the bounds; other overlay kinds such as polylines are not
        // considered.
        if ((overlay instanceof Marker)) {
          builder.include(((Marker)overlay).getPosition());
        }
      }
      this.map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }
  }
}
