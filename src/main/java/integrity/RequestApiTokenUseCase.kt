/*
 * Returns a proxy key, reading it first from memory, then from encrypted DataStore entries.
 * Otherwise it issues one by trading an integrity token from IntegrityTokenProvider for an API
 * token from ApiService. A mutex serialises issuing and clearing, so a second concurrent caller
 * finds the key cached instead of calling the backend again. The in-memory cache and the
 * iv/ciphertext preference pair are the shared state both paths keep in step, and each stage
 * updates InitStateHolder.
 */
package integrity

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.api.ApiService
import app.api.ApiTokenResponse
import app.crypto.TokenCipher
import app.logging.ErrorLogger
import app.proxy.InitStateHolder
import app.proxy.IntegrityEvent
import app.proxy.IntegrityStep
import com.google.gson.Gson
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.IOException
import java.util.UUID

/**
 * Use case: obtains (or returns cached) API token by orchestrating integrity token acquisition and
 * backend exchange, with encrypted persistence in DataStore.
 */
class RequestApiTokenUseCase(
  private val provideIntegrityTokenUseCase: IntegrityTokenProvider,
  private val apiService: ApiService,
  private val dataStore: DataStore<Preferences>,
  private val tokenCipher: TokenCipher,
  private val errorLogger: ErrorLogger,
) {
  private val gson = Gson()

  private val sessionId = UUID.randomUUID().toString()

  private val mutex = Mutex()
  /**
   * Holds the decrypted key once it has been read or issued; null means DataStore must be
   * consulted.
   */
  private var cachedProxyKey: String? = null

  /**
   * Not guarded by the mutex, so requestApiToken can call it while holding the lock; a missing iv
   * or ciphertext yields null.
   */
  suspend fun getProxyKey(): String? {
    cachedProxyKey?.let { return it }
    return try {
      val prefs = dataStore.data.firstOrNull() ?: return null
      val iv = prefs[IV_KEY] ?: return null
      val ciphertext = prefs[CIPHERTEXT_KEY] ?: return null
      tokenCipher.decrypt("proxyKey", iv, ciphertext).also { cachedProxyKey = it }
    } catch (e: IOException) {
      errorLogger.log(IntegrityEvent.ProxyKeyFailed(e.message))
      null
    }
  }

  /** Clears both memory cache and persisted token. */
  suspend fun clearToken() {
    mutex.withLock {
      cachedProxyKey = null
      dataStore.edit { ClearTokenBlock()(it) }
    }
  }

  /** Returns an API token (cached or freshly issued). Thread-safe. */
  suspend fun requestApiToken(): Result<String> =
    mutex.withLock {
      getProxyKey()?.let { return Result.success(it) }

      val integrityToken =
        provideIntegrityTokenUseCase.requestIntegrityToken().getOrNull()
          ?: return Result.failure(Throwable("Failed to provide integrity token"))

      InitStateHolder.setState(IntegrityStep.ISSUE_API_TOKEN)
      val call = apiService.getApiToken(integrityToken)
      val response = call.execute()
      if (response.isSuccessful) {
        val token = response.body()?.data?.token
        if (token != null) {
          InitStateHolder.setState(IntegrityStep.API_TOKEN_CREATED)
          cachedProxyKey = token
          // SaveTokenLambda takes ciphertext first and iv second, the reverse of the order encrypt
          // returns them in.
          val (iv, ciphertext) = tokenCipher.encrypt("proxyKey", token)
          dataStore.edit { SaveTokenLambda(ciphertext, iv)(it) }
          return Result.success(token)
        }
      }

      // Reached both for HTTP errors and for a successful response whose body has no token.
      InitStateHolder.setState(IntegrityStep.ISSUE_API_TOKEN_ERROR)
      var errorMsg = "Unknown error"
      errorLogger.log(IntegrityEvent.ApiErrorCode(response.code()))

      // The error body is parsed as ApiTokenResponse; if it is empty, unparsable or carries no
      // error message, errorMsg stays at its default.
      try {
        val errorBodyStr = response.errorBody()?.string() ?: ""
        if (errorBodyStr.isNotEmpty()) {
          val errorObj = gson.fromJson(errorBodyStr, ApiTokenResponse::class.java)
          errorObj?.error?.message?.let { errorMsg = it }
        } else {
          errorLogger.log(IntegrityEvent.ApiErrorMessage("Empty error body"))
        }
      } catch (e: Exception) {
        // keep default
        errorLogger.log(IntegrityEvent.ApiErrorMessage("Exception during parsing. ${e.message}"))
      }
      Result.failure(Exception(errorMsg))
    }

  companion object {
    val CIPHERTEXT_KEY = stringPreferencesKey("ciphertext")
    val IV_KEY = stringPreferencesKey("iv")
  }
}
