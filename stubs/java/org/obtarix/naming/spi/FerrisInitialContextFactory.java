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
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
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

	public Context getInitialContext(Hashtable<?, ?> environment) {
		return new MemoryContext(environment);
	}

	private static class MemoryContext implements Context {

		private Hashtable<Object, Object> environment;

		private MemoryContext(Hashtable<?, ?> environment) {
			this.environment = environment == null ? new Hashtable<Object, Object>() : new Hashtable<Object, Object>(environment);
		}

		public Object lookup(String name) throws NamingException {
			Object o = BINDINGS.get(name);
			if (o == null) {
				throw new NameNotFoundException(name);
			}
			return o;
		}

		public Object lookup(Name name) throws NamingException {
			return lookup(name.toString());
		}

		/**
		 * Unlike a plain JNDI context, binding a name that is already bound
		 * replaces it (as rebind): SliseModelByDerby binds its data source on
		 * each construction, and several models may be built in one JVM.
		 */
		public void bind(String name, Object obj) {
			BINDINGS.put(name, obj);
		}

		public void bind(Name name, Object obj) {
			bind(name.toString(), obj);
		}

		public void rebind(String name, Object obj) {
			BINDINGS.put(name, obj);
		}

		public void rebind(Name name, Object obj) {
			rebind(name.toString(), obj);
		}

		public void unbind(String name) {
			BINDINGS.remove(name);
		}

		public void unbind(Name name) {
			unbind(name.toString());
		}

		public Hashtable<?, ?> getEnvironment() {
			return environment;
		}

		public void close() {
		}

		public void rename(Name oldName, Name newName) throws NamingException {
			throw new OperationNotSupportedException();
		}

		public void rename(String oldName, String newName) throws NamingException {
			throw new OperationNotSupportedException();
		}

		public NamingEnumeration<NameClassPair> list(Name name) throws NamingException {
			throw new OperationNotSupportedException();
		}

		public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
			throw new OperationNotSupportedException();
		}

		public NamingEnumeration<javax.naming.Binding> listBindings(Name name) throws NamingException {
			throw new OperationNotSupportedException();
		}

		public NamingEnumeration<javax.naming.Binding> listBindings(String name) throws NamingException {
			throw new OperationNotSupportedException();
		}

		public void destroySubcontext(Name name) throws NamingException {
			throw new OperationNotSupportedException();
		}

		public void destroySubcontext(String name) throws NamingException {
			throw new OperationNotSupportedException();
		}

		public Context createSubcontext(Name name) throws NamingException {
			throw new OperationNotSupportedException();
		}

		public Context createSubcontext(String name) throws NamingException {
			throw new OperationNotSupportedException();
		}

		public Object lookupLink(Name name) throws NamingException {
			throw new OperationNotSupportedException();
		}

		public Object lookupLink(String name) throws NamingException {
			throw new OperationNotSupportedException();
		}

		public NameParser getNameParser(Name name) throws NamingException {
			throw new OperationNotSupportedException();
		}

		public NameParser getNameParser(String name) throws NamingException {
			throw new OperationNotSupportedException();
		}

		public Name composeName(Name name, Name prefix) throws NamingException {
			throw new OperationNotSupportedException();
		}

		public String composeName(String name, String prefix) throws NamingException {
			throw new OperationNotSupportedException();
		}

		public Object addToEnvironment(String propName, Object propVal) throws NamingException {
			throw new OperationNotSupportedException();
		}

		public Object removeFromEnvironment(String propName) throws NamingException {
			throw new OperationNotSupportedException();
		}

		public String getNameInNamespace() throws NamingException {
			throw new OperationNotSupportedException();
		}
	}
}
