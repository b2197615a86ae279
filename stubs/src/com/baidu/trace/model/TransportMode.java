// Stand-in for the Baidu trace SDK's TransportMode (not served on Maven Central): how the tracked entity travels.
package com.baidu.trace.model;

public enum TransportMode {
    driving
}
