/*
 * Finishes the in-app review flow launched from MultiCallback.onComplete, or forwards a result to
 * zy.Y, using a captured start time and callback. The private constructor stores the callback
 * untyped. The two public constructors differ by argument order and callback type, and each
 * override casts callback back to the type its constructor took.
 */
package app.rate

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.yandex.mobile.ads.impl.ed
import com.yandex.mobile.ads.impl.nr0
import com.yandex.mobile.ads.impl.zy

class ReviewResultListener private constructor(
    @JvmField val timestamp: Long, @JvmField val callback: Any?
) : OnCompleteListener<Void>, nr0.a_2 {

    constructor(
        timestamp: Long,
        callback: com.zipoapps.premiumhelper.ui.rate.f_2.a_2
    ) : this(
        timestamp,
        callback as Any
    )

    constructor(
        callback: ed.a_2,
        timestamp: Long
    ) : this(
        timestamp,
        callback as Any
    )

    // The review counts as shown only if the flow stayed open for more than two seconds
    override fun onComplete(task: Task<Void>) {
        val reviewFlow = System.currentTimeMillis() - this.timestamp
        // For example, a flow launched at 10000 ms that finishes at 11500 ms lasts 1500 ms and
        // gives NONE. Finishing at 12500 ms gives 2500 ms and IN_APP_REVIEW.
        val state: com.zipoapps.premiumhelper.ui.rate.f_2.c_2 = if (reviewFlow > 2000L) {
            com.zipoapps.premiumhelper.ui.rate.f_2.c_2.IN_APP_REVIEW
        } else {
            com.zipoapps.premiumhelper.ui.rate.f_2.c_2.NONE
        }
        (callback as com.zipoapps.premiumhelper.ui.rate.f_2.a_2).a(state)
    }

    override fun invoke(result: Any?) {
        zy.Y(
            callback as ed.a_2,
            timestamp,
            result as ed
        )
    }
}
