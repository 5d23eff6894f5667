/*
 * Parse context that wraps a base context and reuses its reporter and template provider. It fixes
 * isEnabled to false whatever the base reports.
 */
package parsing

import errors.ErrorLogger

import model.JsonTemplate

import templates.TemplateProvider

class NoReportContext(val baseContext: JsonParseContext) : JsonParseContext, NestedContext {

    override val reporter: ErrorLogger get() = baseContext.reporter
    override val isEnabled: Boolean = false
    override val logs: TemplateProvider<JsonTemplate<*>> get() = baseContext.logs
    override val parent: JsonParseContext get() = baseContext
}
