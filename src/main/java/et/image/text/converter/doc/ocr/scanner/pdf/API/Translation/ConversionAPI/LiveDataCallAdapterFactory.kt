package et.image.text.converter.doc.ocr.scanner.pdf.API.Translation.ConversionAPI

import androidx.lifecycle.LiveData
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Adapts a `Call<T>` to a `LiveData<T>` that runs the call once, when first observed, and then
 * holds the body, or null for a non-2xx answer or a failed call.
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != LiveData::class.java || returnType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, returnType)
        return object : CallAdapter<Any, LiveData<Any?>> {
            override fun responseType() = bodyType

            override fun adapt(call: Call<Any>): LiveData<Any?> = object : LiveData<Any?>() {
                private val started = AtomicBoolean(false)

                override fun onActive() {
                    if (!started.compareAndSet(false, true)) return
                    call.enqueue(object : Callback<Any> {
                        override fun onResponse(call: Call<Any>, response: Response<Any>) = postValue(response.body())
                        override fun onFailure(call: Call<Any>, t: Throwable) = postValue(null)
                    })
                }
            }
        }
    }
}
