/*
 * Combines four callback roles in one class whose only state is the kind fixed at construction.
 * Only isValid reads the kind, using it to pick a rule for accepting a value; the view-holder
 * factory, table observer and failure listener forward or log regardless of kind. The companion
 * object holds stateless helpers for building strings, looking up SAX attributes and reading a
 * required JSON field, exposed to Java as static methods.
 */
package app.tasks

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.OnFailureListener
import itemviews.DefaultItemViewHolder
import itemviews.ItemModel
import itemviews.ItemViewFactory
import itemviews.ViewBinder
import jsonerrors.JsonExceptions
import jsonvalues.JsonValues
import logging.AppLogger
import markup.ElementType
import org.json.JSONObject
import org.xml.sax.Attributes
import parsing.JsonParseContext
import tables.TableRegistry
import validation.ResultCallback

/**
 * Shared callback whose validation rule is selected by [kind], plus a set of
 * string and JSON helpers used across the app.
 */
class MultiCallback(@JvmField val kind: Int) :
    ResultCallback,
    TableRegistry.TableObserver,
    OnFailureListener,
    ViewBinder {

    override fun createViewHolder(parent: ViewGroup, first: ItemModel, second: ItemModel): ItemViewFactory.ItemViewHolder =
        DefaultItemViewHolder(parent, first, second)

    override fun onTableChanged(result: TableRegistry.TableChangeResult, registry: TableRegistry, observer: Boolean) {
        result.notifyRegistry(registry)
    }

    /**
     * Kinds 14, 17 to 25 and 28 want a Long of zero or more, 16 a Double above zero, 26 a
     * non-empty String, and 27 and every unlisted kind a Double from 0.0 to 1.0 inclusive; for
     * example kind 27 accepts 1.0 but not 1.2. Kind 1 accepts anything, null included; for other
     * kinds a null or wrongly typed value throws from the cast rather than returning false.
     */
    override fun isValid(o: Any?): Boolean {
        val value = o
        return when (kind) {
            1 -> true
            14 -> (value as Long) >= 0L
            16 -> (value as Double) > 0.0
            17,
            18,
            19,
            20,
            21,
            22,
            23,
            24,
            25 -> (value as Long) >= 0L
            26 -> (value as String).isNotEmpty()
            27 -> {
                val doubleValue = value as Double
                doubleValue >= 0.0 && doubleValue <= 1.0
            }
            28 -> (value as Long) >= 0L
            else -> (value as Double).let { it >= 0.0 && it <= 1.0 }
        }
    }

    /**
     * The tag is set before recording so the exception is logged under it; nothing is rethrown.
     */
    override fun onFailure(exception: Exception) {
        AppLogger.logger.apply {
            setTag("PremiumHelper")
            recordException(exception)
        }
    }

    companion object {
        @JvmStatic
        fun attributeTypeOrdinal(attributes: Attributes, index: Int): Int {
            // Returns the enum position of the ElementType matched by the attribute's local name,
            // so reordering ElementType constants changes the result.
            return ElementType.fromString(attributes.getLocalName(index)).ordinal
        }

        @JvmStatic
        fun joinWithInt(value: Int, prefix: String, suffix: String?): String {
            return StringBuilder(prefix).append(value).append(suffix).toString()
        }

        @JvmStatic
        fun joinWithLong(value: Long, prefix: String): String {
            return StringBuilder(prefix).append(value).toString()
        }

        /** Reads the required "type" string from [source]. */
        @JvmStatic
        fun readType(env: JsonParseContext, envName: String?, json: JSONObject, jsonName: String?, source: JSONObject): String {
            // A missing key throws missingValue, a non-String value throws typeMismatch, and any
            // other failure during the cast throws invalidValue carrying the cause.
            val value = JsonValues.read("type", source) ?: throw JsonExceptions.missingValue("type", source)
            try {
                return value as String
            } catch (e: ClassCastException) {
                throw JsonExceptions.typeMismatch(source, "type", value)
            } catch (e: Exception) {
                throw JsonExceptions.invalidValue(source, "type", value, e)
            }
        }

        @JvmStatic
        fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
            builder.append(view.exceptionLabel())
            return builder.toString()
        }

        @JvmStatic
        fun concat3(a: String?, b: String?, c: String?): String {
            // Null arguments appear as the text null, so concat3("x", null, "y") gives xnully.
            return a + b + c
        }

        @JvmStatic
        fun join4(prefix: String, b: String?, c: String?, d: String?): String {
            return StringBuilder(prefix).append(b).append(c).append(d).toString()
        }

        @JvmStatic
        fun join5(prefix: String, b: String?, c: String?, d: String?, e: String?): String {
            return StringBuilder(prefix).append(b).append(c).append(d).append(e).toString()
        }

        @JvmStatic
        fun appendList(builder: StringBuilder, list: List<*>?, suffix: Char): String {
            builder.append(list)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun concat4(a: String?, b: String?, c: String?, d: String?): String {
            return a + b + c + d
        }
    }
}
