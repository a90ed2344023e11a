/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * reads the sources from the SOURCE table (see src/main/sql/slise.sql).
 */
package org.obtarix.astronomy.data.source;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.obtarix.astronomy.data.telescope.Telescope;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.sql.ConnectionFactory;

public class SourceServicesBySql implements SourceServices {

	private ConnectionFactory connectionFactory;

	public SourceServicesBySql(ConnectionFactory connectionFactory) {
		this.connectionFactory = connectionFactory;
	}

	public List<Source> findByClient(List<String> clientIds)
		throws AstronomyException
	{
		List<Source> sources = new ArrayList<Source>();
		try (Connection conn = connectionFactory.getConnection();
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT ID, NAME, TELESCOPE, VELOCITY, CLIENT_ID FROM SOURCE ORDER BY NAME, TELESCOPE"))
		{
			while (rs.next()) {
				if (clientIds == null || clientIds.contains(rs.getString("CLIENT_ID"))) {
					sources.add(SourceFactory.getSource(null, rs.getString("NAME"), rs.getString("ID"),
						rs.getBigDecimal("VELOCITY"), new Telescope(rs.getString("TELESCOPE")), 1D));
				}
			}
		}
		catch (SQLException e) {
			throw new AstronomyException("Cannot read the sources", e);
		}
		return sources;
	}
}
