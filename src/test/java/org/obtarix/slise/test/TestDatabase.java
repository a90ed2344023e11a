/*
 * Builds the sample Derby database once per JVM and hands back its folder. The first call creates
 * a fresh temporary folder and runs src/main/sql/slise.sql into it with Derby's ij tool. Later
 * calls return the stored folder, and synchronized keeps concurrent callers from building it
 * twice.
 */
package org.obtarix.slise.test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;

import org.apache.derby.tools.ij;

/**
 * The sample Derby database of src/main/sql/slise.sql, made once per JVM in a
 * fresh temporary folder and left open for SliseModelByDerby and LOSST.
 */
public class TestDatabase {

	private static File directory;

	public static synchronized File getDirectory() {
		if (directory == null) {
			try {
				File dir = new File(Files.createTempDirectory("slise-test-").toFile(), "data");
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// The script path is relative to the working directory, so the tests must run from
				// the project root.
				try (Connection conn = DriverManager.getConnection("jdbc:derby:" + dir.getAbsolutePath() + ";create=true");
					InputStream in = new FileInputStream("src/main/sql/slise.sql"))
				{
					// The script output is captured so that a non-zero error count reports what ij
					// printed.
					if (ij.runScript(conn, in, "UTF-8", out, "UTF-8") != 0) {
						throw new IllegalStateException("slise.sql failed:\n" + out.toString("UTF-8"));
					}
				}
				// The folder is stored only after the script succeeds, so a failed build is tried
				// again on the next call.
				directory = dir;
			}
			catch (Exception e) {
				throw new IllegalStateException("Cannot make the test database", e);
			}
		}
		return directory;
	}
}
