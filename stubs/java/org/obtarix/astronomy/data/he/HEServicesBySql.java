/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * reads helium recombination lines from the HE_RECOMBINATION table (see src/main/sql/slise.sql).
 */
package org.obtarix.astronomy.data.he;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.sql.ConnectionFactory;

public class HEServicesBySql implements HEServices {

	private ConnectionFactory connectionFactory;

	public HEServicesBySql(ConnectionFactory connectionFactory) {
		this.connectionFactory = connectionFactory;
	}

	public List<HE> findByFrequency(double minMHz, double maxMHz)
		throws AstronomyException
	{
		List<HE> lines = new ArrayList<HE>();
		try (Connection conn = connectionFactory.getConnection();
			PreparedStatement stmt = conn.prepareStatement(
				"SELECT FREQUENCY FROM HE_RECOMBINATION WHERE FREQUENCY BETWEEN ? AND ? ORDER BY FREQUENCY"))
		{
			stmt.setDouble(1, minMHz);
			stmt.setDouble(2, maxMHz);
			try (ResultSet rs = stmt.executeQuery()) {
				while (rs.next()) {
					lines.add(new HE(rs.getBigDecimal(1)));
				}
			}
		}
		catch (SQLException e) {
			throw new AstronomyException("Cannot read the helium recombination lines", e);
		}
		return lines;
	}
}
