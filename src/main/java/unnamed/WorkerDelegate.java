/*
 * Final subclass of SpliceCommand with no members of its own, so all behaviour is inherited.
 */
package unnamed;

public final class WorkerDelegate extends SpliceCommand {
}
