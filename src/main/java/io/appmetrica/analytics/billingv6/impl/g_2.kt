/*
 * Handles the result of a purchase history query on the controller's type. It turns the returned
 * records into BillingInfo entries keyed by product id and asks the update policy which of them
 * need updating. If any do, it queues an f_2 task that asks the billing client for details of
 * those products. Otherwise it hands the results straight to m_2.a. The controller's f gets
 * onUpdateFinished on every path that starts no details query, and the controller itself is
 * dropped from e at the end.
 */
package io.appmetrica.analytics.billingv6.impl

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.QueryProductDetailsParams
import io.appmetrica.analytics.billinginterface.internal.BillingInfo
import io.appmetrica.analytics.billinginterface.internal.ProductType
import io.appmetrica.analytics.coreutils.internal.executors.SafeRunnable

internal class g_2(
    val a: i_2,
    val b: BillingResult,
    val c: List<PurchaseHistoryRecord>?
) : SafeRunnable() {
    override fun runSafety() {
        val controller = this.a
        val result = this.b
        val records = this.c
        // A failed response or a null record list skips all processing and only reports that the
        // update finished.
        if (result.responseCode == BillingClient.BillingResponseCode.OK && records != null) {
            val polledInfo = mutableMapOf<String, BillingInfo>()
            records.forEach { record ->
                record.products.forEach { productId ->
                    val billingInfo = BillingInfo(
                        when (controller.d) {
                            // The client's string product type maps to the internal enum, and any
                            // other value becomes UNKNOWN.
                            BillingClient.ProductType.INAPP -> ProductType.INAPP
                            BillingClient.ProductType.SUBS -> ProductType.SUBS
                            else -> ProductType.UNKNOWN
                        },
                        productId,
                        record.purchaseToken,
                        record.purchaseTime,
                        0
                    )
                    /**
                     * Keys are product ids, so a product that appears in two records keeps only
                     * the entry built from the later record.
                     */
                    polledInfo[billingInfo.productId] = billingInfo
                }
            }
            // The policy compares the polled entries with controller.a and the stored entries from
            // the billing info manager, and returns the subset that needs updating.
            val updatePolicy = controller.c.getUpdatePolicy()
            val diff =
                updatePolicy.getBillingInfoToUpdate(controller.a, polledInfo, controller.c.getBillingInfoManager())
            if (diff.isNotEmpty()) {
                // The ids are taken before the task is built, because they form the product list
                // of the details query.
                val ids = diff.keys.toList()
                val task = f_2(
                    controller.d,
                    controller.b,
                    controller.c,
                    {
                        // The task receives this call as a lambda, so m_2.a sees the full polled
                        // map together with the diff.
                        m_2.a(
                            polledInfo,
                            diff,
                            controller.d,
                            controller.c.getBillingInfoManager()
                        )
                    },
                    records,
                    controller.e,
                    controller.f
                )
                // The task is registered in e.b before the asynchronous query, so it is already
                // tracked when the callback arrives.
                controller.e.b.add(task)
                if (controller.b.isReady) {
                    controller.b.queryProductDetailsAsync(
                        QueryProductDetailsParams.newBuilder()
                            .setProductList(
                                ids.map { id ->
                                    QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(id)
                                        .setProductType(controller.d)
                                        .build()
                                })
                            .build(), task
                    )
                } else {
                    // The client is not connected, so the queued task is dropped again
                    controller.e.a(task)
                    // No details query was sent, so no callback will report completion, and it is
                    // reported here instead.
                    controller.f.onUpdateFinished()
                }
            } else {
                // With an empty diff there is nothing to query, but m_2.a still receives the
                // polled map.
                m_2.a(
                    polledInfo,
                    diff,
                    controller.d,
                    controller.c.getBillingInfoManager()
                )
                controller.f.onUpdateFinished()
            }
        } else {
            // A failed query or a null record list counts as a finished update, with nothing else
            // done.
            controller.f.onUpdateFinished()
        }
        // The controller is dropped from e in the same way as an unused task, whichever branch
        // ran.
        controller.e.a(controller)
    }
}
