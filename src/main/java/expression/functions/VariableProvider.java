/*
 * Returns the value stored for a name as a plain Object.
 */
package expression.functions;

public interface VariableProvider {

    Object get(String name);

}
