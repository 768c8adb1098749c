/*
 * Final StateHolderTask subclass that adds no members of its own.
 */
package unnamed;

public final class ProductList extends StateHolderTask {
}
