/*
 * Turns a map of band name to SourceDataList into SliseXYSeries that share the key
 * "SourceDataSeries" and carry the band name as their description. getSourceDataSeries finds
 * series by that key and maps description to series. The extent getters and both refresh methods
 * all work through that map. The extent getters combine the per-series bounds, refresh re-adds the
 * same series objects, and refreshWithFrequencyShift rebuilds each series with every x moved by a
 * fixed amount.
 */
package org.obtarix.slise.jfree.data.xy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.obtarix.astronomy.data.sourcedata.SourceData;
import org.obtarix.astronomy.data.sourcedata.SourceDataList;
import org.jfree.data.xy.XYDataItem;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class SliseXYSeriesCollection extends XYSeriesCollection {

	private static final long serialVersionUID = -687762587473094892L;

	public void addSeries(Map<String, SourceDataList> map){
		SliseXYSeries xyseries;
		SourceDataList list;
		for(String band : map.keySet()){
			// Auto-sorted by x, with duplicate x values allowed, so repeated frequencies in one
			// band are all kept.
			xyseries = new SliseXYSeries("SourceDataSeries", true, true);
			xyseries.setDescription(band);
			list = map.get(band);
			for(SourceData data : list){
				// Frequency becomes x and intensity becomes y, so the series' x extents are
				// frequency bounds.
				xyseries.add(data.getFrequency().doubleValue(), data.getIntensity().doubleValue());
			}
			this.addSeries(xyseries);
		}
	}

	public Map<String,SliseXYSeries> getSourceDataSeries(){
		Map<String,SliseXYSeries> map = new HashMap<String,SliseXYSeries>();
		for(Iterator<?> itr = getSeries().iterator(); itr.hasNext();){
			XYSeries series = (XYSeries) itr.next();
			Comparable key = series.getKey();
			if(key != null){
				// Series with any other key are skipped. Because the map is keyed by description,
				// two matching series with the same band name leave only the later one.
				if(key.compareTo("SourceDataSeries") == 0){
					map.put(series.getDescription(), (SliseXYSeries) series);
				}
			}
		}
		return map;
	}
	
	public double getSeriesYMin(){
		// With no source-data series this returns Double.MAX_VALUE, the same sentinel
		// SliseXYSeries uses for an unset minimum.
		double d = Double.MAX_VALUE;
		for(SliseXYSeries s : this.getSourceDataSeries().values()){
			if(s.getYMin() < d){
				d = s.getYMin();
			}
		}
		return d;
	}
	
	public double getSeriesYMax(){
		double d = -Double.MAX_VALUE;
		for(SliseXYSeries s : this.getSourceDataSeries().values()){
			if(s.getYMax() > d){
				d = s.getYMax();
			}
		}
		return d;
	}
	
	public double getSeriesXMin(){
		double d = Double.MAX_VALUE;
		for(SliseXYSeries s : this.getSourceDataSeries().values()){
			if(s.getXMin() < d){
				d = s.getXMin();
			}
		}
		return d;
	}
	
	public double getSeriesXMax(){
		double d = -Double.MAX_VALUE;
		for(SliseXYSeries s : this.getSourceDataSeries().values()){
			if(s.getXMax() > d){
				d = s.getXMax();
			}
		}
		return d;
	}
	
	/**
	 * Only source-data series are re-added, so any other series are dropped. The order comes from
	 * a HashMap and may differ from the previous order.
	 */
	public void refresh(){
		Map<String,SliseXYSeries> map = this.getSourceDataSeries();
		this.removeAllSeries();
		for(SliseXYSeries s : map.values()){
			this.addSeries(s);
		}
	}
	
	/**
	 * Reads the current series, so shifts build on each other: two calls with 0.5 move x = 100.0
	 * to 101.0. The new series compute their extents from the shifted values, and y values are
	 * reused unchanged.
	 */
	public void refreshWithFrequencyShift(double d){
		Map<String,SliseXYSeries> old_map = this.getSourceDataSeries();
		this.removeAllSeries();
		Map<String,SliseXYSeries> new_map = new HashMap<String,SliseXYSeries>();
		for(String band : old_map.keySet()){
			SliseXYSeries old_series = old_map.get(band);
			SliseXYSeries new_series = new SliseXYSeries("SourceDataSeries", true, true);
			new_series.setDescription(band);
			new_map.put(band, new_series);
			for(Iterator<?> itr = old_series.getItems().iterator(); itr.hasNext();){
				XYDataItem item = (XYDataItem) itr.next();
				new_series.add(item.getX().doubleValue() + d, item.getY());
			}
			this.addSeries(new_series);
		}
	}
	
}
