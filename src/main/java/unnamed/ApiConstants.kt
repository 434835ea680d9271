package unnamed

import com.syvinix.soundsapp.domain.sounds.SoundsModule

/** Backend URLs for code that names them through this object. */
object ApiConstants {

    /**
     * Same URL as AppConfig.buildServiceUrl; both defer to the service type.
     */
    @JvmStatic
    fun buildServiceUrl(type: SoundsModule.SoundsServiceAPIType): String = type.buildServiceUrl()
}
