/*
 * Shows spectral search results for one or more sources as a JFreeChart XY line chart, and lays
 * catalog lines and modelled profiles over them. A call to plot records the search as either a
 * frequency range or a center and offset, adds the source's series in a color picked by how many
 * sources are plotted, and rebuilds the chart title from every source. The overlay methods query
 * SliseModel or take a CatalogList and add vertical-line series or summed Gaussian curves, and
 * some of them open result frames. The searchRange or searchCenter pair, velocity, velocityRes,
 * the source list and the saved axis bounds are shared by these paths, and the constructor must
 * build the chart before the panels that wrap it.
 */
package org.obtarix.slise.plot;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.obtarix.astronomy.data.catalog.Catalog;
import org.obtarix.astronomy.data.catalog.CatalogList;
import org.obtarix.astronomy.data.h.H;
import org.obtarix.astronomy.data.he.HE;
import org.obtarix.astronomy.data.intensity.IntensityStrategy;
import org.obtarix.astronomy.data.sourcedata.SourceDataList;
import org.obtarix.astronomy.data.splatalogue.Splatalogue;
import org.obtarix.astronomy.data.telescope.TelescopeArrayType;
import org.obtarix.losst.common.model.LosstModel;
import org.obtarix.losst.common.result.ResultFrame;
import org.obtarix.slise.data.source.MySourceBean;
import org.obtarix.slise.jfree.chart.axis.SetNumberAxisRangeDialog;
import org.obtarix.slise.jfree.chart.axis.SetNumberAxisRangeListener;
import org.obtarix.slise.jfree.data.xy.SliseXYSeries;
import org.obtarix.slise.jfree.data.xy.SliseXYSeriesCollection;
import org.obtarix.slise.model.SliseModel;
import org.obtarix.slise.search.SlaimSearchDialog;
import org.obtarix.slise.splatalogue.SelectedMolecule;
import org.obtarix.slise.swing.SliseFrame;
import org.obtarix.swing.ui.ThrowableDialog;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.Range;
import org.jfree.data.xy.XYDataItem;
import org.jfree.data.xy.XYSeries;
import org.jfree.ui.RectangleInsets;

public class PlotFrame extends SliseFrame {
	
	private static Logger log = Logger.getLogger(PlotFrame.class);
	private static final long serialVersionUID = -6406458821884319431L;

	/**
	 * Search bounds as {min, max}; it and searchCenter are never both set by the setters below, so
	 * only one search mode is active.
	 */
	private double[] searchRange;
	/**
	 * Search as {center, offset}; being non-null is what switches on velocity plotting and the red
	 * center line.
	 */
	private double[] searchCenter;
	
	/**
	 * Clearing the other pair keeps the two modes exclusive, which the min and max getters rely on
	 * to choose their branch.
	 */
	private void setSearchRange(double[] freqMinAndFreqMax) {
		this.searchCenter = null;
		this.searchRange = freqMinAndFreqMax;
	}
	
	private void setSearchCenter(double[] centerAndOffset) {
		this.searchRange = null;
		this.searchCenter = centerAndOffset;
	}
	
	/**
	 * In center mode the bound is center minus offset, e.g. {1000, 50} gives 950 here and 1050
	 * from the max getter; with neither pair set this throws NullPointerException.
	 */
	public double getSearchFrequencyMin() {
		return (searchRange != null)? searchRange[0]: searchCenter[0] - searchCenter[1];
	}

	public double getSearchFrequencyMax() {
		return (searchRange != null)? searchRange[1]: searchCenter[0] + searchCenter[1];
	}
	
	// JFreeChart
	private JFreeChart jfreechart;
	private XYPlot xyplot;
	private SliseXYSeriesCollection xyseriescollection;
	private XYItemRenderer xyrenderer;
	private XYLineAndShapeRenderer xylineandshaperenderer;
	private ChartPanel chartPanel;
	
	// InputPanel
	private InputPanel inputPanel;
	
	// SliseModel
	private SliseModel sliseModel;
	
	// LosstModel
	private LosstModel losstModel;
	
	// List of MySourceBean which were searched
	private List<MySourceBean> sources = new LinkedList<MySourceBean>();
	private List<MySourceBean> getSources() {
		return sources;
	}
	
	/**
	 * Axis range in force before the first manual change through the popup menu, kept so Reset can
	 * restore it; null means no manual change is pending.
	 */
	private double[] xAxisBounds;
	private double[] yAxisBounds;
	
	/**
	 * When null, Splatalogue lines and curves are placed by frequency; when set, they are placed
	 * by the computed velocity instead.
	 */
	private TelescopeArrayType telescopeArrayType;
	
