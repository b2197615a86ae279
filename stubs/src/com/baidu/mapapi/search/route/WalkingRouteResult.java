// Stand-in for the Baidu search SDK's WalkingRouteResult (not served on Maven Central): the stand-in RoutePlanSearch answers only driving searches, so this is never filled.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
