// Stand-in for RevenueCat's store models (plan: no app store here): the stand-in sells nothing, so only a test builds these.
package com.revenuecat.purchases.models

class StoreTransaction internal constructor()

class StoreProduct(val title: String, val price: Price)

class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)
