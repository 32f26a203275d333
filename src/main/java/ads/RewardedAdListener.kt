/*
 * onLoaded and onBusy default to doing nothing, so an implementer must supply only onLoadStarted,
 * onFailed, onClosed and onRewarded.
 */
package ads

/**
 * Events of the rewarded ad that [RewardedAdController] loads and shows for this listener.
 */
interface RewardedAdListener {
    fun onLoadStarted()
    fun onLoaded() {}
    /** Another listener's ad is still loading, so this request was dropped. */
    fun onBusy() {}
    fun onFailed(error: String)
    fun onClosed()
    fun onRewarded(value: Int?)
}
