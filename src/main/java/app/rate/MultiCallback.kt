/*
 * Adapts one class to many callback interfaces. Each instance captures up to three values in
 * first, second and third, and whichever interface method the caller invokes casts them to the
 * types that use needs and forwards them with the callback's result. Most overrides delegate to a
 * static helper. apply rebuilds persisted events from a database cursor, onComplete drives the
 * in-app review flow, and onConsentInfoUpdateFailure records a consent error. kind is read only by
 * invoke; the other overrides ignore it.
 */
package app.rate

import analytics.Analytics
import android.app.Activity
import android.content.ActivityNotFoundException
import android.database.Cursor
import androidx.core.os.bundleOf
import com.applovin.impl.d2_2
import com.applovin.impl.o_2
import com.applovin.impl.sdk.k_2
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.yandex.mobile.ads.impl.a8_2
import com.yandex.mobile.ads.impl.bd1
import com.yandex.mobile.ads.impl.dc0
import com.yandex.mobile.ads.impl.dz0
import com.yandex.mobile.ads.impl.ed
import com.yandex.mobile.ads.impl.j71
import com.yandex.mobile.ads.impl.nr0
import com.yandex.mobile.ads.impl.ox0
import com.yandex.mobile.ads.impl.oy
import com.yandex.mobile.ads.impl.rr0
import com.yandex.mobile.ads.impl.x51
import com.yandex.mobile.ads.impl.zv0
import com.yandex.mobile.ads.impl.zy
import consent.ConsentManager
import coroutines.ExecutionContext
import encoding.Encoding
import eventstore.EventStore
import eventstore.PersistedEvent
import io.reactivex.m_2
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.P_2
import kotlinx.coroutines.rx2.q_2
import logging.AppLogger
import org.json.JSONObject
import streams.StreamSource
import transport.EncodedPayload
import transport.Event
import transport.TransportContext

/**
 * Callback shared by several components; [first], [second] and [third] hold the captured values
 * and [kind] selects the handler where one interface serves several uses.
 */
