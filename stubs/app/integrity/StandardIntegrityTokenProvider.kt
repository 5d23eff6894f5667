// Stand-in for the Play Integrity types the integrity/ code imports under this package (plan: no Play Store here): each token is a random UUID.
package app.integrity

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class IntegrityTokenRequest

enum class VerdictOptOut { DEFAULT }

class StandardIntegrityTokenRequest private constructor() {
    class Builder internal constructor() {
        fun setVerdictOptOut(verdictOptOut: VerdictOptOut) = this
        fun build() = StandardIntegrityTokenRequest()
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class StandardIntegrityTokenProvider internal constructor() {
    fun request(request: StandardIntegrityTokenRequest): Task<IntegrityTokenResponse> =
        Tasks.forResult(IntegrityTokenResponse(UUID.randomUUID().toString()))
}

class IntegrityTokenResponse(val token: String)
