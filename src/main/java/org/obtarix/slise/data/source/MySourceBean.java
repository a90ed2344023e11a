/*
 * Adds to the library's source bean a flag telling whether the data set came from the user; each
 * new bean starts with it false.
 */
package org.obtarix.slise.data.source;

import org.obtarix.astronomy.data.source.SourceBean;

public class MySourceBean extends SourceBean {

    private boolean isUserDataSet;
    
    public MySourceBean() {
	super();
	
	setUserDataSet(false);
    }
    
    public boolean isUserDataSet() {
        return isUserDataSet;
    }

    public void setUserDataSet(boolean isUserDataSet) {
        this.isUserDataSet = isUserDataSet;
    }

}
