/*
 * Standalone entry point that opens the Splatalogue search dialog for manual use. It builds the
 * telescope and molecule services, fetches every molecule with findAll, and passes them with the
 * single-dish telescope type into a dialog that has no owner.
 */
package org.obtarix.slise.splatalogue.test;

import org.obtarix.astronomy.data.molecule.MoleculeServicesByPhp;
import org.obtarix.astronomy.data.telescope.TelescopeArrayTypeServices;
import org.obtarix.astronomy.data.telescope.TelescopeArrayTypeServicesByGeneration;
import org.obtarix.slise.splatalogue.SplatalogueSearchDialog;

public class SplatSearchDialogMain {
    public static void main(String [] args) throws Exception{
        TelescopeArrayTypeServices telescopeArrayTypeServices = new TelescopeArrayTypeServicesByGeneration();
        MoleculeServicesByPhp moleculeServices = new MoleculeServicesByPhp();

        SplatalogueSearchDialog searchDialog = new SplatalogueSearchDialog(null,
                moleculeServices.findAll(), 10., 20.,
                telescopeArrayTypeServices.getSingleDish());
        // Closing the dialog disposes it.
        searchDialog.setDefaultCloseOperation(SplatalogueSearchDialog.DISPOSE_ON_CLOSE);
        searchDialog.setVisible(true);
    }
}
