/*
 * Marker interface that extends Source and declares no members of its own.
 */
package unnamed;

public interface ExtendedSource extends Source 
{
}
