/*
 * Stand-in for the maker's PHP web services (not to be had): the *ByPhp
 * services read these tab-separated files instead, from the classpath
 * (org/obtarix/astronomy/php/). Lines starting with '#' and blank lines are skipped.
 */
package org.obtarix.astronomy.php;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.obtarix.astronomy.lang.AstronomyException;

public class PhpStandIn {

	private PhpStandIn() {
	}

	/**
	 * @return the rows of the file, each split at tabs
	 */
	public static List<String[]> read(String fileName)
		throws AstronomyException
	{
		List<String[]> rows = new ArrayList<String[]>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(open(fileName), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (!line.startsWith("#") && line.trim().length() > 0) {
					rows.add(line.split("\t"));
				}
			}
		}
		catch (IOException e) {
			throw new AstronomyException("Cannot read " + fileName, e);
		}
		return rows;
	}

	private static InputStream open(String fileName)
		throws IOException
	{
		InputStream in = PhpStandIn.class.getResourceAsStream(fileName);
		if (in == null) {
			throw new FileNotFoundException(fileName);
		}
		return in;
	}
}
