// Stand-in for the Baidu trace SDK's SupplementMode (not served on Maven Central): how gaps in a track are filled.
package com.baidu.trace.api.track;

public enum SupplementMode {
    straight
}