	private JPanel contentPanel;
	
	private void setInputPanel() {
		inputPanel = new InputPanel(this);
	}
	/**
	 * Needs jfreechart and inputPanel to exist already, since the ChartPanel wraps the chart and
	 * the input panel is placed under it.
	 */
	private void setFrame() {
		this.setSize(680,520);
		this.setLocation(50,50);
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		chartPanel = new ChartPanel(jfreechart);
        // Must come after the ChartPanel is created, because the axis menus are appended to that
        // panel's own popup menu.
        updatePopupMenu();
		getContentPanel().add(chartPanel, BorderLayout.CENTER);
		getContentPanel().add(inputPanel, BorderLayout.SOUTH);
		getContentPane().add(getContentPanel(), BorderLayout.CENTER);
	}

	/**
	 * Created on first use, so the frame and callers all get the same BorderLayout panel.
	 */
	public JPanel getContentPanel() {
		if (contentPanel == null) {
			contentPanel = new JPanel(new BorderLayout());
		}
		return contentPanel;
	}
	
	private void updatePopupMenu() {
		// The X menu adds the separator, so calling X first puts both axis menus after one
		// separator.
		updatePopupMenuXAxis();
        updatePopupMenuYAxis();
	}

	private void updatePopupMenuXAxis() {
        JPopupMenu result = chartPanel.getPopupMenu();
        result.addSeparator();

        
        JMenu xAxis = new JMenu("X Axis");   
        JMenuItem changeItem = new JMenuItem("Change");
        changeItem.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
        	SetNumberAxisRangeDialog d = new SetNumberAxisRangeDialog(PlotFrame.this);
        	d.setTitle("Set X Axis");
        	d.setSetNumberAxisRangeListener(new SetXAxis());
        	d.setVisible(true);
        }});
        JMenuItem resetItem = new JMenuItem("Reset");
        resetItem.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
        	resetXAxis();
        }});
        xAxis.add(changeItem);
        xAxis.add(resetItem);
        result.add(xAxis);
	}
	
	private void updatePopupMenuYAxis() {
        JPopupMenu result = chartPanel.getPopupMenu();
        
        JMenu yAxis = new JMenu("Y Axis");   
        JMenuItem changeItem = new JMenuItem("Change");
        changeItem.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
        	SetNumberAxisRangeDialog d = new SetNumberAxisRangeDialog(PlotFrame.this);
        	d.setTitle("Set Y Axis");
        	d.setSetNumberAxisRangeListener(new SetYAxis());
        	d.setVisible(true);
        }});
        JMenuItem resetItem = new JMenuItem("Reset");
        resetItem.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
        	resetYAxis();
        }});
        yAxis.add(changeItem);
        yAxis.add(resetItem);
        result.add(yAxis);
	}
	
	/**
	 * Besides the series, also forgets saved axis bounds and plotted sources, so the next plot
	 * restarts the color sequence at black.
	 */
	public void clear() {
		xyseriescollection.removeAllSeries();
		inputPanel.clear();
		xAxisBounds = null;
		yAxisBounds = null;
		getSources().clear();
		setChartTitle("");
	}
	
	private String getXAxisLabel() {return "Frequency (MHz)";}
	private String getYAxisLabel() {return "";}
	
	/**
	 * The "Title" text is only a placeholder; addSourceAndSeries replaces it with the source
	 * names.
	 */
	private void setChart() {
		jfreechart = ChartFactory.createXYLineChart(
			"Title",
			getXAxisLabel(),
			getYAxisLabel(),
			new SliseXYSeriesCollection(),
			PlotOrientation.VERTICAL,
			true,
			true,
			false
		);
		jfreechart.setBackgroundPaint(Color.white);
		jfreechart.removeLegend();
		xyplot = (XYPlot)jfreechart.getPlot();
		xyplot.setBackgroundPaint(Color.WHITE);
		xyplot.setDomainGridlinePaint(Color.GRAY);
		xyplot.setRangeGridlinePaint(Color.GRAY);
		xyplot.setAxisOffset(new RectangleInsets(5D, 5D, 5D, 5D));
		// The cast holds because the chart was created with a SliseXYSeriesCollection dataset just
		// above.
		xyseriescollection = (SliseXYSeriesCollection)xyplot.getDataset();
		xyrenderer = xyplot.getRenderer();
		// The same renderer is kept twice: as XYItemRenderer for series paints and as
		// XYLineAndShapeRenderer for line-only drawing.
		xylineandshaperenderer = (XYLineAndShapeRenderer)xyplot.getRenderer();
		xylineandshaperenderer.setShapesVisible(false);
		xylineandshaperenderer.setDataBoundsIncludesVisibleSeriesOnly(false); // series share keys: bound them all, not the first of each key
		NumberAxis numberaxis = (NumberAxis)xyplot.getRangeAxis();
		numberaxis.setStandardTickUnits(NumberAxis.createStandardTickUnits());
		// Lets the Y axis fit the data instead of always stretching down to zero.
		numberaxis.setAutoRangeIncludesZero(false);
	}

	/**
	 * Draws a line spanning the collection's current Y minimum to maximum; series added later do
	 * not stretch it. The paint is set at the index the new series will take, so it must be set
	 * before addSeries.
	 */
	private void addVerticalLine(double x, Color c) {
		xyrenderer.setSeriesPaint(xyseriescollection.getSeriesCount(), c);
		double min = xyseriescollection.getSeriesYMin();
		double max = xyseriescollection.getSeriesYMax();
		SliseXYSeries xyseries = new SliseXYSeries("line");
		xyseries.add(x, min);
		xyseries.add(x, max);
		xyseriescollection.addSeries(xyseries);
	}
	
	/**
	 * Draws a stick from zero up to y, used to show a line's intensity rather than the data range.
	 */
	private void addVerticalLine(double x, double y, Color c) {
		xyrenderer.setSeriesPaint(xyseriescollection.getSeriesCount(), c);
		SliseXYSeries xyseries = new SliseXYSeries("line");
		xyseries.add(x, 0.0);
		xyseries.add(x, y);
		xyseriescollection.addSeries(xyseries);
	}
	
	private void addChartSeries(SliseXYSeries xyseries, Color c) {
		xyrenderer.setSeriesPaint(xyseriescollection.getSeriesCount(), c);
		xyseriescollection.addSeries(xyseries);
	}
	
	/**
	 * Adds a red line at the search center only in center mode; range searches get no center line.
	 */
	private void setChartCenter() {
		if (searchCenter != null) {
			addVerticalLine(searchCenter[0], Color.red);
		}
	}

	private void setChartTitle(String title) {
		jfreechart.setTitle(title);
	}

	/**
	 * Fails with NullPointerException if the chart title has been removed, since getTitle would
	 * return null.
	 */
	private String getChartTitle() {
		return jfreechart.getTitle().getText();
	}
	
	private void setChartZoom() {
		chartPanel.restoreAutoBounds();
	}

	/// Constructor and friends ///////////////////////////////////////////
	private void setSliseModel(SliseModel sliseModel) {
		this.sliseModel = sliseModel;
	}
	public SliseModel getSliseModel() {
		return this.sliseModel;
	}
	public void setLosstModel(LosstModel losstModel) {
		this.losstModel = losstModel;
	}
	private LosstModel getLosstModel() {
		return this.losstModel;
	}
	
	/**
	 * Order matters: setChart builds the chart that setFrame wraps, and setInputPanel must run
	 * before setFrame adds the panel.
	 */
	public PlotFrame(SliseModel sliseModel, LosstModel losstModel) {
		super("");
		
		setChart();
		setInputPanel();
		setFrame();
		setSliseModel(sliseModel);
		setLosstModel(losstModel);
		
	}
	
	/**
	 * Setting a telescope array type makes plotSplatalogue place its lines and curves by velocity.
	 */
	public PlotFrame(SliseModel sliseModel, LosstModel losstModel, TelescopeArrayType telescopeArrayType) {
		this(sliseModel, losstModel);
		setTelescopeArrayType(telescopeArrayType);
	}

	
	// Plot methods
	private final String getTitle(MySourceBean source) {
		// The telescope name is appended in parentheses only when present and non-empty, e.g.
		// source "S" at telescope "T" gives "S (T)".
		String title = source.getName();
		if (source.getTelescope() != null && source.getTelescope().getName() != null && source.getTelescope().getName().length() > 0) {
			title += " (" + source.getTelescope().getName() + ")";
		}
		return title;
	}
	/**
	 * Adds the source, colors and adds its data series, then rebuilds the title and the input
	 * panel's enabled controls.
	 */
	private void addSourceAndSeries(Map<String,SourceDataList> map, MySourceBean source) {
		// Add the MySourceBean to list of sources
		sources.add(source);
		
		// Set series color
		Color color = null;
		// Color follows the number of sources plotted so far, after this one is added: first
		// black, then orange, green, yellow, magenta, and dark gray from the sixth on.
		switch (getSources().size()) {
			case 1: color = Color.black; break;
			case 2: color = Color.orange; break;
			case 3: color = Color.green; break;
			case 4: color = Color.yellow; break;
			case 5: color = Color.magenta; break;
			default: color = Color.darkGray;
		}
		// Paint is set at the next series index, so it applies to the first series the map adds.
		xyrenderer.setSeriesPaint(xyseriescollection.getSeriesCount(), color);
		
		// Add source series to chart
		xyseriescollection.addSeries(map);
		
		// Generate chart title
		StringBuilder sp = new StringBuilder();
		// Title lists every plotted source joined by ", ", so it grows with each plot on the same
		// frame.
		for (MySourceBean s: sources) {
			if (sp.length() > 0) {sp.append(", ");}
			sp.append(getTitle(s));
		}
		setChartTitle(sp.toString());
		
		// Add center line
		setChartCenter();
		setTitle("Search Results");
		// Frequency shift is offered only for a user data set, and velocity only in center mode.
		inputPanel.setFrequencyShiftEnabled(source.isUserDataSet());
		inputPanel.setVelocityEnabled(searchCenter != null);
	}
	
	// Main plot method
	public void plot(double[] range, double[] center, Map<String,SourceDataList> sourceData, MySourceBean source) {
		// Range wins when both arrays are given; when neither is given only an error dialog is
		// shown and nothing is plotted.
		if (range != null) {
			plotRange(sourceData, range, source);
		} else if (center != null) {
			plotCenter(sourceData, center, source);
		} else {
			new ThrowableDialog(new Exception("Why are both double[] range and double[] center null??"), true);
		}
	}
	
	/**
	 * velocity is the reference velocity for Splatalogue conversions; velocityRes is the sampling
	 * step for the Gaussian curves.
	 */
	private double velocity; private double velocityRes = 0.03;
	public void plot(Map<String,SourceDataList> map, double[] freqMinAndFreqMax, double vel, double velRes, MySourceBean source) {
		plotRange(map, freqMinAndFreqMax, vel, velRes, source);
	}
	/**
	 * Stores the range and velocity settings before adding the series, because plotSplatalogue
	 * later reads them.
	 */
	private void plotRange(Map<String,SourceDataList> map, double[] freqMinAndFreqMax, double vel, double velRes, MySourceBean source) {
		setSearchRange(freqMinAndFreqMax);
		velocity = vel;
		velocityRes = velRes;
		System.out.println(vel + " " + velRes);
		addSourceAndSeries(map, source);
	}
	/**
	 * Uses a reference velocity of 0.0 and a step of 0.03, the same as the field default.
	 */
	private void plotRange(Map<String,SourceDataList> map, double[] freqMinAndFreqMax, MySourceBean source) {
		plotRange(map, freqMinAndFreqMax, 0.0, 0.03, source);
	}
	private void plotCenter(Map<String,SourceDataList> map, double[] centerAndOffset, MySourceBean source) {
		setSearchCenter(centerAndOffset);
		addSourceAndSeries(map, source);
	}

	/**
	 * Passes both search pairs; one of them is null depending on the mode.
	 */
	public void searchSlaim() {
		SlaimSearchDialog dia = new SlaimSearchDialog(this, getLosstModel(), "Slaim Search: " + getChartTitle(), searchRange, searchCenter);
		dia.setVisible(true);
	}
	
	public void plotSlaim(CatalogList matches) {
		try {
			// Each catalog entry becomes a full-height vertical line in the Slaim color before the
			// result list is shown.
			Iterator itr = matches.getIterator();
			while(itr.hasNext()) {
				Catalog cat = (Catalog)itr.next();
				addVerticalLine(cat.getFrequency(), inputPanel.getSlaimColor());
			}
			ResultFrame slaimResults = new ResultFrame("Slaim Overlap: " + getChartTitle(), 3000);
			slaimResults.display(matches);
			slaimResults.setVisible(true);
			slaimResults.toFront();
		} catch (Exception e) {
			e.printStackTrace();
			new ThrowableDialog(e, true);
		}
	}
	
	/**
	 * Replaces earlier overlays with lines and Gaussian curves for the selected molecules between
	 * freqMin and freqMax. Any exception is caught and shown in a ThrowableDialog.
	 */
	public void plotSplatalogue(double freqMin, double freqMax, List<SelectedMolecule> selectedMolecules) {
		
		try { 
         
			// First clear existing lines
			log.info("Remove old series");
			// Matching series are collected first and removed afterwards so the collection is not
			// changed while it is being iterated.
			LinkedList<XYSeries> toRemove = new LinkedList<XYSeries>();
			Iterator itr = xyseriescollection.getSeries().iterator();
			while (itr.hasNext()) {
				XYSeries series = (XYSeries)itr.next();
				Comparable key = series.getKey();
				if (key == null) {continue;}
				String skey = key.toString();
				// Every series whose key starts with "line" is removed, so any earlier vertical
				// lines (Slaim, H, He, frequency, velocity, center) go too; only source data
				// series stay.
				boolean b = skey.startsWith("line") ||
						    skey.startsWith("Splatalogue-g");
				if (b) {
					toRemove.add(series);
				}
			}
			for (XYSeries series: toRemove) {
				xyseriescollection.removeSeries(series);
			}
			
			log.info("Gather species ids");
			List<String> speciesIds = new ArrayList<String>(selectedMolecules.size());
			for (SelectedMolecule molecule: selectedMolecules) {
				speciesIds.add(molecule.getMolecule().getId());
			}
			
			// Maps each molecule id to the index of its first occurrence in selectedMolecules; a
			// repeated id keeps that first index.
			HashMap<String,Integer> map = new HashMap<String,Integer>();
			int index = 0;
			for (SelectedMolecule molecule: selectedMolecules) {
				String id = molecule.getMolecule().getId().toString();
				
				if (map.get(id) == null) {
					map.put(id, index);
					System.out.println(id + " isn't ");
				} else {
					System.out.println(id + " is ");
				}
				index++;
				
			}
			
			log.info("Call web service to get splat data");
			List<Splatalogue> matches = getSliseModel().getSplatalogueData(freqMin, freqMax, speciesIds);
			// With no results the method returns early, so the old overlays stay removed and
			// nothing new is drawn.
			if (matches.size() == 0) {
				JOptionPane.showMessageDialog(this, "No overlapping splatalogue data found.");
				return;
			}
			
			log.info("Set intensity strategy for results");
			for (Splatalogue splatalogue: matches) {
				// The index picks the selected molecule whose temperature, column density and
				// other values feed that result's intensity.
				int ind = map.get(splatalogue.getMolecule().getId());
				splatalogue.setIntensityStrategy(new IntensityStrategyForCH30Hv0(splatalogue, selectedMolecules.get(ind)));
				log.info("Intensity: " + splatalogue.getIntensity());
			}
			
			// Constant used for the frequency-to-velocity conversion below.
			double light = 3.0 * Math.pow(10.0, 5.0); 
			double lsr = velocity;
			double center = (freqMin + freqMax) / 2.0;
			
			// Plot each splatalogue datapoint
			log.info("Add vertical line for each result");
			for (Splatalogue splatalogue: matches) {
				double frequency = splatalogue.getFrequency().doubleValue();
				// vel = lsr - (f - center) / center * light; e.g. center 100000, f 100100 and lsr
				// 0 give 0 - 100 / 100000 * 300000 = -300.
				double vel = lsr - ((frequency - center) / center * light);
				addVerticalLine(getTelescopeArrayType() == null ? frequency : vel, splatalogue.getIntensity().doubleValue(), inputPanel.getSplatalogueColor());
			}
			
			log.info("Gaussian preparation");
			// The velocity bounds swap ends: freqMin gives the upper velocity, e.g. 99000 to
			// 101000 around 100000 with lsr 0 gives upper 3000 and lower -3000.
			double Upper = lsr - ((freqMin - center) / center * light);
			double Lower = lsr - ((freqMax - center) / center * light);
			
			// With the default step of 0.03 a 6000 wide span gives about 200000 samples for each
			// species.
			double step = velocityRes;
			double upper = Upper;
			double lower = Lower;
			log.info("upper: " + upper);
			log.info("lower: " + lower);
			log.info("step:  " + step);
			int c = 0;
			log.info("Gaussian plot");
			// c counts positions in speciesIds, which was built in the same order as
			// selectedMolecules, so selectedMolecules.get(c) is this id's molecule.
			for (String id: speciesIds) {
				log.info("c:" + c + " specieId:" + id);
				Random rand = new Random(); 
				int randi = rand.nextInt(); 
				// The random suffix keeps the series keys distinct, while the "Splatalogue-g"
				// prefix lets later runs and showDataPoints find these curves.
				SliseXYSeries xyseries = new SliseXYSeries("Splatalogue-gaussian " + randi); 
				// Samples the profile from lower to upper; at each velocity the Gaussians of every
				// result for this id are summed, and a point is added only when at least one
				// matched.
				while (lower < upper) {
					Gaussian g = null;
					for (Splatalogue splatalogue: matches) {
						if (id.equals(splatalogue.getMolecule().getId())) {
							double frequency = splatalogue.getFrequency().doubleValue();

							double vel = lsr - ((frequency - center) / center * light);
							Gaussian gg = new Gaussian(
									splatalogue.getIntensity().doubleValue(), 
									vel, 
									selectedMolecules.get(c).getLineWidth().doubleValue(),  
									lower);
							if (g == null) {
								g = gg;
							} else {
								g = g.add(gg);  
							} 
						} 
					}
					if (g != null) { 
						// Without a telescope type the velocity is mapped back to frequency:
						// center - (v - lsr) / light * center, e.g. v = -300 with lsr 0 returns
						// 100100 for center 100000.
						xyseries.add(getTelescopeArrayType() == null ? center - (lower - lsr) / light * center : lower, g.getValue());
					}
					lower = lower + step;
				}
				// Restores the start of the sweep for the next species, since the loop above moved
				// lower up to upper.
				lower = Lower;
				addChartSeries(xyseries, inputPanel.getSplatalogueColor());
				c++;
			}
			 

			// Create a new frame containing the formatted list of splatalogue data
			SplatalogueResultFrame splatalogueResults = new SplatalogueResultFrame("Splatalogue Overlap: " + getChartTitle());
			splatalogueResults.display(matches);
			splatalogueResults.setVisible(true);
			splatalogueResults.toFront();
		} catch(Exception e) {
			e.printStackTrace();
			new ThrowableDialog(e, false);
		}
		
	}

	
	
	 
	/**
	 * Holds one value of intensity * exp(-((x - x0) / (W / 1.665))^2); the argument named
	 * _frequency is x, and the callers pass a velocity for it.
	 */
	class Gaussian {
		private double value;
	
	    // Constructor 
		public Gaussian(
				double _intensity, 
				double _velocity, 
				double _lineWidth, 
				double _frequency) {
		
		/* Gaussian function: g = intensity * exp ( -1 * ((x1 - x0)/(W/1.665))^2 ) 
		 * W: line width
		 * ^2: square
		 * exp: e ^ x(); 
		 * */
			double numerator = _frequency - _velocity;
			// Example: intensity 2, center 10, width 1.665 and x 11 give q = 1 and value 2 *
			// exp(-1), about 0.736.
			double denominator = _lineWidth / 1.665;
			double q = numerator / denominator;
			double exponent = -1.0 *  (Math.pow(q, 2.0));
			double unnorm = Math.exp(exponent);
			value = _intensity * unnorm; 
		} 
		
		/**
		 * Lets add build a result without computing a profile.
		 */
		private Gaussian() {
			
		}
		
		public double getValue() {
			return value;
		}
		
		/**
		 * Returns a new object with the summed value and leaves both operands unchanged.
		 */
		public Gaussian add(Gaussian g){
			Gaussian add = new Gaussian();
			add.value = this.value + g.getValue();
			return add; 
		}
		
	}
	
	/**
	 * Computes a line intensity from the selected molecule's parameters and the Splatalogue
	 * entry's values.
	 */
	class IntensityStrategyForCH30Hv0 implements IntensityStrategy {

		private Splatalogue splatalogue;
		private SelectedMolecule selectedMolecule;
		
		public IntensityStrategyForCH30Hv0(Splatalogue splatalogue, SelectedMolecule selectedMolecule) {
			this.splatalogue = splatalogue;
			this.selectedMolecule = selectedMolecule;
		}
		
		@Override
		public BigDecimal getIntensity() {
			// Becomes ZERO if any of the eleven inputs is missing, and then that is returned
			// instead of a computed value.
			BigDecimal zero = null;
			
			// temperature
			double temperature = 0d;
			if (selectedMolecule.getTemperature() != null) {
				temperature = selectedMolecule.getTemperature().doubleValue();
			} else {zero = BigDecimal.ZERO;}
			
			// column density
			double columnDensity = 0d;
			if (selectedMolecule.getColumnDensity() != null) {
				columnDensity = selectedMolecule.getColumnDensity().doubleValue();
			} else {zero = BigDecimal.ZERO;}
			
			// line width
			double lineWidth = 0d;
			if (selectedMolecule.getLineWidth() != null) {
				lineWidth = selectedMolecule.getLineWidth().doubleValue();
			} else {zero = BigDecimal.ZERO;}
			
			// theta a
			double thetaA = 0d;
			if (selectedMolecule.getThetaA() != null) {
				thetaA = selectedMolecule.getThetaA().doubleValue();
			} else { zero = BigDecimal.ZERO;}
			
			// theta b
			double thetaB = 0d;
			if (selectedMolecule.getThetaB() != null) {
				thetaB = selectedMolecule.getThetaB().doubleValue();
			} else { zero = BigDecimal.ZERO;}
			
			// b
			double b = 0d;
			if (selectedMolecule.getB() != null) {
				b = selectedMolecule.getB().doubleValue();
			} else {zero = BigDecimal.ZERO;}
			
			// frequency
			double freq = 0D;
			if (splatalogue.getFrequency() != null) {
				// The frequency is divided by 1000 before it is cubed in the product below.
				freq = splatalogue.getFrequency().doubleValue() / 1000D;
			} else {zero = BigDecimal.ZERO;}
			
			// eupper
			double eupper = 0D;
			if (splatalogue.getEUpper() != null) {
				eupper = splatalogue.getEUpper().doubleValue();
			} else {zero = BigDecimal.ZERO;}
			
			// sij
			double sij = 0d;
			if (splatalogue.getSij() != null) {
				sij = splatalogue.getSij().doubleValue();
			} else {zero = BigDecimal.ZERO;}
			
			// qc
			double qc = 0d;
			if (splatalogue.getQc() != null) {
				qc = splatalogue.getQc().doubleValue();
			} else {zero = BigDecimal.ZERO;}
			
			// qe
			double qe = 0d;
			if (splatalogue.getQe() != null) {
				qe = splatalogue.getQe().doubleValue();
			} else {zero = BigDecimal.ZERO;}
			
			if (zero != null) {
				return zero;
			}
			
			// The numerator is the product of these nine terms, the constant factors included.
			double[] terms = new double[] {
				8.19672D,
				new BigDecimal("1e-21").doubleValue(),
				b,
				Math.pow(Math.E, -1D * eupper / temperature),
				Math.pow(freq, 3D),
				columnDensity,
				thetaA,
				thetaB,
				sij
			};
			double numerator = 1D;
			for (int i = 0; i < terms.length; i++) {
				numerator *= terms[i];
			}
			// A zero qc or temperature makes arg non-finite, and new BigDecimal(double) throws
			// NumberFormatException for NaN or infinity.
			double denominator = (qc * Math.pow(temperature, qe));
			double arg = numerator / denominator;
			return new BigDecimal(arg);
		}
		
	}
	
	public TelescopeArrayType getTelescopeArrayType() {
		return this.telescopeArrayType;
	}
	private void setTelescopeArrayType(TelescopeArrayType type) {
		this.telescopeArrayType = type;
	}
	
	/**
	 * Queries over the X extent of everything already plotted and draws each result as a
	 * full-height line; with nothing plotted it has no range to use.
	 */
	public void plotHRecomb() {
		try {
			double xmin = xyseriescollection.getSeriesXMin();
			double xmax = xyseriescollection.getSeriesXMax();
			List matches = getSliseModel().getHRecombData(xmin, xmax);
			if (matches.size() == 0) {
				JOptionPane.showMessageDialog(this, "No overlapping H data found.");
				return;
			}
			Iterator itr = matches.iterator();
			while(itr.hasNext()) {
				H di = (H)itr.next();
				addVerticalLine(di.getFrequency().doubleValue(), inputPanel.getHRecombColor());
			}
		} catch(Exception e) {
			e.printStackTrace();
			new ThrowableDialog(e, true);
		}
	}
	
	/**
	 * Works like plotHRecomb but uses the He query and the He color.
	 */
	public void plotHeRecomb() {
		try {
			double xmin = xyseriescollection.getSeriesXMin();
			double xmax = xyseriescollection.getSeriesXMax();
			List matches = getSliseModel().getHERecombData(xmin, xmax);
			if (matches.size() == 0) {
				JOptionPane.showMessageDialog(this, "No overlapping He data found.");
				return;
			}
			Iterator itr = matches.iterator();
			while(itr.hasNext()) {
				HE di = (HE)itr.next();
				addVerticalLine(di.getFrequency().doubleValue(), inputPanel.getHeRecombColor());
			}
		} catch(Exception e) {
			e.printStackTrace();
			new ThrowableDialog(e, true);
		}
	}
	
	/**
	 * Adds one full-height line at the given frequency in the input panel's frequency color.
	 */
	public void plotFrequency(double frequency) {
		addVerticalLine(frequency, inputPanel.getFrequencyColor());
	}

	/**
	 * Adds one line per plotted source, each shifted by that source's own velocity calculation; it
	 * reads searchCenter, so it works only in center mode.
	 */
	public void plotVelocity(double velocity) {
		for (MySourceBean source: getSources()) {
			addVerticalLine(source.getCalculatedVelocity(velocity, searchCenter[0]).doubleValue(), inputPanel.getVelocityColor());
		}
	}
	
	public void showDataPoints() {
		LinkedList<String> lines = new LinkedList<String>();
		
		// Uses the source data series when there are any; otherwise it falls back to a Splatalogue
		// Gaussian curve.
		Map map = xyseriescollection.getSourceDataSeries();
		if (map.isEmpty()) {
			Iterator itr = xyseriescollection.getSeries().iterator();
			while (itr.hasNext()) {
				XYSeries series = (XYSeries)itr.next();
				Comparable key = series.getKey();
				if (key == null) {continue;}
				String skey = key.toString();
				boolean b = skey.startsWith("Splatalogue-g");
				if (b) {
					// Each match replaces the map, so only the last Gaussian series found is
					// listed, under an empty band name.
					map = new HashMap<String,XYSeries>();
					map.put("", series);
				}
			}
		}
		
		for (Object obj: map.keySet()) {
			String band = (String)obj;
			Iterator itr = ((XYSeries)map.get(band)).getItems().iterator();
			while (itr.hasNext()) {
				XYDataItem item = (XYDataItem)itr.next();
				// Each row is X, Y and band, each padded to 15 characters and separated by two
				// spaces.
				lines.add(StringUtils.rightPad(String.valueOf(item.getX()),15,' ') + "  " + StringUtils.rightPad(String.valueOf(item.getY()),15,' ') + "  " + StringUtils.rightPad(String.valueOf(band),15,' '));
			}
		}
		// Column headings come from the current axis labels.
		SourceDataResultFrame sourceResults = new SourceDataResultFrame("Data Points: " + getChartTitle(), xyplot.getDomainAxis().getLabel(), xyplot.getRangeAxis().getLabel(), "Band");
		sourceResults.setIconImage(getIconImage());
		sourceResults.display(lines);
		sourceResults.setVisible(true);
		sourceResults.toFront();
	}
	
	public void print() {
		// Delegates to ChartPanel's print job, which opens the platform's print dialog.
		chartPanel.createChartPrintJob();
	}
	
	/**
	 * Refreshes the data, adds the center line again in center mode, and rescales the axes to the
	 * result.
	 */
	public void refresh() {
		xyseriescollection.refresh();
		setChartCenter();
		chartPanel.restoreAutoBounds();
	}
	
	/**
	 * The collection applies the shift, and the axes are then rescaled to the shifted data.
	 */
	public void setFrequencyShift(double d) {
		xyseriescollection.refreshWithFrequencyShift(d);
		chartPanel.restoreAutoBounds();
	}
	
	
	/**
	 * Sets the X range entered in the dialog, first saving the range in force so Reset can return
	 * to it.
	 */
	class SetXAxis implements SetNumberAxisRangeListener {
		
		@Override
		public void setRange(double lower, double upper) {
			NumberAxis domainAxis = (NumberAxis)xyplot.getDomainAxis();
			// Bounds are saved only on the first change, so after several changes Reset still
			// returns to the range in force before them.
			if (xAxisBounds == null) {
				Range range = domainAxis.getRange();
				xAxisBounds = new double[2];
				xAxisBounds[0] = range.getLowerBound();
				xAxisBounds[1] = range.getUpperBound();
			}
			domainAxis.setRange(lower, upper);
		}
	}
	
	/**
	 * Does nothing unless a manual change was made; afterwards the bounds are cleared so the next
	 * change saves fresh ones.
	 */
	public void resetXAxis() {
		if (xAxisBounds != null) {
			NumberAxis domainAxis = (NumberAxis)xyplot.getDomainAxis();
			domainAxis.setRange(xAxisBounds[0], xAxisBounds[1]);
			xAxisBounds = null;
		}
	}
	
	
	/**
	 * Same as SetXAxis, applied to the Y axis.
	 */
	class SetYAxis implements SetNumberAxisRangeListener {
		@Override
		public void setRange(double lower, double upper) {
			NumberAxis rangeAxis = (NumberAxis)xyplot.getRangeAxis();
			if (yAxisBounds == null) {
				Range range = rangeAxis.getRange();
				yAxisBounds = new double[2];
				yAxisBounds[0] = range.getLowerBound();
				yAxisBounds[1] = range.getUpperBound();
			}
			rangeAxis.setRange(lower, upper);
		}
	}
	
	/**
	 * Same as resetXAxis, applied to the Y axis.
	 */
	public void resetYAxis() {
		if (yAxisBounds != null) {
			NumberAxis rangeAxis = (NumberAxis)xyplot.getRangeAxis();
			rangeAxis.setRange(yAxisBounds[0], yAxisBounds[1]);
			yAxisBounds = null;
		}
	}
	
	
	/**
	 * True only in center mode, matching what addSourceAndSeries tells the input panel.
	 */
	public boolean isVelocityEnabled() {
		if (searchCenter != null) {
			return true;
		}
		return false;
	}
	/**
	 * Reports the input panel's state, which is set from the last source plotted.
	 */
	public boolean isFrequencyShiftEnabled() {
		return inputPanel.isFrequencyShiftEnabled();
	}
	
}
