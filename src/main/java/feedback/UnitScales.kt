package feedback

/** The answers to the feedback question. */
enum class UnitScales {
    DISLIKE,
    LIKE
}
