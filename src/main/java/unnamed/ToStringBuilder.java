package unnamed;

import com.syvinix.soundsapp.common.ObjectsHelper;

/**
 * The models' toString builder: ObjectsHelper.ToStringer whose chained calls keep this type.
 */
public class ToStringBuilder extends ObjectsHelper.ToStringer {

    public ToStringBuilder(Class<?> cls) {
        super(cls);
    }

    /**
     * Overridden only to return this type, so a chain keeps this class's methods; what gets added
     * is unchanged.
     */
    @Override
    public ToStringBuilder add(String key, Object value) {
        super.add(key, value);
        return this;
    }

    @Override
    public ToStringBuilder addSensitive(String key, Object value) {
        super.addSensitive(key, value);
        return this;
    }
}
