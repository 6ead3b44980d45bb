/*
 * Unchecked exception with the standard message and cause constructors, so callers need not
 * declare it.
 */
package cn.edu.zenvaro.codegraphql.core.ast.exceptions;

public class PropertyNotSupportedException extends RuntimeException {
    public PropertyNotSupportedException(String message) {
        super(message);
    }

    public PropertyNotSupportedException(String message, Throwable cause) {
        super(message, cause);
    }

    public PropertyNotSupportedException(Throwable cause) {
        super(cause);
    }

}
