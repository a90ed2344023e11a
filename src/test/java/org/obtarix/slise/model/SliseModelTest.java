/*
 * Runs the same model checks against a SliseModelByDerby over the test database directory and a
 * SliseModelByPhp, expecting the same sources and recombination frequencies from both but
 * different point counts per band. Splatalogue lookups and user files are checked on the Derby
 * model only, with spectrum files written to a temporary folder for each test.
 */
package org.obtarix.slise.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.obtarix.astronomy.data.h.H;
import org.obtarix.astronomy.data.he.HE;
import org.obtarix.astronomy.data.molecule.Molecule;
import org.obtarix.astronomy.data.source.Source;
import org.obtarix.astronomy.data.sourcedata.SourceData;
import org.obtarix.astronomy.data.sourcedata.SourceDataList;
import org.obtarix.astronomy.data.splatalogue.Splatalogue;
import org.obtarix.slise.data.source.MySourceBean;
import org.obtarix.slise.test.TestDatabase;

public class SliseModelTest {

	/**
	 * Created once for the whole class and shared by every test, so a test that changes a model's
	 * state must undo it.
	 */
	private static SliseModel derby;
	private static SliseModel php;

	/**
	 * A fresh folder for each test, removed after it, holding the spectrum files that write
	 * creates.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void createModels() throws Exception {
		derby = new SliseModelByDerby(TestDatabase.getDirectory());
		php = new SliseModelByPhp();
	}

	@Test
	public void getSourceList() throws Exception {
		for (SliseModel model : Arrays.asList(derby, php)) {
			List<?> all = model.getSourceList();
			assertEquals(Arrays.asList("Orion KL/ARO 12m", "Orion KL/IRAM 30m", "W51e2/ARO 12m"), names(all));
			for (Object source : all) {
				assertTrue(source instanceof MySourceBean);
			}
			// Filtering by client id "2" leaves only W51e2; setSourceClientIds returns the model,
			// so the list can be read in the same expression.
			assertEquals(Arrays.asList("W51e2/ARO 12m"), names(model.setSourceClientIds(Arrays.asList("2")).getSourceList()));
			// Clears the filter so later loops and tests see all three sources on the shared
			// model.
			model.setSourceClientIds(null);
		}
	}

	@Test
	public void getSourceDataMap() throws Exception {
		// Same range and source, but the two backends return different numbers of points in each
		// band.
		assertSourceDataMap(derby, 21, 41);
		assertSourceDataMap(php, 11, 21);
	}

	private void assertSourceDataMap(SliseModel model, int b110Points, int b115Points) throws Exception {
		// Index 0 is Orion KL/ARO 12m, given the order asserted in getSourceList.
		Source orionAro = (Source)model.getSourceList().get(0);
		Map<String,SourceDataList> map = model.getSourceDataMap(110100, 115300, orionAro);
		assertEquals(Arrays.asList("B110", "B115"), sorted(map.keySet()));
		assertEquals(b110Points, map.get("B110").size());
		List<Double> b115 = frequencies(map.get("B115"));
		assertEquals(b115Points, b115.size());
		// Points within a band must come back in ascending frequency.
		assertEquals(sorted(b115), b115);
		// A range with no data gives a map with a single "empty" key holding an empty list, not an
		// empty map.
		Map<String,SourceDataList> none = model.getSourceDataMap(100000, 101000, orionAro);
		assertEquals(Arrays.asList("empty"), sorted(none.keySet()));
		assertTrue(none.get("empty").isEmpty());
	}

	@Test
	public void getHRecombData() throws Exception {
		for (SliseModel model : Arrays.asList(derby, php)) {
			List<Long> frequencies = new ArrayList<Long>();
			for (Object h : model.getHRecombData(99000, 116000)) {
				// Rounded to whole MHz so both backends compare equal whatever digits they store.
				frequencies.add(Math.round(((H)h).getFrequency().doubleValue()));
			}
			assertEquals(Arrays.asList(99023L, 106737L, 115274L), frequencies);
		}
	}

	@Test
	public void getHERecombData() throws Exception {
		for (SliseModel model : Arrays.asList(derby, php)) {
			List<Long> frequencies = new ArrayList<Long>();
			for (Object he : model.getHERecombData(99000, 116000)) {
				frequencies.add(Math.round(((HE)he).getFrequency().doubleValue()));
			}
			assertEquals(Arrays.asList(99063L, 106781L, 115321L), frequencies);
		}
	}

	@Test
	public void getMoleculesAvailableAndSplatalogueData() throws Exception {
		List<String> ids = new ArrayList<String>();
		for (Object o : derby.getMoleculesAvailable()) {
			Molecule m = (Molecule)o;
			// Ids are found by molecule name so the test does not depend on how the database
			// numbers them.
			if (m.getName().equals("CO") || m.getName().equals("13CO")) {
				ids.add(m.getId());
			}
		}
		assertEquals(2, ids.size());
		List<String> lines = new ArrayList<String>();
		for (Splatalogue s : derby.getSplatalogueData(109000, 116000, ids)) {
			lines.add(s.getMolecule().getName() + " " + s.getFrequency().doubleValue());
		}
		// Lines come ordered by frequency, so 13CO at 110201.354 comes before CO at 115271.2018.
		assertEquals(Arrays.asList("13CO 110201.354", "CO 115271.2018"), lines);
	}

	@Test
	public void getUserSourceDataMap() throws Exception {
		// The files mix tabs, runs of spaces and blank lines. The second is in GHz with multiplier
		// 1000, so 110.010 becomes 110010 MHz and both files give the same result.
		assertUserSourceDataMap(write("spectrum.txt", "110010.0\t2.5\n\n110000.0 1.5\n115000\t3\n"), 1);
		assertUserSourceDataMap(write("spectrum-ghz.dat", "110.010\t2.5\n110.000  1.5\n\n115.000\t3\n"), 1000);
	}

	private void assertUserSourceDataMap(File file, double multiplier) throws Exception {
		Source source = derby.getUserSource(file, "Mine", 5, multiplier);
		assertTrue(((MySourceBean)source).isUserDataSet());
		assertEquals("Local File", source.getTelescope().getName());
		// The 109990..110020 window keeps 110000 and 110010 and drops 115000; they come back
		// ascending though the file lists 110010 first, and the velocity of 5 leaves them
		// unshifted.
		Map<String,SourceDataList> map = derby.getUserSourceDataMap(109990, 110020, source);
		assertEquals(Arrays.asList(file.getName()), sorted(map.keySet()));
		assertEquals(Arrays.asList(110000.0, 110010.0), frequencies(map.get(file.getName())));
		assertEquals(1.5, map.get(file.getName()).get(0).getIntensity().doubleValue(), 0);
	}

	@Test
	public void getEmptySource() throws Exception {
		Source source = derby.getEmptySource("Nothing", 0, 1);
		// Even a range of 0 to 1e6 MHz gives only the "empty" key for a source made without a
		// file.
		assertEquals(Arrays.asList("empty"), sorted(derby.getUserSourceDataMap(0, 1e6, source).keySet()));
	}

	private File write(String name, String text) throws IOException {
		File f = folder.newFile(name);
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	private static List<String> names(List<?> sources) {
		List<String> names = new ArrayList<String>();
		for (Object o : sources) {
			names.add(((Source)o).getName() + "/" + ((Source)o).getTelescope().getName());
		}
		return names;
	}

	private static List<Double> frequencies(SourceDataList list) {
		List<Double> f = new ArrayList<Double>();
		for (SourceData d : list) {
			f.add(d.getFrequency().doubleValue());
		}
		return f;
	}

	/**
	 * Copies before sorting so key sets in any order compare as a list.
	 */
	private static <T extends Comparable<T>> List<T> sorted(java.util.Collection<T> c) {
		List<T> list = new ArrayList<T>(c);
		Collections.sort(list);
		return list;
	}
}
