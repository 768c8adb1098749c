/*
 * Proxy invocation handler whose kind field chooses how parameter names are reported; for every
 * kind, default-method detection and invocation use the same calls.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;

public final class MethodInvocationHandler extends InvocationHandlerBase {
    public final int kind;

    public MethodInvocationHandler(int kind) {
        super(24);
        this.kind = kind;
    }

    @Override
    public String parameterName(Method method, int parameterIndex) {
        switch (kind) {
            // Kind 1 uses the reflected name, which is present only when the class was compiled
            // with parameter names kept. Otherwise, and for every other kind, the superclass text
            // is used.
            case 1: {
                Parameter[] parameters = method.getParameters();
                Parameter parameter = parameters[parameterIndex];
                if (parameter.isNamePresent()) {
                    return "parameter '" + parameter.getName() + "'";
                }
                break;
            }
            default:
        }
        return super.parameterName(method, parameterIndex);
    }

    @Override
    public final Object invokeProxy(Object proxy, Method method, Object[] args)
            throws Throwable {
        switch (kind) {
            case 0: {
                // Default-method calls are passed to Assertions.invokeDefault with the proxy and
                // its arguments.
                return Assertions.invokeDefault(proxy, method, args);
            }
            default:
                return Assertions.invokeDefault(proxy, method, args);
        }
    }

    @Override
    public final boolean isDefaultMethod(Method method) {
        switch (kind) {
            case 0:
                return method.isDefault();
            default:
                return method.isDefault();
        }
    }
}
