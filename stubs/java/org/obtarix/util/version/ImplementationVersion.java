/*
 * Stand-in for the maker's org.obtarix.util library (not to be had):
 * the version of a package as written in its jar's manifest.
 */
package org.obtarix.util.version;

public abstract class ImplementationVersion {

	public abstract String getFullyQualifiedPackage();

	public abstract String getDefaultVersion();

	/**
	 * @return the Implementation-Version of getFullyQualifiedPackage() from the
	 *         manifest, or getDefaultVersion() when there is none
	 */
	public String getVersion() {
		ClassLoader loader = getClass().getClassLoader();
		Package p = loader == null ? null : loader.getDefinedPackage(getFullyQualifiedPackage());
		String version = p == null ? null : p.getImplementationVersion();
		return version == null ? getDefaultVersion() : version;
	}
}
