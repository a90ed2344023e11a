/*
 * Starts the offline search window. It finds a data directory beside the directory that holds this
 * class's jar or class folder, and builds both Derby-backed models from that directory. It then
 * shows a SearchFrame over them. Any failure during startup is shown in a ThrowableDialog instead
 * of being rethrown.
 */
package org.obtarix.slise.main;

import java.io.File;

import org.obtarix.losst.common.model.LosstModelByDerby;
import org.obtarix.slise.model.SliseModelByDerby;
import org.obtarix.slise.search.SearchFrame;
import org.obtarix.swing.ui.ThrowableDialog;

public class Offline {

	public static final void main( String[] args )
		throws Exception {
	    try {
            File f = findFile(Offline.class);
    		new SearchFrame(new SliseModelByDerby(f), new LosstModelByDerby(f)).setVisible(true);
	    }
	    catch (Throwable e) {
	        new ThrowableDialog(e, true);
	    }
	}


    public static final File findFile(Class clazz)
        throws Exception
    {
        String path = clazz.getProtectionDomain().getCodeSource().getLocation().getFile();
        File appJar = new File(path);
        System.out.println("APPJAR: " + appJar);

        // The data directory is two parents up from the code location, plus "data". For example,
        // /app/lib/slise.jar gives /app/lib, then /app, then /app/data.
        File configFile = new File(appJar.getParentFile().getParentFile(), "data");
        String s = configFile.toString();
        // The path comes from a URL, so spaces arrive as %20. Only that escape is turned back into
        // a space before the existence check.
        s = s.replaceAll("%20", " ");
        configFile = new File(s);

        if (!configFile.exists()) {
            throw new Exception("Data directory \"" + configFile + "\" does not exit.");
        }
        return configFile;
    }


}
