/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * a species of the Splatalogue catalogue; equal when of the same id.
 */
package org.obtarix.astronomy.data.molecule;

public class Molecule {

	private String id;
	private String splatId;
	private String name;
	private String description;

	public Molecule(String id, String splatId, String name, String description) {
		this.id = id;
		this.splatId = splatId;
		this.name = name;
		this.description = description;
	}

	public String getId() {
		return id;
	}

	public String getSplatId() {
		return splatId;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Molecule && id.equals(((Molecule)o).id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
