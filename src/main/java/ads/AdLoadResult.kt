package ads

/** What an ad load ended with. Nothing reports one yet, so [AdDisplayController.loadResult] is null. */
class AdLoadResult
