/* Stand-in for ML Kit's Barcode (ML Kit is not served here): a scanned code's text and kind. */
package com.google.mlkit.vision.barcode.common;

public class Barcode {
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;

    private final String rawValue;
    private final int valueType;

    public Barcode(String rawValue, int valueType) {
        this.rawValue = rawValue;
        this.valueType = valueType;
    }

    public String getRawValue() {
        return rawValue;
    }

    public int getValueType() {
        return valueType;
    }
}
