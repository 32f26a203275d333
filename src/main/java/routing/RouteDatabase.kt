package routing

import network.Route

/**
 * Set of routes that failed to connect.
 *
 * 记录连接失败的线路。
 */
class RouteDatabase {
    /**
     * Insertion-ordered set. All access goes through the synchronized methods. Marking a route
     * twice or forgetting an unrecorded one changes nothing.
     */
    private val failedRoutes: MutableSet<Route> = linkedSetOf()

    /** Removes `route` from the failed routes. */
    @Synchronized
    fun forget(route: Route) {
        failedRoutes.remove(route)
    }

    /** Records the failure of `failedRoute`. */
    @Synchronized
    fun markFailed(failedRoute: Route) {
        failedRoutes.add(failedRoute)
    }

    /** Returns true if `route` is recorded as failed.  */
    @Synchronized
    operator fun contains(route: Route): Boolean = failedRoutes.contains(route)
}
