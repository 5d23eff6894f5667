/*
 * One adapter implements many callback interfaces and routes each call to a handler chosen by the
 * `which` code, casting `target` to the type that handler needs. The same `target` serves every
 * interface, so whoever creates the adapter must pair each `which` value with a target of the
 * matching type, or the call fails with ClassCastException. Several methods ignore `which` and use
 * a single handler, while others send any unlisted code to an else branch. The app's own branches
 * handle crop results, picked camera media, PDF import and permission results.
 */
package callbacks

import ads.AdOperations
import ads.AdCallback

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultCallback
import androidx.preference.Preference

import com.applovin.impl.h3_2
import com.applovin.impl.j3_2
import com.applovin.impl.v4_2
import com.canhub.cropper.CropImageActivity
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.vungle.ads.L
import com.vungle.ads.internal.i
import com.vungle.ads.k0_2

import et.image.text.converter.doc.ocr.scanner.pdf.Activities.CameraActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.PreviewAndCropActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.ResultActivity

import fragments.PdfImportFragment

import holder.PageStore

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.location.impl.r_2

import kotlinx.coroutines.x_2

import permissions.PermissionRequester

import results.ResultListener

import source.ListSource

import store.EventStore

import sync.SyncGuard

@Suppress("UNCHECKED_CAST")
class CallbackAdapter(val target: Any, val which: Int) : Preference.OnPreferenceClickListener,
    ActivityResultCallback<Any?>, AdOperations.Mapper, h3_2.a_2, ListSource, BreadcrumbSource,
    Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, i.b_2, OnSuccessListener<Any?>,
    OnCompleteListener<Any?>, SyncGuard.CriticalSection<Any?>, FunctionWithThrowable<Any?, Any?> {
    /**
     * Ignores `which`; the target must be the Crashlytics analytics deferred proxy, which receives
     * the handler.
     */
    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler) {
        com.google.firebase.crashlytics.AnalyticsDeferredProxy.c(target as com.google.firebase.crashlytics.AnalyticsDeferredProxy, handler)
    }

    /**
     * Code 7 sends the provider to the Crashlytics native component proxy; every other code treats
     * the target as the database auth token provider.
     */
    override fun handle(provider: Provider<Any?>) {
        when(which) {
            7 -> com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy.b(target as com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy, provider)
            else -> com.google.firebase.database.android.AndroidAuthTokenProvider.d(target as com.google.firebase.database.android.AndroidAuthTokenProvider, provider)
        }
    }

    /**
     * Code 12 and every other code call two different ad SDK handlers with the same view, so the
     * target's type must match the branch chosen.
     */
    override fun onImpression(doc: View) {
        when(which) {
            12 -> L.d(target as L, doc)
            else -> k0_2.a(target as com.vungle.ads.k0_2, doc)
        }
    }

    /**
     * Both the target and the argument are cast to Long, so a null or non-Long argument throws.
     */
    override fun a(time: Any?): Any? {
        return j3_2.c(target as Long, time as Long)
    }

    override fun onActivityResult(result: Any?) {
        when(which) {
            // Code 1: a null Uri finishes the crop screen with result code 0, the value of
            // Activity.RESULT_CANCELED. A non-null Uri is stored and loaded into the crop view if
            // that view exists.
            1 -> {
                val activity = target as CropImageActivity
                val uri = result as Uri?
                if (uri == null) {
                    activity.setResult(0)
                    activity.finish()
                } else {
                    activity.c = uri
                    activity.e?.setImageUriAsync(uri)
                }
            }

            // Code 17: the result must be a list of picked media, and an empty list shows a toast
            // instead of calling processUris.
            17 -> {
                val activity = target as CameraActivity
                val iterator = result as MutableList<*>
                if (iterator.isNotEmpty()) {
                    activity.processUris(iterator)
                } else {
                    Toast.makeText(
                        activity,
                        "No media selected",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Code 20: a null Uri does nothing; otherwise the read grant is persisted and at most
            // the first ten pages are rendered.
            20 -> {
                val fragment = target as PdfImportFragment
                val uri = result as Uri?
                uri?.let {
                    fragment.requireContext().contentResolver.takePersistableUriPermission(
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    val pages = mutableListOf<Bitmap>()

                    try {
                        val pfd = fragment.requireContext().contentResolver.openFileDescriptor(uri, "r")
                        // openFileDescriptor may return null, in which case no pages are rendered
                        // and the empty-list toast is shown.
                        pfd?.use { descriptor ->
                            PdfRenderer(descriptor).use { renderer ->
                                val pageCount = minOf(renderer.pageCount, 10) // Limit to 10 pages
                                for (i in 0 until pageCount) {
                                    val page = renderer.openPage(i)
                                    // Each ARGB_8888 bitmap uses 4 bytes per pixel, so a 612 by
                                    // 792 page takes 1,938,816 bytes.
                                    val bitmap = Bitmap.createBitmap(
                                        page.width,
                                        page.height,
                                        Bitmap.Config.ARGB_8888
                                    )
                                    page.render(
                                        bitmap,
                                        null,
                                        null,
                                        PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                                    )
                                    pages.add(bitmap)
                                    // PdfRenderer allows only one open page at a time, so each
                                    // page must be closed before the next openPage call.
                                    page.close()
                                }
                            }
                        }

                        if (pages.isNotEmpty()) {
                            // Store pages temporarily and start crop activity
                            PageStore.pages = pages
                            fragment.startActivity(Intent(fragment.requireContext(), PreviewAndCropActivity::class.java))
                        } else {
                            Toast.makeText(
                                fragment.requireContext(),
                                "No pages found in PDF",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e: Exception) {
                        // Any exception from opening or rendering is printed and reported with a
                        // toast. A failure during rendering leaves the pages rendered so far
                        // unstored.
                        e.printStackTrace()
                        Toast.makeText(
                            fragment.requireContext(),
                            "Error loading PDF",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            else -> {
                (target as PermissionRequester.Request).callback?.invoke(result as MutableMap<*, *>?)
            }
        }
    }

    /**
     * Codes 5 and 4 route to two native-ad handlers. Any other code treats the target as a
     * location handler that receives a LocationManager.
     */
    override fun apply(t: Any?): Any? {
        return when(which) {
            5 -> com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl.v(target as AdCallback, t as v4_2)
            4 -> com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl.a(target as com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl, t as com.applovin.impl.v4_2)
            else -> r_2.a(target as r_2, t as LocationManager)
        }
    }

    /**
     * Code 14 passes app set ID info to an ad SDK platform handler and code 18 forwards to
     * ResultActivity.onTaskSuccess. Any other code treats the target as a Kotlin function and
     * calls it with the result.
     */
    override fun onSuccess(result: Any?) {
        when(which) {
            14 -> com.vungle.ads.internal.platform.a_2.b(target as com.vungle.ads.internal.platform.a_2, result as AppSetIdInfo)
            18 -> ResultActivity.onTaskSuccess(target as ResultListener, result)
            else -> (target as (Any?) -> Any?).invoke(result)
        }
    }

    /**
     * Ignores `which`; the target and the completed task go to a static helper in the coroutines
     * tasks package.
     */
    override fun onComplete(task: Task<Any?>) {
        kotlinx.coroutines.tasks.c_2.b(target as x_2, task)
    }

    override fun items(): MutableList<*> {

        // The target's own ArrayList is returned as is, so callers see and change the same list.
        return target as ArrayList<*>
    }

    /**
     * Codes 8 and 9 go to Crashlytics helpers and any other code to Firebase Remote Config; each
     * handler receives the prior task and returns the continuation's value.
     */
    override fun then(loggingTask: Task<Any?>): Any? {
        return when(which) {
            8 -> com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator.b(target as com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator, loggingTask)
            9 -> com.google.firebase.crashlytics.internal.common.Utils.a(target as com.google.android.gms.tasks.TaskCompletionSource<Void>, loggingTask)
            else -> com.google.firebase.remoteconfig.FirebaseRemoteConfig.b(target as com.google.firebase.remoteconfig.FirebaseRemoteConfig, loggingTask)
        }
    }

    override fun execute(): Any? {
        // Ignores `which`; the target must be an EventStore, and its executeLocked result is
        // returned unchanged.
        return (target as EventStore).executeLocked()
    }

    /**
     * Ignores `which`. When the fragment's view model and its B value are both non-null, B is
     * passed to k.c. True is returned either way, so the click always counts as handled.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = target as com.zipoapps.premiumhelper.ui.settings.a_2
        val settingsViewModel = fragment.j
        settingsViewModel?.B?.let {
            fragment.k.c(it)
        }
        return true
    }
}
