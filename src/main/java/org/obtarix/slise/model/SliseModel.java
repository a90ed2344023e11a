/*
 * Holds a set of data services supplied by subclasses and answers search queries by delegating to
 * them. A subclass constructor must call init before any getter is used. init also starts a
 * background thread that loads the molecule list, and getMoleculesAvailable later waits for that
 * thread. Source-data queries are grouped into maps keyed by band, and user sources are built
 * through SourceFactory with telescopes looked up by name.
 */
package org.obtarix.slise.model;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.obtarix.astronomy.data.h.HServices;
import org.obtarix.astronomy.data.he.HEServices;
import org.obtarix.astronomy.data.molecule.MoleculeServices;
import org.obtarix.astronomy.data.source.Source;
import org.obtarix.astronomy.data.source.SourceFactory;
import org.obtarix.astronomy.data.source.SourceServices;
import org.obtarix.astronomy.data.sourcedata.SourceData;
import org.obtarix.astronomy.data.sourcedata.SourceDataList;
import org.obtarix.astronomy.data.sourcedata.SourceDataServices;
import org.obtarix.astronomy.data.splatalogue.Splatalogue;
import org.obtarix.astronomy.data.splatalogue.SplatalogueServices;
import org.obtarix.astronomy.data.telescope.Telescope;
import org.obtarix.astronomy.data.telescope.TelescopeArrayType;
import org.obtarix.astronomy.data.telescope.TelescopeArrayTypeServices;
import org.obtarix.astronomy.data.telescope.TelescopeServices;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.math.BigDecimalTools;
import org.obtarix.slise.data.source.MySourceBean;

/**
 * Until init has run, every service field is null, so each query method would fail with a
 * NullPointerException.
 */
public abstract class SliseModel {

    private SourceServices          sourceServices;
    private SourceDataServices      sourceDataServices;
    private SplatalogueServices     splatalogServices;
    private HServices               hServices;
    private HEServices              heServices;
    private TelescopeServices       telescopeServices;
    private SourceDataServices      userSourceDataServices;
    private MoleculeServices        moleculeServices;
    private TelescopeArrayTypeServices telescopeArrayTypeServices;
    /**
     * Created and started by init, and read only after getMoleculesAvailable has joined it.
     */
    private PreloadMoleculesThread  preloadMoleculesThread;
    /**
     * Stays null until setSourceClientIds is called, and is handed to findByClient exactly as
     * stored.
     */
    private List<String>                 sourceClientIds;


    /**
     * Loads the molecule list once, off the caller's thread. Either the list or the
     * AstronomyException is kept for later reading. Because the reader joins the thread first, the
     * join makes these plain fields visible without further synchronization.
     */
    private class PreloadMoleculesThread
        extends Thread
    {
        private List  moleculesAvailable = null;
        private AstronomyException exception;


        public void run() {
            try {
                System.out.println("PRELOADING molecules available - START");
                // Only AstronomyException is caught. Any other exception ends the thread with both
                // the list and the exception still null, so getList then returns null.
                moleculesAvailable = moleculeServices.findAll();
                System.out.println("PRELOADING molecules available - COMPLETE");
            } catch (AstronomyException e) {
                System.out.println("PRELOADING molecules available - EXCEPTION");
                exception = e;
            }
        }


        public boolean hasException() {
            if (exception != null) {
                return true;
            }
            return false;
        }


        public AstronomyException getException() {
            return exception;
        }

        public List getList() {
            return moleculesAvailable;
        }
    }


    protected SliseModel() {
    }


    protected SliseModel init(
            SourceServices          sourceServices,
            SourceDataServices      sourceDataServices,
            SplatalogueServices     splatalogServices,
            HServices               hServices,
            HEServices              heServices,
            TelescopeServices       telescopeServices,
            SourceDataServices      userSourceDataServices,
            MoleculeServices        moleculeServices,
            TelescopeArrayTypeServices telescopeArrayTypeServices
        )
    {
        // Sets a JVM-wide system property naming MySourceFactory, before any service is stored.
        // Every later model instance shares the value. getUserSource and getEmptySource cast
        // SourceFactory results to MySourceBean.
        System.setProperty(
            "org.obtarix.astronomy.data.source.SourceFactory", 
            "org.obtarix.slise.data.source.MySourceFactory"
        );

        this.sourceServices           = sourceServices;
        this.sourceDataServices       = sourceDataServices;
        this.splatalogServices        = splatalogServices;
        this.hServices                = hServices;
        this.heServices               = heServices;
        this.telescopeServices        = telescopeServices;
        this.userSourceDataServices   = userSourceDataServices;
        this.moleculeServices         = moleculeServices;
        this.telescopeArrayTypeServices = telescopeArrayTypeServices;
        
        // Each call to init starts a new preload thread. The molecule query then runs alongside
        // the rest of construction and UI startup.
        this.preloadMoleculesThread = new PreloadMoleculesThread();
        this.preloadMoleculesThread.start();

        return this;
    }


    /**
     * Copies the list, so later changes to the caller's list do not alter the client filter. A
     * null argument clears the filter back to null.
     */
    public SliseModel setSourceClientIds(List<String> clientIds) {
        if (clientIds == null) {
            sourceClientIds = null;
        }
        else {
            sourceClientIds = new ArrayList<String>(clientIds.size());
            sourceClientIds.addAll(clientIds);
        }
        return this;
    }


