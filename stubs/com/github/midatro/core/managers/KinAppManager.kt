// Stand-in for the KinApp billing library's manager, which no registry serves. There is no store
// here: it answers unpaid, so every purchase ends in CANCEL. Only test code sets paid; then it
// records purchases of its one product, "premium", and consumes them.
package com.github.midatro.core.managers

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.github.midatro.core.models.KinAppProduct
import com.github.midatro.core.models.KinAppProductType
import com.github.midatro.core.models.KinAppPurchase
import com.github.midatro.core.models.KinAppPurchaseResult
import com.github.midatro.core.models.KinAppPurchaseState

import kotlinx.coroutines.experimental.CompletableDeferred
import kotlinx.coroutines.experimental.Deferred

class KinAppManager(private val context: Context, private val developerPayload: String) {

    interface KinAppListener {
        fun onBillingReady()
        fun onPurchaseFinished(purchaseResult: KinAppPurchaseResult, purchase: KinAppPurchase?)
    }

    private var listener: KinAppListener? = null

    fun bind(listener: KinAppListener) {
        this.listener = listener
        listener.onBillingReady()
    }

    fun unbind() {
        listener = null
    }

    fun isBillingSupported(type: KinAppProductType) = true

    fun fetchProducts(productIds: ArrayList<String>, type: KinAppProductType): Deferred<List<KinAppProduct>?> =
            CompletableDeferred(PRODUCTS.filter { it.product_id in productIds })

    fun purchase(activity: Activity, productId: String, type: KinAppProductType) {
        when {
            !paid -> listener?.onPurchaseFinished(KinAppPurchaseResult.CANCEL, null)
            purchases.any { it.productId == productId } -> listener?.onPurchaseFinished(KinAppPurchaseResult.ALREADY_OWNED, null)
            else -> {
                val time = System.currentTimeMillis()
                val purchase = KinAppPurchase("order.$time", productId, time, "token.$time",
                        KinAppPurchaseState.PURCHASED, context.packageName, developerPayload, false)
                purchases.add(purchase)
                listener?.onPurchaseFinished(KinAppPurchaseResult.SUCCESS, purchase)
            }
        }
    }

    // Purchases end in purchase() itself, so no activity result is the store's.
    fun verifyPurchase(requestCode: Int, resultCode: Int, data: Intent?) = false

    fun restorePurchases(type: KinAppProductType): List<KinAppPurchase> = ArrayList(purchases)

    fun consumePurchase(purchase: KinAppPurchase): Deferred<Boolean> = CompletableDeferred(purchases.remove(purchase))

    companion object {
        private val PRODUCTS = listOf(KinAppProduct("premium", "$1.99", "Hide as many apps as you like"))

        // The store account: only tests set paid.
        var paid = false
        val purchases = mutableListOf<KinAppPurchase>()
    }
}
