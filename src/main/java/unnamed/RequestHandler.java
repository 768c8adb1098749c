package unnamed;

/**
 * Single-method contract mapping each Request to one Response.
 */
public interface RequestHandler {
    Response handle(final Request request);
}
