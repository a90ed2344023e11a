/*
 * Builds a Swing control strip with three rows, each a label, a text field and a Plot button, for
 * frequency lines, velocities and frequency shift. Next to the rows sit a column of four catalogue
 * plot buttons and a right-aligned group of Data Points, Clear Plot and Print buttons. The
 * constructor's four steps must run in order: the margin insets, then the components, then the
 * sub-panels built from those components, then grid placement of everything. After construction,
 * callers can empty the three fields and enable or disable the velocity and frequency-shift rows
 * as units.
 */
package org.obtarix.slise.plot;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.obtarix.slise.plot.action.DataPointsAction;
import org.obtarix.slise.plot.action.FrequencyShiftAction;
import org.obtarix.slise.plot.action.PlotFrequencyAction;
import org.obtarix.slise.plot.action.PlotHRecombAction;
import org.obtarix.slise.plot.action.PlotHeRecombAction;
import org.obtarix.slise.plot.action.PlotSplatalogueAction;
import org.obtarix.slise.plot.action.PlotVelocityAction;
import org.obtarix.slise.plot.action.PrintAction;
import org.obtarix.slise.plot.action.RefreshAction;
import org.obtarix.slise.plot.action.SearchSlaimAction;

public class InputPanel extends JPanel
{
   private static final long serialVersionUID = 1342529136670784110L;
   private JLabel frequencyLineLabel;
   private JTextField frequencyLineInput;
   private JButton frequencyLineButton;
   
   private JLabel velocityLabel;
   private JTextField velocityInput;
   private JButton velocityButton;
   
   private JLabel frequencyShiftLabel;
   private JTextField frequencyShiftInput;
   private JButton frequencyShiftButton;
   
   private JButton showDataPointsButton;
   private JButton plotSlaimButton;
   private JButton plotSplatalogueButton;
   private JButton plotHRecombButton;
   private JButton plotHeRecombButton;
   private JButton printButton;
   private JButton refreshButton;
   
   /**
    * One blank label serves as the spacer in column 2 of all three rows; a component has only one
    * place in its container, so each later add moves it, leaving it in the frequency-shift row.
    */
   private JLabel spaceLabel;
   
   private JPanel miscButtonPanel;
   private JPanel plotButtonPanel;
   
   /**
    * Every button shares this one Insets instance; it is set in setProperties before
    * createVisualObjects, because setMargin reads it there.
    */
   private Insets buttonMargin;
   
   /**
    * Only the three text fields are emptied; enabled states, button colors and any plots are left
    * as they are.
    */
   public void clear()
   {
      frequencyLineInput.setText("");
      velocityInput.setText("");
      frequencyShiftInput.setText("");
   }
   
   /**
    * Label, field and button switch together so the row is never half enabled; the background
    * comes from getVelocityColor(b), orange when enabled and null when disabled, and a null
    * background makes Swing fall back to the default button color.
    */
   public void setVelocityEnabled(boolean b)
   {
      velocityLabel.setEnabled(b);
      velocityInput.setEnabled(b);
      velocityButton.setEnabled(b);
      velocityButton.setBackground(getVelocityColor(b));
   }
   
   /**
    * No background change here, because the frequency-shift button was never given a custom color.
    */
   public void setFrequencyShiftEnabled(boolean b)
   {
      frequencyShiftLabel.setEnabled(b);
      frequencyShiftInput.setEnabled(b);
      frequencyShiftButton.setEnabled(b);
   }
   
   /**
    * The button's state stands for the whole row, which holds only while setFrequencyShiftEnabled
    * is the sole place that toggles it.
    */
   public boolean isFrequencyShiftEnabled()
   {
      return frequencyShiftButton.isEnabled();
   }
   
   public InputPanel(PlotFrame plotFrame)
   {
      // Grid plan: columns 0 to 3 hold the label, field, spacer and button of rows 0 to 2, column
      // 4 holds the catalogue buttons, and column 5 holds the misc buttons.
      super(new GridBagLayout());
      
      setProperties();
      createVisualObjects(plotFrame);
      groupVisualObjects();
      layoutVisualObjects();
   }
   
   /**
    * Must run after groupVisualObjects, since plotButtonPanel and miscButtonPanel are created
    * there and would still be null before it.
    */
   private void layoutVisualObjects()
   {
      layoutFrequencyLine();
      layoutVelocity();
      layoutFrequencyShift();
      layoutShowDataPoints();
      layoutButtonPanel();
   }
   
