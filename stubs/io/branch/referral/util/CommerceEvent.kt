// Stand-in for the Branch SDK's CommerceEvent: its revenue and products, kept on this machine; nothing is sent.
package io.branch.referral.util

/** A commerce event: its revenue and products. */
class CommerceEvent {
    private var revenue: Double = 0.0
    private val products = mutableListOf<Product>()

    fun getRevenue(): Double = revenue

    fun setRevenue(revenue: Double) {
        this.revenue = revenue
    }

    fun addProduct(product: Product) {
        products.add(product)
    }

    override fun toString() = "CommerceEvent(revenue=$revenue, products=$products)"
}
