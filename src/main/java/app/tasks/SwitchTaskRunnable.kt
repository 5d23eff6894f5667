/*
 * Runs one deferred step per instance, selected by kind, against a single target that run casts to
 * whatever that kind expects. Most kinds delegate straight to another method; a few carry their
 * logic inline: registering a tracking live data's observer with its invalidation tracker and
 * recomputing its value, notifying visibility listeners, flushing a pending refresh, dispatching
 * ON_PAUSE and ON_STOP, loading emoji metadata and updating activity UI. Apart from the kind and
 * target, the runnable keeps no state; everything it changes lives on the target.
 */
package app.tasks

import android.content.Context
import android.os.Trace
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.B_2
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.work.multiprocess.RemoteCoroutineWorker
import app.ui.callbacks.ActionClickListener
import collections.CollectionUtils
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.installations.FirebaseInstallations
import com.vungle.ads.u_2
import com.vungle.ads.`u_2$a`
import database.InvalidationTracker
import database.TrackingLiveData
import delayed.PendingAction
import emoji.EmojiMetadata
import emoji.MetadataReader
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.ResultActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.TranslationActivity
import futures.AbstractResult
import java.io.ByteArrayInputStream
import java.util.Arrays
import java.util.Locale
import listeners.VisibilityListener
import refresh.PendingRefresh
import scheduled.ScheduledJob
import streams.StreamTasks
import strings.StringOutlines
import typeface.FontFileUtils
import typeface.TypefaceCompatHelper
import visibility.VisibilityTracker

