package unnamed

import com.leanplum.Var

/** App-wide remote switches. */
object AppUtils {

    /** The remote variable that turns the paid offers (monetization) on; off by default. */
    @JvmStatic
    fun monetizationVar(): Var<Boolean>? = Var.define("monetization.enabled", false)
}
