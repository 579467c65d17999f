/*
 * Holds one in-app purchase record as an immutable data class; the Parceler annotations let it be
 * rebuilt through its constructor from parcelled fields.
 */
package com.github.midatro.core.models

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class KinAppPurchase @ParcelConstructor constructor(
        val orderId: String,
        val productId: String,
        val purchaseTime: Long,
        val purchaseToken: String,
        val purchaseState: KinAppPurchaseState,
        val packageName: String,
        val developerPayload: String,
        val autoRenewing: Boolean
)
