/* Stand-in for CameraX's MutableConfig (CameraX is not served here). */
package androidx.camera.core.impl;

public interface MutableConfig extends Config {
    <ValueT> void insertOption(Option<ValueT> option, ValueT value);
}
