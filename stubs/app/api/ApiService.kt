// Stand-in for the proxy library's token API (not served): trades an integrity token for an API token.
package app.api

import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.POST

interface ApiService {
    @POST("api/token")
    fun getApiToken(@Header("Integrity-Token") integrityToken: String): Call<ApiTokenResponse>
}

class ApiTokenResponse(val data: Data?, val error: Error?) {
    class Data(val token: String?)

    class Error(val message: String?)
}
