/*
 * Modifier element that creates ProxyNodes and, on update, copies kind and provider onto an
 * existing node. Equality and hash use only kind and data, not provider. Two elements that differ
 * only in provider therefore compare equal, and an update between them may be skipped.
 */
package unnamed;

final class ProxyElement extends ModifierElement {
    public final ElementKind kind;
    public final NodeProvider provider;
    public final Object data;

    public ProxyElement(ElementKind kind, NodeProvider provider, Object data) {
        this.kind = kind;
        this.provider = provider;
        this.data = data;
    }

    @Override
    public final BaseListener create() {
        ProxyNode proxyNode = new ProxyNode();
        proxyNode.kind = this.kind;
        proxyNode.provider = this.provider;
        return proxyNode;
    }

    @Override
    public final void update(BaseListener node) {
        ProxyNode proxyNode = (ProxyNode) node;
        proxyNode.kind = this.kind;
        proxyNode.provider = this.provider;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Requires the exact class rather than instanceof, so subclasses never compare equal.
            if (other == null || ProxyElement.class != other.getClass()) {
                return false;
            }

            ProxyElement proxyElement = (ProxyElement) other;
            if (this.kind != proxyElement.kind ||
                    !this.data.equals(proxyElement.data)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.kind.hashCode();
        // The kind hash is mixed through HashCodes.combine before the data hash is added.
        result = HashCodes.combine(result * 31, 31, false);
        return this.data.hashCode() + result;
    }
}
