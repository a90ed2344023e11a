/*
 * Makes the factory hand out a new MySourceBean, with its user-data flag, on each getSourceBean
 * call.
 */
package org.obtarix.slise.data.source;

import org.obtarix.astronomy.data.source.SourceBean;
import org.obtarix.astronomy.data.source.SourceFactory;

public class MySourceFactory extends SourceFactory {
    
    public SourceBean getSourceBean() {
	return new MySourceBean();
    }

}
