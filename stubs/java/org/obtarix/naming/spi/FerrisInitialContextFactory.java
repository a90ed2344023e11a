/*
 * Stand-in for the maker's org.obtarix.naming library (not to be had):
 * an in-memory JNDI context for this JVM, so that new InitialContext() can
 * bind and look up names such as "java:comp/env/jdbc/kelly".
 */
package org.obtarix.naming.spi;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

public class FerrisInitialContextFactory implements InitialContextFactory {

	// one set of bindings shared by every InitialContext of the JVM
	private static final Map<String, Object> BINDINGS = new ConcurrentHashMap<String, Object>();

	/**
	 * Makes new InitialContext() use this factory.
	 */
	public static void init() {
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, FerrisInitialContextFactory.class.getName());
	}

	public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
		return new MemoryContext();
	}

	/**
	 * Only lookup(String) and bind(String, Object) are used; the lazy
	 * InitialContext(true) stands for the rest of javax.naming.Context.
	 */
	private static class MemoryContext extends InitialContext {

		private MemoryContext() throws NamingException {
			super(true);
		}

		@Override
		public Object lookup(String name) throws NamingException {
			Object o = BINDINGS.get(name);
			if (o == null) {
				throw new NameNotFoundException(name);
			}
			return o;
		}

		/**
		 * Unlike a plain JNDI context, binding a name that is already bound
		 * replaces it (as rebind): SliseModelByDerby binds its data source on
		 * each construction, and several models may be built in one JVM.
		 */
		@Override
		public void bind(String name, Object obj) {
			BINDINGS.put(name, obj);
		}
	}
}
