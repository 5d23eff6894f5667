package integrity

import androidx.datastore.preferences.core.MutablePreferences

/** Action that stores encrypted API token material into DataStore. */
class SaveTokenLambda(
  private val ciphertext: String,
  private val iv: String,
) {
  operator fun invoke(preferences: MutablePreferences) {
    // Both values are written in one edit, so the ciphertext and its iv stay paired.
    preferences[RequestApiTokenUseCase.CIPHERTEXT_KEY] = ciphertext
    preferences[RequestApiTokenUseCase.IV_KEY] = iv
  }
}
