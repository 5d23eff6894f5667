/*
 * Packs a deferred call into a Runnable: the kind chosen at construction selects one static
 * method, and run casts target and argument to the types that method takes before calling it.
 * Kinds 0 to 9 each have a branch; any other value, negative included, hands a Runnable argument
 * to QueuedExecutor.runTask. Nothing is checked at construction, so a target or argument of the
 * wrong type only fails, with a cast exception, when run executes.
 */
package app.tasks

import activity.BackDispatcher
import activity.BackInvokerOwner
import android.content.Context
import android.view.MotionEvent
import androidx.profileinstaller.ProfileInstallerInitializer
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.r_2
import com.applovin.mediation.MaxAd
import com.google.firebase.appcheck.AppCheckTokenResult
import com.google.firebase.database.android.AndroidAppCheckTokenProvider
import com.google.firebase.database.android.AndroidAuthTokenProvider
import com.google.firebase.database.core.TokenProvider
import com.google.firebase.internal.InternalTokenResult
import com.vungle.ads.internal.`c_2$a`
import com.vungle.ads.l0_2
import executors.ExecutorHost
import futures.SettableResult
import work.FutureWorker

/** Runs one of several deferred actions, chosen by [kind], on [target] with [argument]. */
class SwitchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            // Kinds 0 and 2 to 7 cast the argument to a nullable type and so pass null through;
            // kinds 1, 8, 9 and the fallback require a non-null argument.
            0 -> ProfileInstallerInitializer.a(target as ProfileInstallerInitializer, argument as Context?)
            1 -> (target as BackInvokerOwner).addObserverForBackInvoker(argument as BackDispatcher)
            2 -> com.applovin.impl.adview.a_2.a(target as com.applovin.impl.adview.a_2, argument as MotionEvent?)
            3 -> MaxFullscreenAdImpl.h(target as MaxFullscreenAdImpl, argument as String?)
            4 -> MaxFullscreenAdImpl.b_2.e(target as MaxFullscreenAdImpl.b_2, argument as MaxAd?)
            5 -> r_2.e(target as r_2, argument as List<*>?)
            6 -> AndroidAppCheckTokenProvider.f(
                target as TokenProvider.TokenChangeListener,
                argument as AppCheckTokenResult?
            )
            7 -> AndroidAuthTokenProvider.c(target as TokenProvider.TokenChangeListener, argument as InternalTokenResult?)
            8 -> `c_2$a`.e(target as com.vungle.ads.internal.c_2, argument as l0_2)
            9 -> FutureWorker.onFutureReady(target as FutureWorker, argument as SettableResult)
            else -> ExecutorHost.QueuedExecutor.runTask(target as ExecutorHost.QueuedExecutor, argument as Runnable)
        }
    }
}
