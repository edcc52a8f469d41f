/*
 * A Swing form that loads a tabulated RESTAB file into a JFreeChart series collection and lets the
 * user choose points (P), one X column and several Y columns. The user can then draw the chosen
 * columns as a plain or stacked XY plot, or export them. loadDataSetFromFile reads the whole
 * dataset, and getLabels fills the three lists from it. extractDataSet builds a plain collection
 * and a cumulative collection from the current selections, and DrawFigure or exportDataSetToFile
 * uses them. Selection arrays, label arrays and the MIN/MAX fields are shared;
 * getXRescale/getYRescale copy the fields into labels, and updateMinMaxInfo parses the labels
 * back. The components created in initButtonSet must exist before any load, draw or export runs,
 * because those methods write into them.
 */
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.filechooser.FileFilter;

import net.java.dev.designgridlayout.DesignGridLayout;

import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class DataExplorer extends EssaiFrame {

	/**
	 * <p>
	 * <b>DataExplorer </b> est une interface Java permettant de visualiser des
	 * données au format Arxim avec des fichiers d'extension RESTAB
	 * <p>
	 * <b>Methode. </b> Interface graphique pour l'étude et la visualisation des
	 * données
	 * <p>
	 * 
	 * @see RestabXYPlot
	 */

	// ======= VARIABLES =======

	// Dataset
	private XYSeriesCollection myRestabExtractDataset,
			myRestabExtractStackedDataset;
	/**
	 * The dataset as read from the file. Each series is one column, and item i of every series is
	 * point i. extractDataSet reads it with getYValue(column, point), so only the Y values of its
	 * items are used.
	 */
	private XYSeriesCollection myRestabFullDataset;

	// Initial

	private String[] XLABEL = { "VAR" }; // default
	/**
	 * Y labels start as the same array as the X labels; getLabels later gives both lists one
	 * shared array again.
	 */
	private String[] YLABEL = XLABEL;
	/**
	 * Point numbers shown in the P list; getLabels replaces them with 0..n-1 for the loaded file.
	 */
	private Integer[] PLABEL = { 1 };
	private String[] SCALECHOICE = { "Linear", "Logarithm" };

	/**
	 * Axis extremes. extractDataSet overwrites them with the extremes of the extracted data, and
	 * they are also shown in the min/max labels.
	 */
	private Double XMIN = 0.0;
	private Double XMAX = 1.0;
	private Double YMIN = 0.0;
	private Double YMAX = 1.0;

	/**
	 * Current selections, copied from the three lists by updateListInfo; the default length-one
	 * arrays hold index 0.
	 */
	private int[] XSELECTINDEX = new int[1];
	private int[] YSELECTINDEX = new int[1];
	private int[] PSELECTINDEX = new int[1];

	/**
	 * Selections restored by the Select buttons. The X array stays {0}; getLabels replaces the two
	 * ALL arrays with every index of the loaded file.
	 */
	private int[] XSELECTINDEXZERO = new int[1];
	private int[] YSELECTINDEXALL = new int[1];
	private int[] PSELECTINDEXALL = new int[1];

	/**
	 * Selection counts that bound the loops in extractDataSet. updateListInfo refreshes them
	 * together with the index arrays.
	 */
	private Integer XSELECTSIZE = XSELECTINDEX.length;
	private Integer YSELECTSIZE = YSELECTINDEX.length;
	private Integer PSELECTSIZE = PSELECTINDEX.length;

	/**
	 * Directory and name of the input file; the directory is the chooser's starting folder, and
	 * the name is passed to RestabXYPlot.
	 */
	private String DATAPATHFILENAME = "";
	private String DATAFILENAME = "";

	/**
	 * Computed once from the empty input strings, so the export name starts as ".export".
	 * loadDataSetFromFile recomputes both.
	 */
	private String DATAEXPORTPATHFILENAME = DATAPATHFILENAME;
	private String DATAEXPORTFILENAME = DATAFILENAME + ".export";

	// Panel

	private JButton myBrowseButton, myBrowseExportButton;

	private JButton myDrawButton, myDrawStackedButton;

	private JButton myPSelectAllButton;
	private JButton myXSelectZeroButton;
	private JButton myYSelectAllButton;

	private JButton myLoadDataButton, myExportButton;

	/**
	 * Drop target on the frame's root pane that feeds the input file field.
	 */
	private FileDrop myFileDropper;

	private JList xlist;
	private JScrollPane myXListPanel;
	private JLabel myXSelectSizeLabel;

	private JList plist;
	private JScrollPane myPListPanel;
	private JLabel myPSelectSizeLabel;

	private JList ylist;
	private JScrollPane myYListPanel;
	private JLabel myYSelectSizeLabel;

	private JTextField myDataFileNameText;
	private JTextField myDataExportFileNameText;

	private JLabel myXMinText, myYMinText, myXMaxText, myYMaxText;
	private JComboBox myXScaleComboBox, myYScaleComboBox;
	private JButton myXRescaleButton, myYRescaleButton;

	/**
	 * The single plot window kept by DrawFigure; each draw replaces it.
	 */
	private RestabXYPlot myXYPlot;
	/**
	 * Screen location and size used for the next plot window.
	 */
	private Point myXYPlotLocation;
	private Dimension myXYPlotSize;

	/**
	 * Builds the form through createFrame, inherited from EssaiFrame, with the given title.
	 */
	public static void main(String[] argv) throws Exception {

		System.out.println("Test Explore");

		DataExplorer myFrame = new DataExplorer();
		myFrame.createFrame("Data Explorer");

	}

	public JSeparator separator() {
		return new JSeparator();
	}

	public JButton button(String text) {
		return new JButton(text);
	}

	public JLabel label(String label) {
		return new JLabel(label);
	}

	public JTextField field(String text) {
		return new JTextField(text);
	}

	/**
	 * The no-argument helpers give each component a fixed placeholder text.
	 */
	public JButton button() {
		return button("Button");
	}

	public JLabel label() {
		return label("Label");
	}

	public JTextField field() {
		return field("Text");
	}

	/**
	 * Slider over 0..100 starting at 50, with labelled ticks every 20.
	 */
	public JSlider slider(int orientation) {

		final JSlider slider = new JSlider(orientation, 0, 100, 50);
		slider.setMajorTickSpacing(20);
		slider.setPaintTicks(true);
		slider.setPaintLabels(true);

		return slider;
	}

	public JScrollPane textarea(String content) {

		final JTextArea area = new JTextArea(3, 10);
		area.setText(content);

		return new JScrollPane(area);
	}

	/**
	 * Single selection keeps at most one X column; the list starts on index 0 so an X column is
	 * chosen by default.
	 */
	private JScrollPane myXList() {
		xlist = new JList(XLABEL);
		xlist.setSelectedIndices(XSELECTINDEXZERO);

		xlist.setVisibleRowCount(10);
		xlist.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		return new JScrollPane(xlist);
	}

	/**
	 * The Y list keeps JList's default multiple-interval selection, so several Y columns can be
	 * stacked; it starts with every index selected.
	 */
	private JScrollPane myYList() {
		ylist = new JList(YLABEL);
		ylist.setVisibleRowCount(10);
		ylist.setSelectedIndices(YSELECTINDEXALL);
		return new JScrollPane(ylist);
	}

	/**
	 * The P list also allows multiple selection, so any subset of points can be extracted.
	 */
	private JScrollPane myPList() {
		plist = new JList(PLABEL);
		plist.setSelectedIndices(PSELECTINDEXALL);
		plist.setVisibleRowCount(10);
		return new JScrollPane(plist);
	}

	/**
	 * The order matters: initButtonSet creates every component that initFrameLayout places in the
	 * grid.
	 */
	public void build(DesignGridLayout layout) {

		initButtonSet();

		initFrameLayout(layout);
	}

	private void initButtonSet() {

		// --------------
		myFileDropper = new FileDrop(null, frame().getRootPane(),
				new FileDrop.Listener() {
					// Only the first dropped file is used. It fills the path field and stores its
					// directory and name, but nothing is loaded until Load Data is pressed.
					public void filesDropped(File[] files) {
						System.out.println("Call FileDrop Action");

						String PathFileName = files[0].getParent();
						String FileName = files[0].getName();
						System.out.println("FileName : " + PathFileName
								+ FileName);

						DATAPATHFILENAME = PathFileName;
						DATAFILENAME = FileName;
						myDataFileNameText.setText(files[0].getPath());

					}
					// end filesDropped
				}); // end FileDrop.Listener

		// --------------

		myBrowseButton = new JButton(new BrowseAction("Browse"));
		// Each button wraps one of the inner actions below, and the action's name becomes the
		// button text.
		myBrowseExportButton = new JButton(new BrowseExportAction("Browse"));

		myPSelectAllButton = new JButton(new PSelectAllAction("P Select All"));
		myXSelectZeroButton = new JButton(new XSelectZeroAction("X Select Zero"));
		myYSelectAllButton = new JButton(new YSelectAllAction("Y Select All"));

		myLoadDataButton = new JButton(new LoadDataAction(">> Load Data"));

		myDrawButton = new JButton(new DrawAction(">> Draw"));
		myDrawStackedButton = new JButton(new DrawStackedAction(">> Draw Stacked"));

		myExportButton = new JButton(new ExportAction(">> Export"));

		// The path fields start from the field defaults: empty for input, ".export" for export.
		myDataFileNameText = field(DATAFILENAME);
		myDataExportFileNameText = field(DATAEXPORTFILENAME);

		myPSelectSizeLabel = label("NB ITEM =" + PSELECTSIZE);
		myXSelectSizeLabel = label("NB ITEM =" + XSELECTSIZE);
		myYSelectSizeLabel = label("NB ITEM =" + YSELECTSIZE);

		// The lists must be created here, because getLabels and updateListInfo later write to and
		// read from them directly.
		myXListPanel = myXList();
		myPListPanel = myPList();
		myYListPanel = myYList();

		myXMinText = label(XMIN.toString());
		myYMinText = label(YMIN.toString());
		myXMaxText = label(XMAX.toString());
		myYMaxText = label(YMAX.toString());

		myXScaleComboBox = new JComboBox(SCALECHOICE);
		myYScaleComboBox = new JComboBox(SCALECHOICE);

		myXRescaleButton = new JButton(new XRescaleAction("X Rescale"));
		myYRescaleButton = new JButton(new YRescaleAction("Y Rescale"));

	}

	/**
	 * Lays the form out on a three-column grid in four titled sections; the last argument of each
	 * add is the number of columns spanned.
	 */
	private void initFrameLayout(DesignGridLayout layout) {

		layout.row().grid().add(separator(), 3);
		layout.row().grid().add(label("1. File Operations"), 3);
		layout.row().grid().add(separator(), 3);

		// The path field spans two columns and Browse takes the third.
		layout.row().grid().add(myDataFileNameText, 2).add(myBrowseButton, 1);
		// Two blank labels push the action button into the third column.
		layout.row().grid().add(label(" "), 1).add(label(" "), 1).add(myLoadDataButton, 1);

		// -----------------------------------------

		layout.row().grid().add(separator(), 3);
		layout.row().grid().add(label("2. Data Operations"), 3);
		layout.row().grid().add(separator(), 3);

		layout.row().grid().add(label("P-Index Field"), 1)
				.add(label("X-Value Field"), 1)
				.add(label("Y-Values Field"), 1);

		layout.row().grid().add(myPListPanel, 1).add(myXListPanel, 1).add(myYListPanel, 1);
		layout.row().grid().add(myPSelectSizeLabel, 1).add(myXSelectSizeLabel, 1).add(myYSelectSizeLabel, 1);

		layout.row().grid().add(myPSelectAllButton, 1).add(myXSelectZeroButton, 1).add(myYSelectAllButton, 1);

		// -----------------------------------------

		layout.row().grid().add(separator(), 3);
		layout.row().grid().add(label("3. Plot Operations"), 3);
		layout.row().grid().add(separator(), 3);

		layout.row().grid().add(label("MIN"), 1)
				.add(myXMinText, 1).add(myYMinText, 1);
		layout.row().grid().add(label("MAX"), 1)
				.add(myXMaxText, 1).add(myYMaxText, 1);
		layout.row().grid().add(label("SCALE AXIS "), 1)
				.add(myXScaleComboBox, 1).add(myYScaleComboBox, 1);
		layout.row().grid().add(label(" "), 1)
				.add(myXRescaleButton, 1).add(myYRescaleButton, 1);

		layout.row().grid().add(label(" "), 1).add(label(" "), 1).add(myDrawButton, 1);
		layout.row().grid().add(label(" "), 1).add(label(" "), 1).add(myDrawStackedButton, 1);

		// -----------------------------------------

		layout.row().grid().add(separator(), 3);
		layout.row().grid().add(label("4. Export Operations"), 3);
		layout.row().grid().add(separator(), 3);

		layout.row().grid().add(myDataExportFileNameText, 2).add(myBrowseExportButton, 1);
		layout.row().grid().add(label(" "), 1).add(label(" "), 1).add(myExportButton, 1);

	}

	/**
	 * Opens the chooser in the last input directory with the typed path preselected, filtered to
	 * RESTAB files. On approval, it stores the file's parent and name and writes the full path
	 * into the field. Cancelling changes nothing, and no data is loaded here.
	 */
	public void browseInputFile() {

		System.out.println("Browse Input File");
		System.out.println("Call Browse Action");

		JFileChooser myFileChooser = new JFileChooser(DATAPATHFILENAME);
		String FullFileName = myDataFileNameText.getText();
		// Hardwire your preferred directory by using your 'fullFileName'
		// variable as source
		File theFile = new File(FullFileName);
		myFileChooser.setSelectedFile(theFile);
		FileFilter filter_restab = new ExtensionFileFilter(
				"Arxim Tabulated Files", "RESTAB");
		myFileChooser.setFileFilter(filter_restab);

		int returnVal = myFileChooser.showOpenDialog(myBrowseButton);


		if (returnVal == JFileChooser.APPROVE_OPTION) {

			String PathFileName = myFileChooser.getSelectedFile().getParent();
			String FileName = myFileChooser.getSelectedFile().getName();

			System.out.println("You chose this file: " + PathFileName
					+ FileName);

			DATAPATHFILENAME = PathFileName;
			DATAFILENAME = FileName;
			myDataFileNameText.setText(myFileChooser.getSelectedFile().getPath());

		}

	}

	/**
	 * Same flow as browseInputFile, but uses a save dialog filtered to EXPORT files and updates
	 * the export path fields.
	 */
	public void browseExportFile() {

		System.out.println("Browse Export File");

		JFileChooser myFileChooser = new JFileChooser(DATAEXPORTPATHFILENAME);
		String FullFileName = myDataExportFileNameText.getText();
		File theFile = new File(FullFileName);
		myFileChooser.setSelectedFile(theFile);
		FileFilter filter_export = new ExtensionFileFilter(
				"Arxim Exported Tabulated Files", "EXPORT");
		myFileChooser.setFileFilter(filter_export);
		int returnVal = myFileChooser.showSaveDialog(myExportButton);

		if (returnVal == JFileChooser.APPROVE_OPTION) {

			String PathFileName = myFileChooser.getSelectedFile().getParent();
			String FileName = myFileChooser.getSelectedFile().getName();

			System.out.println("You chose this file: " + PathFileName
					+ FileName);

			DATAEXPORTPATHFILENAME = PathFileName;
			DATAEXPORTFILENAME = FileName;
			myDataExportFileNameText.setText(myFileChooser.getSelectedFile()
					.getPath());

		}

	}

	/**
	 * Writes the plain (non-stacked) extracted collection to the path typed in the export field,
	 * labelled with the selected X column's name. ExportAction runs extractDataSet first so the
	 * collection matches the current selections. Any exception is printed and not rethrown.
	 */
	public void exportDataSetToFile() {
		System.out.println("Export DataSet to File");
		String FileName = myDataExportFileNameText.getText();

		try {
			RestabDataReader restab_reader = new RestabDataReader();

			String xlabel = XLABEL[XSELECTINDEX[0]];

			restab_reader.writeDatasetToFile(FileName,
					myRestabExtractDataset, xlabel);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void loadDataSetFromFile() {

		System.out.println("Load DataSet from File");

		// The export target follows the input file: for example, a typed path "/d/run.restab"
		// gives an export field of "/d/run.restab.export".
		DATAEXPORTPATHFILENAME = DATAPATHFILENAME;
		DATAEXPORTFILENAME = DATAFILENAME + ".export";

		System.out.println("Set export " + DATAEXPORTPATHFILENAME + DATAEXPORTFILENAME);

		myDataExportFileNameText.setText(myDataFileNameText.getText()
				+ ".export");

		String FileName = myDataFileNameText.getText();
		File file = new File(FileName);

		// A missing file stops here, before the dataset or the lists are touched.
		if (!file.exists()) {
			System.out.println(" File Not Found : [" + FileName + "]");
			return;
		}

		try {
			RestabDataReader restab_reader = new RestabDataReader();
			myRestabFullDataset = null;
			myRestabFullDataset = restab_reader.readDatasetFromFile(FileName);
			// The steps run in a fixed order. Lists are refilled and fully selected, then those
			// selections are copied and extracted. Finally, the new extremes are written to the
			// labels and parsed back, so fields and labels agree.
			getLabels();
			updateListInfo();
			extractDataSet();
			getXRescale();
			getYRescale();
			updateMinMaxInfo();

		} catch (Exception e) {
			e.printStackTrace();

		}

	}// end loadDataSetFromFile


	/**
	 * Takes the point count from series 0, so it relies on every column having as many items as
	 * the first. For example, 3 columns of 5 items give P entries 0..4, all selected. The X and Y
	 * lists each get the 3 series keys, with X on index 0 and Y selecting 0, 1 and 2.
	 */
	public void getLabels() {


		int num_point = myRestabFullDataset.getItemCount(0);

		int[] index_point = new int[num_point];
		Integer[] data_point = new Integer[num_point];

		for (int i = 0; i < num_point; i++) {
			data_point[i] = i;
			index_point[i] = i;
		}

		PLABEL = data_point;
		plist.setListData(PLABEL);
		// Replacing this array lets P Select All restore every point of the newly loaded file
		// rather than the previous one.
		PSELECTINDEXALL = index_point;
		plist.setSelectedIndices(PSELECTINDEXALL);

		int num_label = myRestabFullDataset.getSeriesCount();

		String[] data_label = new String[num_label];
		int[] index_label = new int[num_label];

		for (int i = 0; i < num_label; i++) {
			Comparable key = myRestabFullDataset.getSeriesKey(i);
			data_label[i] = key.toString();
			index_label[i] = i;
		}

		// X and Y lists now share one label array, so an X index and a Y index refer to the same
		// column.
		XLABEL = data_label;
		xlist.setListData(XLABEL);
		xlist.setSelectedIndices(XSELECTINDEXZERO);

		YLABEL = data_label;
		ylist.setListData(YLABEL);
		YSELECTINDEXALL = index_label;
		ylist.setSelectedIndices(YSELECTINDEXALL);

	} // end getLabels

	/**
	 * Copies each list's selected indices and counts into the fields and the size labels. No list
	 * listener is attached in this class, so the counts refresh only when this runs.
	 */
	public void updateListInfo() {

		System.out.println("Update List Info");

		PSELECTINDEX = plist.getSelectedIndices();
		PSELECTSIZE = PSELECTINDEX.length;
		myPSelectSizeLabel.setText("NB ITEM =" + PSELECTSIZE);

		XSELECTINDEX = xlist.getSelectedIndices();
		XSELECTSIZE = XSELECTINDEX.length;
		myXSelectSizeLabel.setText("NB ITEM =" + XSELECTSIZE);

		YSELECTINDEX = ylist.getSelectedIndices();
		YSELECTSIZE = YSELECTINDEX.length;
		myYSelectSizeLabel.setText("NB ITEM =" + YSELECTSIZE);

	}

	/**
	 * Parses the four min/max labels back into the fields. The labels only ever hold
	 * Double.toString output written by this class, so parsing succeeds.
	 */
	public void updateMinMaxInfo() {

		System.out.println("Update MinMax Info");

		XMIN = Double.parseDouble(myXMinText.getText());

		System.out.println("XMIN=" + XMIN);

		YMIN = Double.parseDouble(myYMinText.getText());
		System.out.println("YMIN=" + YMIN);

		XMAX = Double.parseDouble(myXMaxText.getText());
		System.out.println("XMAX=" + XMAX);

		YMAX = Double.parseDouble(myYMaxText.getText());
		System.out.println("YMAX=" + YMAX);

	}

	public void extractDataSet() {

		// Extraction always starts from the lists' current selections.
		updateListInfo();
		updateMinMaxInfo();

		System.out.println("Extract Range in DataSet");
		myRestabExtractDataset = new XYSeriesCollection();
		myRestabExtractStackedDataset = new XYSeriesCollection();

		// Starting at the opposite extremes lets the first value replace them. If no P or Y is
		// selected, they stay at ±Double.MAX_VALUE.
		XMIN = Double.MAX_VALUE;
		YMIN = Double.MAX_VALUE;
		XMAX = -1 * Double.MAX_VALUE;
		YMAX = -1 * Double.MAX_VALUE;

		// Only the first selected X index is used.
		int indexX = XSELECTINDEX[0];
		int indexP;

		// Placeholder for the previous cumulative series; the iY == 0 branch never reads it.
		XYSeries myXYOldCumulSeries = new XYSeries("EMPTY"); // cumulative

		for (int iY = 0; iY < YSELECTSIZE; iY++) {

			int indexY = YSELECTINDEX[iY];
			String labelY = YLABEL[indexY];

			// The plain series uses JFreeChart's default sorting by X, so its item order may
			// differ from P order. Only the cumulative series are read back by position.
			XYSeries myXYSeries = new XYSeries(labelY);
			XYSeries myXYCumulSeries = new XYSeries(labelY, false); // cumulative, in P order

			for (int iP = 0; iP < PSELECTSIZE; iP++) {

				indexP = PSELECTINDEX[iP];

				Double XValue = myRestabFullDataset.getYValue(indexX, indexP);
				Double YValue = myRestabFullDataset.getYValue(indexY, indexP);

				// Extremes come from raw X and Y values across all selected columns, not from the
				// stacked sums.
				XMIN = Math.min(XMIN, XValue);
				YMIN = Math.min(YMIN, YValue);
				XMAX = Math.max(XMAX, XValue);
				YMAX = Math.max(YMAX, YValue);

				myXYSeries.add(XValue, YValue);

				Double YCumulValue;

				if (iY == 0) {
					YCumulValue = YValue;
				} else {
					// Adds the running total of the previous Y series at the same P position iP.
					// Every Y series is built from the same PSELECTINDEX list and the cumulative
					// series keep their items in that order, so position iP means the same point
					// in all of them. For example, Y values 2 then 3 at one P give stacked values
					// 2 and 5.
					YCumulValue = YValue
							+ myXYOldCumulSeries.getY(iP).doubleValue();
				}

				myXYCumulSeries.add(XValue, YCumulValue);

			}
			// end for iP
			myRestabExtractDataset.addSeries(myXYSeries);
			myRestabExtractStackedDataset.addSeries(myXYCumulSeries);

			// This column's totals become the base for the next Y column.
			myXYOldCumulSeries = myXYCumulSeries;

		}
		// end for iY

	}// end extractDataSet

	public void DrawFigure(boolean is_stacked) {

		// Does nothing until a file with more than one column is loaded; before that the only
		// label is the default "VAR".
		if (XLABEL.length <= 1)
			return;

		String FileName = myDataFileNameText.getText();

		try {

			extractDataSet();
			getXRescale();
			getYRescale();
			updateMinMaxInfo();

			// A new plot window opens just right of the form, with the form's height and a 4:3
			// width. For example, a height of 600 gives a width of 800.
			myXYPlotLocation = frame().getLocationOnScreen();
			myXYPlotLocation.x += frame().getWidth();

			myXYPlotSize = frame().getSize();
			myXYPlotSize.width = myXYPlotSize.height * 800 / 600;

			if (myXYPlot != null) {

				// If the previous plot window is still valid, the new one takes over its size and
				// position, and the old one is disposed.
				if (myXYPlot.frame().isValid()) {

					myXYPlotSize = myXYPlot.frame().getSize();
					myXYPlotLocation = myXYPlot.frame().getLocationOnScreen();

					myXYPlot.frame().dispose();
				}

				myXYPlot = null;

			}

			String xlabel = XLABEL[XSELECTINDEX[0]];

			if (is_stacked) {
				myXYPlot = new RestabXYPlot("XY Stacked Plot Figure", DATAFILENAME,
						myRestabExtractStackedDataset, xlabel);
			} else {
				myXYPlot = new RestabXYPlot("XY Plot Figure",
						DATAFILENAME, myRestabExtractDataset, xlabel);
			}

			myXYPlot.frame().setLocation(myXYPlotLocation);
			myXYPlot.frame().setSize(myXYPlotSize);

			int XSCALEINDEX = myXScaleComboBox.getSelectedIndex();
			int YSCALEINDEX = myYScaleComboBox.getSelectedIndex();

			// Both sides are the same string literal, which Java interns, so this reference
			// comparison matches when the second choice is selected.
			if (SCALECHOICE[XSCALEINDEX] == "Logarithm") {

				System.out.println("XLogScale Plot");

				// A log axis needs strictly positive values. Otherwise, the combo box is reset to
				// Linear and the plot keeps its linear axis.
				if (XMIN > 0) {
					myXYPlot.setLogDomainAxis();
				} else {
					System.out
							.println("Disabled XLogScale: XMIN = " + XMIN + " <=0");
					myXScaleComboBox.setSelectedIndex(0);
				}
			}

			if (SCALECHOICE[YSCALEINDEX] == "Logarithm") {

				System.out.println("YLogScale Plot");

				if (YMIN > 0) {
					myXYPlot.setLogRangeAxis();

				} else {
					System.out.println("Disabled YLogScale : YMIN = " + YMIN
							+ " <=0");
					myYScaleComboBox.setSelectedIndex(0);

				}
			}

			// The window is shown only after the axes are set.
			myXYPlot.setVisible(true);

		} catch (Exception e) {
			e.printStackTrace();
		}

	} // end DrawFigure

	/**
	 * Copies the current X extremes into their labels; updateMinMaxInfo can then parse them back
	 * unchanged.
	 */
	public void getXRescale() {

		myXMinText.setText(XMIN.toString());
		myXMaxText.setText(XMAX.toString());

	}

	public void getYRescale() {

		myYMinText.setText(YMIN.toString());
		myYMaxText.setText(YMAX.toString());

	}

	/**
	 * Draws the plain extracted collection.
	 */
	public class DrawAction extends AbstractAction {
		DrawAction(String texte) {
			super(texte);
		}

		public void actionPerformed(ActionEvent e) {

			System.out.println("Call Draw Action");
			boolean is_stacked = false;
			DrawFigure(is_stacked);

		}
	}

	/**
	 * Draws the cumulative collection, where each Y column sits on the running total of the
	 * columns before it.
	 */
	public class DrawStackedAction extends AbstractAction {
		DrawStackedAction(String texte) {
			super(texte);
		}

		public void actionPerformed(ActionEvent e) {

			System.out.println("Call Draw Stacked Action");
			boolean is_stacked = true;
			DrawFigure(is_stacked);


		}
	}
	
	


	public class BrowseAction extends AbstractAction {

		public BrowseAction(String texte) {
			super(texte);
		}

		public void actionPerformed(ActionEvent e) {

			System.out.println("Call Browse Action");

			browseInputFile();

		}
	}// end BrowseAction

	public class BrowseExportAction extends AbstractAction {

		public BrowseExportAction(String texte) {
			super(texte);
		}

		public void actionPerformed(ActionEvent e) {

			System.out.println("Call BrowseExport Action");

			browseExportFile();

		}
	}// end BrowseExportAction

	public class PSelectAllAction extends AbstractAction {

		public PSelectAllAction(String texte) {
			super(texte);
		}

		public void actionPerformed(ActionEvent e) {

			System.out.println("Call PSelect All Action");

			// Restores the full point selection from the last load, then refreshes the counts.
			plist.setSelectedIndices(PSELECTINDEXALL);

			updateListInfo();

		}
	}// end PSelectAllAction

	public class XSelectZeroAction extends AbstractAction {
		public XSelectZeroAction(String texte) {
			super(texte);
		}

		public void actionPerformed(ActionEvent e) {

			System.out.println("Call XSelect Zero Action");

			// Returns the X list to its first column, then refreshes the counts.
			xlist.setSelectedIndices(XSELECTINDEXZERO);

			updateListInfo();

		}
	}// end XSelectZeroAction

	public class YSelectAllAction extends AbstractAction {
		public YSelectAllAction(String texte) {
			super(texte);
		}

		public void actionPerformed(ActionEvent e) {

			System.out.println("Call YSelect All Action");

			// Selects every Y column of the last load, then refreshes the counts.
			ylist.setSelectedIndices(YSELECTINDEXALL);

			updateListInfo();

		}
	}// end YSelectAllAction

	public class XRescaleAction extends AbstractAction {
		public XRescaleAction(String texte) {
			super(texte);
		}

		public void actionPerformed(ActionEvent e) {

			System.out.println("Call XRescale Action");

			// Writes the field values into the labels and parses them back. The labels then show
			// the extremes of the last extraction.
			getXRescale();
			updateMinMaxInfo();

		}
	}// end XRescaleAction

	public class YRescaleAction extends AbstractAction {
		public YRescaleAction(String texte) {
			super(texte);
		}

		public void actionPerformed(ActionEvent e) {

			System.out.println("Call YRescale All Action");

			getYRescale();
			updateMinMaxInfo();

		}
	}// end YRescaleAction

	public class LoadDataAction extends AbstractAction {
		public LoadDataAction(String texte) {
			super(texte);
		}

		public void actionPerformed(ActionEvent e) {

			System.out.println("Call LoadData Action");

			// Loading also extracts the data and refreshes the min/max labels.
			loadDataSetFromFile();

		}
	}// end LoadDataAction

	public class ExportAction extends AbstractAction {
		public ExportAction(String texte) {
			super(texte);
		}

		public void actionPerformed(ActionEvent e) {

			System.out.println("Call Extract Action");

			// Extraction runs first so the export reflects the current list selections, even if
			// Draw was never pressed.
			extractDataSet();
			exportDataSetToFile();

		}
	}// end ExportAction

}// end of class DataExplorer
