import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataset;

public class RestabXYPlot {

	/**
	 * Protected Frame (real Swing JFrame)
	 */
	protected JFrame m_frame = null;
	/**
	 * Method to get protected Frame (real Swing JFrame)
	 * @return the protected Frame
	 */
	public JFrame frame() { return m_frame; }
	
	/**
	 * Private options info and debug
	 */
	private boolean info;
	/**
	 * Neither flag is read in this class.
	 */
	private boolean debug;
	/**
	 *  Method to construct XYPlot panel
	 *  @param title for titleString of frame
	 *  @param FileName for the label of data dataset from file
	 */
	public RestabXYPlot(String title, String FileName, XYDataset dataset, String user_xLabel) throws Exception
    {
		titleLabel = "Data File : " + FileName;
		xLabel = "X-Value="+user_xLabel;
		yLabel = "Y-Values";
		// The labels must be set before createChart, which reads them.
		m_chart = createChart(dataset);
	    ChartPanel chartPanel = new ChartPanel(m_chart);
	    chartPanel.setPreferredSize(new Dimension(640, 480));
    	m_frame = new JFrame(title);
		m_frame.setTitle(title);
		// Closing a plot window disposes only that window, unlike the main frames that exit the
		// application.
		m_frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		m_frame.setLayout(new BorderLayout(0, 5));
		m_frame.add(chartPanel, BorderLayout.CENTER);
		m_frame.pack();
		// Passing null centres the frame on screen; it stays hidden until setVisible(true).
		m_frame.setLocationRelativeTo(null);
    }
	
    /**
     *  Method to set XYPlot Frame visible or invisible
     * @param is_visible
     */
    public void setVisible(boolean is_visible)
    {
    	// real Swing JFrame is m_frame, not local frame !
    	m_frame.setVisible(is_visible);
    }

	/**
	 * Private Method to create Chart with dataset and default legend
	 * @param dataset
	 * @return chart
	 */
	private JFreeChart createChart(XYDataset dataset)
	{
	    JFreeChart mychart = ChartFactory.createXYLineChart(
	    		titleLabel,      		// chart title
	            xLabel,            		// x axis label   	        
	            yLabel,            		// y axis label   	
	            dataset,           		// data
	            PlotOrientation.VERTICAL,
	            true,              		// include legend
	            true,              		// tooltips
	            true               		// URLs
	    );

	    mychart.setBackgroundPaint(Color.lightGray);

	    XYPlot myplot = mychart.getXYPlot();
	    myplot.setBackgroundPaint(Color.white);
	    myplot.setDomainGridlinePaint(Color.lightGray);
	    myplot.setRangeGridlinePaint(Color.lightGray);
	    
	    // A fresh renderer replaces the default one, drawing both lines and point shapes.
	    XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer();
	    myplot.setRenderer(renderer);


	    return mychart;
	}

	/**
	 * Swapping in a new axis keeps xLabel but drops any range or settings made on the previous
	 * axis.
	 */
	public void setLogDomainAxis()
	{
		NumberAxis domainAxis = new LogarithmicAxis(xLabel);
		XYPlot myplot = m_chart.getXYPlot();
		myplot.setDomainAxis(domainAxis);	
	}

	/**
	 * A logarithmic range axis cannot show zero or negative y values.
	 */
	public void setLogRangeAxis()
	{
		NumberAxis rangeAxis = new LogarithmicAxis(yLabel);
		XYPlot myplot = m_chart.getXYPlot();
		myplot.setRangeAxis(rangeAxis);
	}

	/**
	 * These linear setters restore the axis type after a log switch, with the stored label.
	 */
	public void setLinearDomainAxis()
	{
		NumberAxis domainAxis = new NumberAxis(xLabel);
		XYPlot myplot = m_chart.getXYPlot();
		myplot.setDomainAxis(domainAxis);	
	}

	public void setLinearRangeAxis()
	{
		NumberAxis rangeAxis = new NumberAxis(yLabel);
		XYPlot myplot = m_chart.getXYPlot();
		myplot.setRangeAxis(rangeAxis);
	}

    /**
     * The chart.
     */
    private JFreeChart m_chart;
    
    // Titre, x et y label
    private String titleLabel;
    private String xLabel;
    private String yLabel;
}
