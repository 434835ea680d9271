// Stand-in for the Branch SDK's Product: a product of a commerce event, its sku and price; nothing is sent.
package io.branch.referral.util

/** A product of a commerce event: its sku and price. */
class Product {
    private var sku: String? = null
    private var price: Double = 0.0

    fun getSku(): String? = sku

    fun setSku(sku: String?) {
        this.sku = sku
    }

    fun getPrice(): Double = price

    fun setPrice(price: Double) {
        this.price = price
    }

    override fun toString() = "Product(sku=$sku, price=$price)"
}