class MultiCallback(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : OnCompleteListener<Any?>, com.applovin.impl.d_2.b_2, Continuation<Any?, Any?>,
    dz0.a_2, ox0.a_2, nr0.a_2,  ConsentInformation.OnConsentInfoUpdateFailureListener,
    m_2, EventStore.Function  {
    /**
     * Passes the two captured Tasks and the finished one to FirebaseRemoteConfig.h and returns its
     * value as the continuation's result.
     */
    override fun then(task: Task<Any?>): Any? =
        FirebaseRemoteConfig.h(
            first as FirebaseRemoteConfig,
            second as Task<Any?>,
            third as Task<Any?>, task
        )

    /**
     * Reads every remaining cursor row into an Event. Column 0 is the row id, 1 the transport
     * name, 2 the event time, 3 the uptime, 4 the encoding name and 7 the inline flag. Columns 6
     * and 8 to 11 are optional and stay unset when NULL. Each event is wrapped with its id and the
     * captured TransportContext and appended to second, and the method returns null.
     */
    override fun apply(it: Any?): Any? {
        val cursor = it as Cursor
        val store = first as EventStore
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            val inlinePayload = cursor.getInt(7) != 0
            val builder = Event.Builder()
            builder.metadata = HashMap()
            val transportName = cursor.getString(1)
            // A NULL transport name throws and ends the loop, but events already added to second
            // stay there.
            if (transportName == null) {
                throw NullPointerException("Null transportName")
            }
            builder.transportName = transportName
            builder.eventTime = cursor.getLong(2)
            builder.uptime = cursor.getLong(3)
            if (inlinePayload) {
                val encodingName = cursor.getString(4)
                // A NULL encoding name falls back to EventStore.DEFAULT_ENCODING; the non-inline
                // branch below does the same.
                val encoding = if (encodingName == null) EventStore.DEFAULT_ENCODING else Encoding(encodingName)
                val blob = cursor.getBlob(5)
                builder.payload = EncodedPayload(encoding, blob)
            } else {
                val encodingName = cursor.getString(4)
                val encoding = if (encodingName == null) EventStore.DEFAULT_ENCODING else Encoding(encodingName)
                // Payloads that are not stored inline are split into ordered chunks
                val payloadCursor = store.getDatabase()
                    .query("event_payloads", arrayOf("bytes"), "event_id = ?", arrayOf(id.toString()),
                        null, null, "sequence_num")
                val bytes = try {
                    val chunks = ArrayList<ByteArray>()
                    var totalLength = 0
                    // Chunks arrive ordered by sequence_num and are joined in that order. For
                    // example, chunks of 3 and 2 bytes give a 5-byte array, copied at offsets 0
                    // and 3. With no chunk rows the payload is an empty array.
                    while (payloadCursor.moveToNext()) {
                        val chunk = payloadCursor.getBlob(0)
                        chunks.add(chunk)
                        totalLength += chunk.size
                    }
                    val joined = ByteArray(totalLength)
                    var offset = 0
                    for (index in 0 until chunks.size) {
                        val chunk = chunks[index]
                        System.arraycopy(chunk, 0, joined, offset, chunk.size)
                        offset += chunk.size
                    }
                    joined
                } finally {
                    // The chunk cursor is closed even if reading a blob throws.
                    payloadCursor.close()
                }
                builder.payload = EncodedPayload(encoding, bytes)
            }
            if (!cursor.isNull(6)) {
                builder.code = cursor.getInt(6)
            }
            if (!cursor.isNull(8)) {
                builder.productCode = cursor.getInt(8)
            }
            if (!cursor.isNull(9)) {
                builder.label = cursor.getString(9)
            }
            if (!cursor.isNull(10)) {
                builder.primaryExtras = cursor.getBlob(10)
            }
            if (!cursor.isNull(11)) {
                builder.secondaryExtras = cursor.getBlob(11)
            }
            val event = builder.build()
            val persistedEvent = PersistedEvent(id, third as TransportContext, event)
            (second as ArrayList<PersistedEvent>).add(persistedEvent)
        }
        return null
    }

    override fun a(json: JSONObject) =
        bd1.b(first as bd1,
            second as CountDownLatch,
            third as ArrayList<Any?>, json)

    override fun b(result: StreamSource.Emitter) =
        q_2.a(first as P_2,
            second as ExecutionContext, third as Function2<Any?, Any?, Any?>, result)

    override fun a(result: a8_2) {
        j71.c(
            first as MediatedNativeAd, second as j71, third as x51, result
        )
    }

    override fun a(activity: Activity?) {
        o_2.c(first as com.applovin.impl.m_2, second as d2_2, third as k_2,
            activity as MaxDebuggerAdUnitDetailActivity)
    }

    /**
     * A failed review-info request reports NONE to the callback at once. On success the first-time
     * and per-show events are logged first. The launch time is then taken just before
     * launchReviewFlow and handed to ReviewResultListener, which decides the outcome when the flow
     * finishes.
     */
    override fun onComplete(task: Task<Any?>) {
        val reviewManager = first as ReviewManager
        val activity = second as Activity
        val callback = third as com.zipoapps.premiumhelper.ui.rate.f_2.a_2
        if (task.isSuccessful) {
            com.zipoapps.premiumhelper.d_2.a_2.a().k
                .logFirstTimeEvent("First_rate_in_app_review_shown")
            val analytics = com.zipoapps.premiumhelper.d_2.a_2.a().k
            val type = Analytics.RateUsType.IN_APP_REVIEW
            analytics.logEvent("Rate_us_shown", bundleOf("type" to type.value))
            val reviewInfo = task.result as ReviewInfo
            val timestamp = System.currentTimeMillis()
            try {
                reviewManager.launchReviewFlow(
                    activity, reviewInfo,
                ).addOnCompleteListener(
                    ReviewResultListener(
                        timestamp,
                        callback
                    )
                )
            } catch (e: ActivityNotFoundException) {
                // If no activity can host the review flow, the exception is logged and the
                // callback still gets NONE, so every path answers the callback.
                AppLogger.logException(e)
                callback.a(com.zipoapps.premiumhelper.ui.rate.f_2.c_2.NONE)
            }
        } else {
            callback.a(com.zipoapps.premiumhelper.ui.rate.f_2.c_2.NONE)
        }
    }

    override fun invoke(result: Any?) {
        when (kind) {
            // kind 5 forwards to zy.S with second and third cast as rr0 and zv0. Any other kind
            // uses zy.k with dc0 and oy, so a mismatched kind fails on the cast.
            5 -> zy.S(first as ed.a_2, second as rr0, third as zv0, result as ed)
            else -> zy.k(first as ed.a_2, second as dc0, third as oy, result as ed)
        }
    }

    override fun onConsentInfoUpdateFailure(formError: FormError) {
        AppLogger.tag("w")
        AppLogger.log(
            "Consent info request error: " +
                    "${formError.errorCode } -  ${formError.message}")
        // The captured result gets the form error and is handed to the manager. Only then is the
        // in-progress flag cleared and the request completed. The optional third callback runs
        // last and is skipped when null.
        first as ConsentManager.ConsentResult
        first.error =
            ConsentManager.ConsentError(formError, formError.message)
        second as ConsentManager
        second.updateResult(first)
        second.isRequestInProgress = false
        second.completeRequest()
        (third as (() -> Unit)?)?.invoke()
    }


}
