// Stand-in for RevenueCat (plan: no app store here): answers unpaid. No offering is current; purchases and restores end in their error callback.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction

class Purchases private constructor() {
    private val bought = mutableSetOf<String>()

    /**
     * Unlike RevenueCat, no store is involved: the call fails with "Store not available" unless
     * storeAvailable is set, and otherwise it adds the package identifier to the subscriptions it
     * reports.
     */
    fun purchasePackage(activity: Activity, packageToPurchase: Package, callback: PurchaseCallback) {
        if (!storeAvailable) return callback.onError(PurchasesError("Store not available"), false)
        bought += packageToPurchase.identifier
        callback.onCompleted(StoreTransaction(), CustomerInfo(bought.toSet()))
    }

    internal fun restore() = if (storeAvailable) CustomerInfo(bought.toSet()) else null

    companion object {
        /** Test-only: a test that sets it gets purchases and restores through. Nothing in the app sets it. */
        @JvmStatic
        var storeAvailable = false

        @JvmStatic
        val sharedInstance = Purchases()

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration) = sharedInstance
    }
}

/**
 * Never calls onError and never offers anything, because current is always null.
 */
fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) =
    onSuccess(Offerings(null))

fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
    val customerInfo = restore() ?: return onError(PurchasesError("Store not available"))
    onSuccess(customerInfo)
}

class PurchasesConfiguration private constructor() {
    class Builder(context: Context, apiKey: String) {
        fun build() = PurchasesConfiguration()
    }
}

class PurchasesError(val message: String)

class CustomerInfo(val activeSubscriptions: Set<String>) {
    override fun toString() = "CustomerInfo(activeSubscriptions=$activeSubscriptions)"
}

class Offerings(val current: Offering?)

class Offering(val availablePackages: List<Package>) {
    val weekly get() = availablePackages.find { it.identifier == "weekly" }
    val monthly get() = availablePackages.find { it.identifier == "monthly" }
}

class Package(val identifier: String, val product: StoreProduct)
