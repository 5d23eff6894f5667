// Stand-in for Play Integrity (plan: no Play Store here): tokens are random local strings, not attestations.
package com.google.android.play.core.integrity

import android.content.Context
import app.integrity.IntegrityTokenRequest
import app.integrity.DoneTask
import app.integrity.StandardIntegrityTokenProvider
import com.google.android.gms.tasks.Task

object IntegrityManagerFactory {
    @JvmStatic
    fun createStandard(context: Context) = StandardIntegrityManager()
}

class StandardIntegrityManager internal constructor() {
    fun prepare(request: IntegrityTokenRequest): Task<StandardIntegrityTokenProvider> =
        DoneTask(StandardIntegrityTokenProvider())
}
