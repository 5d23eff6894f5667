package expression.functions;

import java.util.List;
import java.util.stream.Collectors;

/** Formats call arguments for messages, e.g. [1, "a"] as "1, a". */
final class ArgumentFormatter {

    static String format(List<?> arguments) {
        return arguments.stream().map(String::valueOf).collect(Collectors.joining(", "));
    }
}
