/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * makes sources through the factory class named by a system property, so that
 * a program gets its own SourceBean subclass.
 */
package org.obtarix.astronomy.data.source;

import java.math.BigDecimal;

import org.obtarix.astronomy.data.telescope.Telescope;
import org.obtarix.astronomy.lang.AstronomyException;

public class SourceFactory {

	public static final String PROPERTY = SourceFactory.class.getName();

	public SourceBean getSourceBean() {
		return new SourceBean();
	}

	public static Source getSource(String dataFile, String name, String id, BigDecimal velocity, Telescope telescope, double frequencyMultiplier)
		throws AstronomyException
	{
		String className = System.getProperty(PROPERTY, SourceFactory.class.getName());
		SourceFactory factory;
		try {
			factory = (SourceFactory)Class.forName(className).getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException | ClassCastException e) {
			throw new AstronomyException("Cannot make the source factory " + className, e);
		}

		SourceBean bean = factory.getSourceBean();
		bean.setDataFile(dataFile);
		bean.setName(name);
		bean.setId(id);
		bean.setVelocity(velocity);
		bean.setTelescope(telescope);
		bean.setFrequencyMultiplier(frequencyMultiplier);
		return bean;
	}
}
