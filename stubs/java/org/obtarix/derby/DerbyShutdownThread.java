/*
 * Stand-in for the maker's org.obtarix.derby library (not to be had):
 * a shutdown hook that shuts an embedded Derby database down cleanly.
 */
package org.obtarix.derby;

import java.sql.DriverManager;
import java.sql.SQLException;

public class DerbyShutdownThread extends Thread {

	private DerbyUrl derbyUrl;

	public DerbyShutdownThread(DerbyUrl derbyUrl) {
		this.derbyUrl = derbyUrl;
	}

	@Override
	public void run() {
		try {
			DriverManager.getConnection(derbyUrl.getShutdownUrl());
		}
		catch (SQLException e) {
			// expected: Derby signals a clean shutdown with SQLState 08006, and
			// XJ004 when another hook of the same database shut it down first
		}
	}
}
