/*
 * The two buttons of FeedbackDialog; a dismissal is mapped to whichever one the caller passes.
 */
package feedback

/** The answers to the feedback question. */
enum class FeedbackAnswer {
    DISLIKE,
    LIKE
}
