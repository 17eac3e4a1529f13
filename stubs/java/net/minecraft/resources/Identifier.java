// Stand-in for Minecraft's Identifier: a sound's or other resource's id, namespace:path.
package net.minecraft.resources;

public final class Identifier {
    private final String namespace;
    private final String path;

    private Identifier(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        Identifier id = tryBuild(namespace, path);
        if (id == null) throw new IllegalArgumentException("Invalid id: " + namespace + ":" + path);
        return id;
    }

    public static Identifier withDefaultNamespace(String path) {
        return fromNamespaceAndPath("minecraft", path);
    }

    /**
     * Gives null for an invalid id. Without a colon the namespace is minecraft.
     */
    public static Identifier tryParse(String id) {
        int colon = id.indexOf(':');
        // An id that starts with a colon gives null here, where Minecraft reads the empty
        // namespace as minecraft.
        return colon < 0 ? tryBuild("minecraft", id) : tryBuild(id.substring(0, colon), id.substring(colon + 1));
    }

    private static Identifier tryBuild(String namespace, String path) {
        // Empty parts are invalid here, while Minecraft accepts an empty namespace or path.
        return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+") ? new Identifier(namespace, path) : null;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Identifier id && id.namespace.equals(namespace) && id.path.equals(path);
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
