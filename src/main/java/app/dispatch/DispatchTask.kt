/*
 * Runs one of several deferred jobs on two stored parameters, chosen by switch_id. Each branch
 * casts the parameters to the types it needs, so a wrong pairing fails with ClassCastException.
 */
package app.dispatch

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.zipoapps.premiumhelper.d_2
import config.AdConfig
import errors.ErrorLogger
import handles.ServiceHandle
import helpers.SharedHelpers
import network.ApiClient
import integrity.RequestApiTokenUseCase
import network.RequestInterceptor
import screens.ScreenCallback
import screens.ScreenPresenter
import sdk.SdkConfig
import app.proxy.ServiceLocator
import java.util.ArrayList

class DispatchTask(
    val switch_id: Int,
    val param_0: Any?,
    val param_1: Any?
): Function0<Any?> {
    override fun invoke(): Any? = when(switch_id) {
        0 -> {
            (param_0 as ArrayList<*>).run {
                var path = ""
                // The path stays "" when the list is empty or the address has no '/' after the
                // scheme.
                if (!isEmpty()) {
                    val address = param_1 as WebAddress
                    // Path starts at the first '/' after "scheme://"
                    val start = address.fullText.indexOf('/', address.scheme.name.length + 3)
                    if (start != -1) {
                        val text = address.fullText
                        val end = text.indexOfAny(charArrayOf('?', '#'), start, false)
                        path = if (end == -1) text.substring(start) else text.substring(start, end)
                    }
                }
                path
            }
        }
        1 -> {
            val presenter = param_0 as ScreenPresenter
            val helper = d_2.a_2.a()
            val activity = param_1 as FragmentActivity
            // The request code is derived from the activity and handed to the helper together with
            // a callback bound to the presenter and activity.
            val requestCode = SharedHelpers.requestCodeFor(activity)
            val callback = ScreenCallback(0, presenter, activity)
            helper.o.g(activity, requestCode, callback)
            Unit
        }
        2 -> {
            val context: Context = param_0 as Application
            val locator = param_1 as ServiceLocator
            val packageName = context.packageName
            // Reading each locator value forces its lazy initialization; the results are cast to
            // the types SdkConfig takes.
            SdkConfig(
                packageName,
                locator.userAgent.value as String,
                locator.tokenUseCase.value as RequestApiTokenUseCase,
                locator.client.value as ApiClient,
                locator.interceptor.value as RequestInterceptor,
                locator.errorLogger.value as ErrorLogger
            )
            // The branch's result is a new ServiceHandle rather than the SdkConfig.
            ServiceHandle()
        }
        else -> {
            (param_0 as AdConfig).putProperty(param_1 as String, "user_status")
            Unit
        }
    }
}
