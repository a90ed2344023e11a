/*
 * Opens an embedded Derby database in the given directory and registers a shutdown hook for it. It
 * binds a data source wrapping the single connection into JNDI. The SQL-based services then reach
 * that connection through a JNDI-backed connection factory. Splatalogue and molecule data use
 * Php-named services, telescopes are generated, and user source data comes from files.
 */
package org.obtarix.slise.model;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.obtarix.astronomy.data.h.HServicesBySql;
import org.obtarix.astronomy.data.he.HEServicesBySql;
import org.obtarix.astronomy.data.molecule.MoleculeServicesByPhp;
import org.obtarix.astronomy.data.source.SourceServicesBySql;
import org.obtarix.astronomy.data.sourcedata.SourceDataServicesByFile;
import org.obtarix.astronomy.data.sourcedata.SourceDataServicesBySql;
import org.obtarix.astronomy.data.splatalogue.SplatalogueServicesByPhp;
import org.obtarix.astronomy.data.telescope.TelescopeArrayTypeServicesByGeneration;
import org.obtarix.astronomy.data.telescope.TelescopeServicesByGeneration;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.derby.DerbyShutdownThread;
import org.obtarix.derby.DerbyUrl;
import org.obtarix.naming.spi.FerrisInitialContextFactory;
import org.obtarix.sql.ConnectionFactory;
import org.obtarix.sql.ConnectionFactoryByJndi;
import org.obtarix.sql.DataSourceWithSingleConnection;

public class SliseModelByDerby
 extends SliseModel
{

    public SliseModelByDerby(File databaseDirectory)
        throws AstronomyException,
               InstantiationException,
               IllegalAccessException,
               ClassNotFoundException,
               SQLException,
               NamingException
    {
        // Loads and instantiates the embedded Derby driver before DriverManager is asked for a
        // connection on the next lines.
        Class.forName("org.apache.derby.jdbc.EmbeddedDriver").newInstance();

        DerbyUrl derbyUrl = new DerbyUrl(databaseDirectory);
        Connection conn = DriverManager.getConnection(derbyUrl.getConnectionUrl());

        // Registers a DerbyShutdownThread built from the same URL to run at JVM exit.
        Runtime.getRuntime().addShutdownHook(new DerbyShutdownThread(derbyUrl));

        FerrisInitialContextFactory.init();

        // Every SQL service below is given this one wrapped connection, via the JNDI name.
        DataSourceWithSingleConnection ds = new DataSourceWithSingleConnection(conn);
        InitialContext ctx = new InitialContext();
        ctx.bind("java:comp/env/jdbc/kelly", ds);

        // This name must match the one bound above. If the two differ, the factory cannot look up
        // the data source.
        ConnectionFactory fact = new ConnectionFactoryByJndi("java:comp/env/jdbc/kelly");

        init(
            new SourceServicesBySql(fact),
            new SourceDataServicesBySql(fact),
            new SplatalogueServicesByPhp(),
            new HServicesBySql(fact),
            new HEServicesBySql(fact),
            new TelescopeServicesByGeneration(),
            new SourceDataServicesByFile(),
            new MoleculeServicesByPhp(),
            new TelescopeArrayTypeServicesByGeneration()
        );
    }

}
