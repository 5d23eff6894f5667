// Stand-in for the proxy library's token cipher (no Android keystore here): AES-GCM under a key derived from the alias.
package app.crypto

import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class TokenCipher {
    /** Returns the iv and the ciphertext, both Base64. */
    fun encrypt(alias: String, plaintext: String): Pair<String, String> {
        val cipher = Cipher.getInstance(AES_GCM).apply { init(Cipher.ENCRYPT_MODE, key(alias)) }
        val ciphertext = cipher.doFinal(plaintext.toByteArray())
        return Base64.getEncoder().encodeToString(cipher.iv) to Base64.getEncoder().encodeToString(ciphertext)
    }

    fun decrypt(alias: String, iv: String, ciphertext: String): String {
        val cipher = Cipher.getInstance(AES_GCM)
        cipher.init(Cipher.DECRYPT_MODE, key(alias), GCMParameterSpec(128, Base64.getDecoder().decode(iv)))
        return String(cipher.doFinal(Base64.getDecoder().decode(ciphertext)))
    }

    private fun key(alias: String) = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(alias.toByteArray()), "AES")

    private companion object {
        const val AES_GCM = "AES/GCM/NoPadding"
    }
}
