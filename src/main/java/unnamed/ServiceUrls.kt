package unnamed

import com.syvinix.soundsapp.domain.sounds.SoundsModule

/**
 * Base URL of one of the backend's services, ending with a slash. A setting: System property
 * `sounds.<id>.url` (`sounds.gateway.url`, `sounds.medias.url`, `sounds.customers.url`), by default
 * `<API_URL>services/<id>/`.
 */
fun SoundsModule.SoundsServiceAPIType.buildServiceUrl(): String =
        System.getProperty("sounds.$id.url")?.let { if (it.endsWith("/")) it else "$it/" }
                ?: (API_URL + "services/" + id + "/")
