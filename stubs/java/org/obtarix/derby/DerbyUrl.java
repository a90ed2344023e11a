/*
 * Stand-in for the maker's org.obtarix.derby library (not to be had):
 * the embedded Derby URLs of an existing database folder.
 */
package org.obtarix.derby;

import java.io.File;

public class DerbyUrl {

	private File databaseDirectory;

	public DerbyUrl(File databaseDirectory) {
		this.databaseDirectory = databaseDirectory;
	}

	public String getConnectionUrl() {
		return "jdbc:derby:" + databaseDirectory.getAbsolutePath();
	}

	public String getShutdownUrl() {
		return getConnectionUrl() + ";shutdown=true";
	}
}
