/*
 * Stand-in for the maker's LOSST program (not to be had):
 * the SLAIM catalogue read from the embedded Derby database of a data folder.
 */
package org.obtarix.losst.common.model;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.obtarix.astronomy.data.catalog.Catalog;
import org.obtarix.astronomy.data.catalog.CatalogList;
import org.obtarix.astronomy.lang.AstronomyException;

public class LosstModelByDerby implements LosstModel {
	private static final String SELECT =
		"SELECT SPECIES, TRANSITION, FREQUENCY FROM SLAIM WHERE FREQUENCY BETWEEN ? AND ? ORDER BY FREQUENCY";

	private Connection connection;

	public LosstModelByDerby(File dataDir) throws ClassNotFoundException, SQLException {
		Class.forName("org.apache.derby.jdbc.EmbeddedDriver");
		connection = DriverManager.getConnection("jdbc:derby:" + dataDir.getAbsolutePath());
	}

	public CatalogList findByFrequency(double minMHz, double maxMHz) throws AstronomyException {
		try (PreparedStatement stmt = connection.prepareStatement(SELECT)) {
			stmt.setDouble(1, minMHz);
			stmt.setDouble(2, maxMHz);
			CatalogList list = new CatalogList();
			try (ResultSet rs = stmt.executeQuery()) {
				while (rs.next()) {
					list.add(new Catalog(rs.getString(1), rs.getString(2), rs.getDouble(3)));
				}
			}
			return list;
		} catch (SQLException e) {
			throw new AstronomyException("Slaim search failed", e);
		}
	}
}
