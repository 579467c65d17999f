/*
 * Wraps a KinAppPurchase as an Android Parcelable, writing and reading its fields in one fixed
 * order. An IdentityCollection passed through write or read maps each instance to an int key, so
 * an instance already written costs only its key, and a known key on reading returns the stored
 * object. writeToParcel and CREATOR each start with an empty collection.
 */
package com.github.midatro.core.models

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `KinAppPurchase$$Parcelable`(
        private val kinAppPurchase: KinAppPurchase
) : Parcelable, ParcelWrapper<KinAppPurchase> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(kinAppPurchase, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int = 0

    override fun getParcel(): KinAppPurchase = kinAppPurchase

    companion object {

        @JvmStatic
        fun write(purchase: KinAppPurchase, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // getKey gives -1 for an instance not yet seen; otherwise only its existing key is
            // written and the fields are skipped.
            val key = identity.getKey(purchase)
            if (key != -1) {
                parcel.writeInt(key)
                return
            }

            // The field order here must match read exactly; the enum travels as its name and the
            // Boolean as 1 or 0.
            parcel.writeInt(identity.put(purchase))
            parcel.writeString(purchase.orderId)
            parcel.writeString(purchase.productId)
            parcel.writeLong(purchase.purchaseTime)
            parcel.writeString(purchase.purchaseToken)
            parcel.writeString(purchase.purchaseState.name)
            parcel.writeString(purchase.packageName)
            parcel.writeString(purchase.developerPayload)
            parcel.writeInt(if (purchase.autoRenewing) 1 else 0)
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): KinAppPurchase {
            val value = parcel.readInt()
            return if (identity.containsKey(value)) {
                // A reserved key means its object is still being built, so meeting it again is a
                // reference cycle the constructor cannot satisfy.
                if (identity.isReserved(value)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                identity.get<KinAppPurchase>(value)
            } else {
                // Reserve a slot first so that a reference back to this instance is detected as a loop
                val key = identity.reserve()
                val orderId = parcel.readString()
                val productId = parcel.readString()
                val purchaseTime = parcel.readLong()
                val purchaseToken = parcel.readString()
                // A null name leaves purchaseState null, which the !! below turns into a
                // NullPointerException; an unknown name makes valueOf throw.
                val purchaseState = parcel.readString()?.let { KinAppPurchaseState.valueOf(it) }
                val packageName = parcel.readString()
                val developerPayload = parcel.readString()
                val autoRenewing = parcel.readInt() == 1

                val item = KinAppPurchase(orderId, productId, purchaseTime, purchaseToken, purchaseState!!, packageName, developerPayload, autoRenewing)
                // Both the reserved slot and the key read from the parcel end up pointing at the
                // finished item.
                identity.put(key, item)

                item.also { identity.put(value, it) }
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<`KinAppPurchase$$Parcelable`> = object : Parcelable.Creator<`KinAppPurchase$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `KinAppPurchase$$Parcelable` = `KinAppPurchase$$Parcelable`(read(source, IdentityCollection()))
            override fun newArray(size: Int): Array<`KinAppPurchase$$Parcelable`?> = arrayOfNulls(size)
        }
    }
}
