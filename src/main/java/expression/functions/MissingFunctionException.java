/*
 * Unchecked exception with no cause and the message Function 'name(args)' is missing., where args
 * is rendered by ArgumentFormatter.format.
 */
package expression.functions;

import java.util.ArrayList;

public final class MissingFunctionException extends RuntimeException {

    public MissingFunctionException(String name, ArrayList arguments) {
        super((new StringBuilder("Function '")).append(name).append("(").append(ArgumentFormatter.format(arguments)).append(")").append("' is missing.").toString(), null);
    }
}
