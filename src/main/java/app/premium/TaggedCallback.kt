/*
 * Bundles many unrelated callbacks into one class that carries two untyped references, target and
 * payload, and casts them to whatever each callback needs. Whoever registers an instance must pair
 * target and payload with the matching interface, because a mismatch fails with ClassCastException
 * only when the callback fires. kind matters only for window insets, where it chooses between
 * padding and margin handling. apply is the only method that does real work inside a database
 * transaction.
 */
package app.premium

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.view.ViewGroup
import androidx.preference.Preference
import com.applovin.impl.d2_2
import com.applovin.impl.j2_2
import com.applovin.impl.k2_2
import com.applovin.impl.q6_2
import com.applovin.impl.sdk.k_2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.messaging.EnhancedIntentService
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.preferences.common.PremiumSupportPreference
import events.EventGroup
import eventstore.EventStore
import eventstore.PersistedEvent
import eventstore.PersistedEventValue
import guard.TransactionGuard
import insets.InsetsListener
import insets.WindowInsetsState
import transport.EventContext
import upload.EventUploader
import widget.ScreenHost

class TaggedCallback(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) :
    Preference.OnPreferenceClickListener, InsetsListener, UserMessagingPlatform.OnConsentFormLoadFailureListener,
    k2_2.a_2, OnCompleteListener<Void>, OnPaidEventListener, TransactionGuard.Section<Any?>,
    EventStore.Query<SQLiteDatabase, Any> {

    /**
     * Reads Q and R from the PremiumSupportPreference payload and passes them, with the activity,
     * to PremiumHelper's z.d. target must be a Context, and only an Activity leads to the call.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val premiumSupportPreference = payload as PremiumSupportPreference

        val email = premiumSupportPreference.Q
        val explanation = premiumSupportPreference.R

        ((target as Context) as? Activity)?.let { activity ->
            PremiumHelper.a().z.d(activity, email, explanation)
        }

        return true
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsState): WindowInsetsState {
        return when (kind) {
            // Example: a top inset of 60 and a bottom inset of 40 give target a top padding of 60
            // and payload a bottom padding of 40, with the other sides unchanged.
            1 -> {
                // 135 is the mask of inset types to read
                val systemBars = windowInsets.impl.getInsets(135)

                (target as View).setPadding(
                    target.paddingLeft,
                    systemBars.top,
                    target.paddingRight,
                    target.paddingBottom
                )

                (payload as View).setPadding(
                    payload.paddingLeft,
                    payload.paddingTop, payload.paddingRight, systemBars.bottom
                )
                WindowInsetsState.CONSUMED
            }

            else -> {
                // Any kind other than 1 moves target down with a top margin equal to the top inset
                // plus a dimension read from payload's resources.
                val systemBars = windowInsets.impl.getInsets(135)

                val parent = target as View
                val layoutParams = parent.layoutParams as ViewGroup.MarginLayoutParams
                val defaultMargin = (payload as ScreenHost).resources.getDimensionPixelSize(2131166866)

                layoutParams.topMargin = systemBars.top + defaultMargin

                // Assigning layoutParams again is what applies the new margin; changing the object
                // alone does not request a layout.
                parent.layoutParams = layoutParams
                WindowInsetsState.CONSUMED
            }
        }
    }

    override fun a(d2Arg: d2_2, j2Arg: j2_2) {
        // Forwards target and payload, cast to q6_2 and k_2, to q6_2.a together with both
        // arguments.
        q6_2.a(target as q6_2, payload as k_2, d2Arg, j2Arg)
    }

    /**
     * Runs the payload events through the target uploader's store; the section has no result, so
     * it returns null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun execute(): Any? {
        (target as EventUploader)
            .store.processEvents(payload as Iterable<PersistedEvent>)
        return null
    }

    override fun onConsentFormLoadFailure(formError: FormError) {
        // Forwards target, payload and the error to the static b of the same class.
        com.applovin.impl.privacy.cmp.a_2.b(
            target as com.applovin.impl.privacy.cmp.a_2,
            payload as com.applovin.impl.privacy.cmp.a_2.a_3,
            formError
        )
    }

    /**
     * Loads one batch for the payload's context, tops it up from each other EventGroup until
     * loadBatchSize is reached, then attaches stored metadata. Example: with a batch size of 100
     * and 70 events found first, up to 30 are requested from the next group, and the loop stops
     * once the count reaches 100.
     */
    override fun apply(transaction: SQLiteDatabase): Any {
        val eventStore = target as EventStore
        val databaseExecutor = eventStore.config
        return eventStore.loadEvents(
            transaction,
            payload as EventContext,
            databaseExecutor.loadBatchSize(),
        ).apply {
            // Нужно получить не более N событий - запрашиваем столько, сколько ещё может влезть
            for (eventGroup in EventGroup.values()) {
                // The payload's own group was already loaded above, so it is skipped here to avoid
                // fetching it twice.
                if (eventGroup == payload.group()) {
                    continue
                }
                val freeCapacity = databaseExecutor.loadBatchSize() - size
                if (freeCapacity <= 0) {
                    break
                }
                addAll(eventStore.loadEvents(transaction, payload.withGroup(eventGroup), freeCapacity))
            }

        }
            .let { events ->
                // Здесь подгружаются метаданные событий
                val metadataIndex = HashMap<Long, MutableSet<EventStore.Metadata>>()

                // Builds one IN clause from all event ids so the metadata comes back in a single
                // query; for example, ids 4 and 9 give event_id IN (4,9).
                val builder = StringBuilder("event_id IN (").apply {
                    for (index in events.indices) {
                        append(events[index].id())
                        if (index < events.size - 1) {
                            append(',')
                        }
                    }
                    append(')')
                }
                transaction.query(
                    "event_metadata",
                    arrayOf("event_id", "name", "value"),
                    builder.toString(),
                    null,
                    null,
                    null,
                    null
                )
                    .use {
                        while (it.moveToNext()) {
                            metadataIndex.getOrPut(it.getLong(0)) { HashSet<EventStore.Metadata>() }
                                .add(EventStore.Metadata(it.getString(1), it.getString(2)))
                        }
                    }

                with(events.listIterator()) {
                    while (hasNext()) {
                        val event = next()
                        if (!metadataIndex.containsKey(event.id())) {
                            continue
                        }
                        // Events without metadata rows are skipped; the others are rebuilt and
                        // replaced in place through the iterator, which keeps the id, the context
                        // and the list order.
                        val eventBuilder = event.event().toBuilder()
                        for (metadata in metadataIndex.getValue(event.id())) {
                            eventBuilder.addMetadata(metadata.name, metadata.value)
                        }
                        set(
                            PersistedEventValue(
                                event.id(),
                                event.context(),
                                eventBuilder.build()
                            )
                        )
                    }
                }
                events
            }
    }

    override fun onComplete(task: Task<Void>) {
        EnhancedIntentService.b(target as EnhancedIntentService, payload as Intent, task)
    }

    override fun onPaidEvent(adValue: AdValue) {
        val premiumHelper = PremiumHelper.a()
        // responseInfo may be null, and then the adapter class name passed on is null as well.
        val responseInfo: ResponseInfo? = (payload as AdView).responseInfo
        premiumHelper.k.m(target as String, adValue, responseInfo?.mediationAdapterClassName)
    }
}
