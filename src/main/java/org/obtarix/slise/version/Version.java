/*
 * Supplies the package name and fallback version string for the inherited implementation-version
 * lookup.
 */
package org.obtarix.slise.version;

import org.obtarix.util.version.ImplementationVersion;

public class Version extends ImplementationVersion {

    @Override
    public String getFullyQualifiedPackage() {
        return "org.obtarix.slise.main";
    }

    @Override
    public String getDefaultVersion() {
        return "2005";
    }

}
