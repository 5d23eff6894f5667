/*
 * Holds a target object and a case number, and on each invoke runs one of fourteen one-argument
 * bodies chosen by caseId; unmatched numbers go to the last branch. The early cases build serial
 * descriptors or format one descriptor element as "name: description", and a few forward to
 * helpers. The later cases act on screens: mapping a camera flash mode to UI state, storing an
 * image counter in memory and in shared preferences, and falling back to on-device OCR when the
 * remote text API reports an error.
 */
package R8

import V8.F0_2
import V8.H0_2
import V8.r0_2

import W4.H_2

import android.animation.Animator
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.work.p_2

import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import app.history.HistoryItem

import com.zipoapps.premiumhelper.toto.TotoRegisterWorker

import et.image.text.converter.doc.ocr.scanner.pdf.Activities.CameraActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool.SummarizeActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool.SummarizeCameraActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SavedResultActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SplashActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.ToolsConversionActivity
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.StringsClass

import java.lang.reflect.Constructor

import R8.PolymorphicSerializer

import m8.q_2

// Several one-argument lambda bodies merged into one class; caseId selects the body.
class f_2(val target: Any?, val caseId: Int) : Function1<Any?, Any?> {
    override fun invoke(arg1: Any?): Any? {
        val obj = target
        when (caseId) {
            // Builds the polymorphic descriptor's two elements: "type" using F0_2.b, and "value"
            // named kotlinx.serialization.Polymorphic<...> around baseClass.f(). The builder's b
            // gets the serializer's serializersModule.
            0 -> {
                val builder = arg1 as T8.a_2
                T8.a_2.a(builder, "type", F0_2.b)
                T8.a_2.a(builder, "value", T8.i.c("kotlinx.serialization.Polymorphic<" + (obj as PolymorphicSerializer<*>).baseClass.f() + ">", T8.j_2.a_2.a, emptyArray<T8.e_2>()))
                builder.b = obj.serializersModule
                return Unit
            }
            // Formats one element as its name, a colon, then h() of its descriptor. The index must
            // be valid in both f and g; for example, index 1 gives f[1] + ": " + g[1].h().
            1 -> { val index = arg1 as Int
                val descriptor = obj as T8.f_2; return descriptor.f[index] + ": " + descriptor.g[index].h() }
            // Uses the same format for an r0_2 descriptor, reading the name from e and the element
            // descriptor through g(index).
            2 -> { val index2 = arg1 as Int
                val descriptor2 = obj as r0_2; return descriptor2.e[index2] + ": " + obj.g(index2).h() }
            // Adds the first, second and third elements from the descriptors of the H0_2's a, b
            // and c serializers, in that order.
            3 -> { val builder2 = arg1 as T8.a_2
                T8.a_2.a(builder2, "first", (obj as H0_2).a.descriptor)
                T8.a_2.a(builder2, "second", obj.b.descriptor)
                T8.a_2.a(builder2, "third", obj.c.descriptor)
                return Unit }
            // The lifecycle argument is only cast; whatever it is, the target animator is
            // cancelled.
            4 -> { arg1 as androidx.lifecycle.s_2
                (obj as Animator).cancel()
                return Unit }
            5 -> return TotoRegisterWorker.Companion.a(obj as p_2, arg1 as i1.d_2)
            // This case never returns normally: after calling d7.d_2(target, null) it throws
            // NullPointerException.
            6 -> { arg1 as z7.a_2
                d7.d_2(obj as H_2, null)
                throw NullPointerException() }
            7 -> return kotlinx.coroutines.internal.p_2.d(obj as Constructor<*>, arg1 as Throwable?)
            // Maps the flash mode to view visibility (0 is View.VISIBLE, 8 is View.GONE),
            // flashModeActive and flashModeValue, then passes the unchanged mode to
            // applyFlashMode. Modes 2 and 5 hide flashModeView, modes 3, 4 and 5 set it active,
            // and unknown modes act like 0 and 1. Example: mode 4 leaves the view visible, sets
            // active to true and sets the value to 2.
            8 -> {
                val flashMode = arg1 as Int
                val activity = obj as CameraActivity
                when (flashMode) {
                    0, 1 -> {
                        activity.binding.flashModeView.visibility = 0
                        activity.flashModeActive = false
                        activity.flashModeValue = 1
                    }
                    2 -> {
                        activity.binding.flashModeView.visibility = 8
                        activity.flashModeActive = false
                        activity.flashModeValue = 9
                    }
                    3 -> {
                        activity.binding.flashModeView.visibility = 0
                        activity.flashModeActive = true
                        activity.flashModeValue = 1
                    }
                    4 -> {
                        activity.binding.flashModeView.visibility = 0
                        activity.flashModeActive = true
                        activity.flashModeValue = 2
                    }
                    5 -> {
                        activity.binding.flashModeView.visibility = 8
                        activity.flashModeActive = true
                        activity.flashModeValue = 3
                    }
                    else -> {
                        activity.binding.flashModeView.visibility = 0
                        activity.flashModeActive = false
                        activity.flashModeValue = 1
                    }
                }
                activity.applyFlashMode(flashMode)
                return Unit
            }
            9 -> return SavedResultActivity.handleHistoryItem(obj as SavedResultActivity, arg1 as HistoryItem?)
            // The nullable count goes both to DataHolder.COUNTER_IMAGE_EXCEL and to the splash
            // activity's preferences under StringsClass.COUNTER_IMAGE_EXCEL, so the two copies
            // match.
            10 -> { val photoCount = arg1 as Int?
                DataHolder.COUNTER_IMAGE_EXCEL = photoCount
                (obj as SplashActivity).sharedPrefUtils.value.setInt(StringsClass.COUNTER_IMAGE_EXCEL, photoCount)
                return Unit }
            11 -> return ToolsConversionActivity.handleConversionText(obj as ToolsConversionActivity, arg1 as String?)
            // Same fallback as the preview-and-crop screen: on-device recognition on lastBitmap or
            // q_2.R(bitmaps); otherwise the dialog is dismissed and the OCR error toast is shown.
            12 -> {
                val error = arg1 as String?
                Log.w("SummarizeActivity", "ImageText API failed: $error, falling back to on-device OCR")
                val activity2 = obj as SummarizeActivity
                val bitmap = activity2.lastBitmap ?: q_2.R(activity2.bitmaps)
                if (bitmap != null) {
                    activity2.runTextRecognition(bitmap)
                } else {
                    activity2.dialog.dismiss()
                    Toast.makeText(activity2, activity2.resources.getString(R.string.error_ocr_conversion), Toast.LENGTH_SHORT).show()
                }
                return Unit }
            else -> { val error2 = arg1 as String?
                Log.w("SummarizeCamera", "ImageText API failed: $error2, falling back to on-device OCR")
                // The camera screen only tries currentBitmap. Without one, after the error toast
                // it also shows cameraView again and hides previewImage.
                val activity3 = obj as SummarizeCameraActivity
                val bitmap2 = activity3.currentBitmap
                if (bitmap2 != null) {
                    activity3.runTextRecognition(bitmap2)
                } else {
                    activity3.dialogView.dismiss()
                    Toast.makeText(activity3, activity3.resources.getString(R.string.error_ocr_conversion), Toast.LENGTH_SHORT).show()
                    activity3.binding.cameraView.visibility = View.VISIBLE
                    activity3.binding.previewImage.visibility = View.GONE
                }
                return Unit }
        }
    }
}
