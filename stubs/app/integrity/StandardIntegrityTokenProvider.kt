// Stand-in for the Play Integrity types the integrity/ code imports under this package (plan: no Play Store here): each token is a random UUID.
package app.integrity

import android.app.Activity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import java.util.UUID
import java.util.concurrent.Executor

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
        DoneTask(IntegrityTokenResponse(UUID.randomUUID().toString()))
}

class IntegrityTokenResponse(val token: String)

/** A task done from the start: listeners run at once on the caller's thread (a finished gms task posts them to the main looper). */
class DoneTask<T>(private val value: T) : Task<T>() {
    override fun isComplete() = true
    override fun isSuccessful() = true
    override fun isCanceled() = false
    override fun getResult() = value
    override fun <X : Throwable> getResult(type: Class<X>) = value
    override fun getException(): Exception? = null
    override fun addOnSuccessListener(listener: OnSuccessListener<in T>) = apply { listener.onSuccess(value) }
    override fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<in T>) =
        apply { executor.execute { listener.onSuccess(value) } }
    override fun addOnSuccessListener(activity: Activity, listener: OnSuccessListener<in T>) = addOnSuccessListener(listener)
    override fun addOnFailureListener(listener: OnFailureListener) = this
    override fun addOnFailureListener(executor: Executor, listener: OnFailureListener) = this
    override fun addOnFailureListener(activity: Activity, listener: OnFailureListener) = this
}
