/*
 * Builds a SliseModel with no local database. Source, source-data, both recombination, Splatalogue
 * and molecule services all use the Php-named variants. Telescope data is generated, and user
 * source data is read from files.
 */
package org.obtarix.slise.model;

import org.obtarix.astronomy.data.h.HServicesByPhp;
import org.obtarix.astronomy.data.he.HEServicesByPhp;
import org.obtarix.astronomy.data.molecule.MoleculeServicesByPhp;
import org.obtarix.astronomy.data.source.SourceServicesByPhp;
import org.obtarix.astronomy.data.sourcedata.SourceDataServicesByFile;
import org.obtarix.astronomy.data.sourcedata.SourceDataServicesByPhp;
import org.obtarix.astronomy.data.splatalogue.SplatalogueServicesByPhp;
import org.obtarix.astronomy.data.telescope.TelescopeArrayTypeServicesByGeneration;
import org.obtarix.astronomy.data.telescope.TelescopeServicesByGeneration;
import org.obtarix.astronomy.lang.AstronomyException;

public class SliseModelByPhp
 extends SliseModel
{

    /**
     * Calling init here starts the molecule preload thread. Constructing this model therefore
     * begins that background query at once.
     */
    public SliseModelByPhp()
        throws AstronomyException
    {
        init(
            new SourceServicesByPhp(),
            new SourceDataServicesByPhp(),
            new SplatalogueServicesByPhp(),
            new HServicesByPhp(),
            new HEServicesByPhp(),
            new TelescopeServicesByGeneration(),
            new SourceDataServicesByFile(),
            new MoleculeServicesByPhp(),
            new TelescopeArrayTypeServicesByGeneration()
        );
    }

}
