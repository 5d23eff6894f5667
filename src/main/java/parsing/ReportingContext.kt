/*
 * Parse context that wraps a base context and records every error reported through it in its own
 * exceptions list, while still forwarding each one to the base reporter. Its other properties
 * follow the base context.
 */
package parsing

import errors.ErrorLogger

import java.util.ArrayList

import model.JsonTemplate

import templates.TemplateProvider

class ReportingContext(val baseContext: JsonParseContext) : JsonParseContext, NestedContext {

    val exceptions = ArrayList<Exception>()

    /**
     * The reporter is created once and holds this context, so only errors sent through this
     * reporter reach `exceptions`.
     */
    override val reporter: ErrorLogger = ErrorReporter(this)
    override val logs: TemplateProvider<JsonTemplate<*>> get() = baseContext.logs
    override val parent: JsonParseContext get() = baseContext
    override val isEnabled: Boolean get() = baseContext.isEnabled
}