   private void layoutFrequencyLine()
   {
      // Each layout method builds fresh constraints, so settings such as gridheight or insets from
      // one row never carry into another.
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx              = 0;
      gbc.gridy              = 0;
      // The label is anchored EAST so its text sits right against the field; the anchor goes back
      // to CENTER for the rest of the row.
      gbc.anchor             = GridBagConstraints.EAST;

      add(frequencyLineLabel, gbc);
      
      gbc.anchor             = GridBagConstraints.CENTER;
      gbc.gridx              = 1;
      gbc.gridy              = 0;

      add(frequencyLineInput, gbc);
      
      gbc.gridx              = 2;
      gbc.gridy              = 0;
      
      add(spaceLabel, gbc);
      
      gbc.gridx              = 3;
      gbc.gridy              = 0;
      
      add(frequencyLineButton, gbc);
      
   }
   
   private void layoutVelocity()
   {
      GridBagConstraints gbc = new GridBagConstraints();
      // RELATIVE marks this row as next-to-last in its columns, and the frequency-shift row uses
      // REMAINDER to mark itself as the last.
      gbc.gridheight         = GridBagConstraints.RELATIVE;
      gbc.gridx              = 0;
      gbc.gridy              = 1;
      gbc.anchor             = GridBagConstraints.EAST;
      
      add(velocityLabel, gbc);
      
      gbc.anchor             = GridBagConstraints.CENTER;
      gbc.gridx              = 1;
      gbc.gridy              = 1;
      
      add(velocityInput, gbc);
      
      gbc.gridx              = 2;
      gbc.gridy              = 1;
      
      add(spaceLabel, gbc);
      
      gbc.gridx              = 3;
      gbc.gridy              = 1;
      
      add(velocityButton, gbc);
   }
   
   private void layoutFrequencyShift()
   {
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridheight         = GridBagConstraints.REMAINDER;
      gbc.gridx              = 0;
      gbc.gridy              = 2;
      gbc.anchor             = GridBagConstraints.EAST;
      
      add(frequencyShiftLabel, gbc);
      
      gbc.anchor             = GridBagConstraints.CENTER;
      gbc.gridx              = 1;
      gbc.gridy              = 2;
      
      add(frequencyShiftInput, gbc);
      
      gbc.gridx              = 2;
      gbc.gridy              = 2;
      
      add(spaceLabel, gbc);
      
      gbc.gridx              = 3;
      gbc.gridy              = 2;
      
      add(frequencyShiftButton, gbc);
   }
   
   private void layoutShowDataPoints()
   {
      GridBagConstraints gbc = new GridBagConstraints();
      // Column 4 spans four rows to hold the stacked catalogue buttons.
      gbc.gridx              = 4;
      gbc.gridy              = 0;
      gbc.gridheight         = 4;
      gbc.anchor             = GridBagConstraints.CENTER;
      gbc.fill               = GridBagConstraints.HORIZONTAL;
      // This is the only nonzero weightx in the panel, so all extra width goes to column 4 and its
      // buttons stretch horizontally; the value 90 would matter only against other weights.
      gbc.weightx            = 90d;
      // Keeps 10 pixels of space on the left and right of the catalogue buttons.
      gbc.insets             = new Insets(0, 10, 0, 10);
            
      add(plotButtonPanel, gbc);
   }
   
   private void layoutButtonPanel()
   {
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx              = 5;
      gbc.gridy              = 0;
      // The misc group spans the three input rows and is anchored EAST, so it hugs the right edge
      // of column 5.
      gbc.gridheight         = 3;
      gbc.anchor             = GridBagConstraints.EAST;
      
      add(miscButtonPanel, gbc);
      
   }
   
   private void groupVisualObjects()
   {
      // FlowLayout.RIGHT keeps the three buttons in a single row pushed to the right.
      miscButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      miscButtonPanel.add(showDataPointsButton);
      miscButtonPanel.add(refreshButton);
      miscButtonPanel.add(printButton);
      
      // Four rows by one column gives each catalogue button an equal-height slot, in the order
      // they are added below.
      plotButtonPanel = new JPanel(new GridLayout(4, 1));
      plotButtonPanel.add(plotSlaimButton);
      plotButtonPanel.add(plotHRecombButton);
      plotButtonPanel.add(plotHeRecombButton);
      plotButtonPanel.add(plotSplatalogueButton);
      
   }
   
