/*
 * An XYSeries that keeps running minimum and maximum x and y values for the items passed to
 * add(XYDataItem, boolean). Each extent starts at a sentinel: +Double.MAX_VALUE for minimums and
 * -Double.MAX_VALUE for maximums. The isXxxSet methods report whether the matching extent has left
 * its sentinel. The extents only widen as items arrive, and no method in this class narrows them.
 */
package org.obtarix.slise.jfree.data.xy;

import org.jfree.data.xy.XYDataItem;
import org.jfree.data.xy.XYSeries;

public class SliseXYSeries extends XYSeries{

	public SliseXYSeries(Comparable key) {
		super(key);
	}

	public SliseXYSeries(Comparable key, boolean autoSort) {
		super(key, autoSort);
	}

	public SliseXYSeries(Comparable key, boolean autoSort, boolean allowDuplicateXValues) {
		super(key, autoSort, allowDuplicateXValues);
	}

	private static final long serialVersionUID = -3168009005014028297L;

	/**
	 * Sentinels: the first added value is below +MAX_VALUE and above -MAX_VALUE, so it replaces
	 * both sentinels.
	 */
	private double xmin = Double.MAX_VALUE;
	private double xmax = -Double.MAX_VALUE;
	private double ymin = Double.MAX_VALUE;
	private double ymax = -Double.MAX_VALUE;
	
	/**
	 * Updates both x extents, so a single item can set the minimum and the maximum; the first x of
	 * 3.0 makes both 3.0.
	 */
	private void setX(double x){
		setXMin(x);
		setXMax(x);
	}
	
	private void setXMin(double x){
		if(x < xmin){
			xmin = x;
		}
	}
	
	private void setXMax(double x){
		if(x > xmax){
			xmax = x;
		}
	}
	
	private void setY(double y){
		setYMin(y);
		setYMax(y);
	}
	
	private void setYMin(double y){
		if(y < ymin){
			ymin = y;
		}
	}
	
	private void setYMax(double y){
		if(y > ymax){
			ymax = y;
		}
	}
	
	public double getXMax() {
		return xmax;
	}

	/**
	 * Uses Double.compare against the sentinel, so the answer is false until some x above
	 * -Double.MAX_VALUE has been added.
	 */
	public boolean isXMaxSet(){
		if(Double.compare(xmax, -Double.MAX_VALUE) != 0){
			return true;
		}else{
			return false;
		}
	}
	
	public double getXMin() {
		return xmin;
	}
	
	public boolean isXMinSet(){
		if(Double.compare(xmin, Double.MAX_VALUE) != 0){
			return true;
		}else{
			return false;
		}
	}

	public double getYMax() {
		return ymax;
	}
	
	public boolean isYMaxSet(){
		if(Double.compare(ymax, -Double.MAX_VALUE) != 0){
			return true;
		}else{
			return false;
		}
	}

	public double getYMin() {
		return ymin;
	}
	
	public boolean isYMinSet(){
		if(Double.compare(ymin, Double.MAX_VALUE) != 0){
			return true;
		}else{
			return false;
		}
	}

	/* (non-Javadoc)
	 * @see org.jfree.data.xy.XYSeries#add(org.jfree.data.xy.XYDataItem, boolean)
	 */
	@Override
	public void add(XYDataItem item, boolean notify) {
		// Extents are read from the item's Number values before the superclass stores it.
		setX(item.getX().doubleValue());
		setY(item.getY().doubleValue());
		super.add(item, notify);
	}
}
