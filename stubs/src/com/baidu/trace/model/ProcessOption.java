// Stand-in for the Baidu trace SDK's ProcessOption (not served on Maven Central): the track clean-up wanted by a query.
package com.baidu.trace.model;

/**
 * Keeps the values as set, unchecked; flags start false, radius at 0, mode at driving.
 */
public class ProcessOption {
    private boolean needDenoise;
    private boolean needVacuate;
    private boolean needMapMatch;
    private int radiusThreshold;
    private TransportMode transportMode = TransportMode.driving;

    public void setNeedDenoise(boolean needDenoise) { this.needDenoise = needDenoise; }
    public boolean isNeedDenoise() { return needDenoise; }
    public void setNeedVacuate(boolean needVacuate) { this.needVacuate = needVacuate; }
    public boolean isNeedVacuate() { return needVacuate; }
    public void setNeedMapMatch(boolean needMapMatch) { this.needMapMatch = needMapMatch; }
    public boolean isNeedMapMatch() { return needMapMatch; }
    public void setRadiusThreshold(int radiusThreshold) { this.radiusThreshold = radiusThreshold; }
    public int getRadiusThreshold() { return radiusThreshold; }
    public void setTransportMode(TransportMode transportMode) { this.transportMode = transportMode; }
    public TransportMode getTransportMode() { return transportMode; }
}
