/* Stand-in for CameraX's use-case Config (CameraX is not served here): typed options. */
package androidx.camera.core.impl;

public interface Config {
    <ValueT> ValueT retrieveOption(Option<ValueT> id, ValueT valueIfMissing);

    final class Option<T> {
        private final String id;

        private Option(String id) {
            this.id = id;
        }

        /**
         * The valueClass argument is ignored, and options with equal ids are still unequal, unlike
         * in CameraX.
         */
        public static <T> Option<T> create(String id, Class<?> valueClass) {
            return new Option<>(id);
        }

        @Override
        public String toString() {
            return id;
        }
    }
}
