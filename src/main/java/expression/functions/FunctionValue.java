package expression.functions;

/** The result of a function call that FunctionResolver resolves. */
public interface FunctionValue {
}
