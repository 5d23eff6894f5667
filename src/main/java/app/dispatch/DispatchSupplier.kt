/*
 * Produces one value, chosen by switch_id, mostly from the object held in heavyRef. The branches
 * cover trimming a list, extracting the user part of a URL, serializer descriptors and hashes,
 * keystore and package lookups, and creating helper objects for screens. heavyRef is cast to the
 * type each branch expects, so pairing an id with the wrong object throws ClassCastException.
 * Branches that run only for their side effects return Unit, and any id above 21 builds
 * SharedPrefUtils for a MyApplication.
 */
package app.dispatch

import ads.InterstitialLimiter
import android.os.Build
import android.os.Bundle
import com.google.android.material.appbar.MaterialToolbar
import com.zipoapps.premiumhelper.support.ContactSupportActivity
import com.zipoapps.premiumhelper.toto.TotoManager
import com.zipoapps.premiumhelper.ui.settings.PHSettingsActivity
import com.zipoapps.premiumhelper.ui.settings.a_2
import compat.PackageFlags
import config.ConfigKeys
import contest.ContestLaunchBlock
import contest.ContestManager
import descriptors.BuiltDescriptor
import descriptors.ContextualDescriptor
import descriptors.DescriptorBuilders
import descriptors.DescriptorKind
import descriptors.TypeDescriptor
import device.AppInfoProvider
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool.SummarizeActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool.SummarizeCameraActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.ResultActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SavedResultActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SplashActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.MyApplication
import et.image.text.converter.doc.ocr.scanner.pdf.MainActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.FirebaseChecks
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.SharedPrefUtils
import app.home.ToolsFragment
import helpers.SharedHelpers
import java.security.KeyStore
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlin.reflect.KType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import serialization.GeneratedDescriptor
import serializers.DescriptorSetup
import serializers.OpenPolymorphicSerializer

class DispatchSupplier(val heavyRef: Any?, val switch_id: Int) : Function0<Any?> {
    override operator fun invoke(): Any? = when(switch_id) {
        0 -> {
            // Drops an empty first and/or last element
            @Suppress("UNCHECKED_CAST")
            (heavyRef as ArrayList<Any?>).run {
                // Every element must be a CharSequence. For example, ["", "a", ""] becomes
                // subList(1, 2) = ["a"]. A single empty element gives subList(1, 1), an empty
                // list, because coerceAtLeast keeps the end from falling below the start.
                if (isEmpty()) emptyList<Any?>() else subList(if ((first() as CharSequence).isEmpty()) 1 else 0, if ((last() as CharSequence).isEmpty()) lastIndex.coerceAtLeast(1) else lastIndex + 1)
            }
        }
        1 -> {
            (heavyRef as WebAddress).run { user?.run { if (isEmpty()) "" else fullText.substring(scheme.name.length + 3, fullText.indexOfAny(charArrayOf(':', '@'), scheme.name.length + 3, false)) } }
        }
        2 -> {
            (heavyRef as ContactSupportActivity).findViewById<MaterialToolbar>(2131362925)
        }
        3 -> {
            (heavyRef as Function0<*>?)?.invoke()
            Unit
        }
        4 -> {
            (heavyRef as OpenPolymorphicSerializer<*>).let { serializer ->
                ContextualDescriptor(
                    DescriptorBuilders.build("kotlinx.serialization.Polymorphic", DescriptorKind.Open, arrayOf<TypeDescriptor>(), DescriptorSetup(serializer, 0)),
                    serializer.baseClass
                )
            }
        }
        5 -> {
            @Suppress("UNCHECKED_CAST")
            (heavyRef as List<KType>)[0].run { classifier }
        }
        6 -> {
            (heavyRef as a_2).run {
                // The same bundle goes to both the activity's and the fragment's managers, and the
                // matching code becomes the activity result only when the host is
                // PHSettingsActivity.
                val data = Bundle().apply { putInt("RESULT", 13627834) }
                requireActivity().supportFragmentManager.c0(data)
                childFragmentManager.c0(data)

                requireActivity().run {
                    if (this is PHSettingsActivity) {
                        setResult(13627834)
                    }
                }
            }
        }
        7 -> {
            (heavyRef as BuiltDescriptor).run { SharedHelpers.combinedHash(this, typeParameters) }
        }
        8 -> {
            @Suppress("UNCHECKED_CAST")
            (heavyRef as GeneratedDescriptor).run { SharedHelpers.combinedHash(this, (typeParameterDescriptors as Lazy<Array<TypeDescriptor>>).value) }
        }
        9 -> {
            (heavyRef as Ref.BooleanRef).element = true
            Unit
        }
        10 -> {
            (heavyRef as AppInfoProvider).run { if (Build.VERSION.SDK_INT >= 33) context.packageManager.getPackageInfo(context.packageName, PackageFlags.infoFlags()) else context.packageManager.getPackageInfo(context.packageName, 4100) }
        }
        11 -> {
            TotoManager.a(heavyRef as TotoManager)
        }
        12 -> {
            // Starts the contest work in a new scope on the main dispatcher and returns without
            // waiting for it.
            CoroutineScope(Dispatchers.Main).launch(block = ContestLaunchBlock(heavyRef as ContestManager, null))
            Unit
        }
        13 -> {
            KeyStore.getInstance("AndroidKeyStore").apply{
                // A KeyStore must be loaded before entries can be read; the Android keystore takes
                // no input stream.
                load(null)
            }
        }
        14 -> {
            (heavyRef as InterstitialLimiter).run { (config.get(ConfigKeys.PH_INTERSTITIAL_CAPPING_SECONDS) as Number).toInt().toLong() }
        }
        15 -> {
            SharedPrefUtils((heavyRef as MainActivity))
        }
        16 -> {
            ResultActivity.createHelper(heavyRef as ResultActivity)
        }
        17 -> {
            SavedResultActivity.createHelper(heavyRef as SavedResultActivity)
        }
        18 -> {
            SharedPrefUtils((heavyRef as SplashActivity))
        }
        19 -> {
            (FirebaseChecks.getInstance((heavyRef as SummarizeActivity)))
        }
        20 -> {
            SharedPrefUtils(heavyRef as SummarizeCameraActivity)
        }
        21 -> {
            FirebaseChecks.getInstance((heavyRef as ToolsFragment).requireContext())
        }
        else -> SharedPrefUtils(heavyRef as MyApplication)
    }
}
