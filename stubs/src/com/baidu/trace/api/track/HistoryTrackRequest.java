// Stand-in for the Baidu trace SDK's HistoryTrackRequest (not served on Maven Central): a query for one entity's track over a time window.
package com.baidu.trace.api.track;

import com.baidu.trace.model.ProcessOption;

/**
 * Holds the query's values as set, checking none of them; page size starts at 100 and page index
 * at 1, while other unset fields stay zero, false or null.
 */
public class HistoryTrackRequest {
    private final int tag;
    private final long serviceId;
    private final String entityName;
    private long startTime;
    private long endTime;
    private int pageSize = 100;
    private int pageIndex = 1;
    private boolean processed;
    private ProcessOption processOption;
    private SupplementMode supplementMode;

    public HistoryTrackRequest(int tag, long serviceId, String entityName) {
        this.tag = tag;
        this.serviceId = serviceId;
        this.entityName = entityName;
    }

    public int getTag() { return tag; }
    public long getServiceId() { return serviceId; }
    public String getEntityName() { return entityName; }
    /** Seconds since the epoch. */
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getStartTime() { return startTime; }
    /** Seconds since the epoch. */
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public long getEndTime() { return endTime; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public int getPageSize() { return pageSize; }
    public void setPageIndex(int pageIndex) { this.pageIndex = pageIndex; }
    public int getPageIndex() { return pageIndex; }
    public void setProcessed(boolean processed) { this.processed = processed; }
    public boolean isProcessed() { return processed; }
    public void setProcessOption(ProcessOption processOption) { this.processOption = processOption; }
    public ProcessOption getProcessOption() { return processOption; }
    public void setSupplementMode(SupplementMode supplementMode) { this.supplementMode = supplementMode; }
    public SupplementMode getSupplementMode() { return supplementMode; }
}
