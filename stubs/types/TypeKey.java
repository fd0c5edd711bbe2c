package types;

/**
 * Stand-in for an R8-renamed Bouncy Castle object identifier (ASN1ObjectIdentifier), the key of the
 * named-curve tables in registry.ClassRegistry and the others. Only its identity is used.
 */
public class TypeKey {
    public final String id;

    public TypeKey(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TypeKey && ((TypeKey) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