   /**
    * Each input field and its Plot button get separate action instances built over the same field,
    * so pressing Enter in the field and clicking the button run the same plot on the same text;
    * plotFrame is passed only to the Splatalogue action.
    */
   private void createVisualObjects(PlotFrame plotFrame)
   {
      frequencyLineLabel     = new JLabel(" Frequency Line: ");
      // The argument 8 is a column-count hint for the field's preferred width, not a character
      // limit.
      frequencyLineInput     = new JTextField( 8);
      frequencyLineInput.addActionListener(new PlotFrequencyAction(frequencyLineInput));
      frequencyLineInput.setToolTipText("A comma-separated list of frequency lines.");
      
      frequencyLineButton    = new JButton("Plot");
      frequencyLineButton.addActionListener(new PlotFrequencyAction(frequencyLineInput));
      frequencyLineButton.setBackground(getFrequencyColor());
      setMargin(frequencyLineButton);
      
      frequencyShiftLabel    = new JLabel(" Frequency Shift: ");
      frequencyShiftInput    = new JTextField( 8);
      frequencyShiftInput.addActionListener(new FrequencyShiftAction(frequencyShiftInput));
      frequencyShiftInput.setToolTipText("Frequency Shift");
      
      frequencyShiftButton   = new JButton("Plot");
      frequencyShiftButton.addActionListener(new FrequencyShiftAction(frequencyShiftInput));
      setMargin(frequencyShiftButton);
      
      velocityLabel          = new JLabel("Velocity: ");
      velocityInput          = new JTextField( 8);
      velocityInput.addActionListener(new PlotVelocityAction(velocityInput));
      velocityInput.setToolTipText("A comma separated list of velocities");
      
      velocityButton         = new JButton("Plot");
      velocityButton.addActionListener(new PlotVelocityAction(velocityInput));
      velocityButton.setBackground(getVelocityColor());
      setMargin(velocityButton);
      
      showDataPointsButton   = new JButton("Data Points");
      showDataPointsButton.addActionListener(new DataPointsAction());
      setMargin(showDataPointsButton);
      
      plotSlaimButton        = new JButton("Slaim");
      plotSlaimButton.addActionListener(new SearchSlaimAction());
      plotSlaimButton.setBackground(getSlaimColor());
      // White text keeps the label readable on the blue background.
      plotSlaimButton.setForeground(Color.WHITE);
      setMargin(plotSlaimButton);
      
      plotSplatalogueButton  = new JButton("Splatalogue");
      plotSplatalogueButton.addActionListener(new PlotSplatalogueAction(plotFrame));
      plotSplatalogueButton.setBackground(getSplatalogueColor());
      setMargin(plotSplatalogueButton);
      
      plotHRecombButton      = new JButton("H Recomb");
      plotHRecombButton.addActionListener(new PlotHRecombAction());
      plotHRecombButton.setBackground(getHRecombColor());
      setMargin(plotHRecombButton);
      
      plotHeRecombButton     = new JButton("He Recomb");
      plotHeRecombButton.addActionListener(new PlotHeRecombAction());
      plotHeRecombButton.setBackground(getHeRecombColor());
      setMargin(plotHeRecombButton);
      
      printButton            = new JButton("Print");
      printButton.addActionListener(new PrintAction());
      setMargin(printButton);
      
      refreshButton          = new JButton("Clear Plot");
      refreshButton.addActionListener(new RefreshAction());
      setMargin(refreshButton);
      
      spaceLabel             = new JLabel(" ");
   }
   
   public Color getFrequencyColor()
   {
      return Color.GREEN;
   }
   
   public Color getVelocityColor()
   {
      return Color.ORANGE;
   }
   
   /**
    * Used by setVelocityEnabled: true gives orange, false gives null so the disabled button drops
    * the custom color.
    */
   public Color getVelocityColor(boolean b)
   {
      return (b?Color.ORANGE:null);
   }
   
   public Color getSlaimColor()
   {
      return Color.BLUE;
   }
   
   public Color getSplatalogueColor()
   {
      return Color.magenta;
   }
   
   public Color getHRecombColor()
   {
      return Color.PINK;
   }
   
   public Color getHeRecombColor()
   {
      return Color.YELLOW;
   }
   
   private void setProperties()
   {
      // Button padding is 2 pixels top and bottom and 5 pixels left and right.
      buttonMargin = new Insets(2, 5, 2, 5);
   }
   
   private void setMargin(AbstractButton button)
   {
      button.setMargin(buttonMargin);
   }
}
