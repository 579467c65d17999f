/*
 * Shows a single premium in-app product, lets the user buy it, and lets the user consume restored
 * purchases, keeping a premium flag in the default SharedPreferences. onCreate wires the views and
 * binds the billing manager, and onDestroy unbinds it. Once billing is ready, the product's price
 * and description are fetched and shown. A purchase result returns through onActivityResult and
 * the billing manager's verification, then reaches onPurchaseFinished, which sets the flag to
 * true. Consuming clears the flag again.
 */
package com.belrilio.spe.premium

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.afollestad.materialdialogs.MaterialDialog
import com.github.midatro.core.managers.KinAppManager
import com.github.midatro.core.models.KinAppProduct
import com.github.midatro.core.models.KinAppProductType
import com.github.midatro.core.models.KinAppPurchase
import com.github.midatro.core.models.KinAppPurchaseResult
import com.belrilio.spe.R
import com.belrilio.spe.config.Settings

import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch

class Update : AppCompatActivity(),
    KinAppManager.KinAppListener,
    View.OnClickListener {

    lateinit var buyProductButton: Button
    lateinit var price: TextView
    lateinit var desc: TextView
    lateinit var consumeButton: Button
    lateinit var prod: List<KinAppProduct>
    /**
     * Built with this activity as context and listener; it is only used between bind in onCreate
     * and unbind in onDestroy.
     */
    private val billingManager = KinAppManager(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY")
    /**
     * Refilled from a fresh fetch on every buy click.
     */
    private var products: MutableList<KinAppProduct>? = null
    /**
     * Stays null until a consume click restores purchases, so onPurchaseFinished's add has no
     * effect before that.
     */
    private var purchases: MutableList<KinAppPurchase>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.upgrade)
        buyProductButton = findViewById(R.id.buy)
        price = findViewById(R.id.Price)
        desc = findViewById(R.id.Desc)
        consumeButton = findViewById(R.id.consume)
        consumeButton.setOnClickListener(this)

            // Billing support is not checked here; onClick checks it on every press instead.
            buyProductButton.isEnabled = true
            buyProductButton.setOnClickListener(this)

        billingManager.bind(this)

    }

    override fun onDestroy() {
        billingManager.unbind()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // verifyPurchase returning true means the billing manager took this result, so only other
        // results go to the superclass.
        if (!billingManager.verifyPurchase(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Runs after bind succeeds; nothing is shown if INAPP billing is unsupported.
     */
    override fun onBillingReady() {
        // The billing manager is ready to use
        if (billingManager.isBillingSupported(KinAppProductType.INAPP)) {
                // Show the premium product's price and description
                launch(UI) {
                // await suspends inside the UI coroutine, so the views below are touched on the
                // main thread; only the first product returned is used.
                billingManager.fetchProducts(arrayListOf("premium"), KinAppProductType.INAPP).await()?.first()?.let {

                    // append keeps the layout's existing text, so the price follows any label
                    // already in the view.
                    this@Update.price.append(it.price)
                    this@Update.desc.append(it.description)


                }
            }
        }
    }

    override fun onClick(view: View?) {
        if (billingManager.isBillingSupported(KinAppProductType.INAPP)) {
            when (view
) {
buyProductButton -> {
    launch(UI) {
        // The product list is fetched again here rather than reused from onBillingReady.
        this@Update.products = billingManager.fetchProducts(arrayListOf("premium"), KinAppProductType.INAPP).await()?.toMutableList()
        (this@Update.products)?.first()?.let {

            // Starts the purchase flow, whose outcome later arrives in onPurchaseFinished.
            billingManager.purchase(this@Update, it.product_id, KinAppProductType.INAPP)
        }
    }
}
consumeButton -> {
    launch(UI) {
        // Consume every restored purchase and clear the premium flag
        this@Update.purchases = billingManager.restorePurchases(KinAppProductType.INAPP) as MutableList<KinAppPurchase>
        purchases?.forEach {
            // Each consume is awaited in turn, so the flag and toast below come only after all
            // have finished.
            billingManager.consumePurchase(it).await()
        }
        val prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val editor = prefs.edit()
        editor.putBoolean(Settings.KEY_PREF_PREMIUM, false)
        // apply saves the change asynchronously, without blocking the UI coroutine.
        editor.apply()
        Toast.makeText(this@Update, "Consumed ${purchases?.size} purchases", Toast.LENGTH_LONG).show()
    }
}
            }
        } else {
            displayPurchaseDialog("In App not supported", "You need the Play services to handle in app purchase")
        }
    }

    override fun onPurchaseFinished(purchaseResult: KinAppPurchaseResult, purchase: KinAppPurchase?) {
        when (purchaseResult) {
            KinAppPurchaseResult.SUCCESS -> {
                // The premium flag is set only when a purchase object comes back.
                purchase?.apply { this@Update.purchases?.add(this)
                    val prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
                    val editor = prefs.edit()
                    editor.putBoolean(Settings.KEY_PREF_PREMIUM, true)
                    editor.apply()
                }

                Toast.makeText(this, "Product successfully bought", Toast.LENGTH_LONG).show()
            }
            // Consuming the item first clears ownership, so it can be bought again.
            KinAppPurchaseResult.ALREADY_OWNED -> {
                displayPurchaseDialog("Purchase already owned", "You already own this item. If you need to buy it again, consider consuming it first (you may need to restore your purchases before that)")
            }
            KinAppPurchaseResult.INVALID_PURCHASE -> {
                displayPurchaseDialog("Error while buying item", "Purchase invalid")
            }
            KinAppPurchaseResult.INVALID_SIGNATURE -> {
                displayPurchaseDialog("Error while buying item", "Signature invalid")
            }
            KinAppPurchaseResult.CANCEL -> {
                displayPurchaseDialog("Purchase canceled", "You have canceled your purchase")
            }
            else -> {
            }
        }
    }

    /**
     * Shows a dialog with a single OK button and no callback.
     */
    private fun displayPurchaseDialog(title: String, content: String) {
        MaterialDialog.Builder(this)
            .title(title)
            .content(content)
            .positiveText(android.R.string.ok)
            .show()
    }
}
