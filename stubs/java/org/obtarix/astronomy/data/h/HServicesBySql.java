/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * reads hydrogen recombination lines from the H_RECOMBINATION table (see src/main/sql/slise.sql).
 */
package org.obtarix.astronomy.data.h;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.sql.ConnectionFactory;

public class HServicesBySql implements HServices {

	private ConnectionFactory connectionFactory;

	public HServicesBySql(ConnectionFactory connectionFactory) {
		this.connectionFactory = connectionFactory;
	}

	public List<H> findByFrequency(double minMHz, double maxMHz)
		throws AstronomyException
	{
		List<H> lines = new ArrayList<H>();
		try (Connection conn = connectionFactory.getConnection();
			PreparedStatement stmt = conn.prepareStatement(
				"SELECT FREQUENCY FROM H_RECOMBINATION WHERE FREQUENCY BETWEEN ? AND ? ORDER BY FREQUENCY"))
		{
			stmt.setDouble(1, minMHz);
			stmt.setDouble(2, maxMHz);
			try (ResultSet rs = stmt.executeQuery()) {
				while (rs.next()) {
					lines.add(new H(rs.getBigDecimal(1)));
				}
			}
		}
		catch (SQLException e) {
			throw new AstronomyException("Cannot read the hydrogen recombination lines", e);
		}
		return lines;
	}
}
