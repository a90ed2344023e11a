/*
 * Stand-in for the maker's org.obtarix.sql library (not to be had):
 * where the Sql services get their JDBC connection.
 */
package org.obtarix.sql;

import java.sql.Connection;
import java.sql.SQLException;

public interface ConnectionFactory {

	Connection getConnection() throws SQLException;
}
