/*
 * Calls a named function with a list of arguments and returns a FunctionValue.
 */
package expression.functions;

import java.util.ArrayList;

public interface FunctionResolver {

    FunctionValue callFunction(String name, ArrayList arguments);

    FunctionValue callFunctionOrDefault(String name, ArrayList arguments);
}
