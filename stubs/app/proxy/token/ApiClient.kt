// Stand-in for the proxy library's token side (not served): ApiClient reaches the API-token route of the app's server.
package app.proxy.token

import app.api.ApiService
import app.proxy.ProxyHandler
import com.google.android.play.core.integrity.StandardIntegrityManager
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient(handler: ProxyHandler?) {
    val apiService: ApiService = Retrofit.Builder()
        .baseUrl(PhUtils.getBaseAPiUrl() + "/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
}

class IntegrityTokenSource(integrityManager: StandardIntegrityManager)

class DefaultRequestTokenRepository(source: IntegrityTokenSource)

class TokenInterceptor(source: IntegrityTokenSource)
