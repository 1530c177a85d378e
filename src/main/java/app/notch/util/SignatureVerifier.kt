/*
 * Verifies a Base64 signature over purchase data with an RSA public key, using SHA1withRSA. The
 * key is decoded from a Base64 X.509 constant. Missing input returns false with a warning. Any
 * failure while decoding or verifying is rethrown as IOException, so callers must handle true,
 * false and a thrown exception.
 */
package app.notch.util

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import java.io.IOException
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Checks a purchase's signature against the app's licence public key. The tree holds no key, so
 * no purchase verifies.
 */
object SignatureVerifier {
    private const val BASE64_PUBLIC_KEY = ""

    @JvmStatic
    @Throws(IOException::class)
    fun verifySignature(signedData: String, signature: String): Boolean {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(BASE64_PUBLIC_KEY) || TextUtils.isEmpty(signature)) {
            Log.w("SignatureVerifier", "Purchase verification failed: missing data.")
            return false
        }
        return try {
            val key: PublicKey = KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(Base64.decode(BASE64_PUBLIC_KEY, Base64.DEFAULT)))
            val verifier = Signature.getInstance("SHA1withRSA")
            verifier.initVerify(key)
            // Kotlin's toByteArray encodes as UTF-8, so signedData must be the exact string the
            // signature was made over.
            verifier.update(signedData.toByteArray())
            verifier.verify(Base64.decode(signature, Base64.DEFAULT))
        } catch (e: Exception) {
            // The cause is kept on the new exception. For example, a malformed Base64 signature's
            // IllegalArgumentException stays reachable through getCause.
            throw IOException("Invalid key or signature", e)
        }
    }
}
