/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * reads spectrum points from the SOURCE_DATA table (see src/main/sql/slise.sql).
 */
package org.obtarix.astronomy.data.sourcedata;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.obtarix.astronomy.data.source.Source;
import org.obtarix.astronomy.data.source.SourceBean;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.sql.ConnectionFactory;

public class SourceDataServicesBySql implements SourceDataServices {

	private ConnectionFactory connectionFactory;

	public SourceDataServicesBySql(ConnectionFactory connectionFactory) {
		this.connectionFactory = connectionFactory;
	}

	public SourceDataList findByFrequency(double minMHz, double maxMHz, Source[] sources)
		throws AstronomyException
	{
		SourceDataList list = new SourceDataList();
		try (Connection conn = connectionFactory.getConnection();
			PreparedStatement stmt = conn.prepareStatement(
				"SELECT BAND, FREQUENCY, INTENSITY FROM SOURCE_DATA WHERE SOURCE_ID = ? AND FREQUENCY BETWEEN ? AND ?"))
		{
			for (Source source : sources) {
				stmt.setString(1, ((SourceBean)source).getId());
				stmt.setDouble(2, minMHz);
				stmt.setDouble(3, maxMHz);
				try (ResultSet rs = stmt.executeQuery()) {
					while (rs.next()) {
						list.add(new SourceData(rs.getString(1), rs.getBigDecimal(2), rs.getBigDecimal(3)));
					}
				}
			}
		}
		catch (SQLException e) {
			throw new AstronomyException("Cannot read the source data", e);
		}
		list.sortByFrequency();
		return list;
	}
}
