// Stand-in for the Baidu map SDK's CoordType (not served on Maven Central): coordinate systems.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
