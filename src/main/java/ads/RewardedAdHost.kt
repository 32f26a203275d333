/*
 * Implementers start one ad per call and report that ad's events to the listener passed in.
 */
package ads

/** A screen that loads a rewarded ad for each listener its settings rows hand it. */
interface RewardedAdHost {
    fun requestRewardedAd(listener: RewardedAdListener)
}