/** Runs one of several deferred actions, chosen by [kind], on [target]. */
class SwitchTaskRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        // Kinds 0 to 23 each have a branch; any other value, negative included, treats the target
        // as a PendingAction, and a target of the wrong type fails with a cast exception.
        when (kind) {
            0 -> ProfileInstallerInitializer.b(target as Context)
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val liveData = target as TrackingLiveData<Any?>
                // The flag flips only once per live data, so the observer registration below
                // happens on the first run alone and later runs go straight to recomputing.
                if (liveData.registeredObserver.compareAndSet(false, true)) {
                    val tracker = liveData.database.invalidationTracker
                    val observer = liveData.observer
                    val wrapped: InvalidationTracker.Observer = InvalidationTracker.WeakObserver(tracker, observer)
                    val tableNames = tracker.resolveViews(wrapped.tables)
                    val tableIds = ArrayList<Int>(tableNames.size)
                    for (tableName in tableNames) {
                        val lookup = tracker.tableIdLookup
                        val locale = Locale.US
                        // Each name is passed with Locale.US through StringOutlines.lowerCase
                        // before lookup; a name with no id throws IllegalArgumentException naming
                        // it, before anything is added to observerMap.
                        val tableId = lookup[StringOutlines.lowerCase(locale, "US", tableName, locale,
                                "this as java.lang.String).toLowerCase(locale)")] as Int?
                            ?: throw IllegalArgumentException("There is no table with name $tableName")
                        tableIds.add(tableId)
                    }
                    val ids = CollectionUtils.toIntArray(tableIds)
                    val wrapper = InvalidationTracker.ObserverWrapper(wrapped, ids, tableNames)
                    // putIfAbsent under the map's lock returns the existing wrapper if this
                    // observer was already added, and then the table counts below are left alone
                    // so they are not incremented twice.
                    val previous = synchronized(tracker.observerMap) {
                        tracker.observerMap.putIfAbsent(wrapped, wrapper)
                    }
                    if (previous == null) {
                        val tableTracker = tracker.observedTableTracker
                        val idsCopy = Arrays.copyOf(ids, ids.size)
                        var needsSync = false
                        synchronized(tableTracker) {
                            // Example: a table whose count is 0 goes to 1 and marks a sync; one
                            // already at 2 goes to 3 and marks nothing.
                            for (tableId in idsCopy) {
                                // The first observer of a table requires the triggers to be synced.
                                if (tableTracker.tableObserverCounts[tableId]++ == 0L) {
                                    tableTracker.needsSync = true
                                    needsSync = true
                                }
                            }
                        }
                        if (needsSync) {
                            val db = tracker.database
                            val openDatabase = db.openDatabase
                            // Triggers are synced here only when an open database with an open
                            // SQLite handle exists; otherwise no sync happens in this run and
                            // tableTracker.needsSync stays true.
                            if (openDatabase != null && openDatabase.sqliteDatabase.isOpen) {
                                tracker.syncTriggers(db.getOpenHelper().writableDatabase)
                            }
                        }
                    }
                }
                // The computing flag lets one thread compute at a time and a run that loses the
                // race exits. The winner swaps invalid from true to false per recompute, keeps the
                // latest value and posts it once. The outer loop repeats when it computed and
                // invalid turned true again after the inner loop ended, so an invalidation just
                // before computing is released still triggers a recompute.
                var computed = false
                do {
                    val computing = liveData.computing
                    val started = computing.compareAndSet(false, true)
                    val invalid = liveData.invalid
                    if (started) {
                        try {
                            var value: Any? = null
                            computed = false
                            while (invalid.compareAndSet(true, false)) {
                                try {
                                    value = liveData.computeFunction.call()
                                    computed = true
                                } catch (e: Exception) {
                                    // The wrapped exception propagates out of run, but the finally
                                    // block still clears computing so a later run can start.
                                    throw RuntimeException("Exception while computing database live data.", e)
                                }
                            }
                            // A run that finds invalid already false posts nothing; a computed
                            // null is still posted.
                            if (computed) {
                                liveData.postValue(value)
                            }
                        } finally {
                            computing.set(false)
                        }
                    } else {
                        computed = false
                    }
                } while (computed && invalid.get())
            }
            2 -> (target as CarouselLayoutManager).y1()
            3 -> {
                val tracker = target as VisibilityTracker
                val visibleViews = tracker.visibleViews
                val listenerHolder = tracker.listenerHolder
                // Every listener receives the same visibleViews object; scheduled is cleared only
                // after all listeners return, so a throwing listener leaves it true.
                val iterator = (listenerHolder.listeners as ArrayList<*>).iterator()
                while (iterator.hasNext()) {
                    (iterator.next() as VisibilityListener).onVisibilityChanged(visibleViews)
                }
                tracker.scheduled = false
            }
            4 -> ContentLoadingProgressBar.a(target as ContentLoadingProgressBar)
            5 -> {
                val refresh = target as PendingRefresh
                // The stored state is reapplied only when a refresh is pending, while pending is
                // cleared on every run.
                if (refresh.pending) {
                    refresh.update(refresh.state, true)
                }
                refresh.pending = false
            }
            6 -> {
                val owner = target as B_2
                val count = owner.c
                val registry = owner.g
                // When c is zero, d is set and ON_PAUSE goes to g; then, if b is zero and d is set
                // from this or an earlier run, ON_STOP follows and e is set, so both events can
                // fire in one run.
                if (count == 0) {
                    owner.d = true
                    registry.d(androidx.lifecycle.m_2.a_2.ON_PAUSE)
                }
                if (owner.b == 0 && owner.d) {
                    registry.d(androidx.lifecycle.m_2.a_2.ON_STOP)
                    owner.e = true
                }
            }
            7 -> ScheduledJob.runJob(target as ScheduledJob)
            8 -> AppLovinFullscreenActivity.b(target as AppLovinFullscreenActivity)
            9 -> MaxFullscreenAdImpl.i(target as MaxFullscreenAdImpl)
            10 -> com.applovin.impl.sdk.k_2.j(target as com.applovin.impl.sdk.k_2)
            11 -> MaxNativeAdView.c(target as MaxNativeAdView)
            12 -> FirebaseInstallations.d(target as FirebaseInstallations)
            13 -> `u_2$a`.a(target as u_2)
            14 -> com.vungle.ads.internal.j_2.b(target as com.vungle.ads.internal.j_2)
            15 -> com.vungle.ads.internal.load.c_2.a(target as com.vungle.ads.internal.load.c_2)
            16 -> com.vungle.ads.internal.util.a_2.a(target as com.vungle.ads.internal.util.a_2)
            17 -> loadEmojiMetadata()
            18 -> {
                val worker = target as RemoteCoroutineWorker
                // f is cancelled only while g holds a Cancelled result; any other value leaves f
                // untouched.
                if (worker.g.value is AbstractResult.Cancelled) {
                    worker.f.cancel()
                }
            }
            19 -> (target as io.appmetrica.analytics.impl.e_2).a()
            20 -> StreamTasks.consume(target as ByteArrayInputStream)
            21 -> {
                val activity = target as ResultActivity
                // The progress dialog is dismissed before the snackbar is built on the root layout
                // with ActionClickListener code 2 and a DismissCallback.
                activity.progressDialog.dismiss()
                val snackbar = Snackbar.j(activity.binding.rootLayout, activity.resources.getString(2131951816))
                snackbar.k(ActionClickListener(activity, 2))
                snackbar.a(ResultActivity.SnackbarCallbacks.DismissCallback(activity))
                snackbar.l()
            }
            22 -> resetSpeakerButton()
            23 -> (target as Toolbar).n()
            else -> PendingAction.execute(target as PendingAction)
        }
    }

    private fun resetSpeakerButton() {
        val self = target as TranslationActivity
        val prev = self.currentSpeakerButton
        // The previous button's image is reset if one exists; the field ends null either way.
        if (prev != null) {
            (prev as ImageView).setImageResource(2131231128)
        }
        self.currentSpeakerButton = null
    }

    /** Fetches the emoji font, builds its metadata and reports the result to the pending callback. */
    private fun loadEmojiMetadata() {
        val loader = target as androidx.emoji2.text.e_2.b_2
        synchronized(loader.d) {
            // When h is null under the d lock, the method returns without fetching and without
            // calling loader.b().
            if (loader.h == null) {
                return
            }
        }
        try {
            val fontInfo = loader.c()
            val resultCode = fontInfo.resultCode
            if (resultCode == 2) {
                synchronized(loader.d) {}
            }
            // Any non-zero code, 2 included, becomes an exception that the outer catch reports
            // through h before calling loader.b().
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            val metadata = try {
                // Each section is closed in its own finally, so trace sections stay balanced even
                // when mapping or metadata reading throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context = loader.a
                val typeface = TypefaceCompatHelper.impl.createFromFontInfo(context, arrayOf(fontInfo), 0)
                val buffer = FontFileUtils.mapFile(loader.a, fontInfo.uri)
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    EmojiMetadata(typeface, MetadataReader.read(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            synchronized(loader.d) {
                // h is read again under the lock and skipped if null by then; success and failure
                // both finish with loader.b() outside the lock.
                loader.h?.b(metadata)
            }
            loader.b()
        } catch (e: Throwable) {
            synchronized(loader.d) {
                loader.h?.a(e)
            }
            loader.b()
        }
    }
}
