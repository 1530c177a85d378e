/* Stand-in for CameraX's MutableOptionsBundle (CameraX is not served here): a builder's options. */
package androidx.camera.core.impl;

import java.util.HashMap;
import java.util.Map;

public final class MutableOptionsBundle implements MutableConfig {
    private final Map<Option<?>, Object> options = new HashMap<>();

    public static MutableOptionsBundle create() {
        return new MutableOptionsBundle();
    }

    @Override
    public <ValueT> void insertOption(Option<ValueT> option, ValueT value) {
        options.put(option, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <ValueT> ValueT retrieveOption(Option<ValueT> id, ValueT valueIfMissing) {
        return options.containsKey(id) ? (ValueT) options.get(id) : valueIfMissing;
    }
}
