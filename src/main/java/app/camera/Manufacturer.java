/*
 * Phone makers, each paired with a lowercase brandName string; GOOGLE maps to "pixel", not to
 * "google".
 */
package app.camera;

public enum Manufacturer {
    SAMSUNG("samsung"),
    XIAOMI("xiaomi"),
    ONEPLUS("oneplus"),
    OPPO("oppo"),
    VIVO("vivo"),
    REALME("realme"),
    HUAWEI("huawei"),
    GOOGLE("pixel"),
    MOTOROLA("motorola"),
    LG("lg"),
    SONY("sony"),
    ASUS("asus"),
    NOKIA("nokia"),
    GENERIC("generic");

    public final String brandName;

    Manufacturer(String s) {
        brandName = s;
    }
}
