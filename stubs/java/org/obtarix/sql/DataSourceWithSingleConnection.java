/*
 * Stand-in for the maker's org.obtarix.sql library (not to be had):
 * a DataSource handing out one shared connection, whose close() does nothing
 * so that it stays open for the next query.
 */
package org.obtarix.sql;

import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.DataSource;

public class DataSourceWithSingleConnection implements DataSource {

	private Connection connection;

	public DataSourceWithSingleConnection(final Connection conn) {
		connection = (Connection) Proxy.newProxyInstance(DataSourceWithSingleConnection.class.getClassLoader(),
				new Class<?>[] { Connection.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						if (method.getName().equals("close") && method.getParameterCount() == 0) {
							return null;
						}
						try {
							return method.invoke(conn, args);
						}
						catch (InvocationTargetException e) {
							throw e.getCause();
						}
					}
				});
	}

	public Connection getConnection() {
		return connection;
	}

	public Connection getConnection(String username, String password) {
		return connection;
	}

	public PrintWriter getLogWriter() {
		return null;
	}

	public void setLogWriter(PrintWriter out) {
	}

	public void setLoginTimeout(int seconds) {
	}

	public int getLoginTimeout() {
		return 0;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		if (iface.isInstance(this)) {
			return iface.cast(this);
		}
		throw new SQLException("Not a wrapper for " + iface.getName());
	}

	public boolean isWrapperFor(Class<?> iface) {
		return iface.isInstance(this);
	}
}