    public List getSourceList()
        throws AstronomyException
    {
        return sourceServices.findByClient(sourceClientIds);
    }


    /**
     * Groups matches by band, filing a null band under the key "null". For example, bands "3", "3"
     * and null give {"3": two items, "null": one item}. With no matches, the map holds one entry,
     * "empty", mapped to the empty result list.
     */
    public Map<String,SourceDataList> getSourceDataMap(double minFreq, double maxFreq, Source source)
        throws AstronomyException
    {
        // The single source is wrapped in a one-element array because the service takes an array
        // of sources.
        SourceDataList  all = sourceDataServices.findByFrequency(minFreq, maxFreq, new Source[] { source });
        Map<String,SourceDataList> map = new HashMap<String,SourceDataList>();
        SourceDataList list;
        String band;

        if (!all.isEmpty()) {
            for (SourceData data : all) {
                band = data.getBand();
                if (band == null) {
                    band = "null";
                }
                list = map.get(band);
                if (list == null) {
                    list = new SourceDataList();
                    map.put(band, list);
                }
                list.add(data);
            }
            return map;
        }

        // Callers therefore never get an empty map. An empty result is reported through this one
        // key instead.
        map.put("empty", all);
        return map;
    }


    public List<Splatalogue> getSplatalogueData( double minFreq, double maxFreq, List<String> speciesIds)
            throws AstronomyException {
        return splatalogServices.findByFrequency(minFreq, maxFreq, speciesIds);
    }


    public List getHRecombData(double minFreq, double maxFreq)
        throws AstronomyException
    {
        return hServices.findByFrequency(minFreq, maxFreq);
    }


    public List getHERecombData(double minFreq, double maxFreq)
        throws AstronomyException
    {
        return heServices.findByFrequency(minFreq, maxFreq);
    }


    /**
     * Builds a source whose data path is the given file, with its velocity converted to BigDecimal
     * and the "Local File" telescope. It is then flagged as a user data set. If SourceFactory
     * returns something other than a MySourceBean, the cast throws ClassCastException.
     */
    public Source getUserSource(File sourceDataFile, String name, double velocityKmSec, double freqencyMultiplier)
            throws AstronomyException
    {
        MySourceBean   s;

        s = (MySourceBean)SourceFactory.getSource(
            sourceDataFile.getPath(),
            name,
            "",
            BigDecimalTools.getBigDecimal(velocityKmSec),
            getUserTelescope(),
            freqencyMultiplier
        );

        s.setUserDataSet(true);

        return s;
    }


    /**
     * Works like getUserSource, but backs the source with a new empty temporary file. An
     * IOException from creating that file is rethrown unchecked as a RuntimeException.
     */
    public Source getEmptySource(String name, double velocityKmSec, double freqencyMultiplier)
            throws AstronomyException
    {
        MySourceBean   s;
        File f = null;

        try {
            f = File.createTempFile("SLiSE_Empty_Data_File-", ".txt");
            // The temporary file is deleted when the JVM exits, so each call leaves a file on disk
            // until then.
            f.deleteOnExit();
        }
        catch (IOException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        
        s = (MySourceBean)SourceFactory.getSource(
            f.getPath(),
            name,
            "",
            BigDecimalTools.getBigDecimal(velocityKmSec),
            getEmptyTelescope(),
            freqencyMultiplier
        );

        s.setUserDataSet(true);

        return s;
    }
    
    
    private Telescope getUserTelescope()
        throws AstronomyException
    {
        return telescopeServices.getTelescope("Local File");
    }

    private Telescope getEmptyTelescope()
        throws AstronomyException
    {
        return telescopeServices.getTelescope("");
    }

    
    /**
     * Same grouping and "empty" rule as getSourceDataMap, but over the user source-data service.
     * Both subclasses in this package supply the file-based service here.
     */
    public Map<String,SourceDataList> getUserSourceDataMap(double minFreq, double maxFreq, Source source)
        throws AstronomyException
    {
        SourceDataList  all = userSourceDataServices.findByFrequency(minFreq, maxFreq, new Source[] { source });
        Map<String,SourceDataList> map = new HashMap<String,SourceDataList>();
        SourceDataList list;
        String band;

        if (!all.isEmpty()) {
            for (SourceData data : all) {
                band = data.getBand();
                if (band == null) {
                    band = "null";
                }
                list = map.get(band);
                if (list == null) {
                    list = new SourceDataList();
                    map.put(band, list);
                }
                list.add(data);
            }
            return map;
        }

        map.put("empty", all);
        return map;
    }


    /**
     * Blocks until the preload thread has ended. Joining a finished thread returns at once, so
     * repeated calls give the same list without reloading. A stored exception is rethrown on every
     * call. An interrupt while waiting becomes a RuntimeException.
     */
    public List getMoleculesAvailable()
        throws AstronomyException
    {
        try {
            preloadMoleculesThread.join();
        }
        catch (InterruptedException e) {
            throw new RuntimeException("Problem waiting for PreloadMoleculesThread to die.", e);
        }

        if (preloadMoleculesThread.hasException()) {
            throw preloadMoleculesThread.getException();
        }
        return preloadMoleculesThread.getList();
    }


    public TelescopeArrayType getArrayTelescopeType()
        throws AstronomyException
    {
        return telescopeArrayTypeServices.getArray();
    }


    public TelescopeArrayType getSingleDishTelescopeType()
        throws AstronomyException
    {
        return telescopeArrayTypeServices.getSingleDish();
    }

}
