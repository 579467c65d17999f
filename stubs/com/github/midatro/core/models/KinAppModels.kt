// Stand-in for the models of the KinApp billing library, which no registry serves: only what the
// app uses.
package com.github.midatro.core.models

data class KinAppProduct(val product_id: String, val price: String, val description: String)

enum class KinAppProductType { INAPP }

enum class KinAppPurchaseResult { SUCCESS, ALREADY_OWNED, INVALID_PURCHASE, INVALID_SIGNATURE, CANCEL }

enum class KinAppPurchaseState { PURCHASED }
