package app.client;

/**
 * PackageId.getKind picks this from the package name alone.
 */
public enum PackageType {

    /**
     * The vendor's own package.
     */
    RENBEZA_IO,

    /**
     * A package within the vendor's namespace.
     */
    WHITE_LABEL,

    /**
     * Any other package.
     */
    THIRD_PARTY;
}
