/*
 * Wraps one SoundsEntity, serialized under the "entity" key.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.data.common.MetaEntity

/**
 * Entity response
 */
class EntityResponse<out T : MetaEntity>(entity: SoundsEntity<T>) {

    /**
     * UnsafeVariance allows the covariant T in this var, and its setter stays private.
     */
    @SerializedName("entity")
    var entity: SoundsEntity<@UnsafeVariance T> = entity
        private set
}
