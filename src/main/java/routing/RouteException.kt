package routing

import java.io.IOException

/**
 * Holds the first and the last connect failure; later failures are added to the first one as suppressed.
 *
 * 保存第一次和最后一次连接失败的异常。
 */
class RouteException(firstConnectException: IOException) : RuntimeException(firstConnectException) {

    val firstConnectException: IOException
    private var lastConnectException: IOException

    init {
        this.firstConnectException = firstConnectException
        // Until another failure is added, the first and last exceptions are the same object.
        lastConnectException = firstConnectException
    }

    fun getLastConnectException(): IOException {
        return lastConnectException
    }

    fun addConnectException(e: IOException) {
        // The cause stays the first failure. Later ones are attached to it as suppressed, and only
        // the most recent is kept as last.
        firstConnectException.addSuppressed(e)
        lastConnectException = e
    }
}
