/*
 * Error logger that adds each exception to the reporting context's list and then forwards it to
 * the base context's reporter.
 */
package parsing

import errors.ErrorLogger

class ErrorReporter(val context: ReportingContext) : ErrorLogger {

    override fun onError(e: Exception) {
        context.exceptions.add(e)
        context.baseContext.reporter.onError(e)
    }
}
