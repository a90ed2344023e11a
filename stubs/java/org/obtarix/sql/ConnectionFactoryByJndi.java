/*
 * Stand-in for the maker's org.obtarix.sql library (not to be had):
 * gets connections from a DataSource bound in JNDI.
 */
package org.obtarix.sql;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class ConnectionFactoryByJndi implements ConnectionFactory {

	private String name;

	public ConnectionFactoryByJndi(String name) {
		this.name = name;
	}

	public Connection getConnection() throws SQLException {
		DataSource ds;
		try {
			ds = (DataSource) new InitialContext().lookup(name);
		}
		catch (NamingException e) {
			throw new SQLException("Cannot look up " + name, e);
		}
		return ds.getConnection();
	}
}
