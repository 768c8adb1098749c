/*
 * Maps one Resource to another, guided by the given Options.
 */
package unnamed;

public interface ResourceTransformation {
   Resource transform(Resource resource, Options options);
}
