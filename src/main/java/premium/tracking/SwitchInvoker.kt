/*
 * Packs fifteen numbered actions plus a fallback into one NullaryFunction. The constructor fixes
 * arg and kind, and invoke casts arg to the type tied to that kind and performs the matching
 * action. The actions include logging an ad load error, finding views, inflating a placeholder,
 * building serializer descriptors, creating helpers and lazy values, picking a promo source label
 * and launching background work. Each action returns the object it built, or Unit.
 */
package premium.tracking

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.support.ContactSupportActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.CameraActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.ResultActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SavedResultActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.ToolsConversionActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.TranslationActivity
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.SharedPrefUtils
import functions.NullaryFunction
import generated.GeneratedDescriptor
import generated.NO_SERIALIZERS
import generated.SingletonSerializer
import home.FragmentHome
import inflation.LayoutFactory
import integrity.IntegrityTokenProvider
import items.ListItem
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.AppLogger
import promo.PromoScreen
import promo.PromoViewModel
import app.proxy.ServiceLocator
import serial.DescriptorKind
import serial.buildDescriptor
import serialization.SerialInvoker

// Runs one of several small tasks on the given argument, selected by kind.
internal class SwitchInvoker(val arg: Any, val kind: Int) : NullaryFunction {
    /**
     * Each branch casts arg to the type it expects, so pairing a kind with an argument of another
     * type throws ClassCastException at the cast.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val bundle = arg as Bundle
                // The tag is set before the bundle is logged, and the same bundle is then used to
                // build the Ad_load_error analytics event.
                AppLogger.logger.tag("AdsLoadingPerformance")
                AppLogger.logger.log(bundle.toString())
                val analytics = PremiumHelper.getInstance().k
                analytics.sendEvent(analytics.createEvent("Ad_load_error", false, bundle))
                return Unit
            }
            1 -> {
                // Returns null if the activity's current layout has no view with that id.
                return (arg as ContactSupportActivity).findViewById<EditText>(R.id.contact_support_edit_text)
            }
            2 -> {
                // With no parent passed, the placeholder's root view comes back detached.
                return View.inflate((arg as LayoutFactory.Holder).context, R.layout.placeholder_image, null) as ViewGroup
            }
            3 -> {
                // Only the first element is read, so an empty list throws
                // IndexOutOfBoundsException.
                return ((arg as ArrayList<*>)[0] as ListItem).value()
            }
            4 -> {
                // Builds a Singleton-kind descriptor named kotlin.Unit, with nothing spread into
                // the vararg. It passes a SerialInvoker of kind 2, wrapping the same serializer,
                // as the last argument.
                return buildDescriptor(
                    "kotlin.Unit",
                    DescriptorKind.Singleton,
                    *emptyArray(),
                    SerialInvoker(arg as SingletonSerializer<*>, 2)
                )
            }
            5 -> {
                val object_serializer = (arg as GeneratedDescriptor).serializer
                // Falls back to NO_SERIALIZERS when the descriptor has no serializer.
                return object_serializer?.childSerializers() ?: NO_SERIALIZERS
            }
            6 -> {
                val locator = arg as ServiceLocator
                val errorLogger = locator.errorLogger
                return IntegrityTokenProvider(locator.integrityManagerUseCase, errorLogger)
            }
            7 -> {
                // The activity itself is passed as the context.
                return SharedPrefUtils(arg as CameraActivity)
            }
            8 -> {
                // Kinds 8 to 11 each hand their activity to that activity class's createLazyValue.
                return ResultActivity.createLazyValue(arg as ResultActivity)
            }
            9 -> {
                return SavedResultActivity.createLazyValue(arg as SavedResultActivity)
            }
            10 -> {
                return ToolsConversionActivity.createLazyValue(arg as ToolsConversionActivity)
            }
            11 -> {
                return TranslationActivity.createLazyValue(arg as TranslationActivity)
            }
            12 -> {
                // requireContext throws IllegalStateException if the fragment is not attached.
                return SharedPrefUtils((arg as FragmentHome).requireContext())
            }
            13 -> {
                return (arg as PromoScreen).findViewById<TextView>(R.id.tv_like_pro)
            }
            14 -> {
                val viewModel = arg as PromoViewModel
                // The label is start_like_pro when isLikePro is true. Otherwise it is the saved
                // source, or relaunch when no source is saved. For example, isLikePro false with
                // no source yields relaunch.
                return viewModel.isLikePro.let {
                    if (it) "start_like_pro"
                    else viewModel.savedStateHandle.get<String>("source") ?: "relaunch"
                }
            }
            else -> {
                // Every unlisted kind lands here, so arg must be a PremiumHelper. The work runs on
                // GlobalScope, and Unit returns at once without waiting for it.
                val premiumHelper = arg as PremiumHelper
                GlobalScope.launch { backgroundWork(premiumHelper) }
                return Unit
            }
        }
    }
}
