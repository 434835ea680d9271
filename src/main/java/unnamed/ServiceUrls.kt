package unnamed

import com.syvinix.soundsapp.domain.sounds.SoundsModule

/** Base URL of one of the backend's services, e.g. `<API_URL>services/gateway/`. */
fun SoundsModule.SoundsServiceAPIType.buildServiceUrl(): String = API_URL + "services/" + id + "/"
