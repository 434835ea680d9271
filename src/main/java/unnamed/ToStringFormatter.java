package unnamed;

import com.syvinix.soundsapp.common.ObjectsHelper;

/**
 * toString builder of the tab extras: ObjectsHelper.ToStringer whose chained add keeps this type.
 */
public class ToStringFormatter extends ObjectsHelper.ToStringer {

    public ToStringFormatter(Class<?> cls) {
        super(cls);
    }

    /**
     * Narrows the return type, so a chain of add calls stays a ToStringFormatter.
     */
    @Override
    public ToStringFormatter add(String key, Object value) {
        super.add(key, value);
        return this;
    }
}
